package com.video.vchat.kit.user;

import static org.junit.Assert.assertEquals;

import com.video.vchat.entity.common.MenuInfo;
import com.video.vchat.kit.login.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.Collectors;

/** The Mine tab (job 24) of a signed-in user, opened from the main screen's tab bar. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void showsTheUsersHeaderAndTheServersMenu() throws Exception {
        UserScreens screens = new UserScreens("job24");
        MineFragment mine = screens.mine;
        // The server's name for the new account is its sign-in name, longer than the 12 letters shown.
        String shown = screens.me.nickName.substring(0, 12) + "...";
        AppStart.waitFor("the header", () -> shown.contentEquals(mine.headerView.nicknameView.getText()));
        assertEquals(Arrays.asList("21411", "21412", "21413", "21414", "21416"),
                mine.functionAdapter.getData().stream().map(MenuInfo::getCode).collect(Collectors.toList()));
        assertEquals("0", mine.headerView.followingView.getText().toString());
    }
}
