/*
 * Checks the language page reached from settings, which runs for a result. Choosing another
 * language restarts the main screen in it, while saving the current one closes the page with
 * RESULT_CANCELED. openLanguage keeps the settings host, its result request and the page built
 * from that request's intent in fields. A test taps a language, taps heardView to save, then hands
 * the page's result back to the host by hand. The After method closes the screens and resets the
 * channel and locale to English for later tests.
 */
package com.video.vchat.kit.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.ContainerActivity;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Locale;

import config.AppConstants;
import util.LocaleHelper;

/** The language setting, opened from the settings screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingLanguageFragmentTest {

    /**
     * host is the settings screen that asked for the result; page is the language screen built
     * from its request.
     */
    ContainerActivity host, page;
    ShadowActivity.IntentForResult request;
    SettingLanguageFragment language;

    @After
    public void backToEnglish() {
        UserScreens.close();
        BaseApplication.setChannel("en");
        LocaleHelper.update(UserScreens.app());
    }

    /** Opens the language page from the settings screen, as its menu entry does, for its result. */
    void openLanguage(String account) throws Exception {
        SettingFragment settings = SettingFragmentTest.open(new UserScreens(account));
        UserScreens.tap(settings.binding.recyclerView, "Language");
        host = (ContainerActivity) settings.getActivity();
        request = shadowOf(host).getNextStartedActivityForResult();
        // Takes the same start off AppStart's queue too, so a later nextStarted call returns only
        // screens opened after this one.
        AppStart.nextStarted();
        page = UserScreens.start(request.intent, ContainerActivity.class);
        language = (SettingLanguageFragment) page.fragmentReference.get();
        AppStart.waitFor("the languages", () -> language.adapter.getData().size() > 1);
    }

    @Test
    public void choosingAnotherLanguageRestartsTheMainScreenInIt() throws Exception {
        openLanguage("job27");
        UserScreens.tap(language.binding.recyclerView, "Español");
        language.heardView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Robolectric does not route the result back by itself, so the page's code and data are
        // handed to the host.
        shadowOf(host).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        MainActivity main = UserScreens.next(MainActivity.class);
        assertEquals("es", AppConstants.appLanguage);
        // Both the global appLanguage and the restarted main screen's locale must be Spanish.
        assertEquals(new Locale("es"), main.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void savingTheCurrentLanguageClosesThePageWithoutRestart() throws Exception {
        openLanguage("samelanguage");
        UserScreens.tap(language.binding.recyclerView, "English");
        language.heardView.performClick();
        assertTrue(page.isFinishing());
        // Saving the language already in use finishes with RESULT_CANCELED, so the host has
        // nothing to restart and appLanguage stays en.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertEquals("en", AppConstants.appLanguage);
    }
}
