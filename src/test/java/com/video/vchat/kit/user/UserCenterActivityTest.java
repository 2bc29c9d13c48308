/*
 * Checks that tapping the Mine tab's header opens the user's own profile, that its edit button
 * starts the H5 page, and that the profile reloads the server's nickname on resume.
 */
package com.video.vchat.kit.user;

import static org.junit.Assert.assertEquals;

import com.video.vchat.kit.login.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user center: the user's own profile, opened by a tap on the Mine tab's header. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @After
    public void closeScreens() {
        UserScreens.close();
    }

    @Test
    public void headerOpensTheOwnProfileWhichReloadsAfterTheEditPage() throws Exception {
        UserScreens screens = new UserScreens("job23");
        // Waits for the header name so the tap lands on a loaded header.
        AppStart.waitFor("the header", () -> screens.mine.headerView.nicknameView.length() > 0);
        screens.mine.headerView.performClick();
        UserCenterActivity center = UserScreens.next(UserCenterActivity.class);
        AppStart.waitFor("the profile", () -> screens.me.nickName.contentEquals(center.binding.nicknameText.getText()));

        center.binding.editButton.performClick();
        assertEquals("com.dravano.platform.h5.H5Activity", AppStart.nextStarted().getComponent().getClassName());
        // The name changes on the backend account only; the direct onPause and onResume calls are
        // what make the profile fetch it again.
        screens.me.nickName = "Edited";
        center.onPause();
        center.onResume();
        AppStart.waitFor("the edited profile", () -> "Edited".contentEquals(center.binding.nicknameText.getText()));
    }
}
