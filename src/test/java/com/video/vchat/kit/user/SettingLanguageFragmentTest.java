package com.video.vchat.kit.user;

import static org.junit.Assert.assertEquals;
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

/** The language setting (job 27), opened from the settings screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingLanguageFragmentTest {

    @After
    public void backToEnglish() {
        BaseApplication.setChannel("en");
        LocaleHelper.update(UserScreens.app);
    }

    @Test
    public void choosingAnotherLanguageRestartsTheMainScreenInIt() throws Exception {
        SettingFragment settings = SettingFragmentTest.open(new UserScreens("job27"));
        UserScreens.tap(settings.binding.recyclerView, "Language");
        ContainerActivity host = (ContainerActivity) settings.getActivity();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        AppStart.nextStarted();
        ContainerActivity page = (ContainerActivity) AppStart.start(request.intent);
        SettingLanguageFragment language = (SettingLanguageFragment) page.fragmentReference.get();
        AppStart.waitFor("the languages", () -> language.adapter.getData().size() > 1);

        UserScreens.tap(language.binding.recyclerView, "Español");
        language.heardView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(host).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        MainActivity main = UserScreens.next(MainActivity.class);
        assertEquals("es", AppConstants.appLanguage);
        assertEquals(new Locale("es"), main.getResources().getConfiguration().getLocales().get(0));
    }
}
