/*
 * Checks the settings screen reached from the Mine tab: logging out, clearing the cache and
 * opening the privacy page. open taps the Settings row, runs the ContainerActivity it queues and
 * waits for the settings menu. The tests then tap rows by their text and check the app session,
 * the backend account, the cache directory and the intents that were started.
 */
package com.video.vchat.kit.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.dravano.platform.h5.H5Activity;

import com.dravano.platform.base.ContainerActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.video.vchat.R;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.session.InitConfigHolder;
import app.session.SessionManager;

/** The settings screen, opened from the Mine tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @After
    public void closeScreens() {
        UserScreens.close();
    }

    /**
     * Also used by SettingLanguageFragmentTest to reach the language page.
     */
    static SettingFragment open(UserScreens screens) {
        UserScreens.tap(screens.mine.binding.recyclerView, "Settings");
        SettingFragment settings = (SettingFragment) UserScreens.next(ContainerActivity.class).fragmentReference.get();
        AppStart.waitFor("the menu", () -> settings.adapter.getData().size() > 0);
        return settings;
    }

    @Test
    public void logoutEndsTheSessionOnAppAndServerAndShowsLogin() throws Exception {
        UserScreens screens = new UserScreens("job26");
        SettingFragment settings = open(screens);

        UserScreens.tap(settings.binding.recyclerView, "Log out");

        // Logout must clear three places: the app session, the account's token on the server, and
        // the NIMClient account.
        assertEquals(LoginActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertNull(screens.me.token);
        assertNull(NIMClient.getCurrentAccount());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndPrivacyOpensTheConfiguredPage() throws Exception {
        SettingFragment settings = open(new UserScreens("settings"));
        File cached = new File(UserScreens.app().getCacheDir(), "image.cache");
        // A 2048-byte file in the app's cache directory gives the clear something to remove.
        Files.write(cached.toPath(), new byte[2048]);

        UserScreens.tap(settings.binding.recyclerView, "Clear cache");
        assertFalse(cached.exists());
        assertEquals(settings.getString(R.string.setting_clear_cache), ShadowToast.getTextOfLatestToast());

        UserScreens.tap(settings.binding.recyclerView, "Privacy Policy");
        Intent page = AppStart.nextStarted();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // The privacy URL must be the one in the server's init config.
        assertEquals(InitConfigHolder.getInstance().getInitInfo().getInitConfig().getAppUmsPrivateProtocol(), page.getStringExtra("url"));
    }
}
