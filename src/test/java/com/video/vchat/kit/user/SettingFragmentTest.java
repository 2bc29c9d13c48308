package com.video.vchat.kit.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dravano.platform.base.ContainerActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager;

/** The settings screen (job 26), opened from the Mine tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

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

        assertEquals(LoginActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertNull(screens.me.token);
        assertNull(NIMClient.getCurrentAccount());
    }
}
