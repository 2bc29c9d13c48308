/*
 * Checks the following and followers lists reached from the Mine tab's header, including their
 * paging, against the test backend's follow data. Each test builds a UserScreens session and edits
 * the backend accounts' following sets directly. It then taps a header icon, reads the fragment
 * out of the ContainerActivity that opens, and waits for the adapter to fill. Finally it taps a
 * row and checks the PersonActivity it starts; the After method closes every screen that was
 * started.
 */
package com.video.vchat.kit.user;

import static org.junit.Assert.assertEquals;

import com.dravano.platform.base.ContainerActivity;
import com.video.vchat.R;
import com.video.vchat.kit.login.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;
import server.BackendServer;

/** The following and followers lists, opened from the Mine tab's header. */
@RunWith(RobolectricTestRunner.class)
public class FollowFragmentTest {

    @After
    public void closeScreens() {
        UserScreens.close();
    }

    @Test
    public void headerOpensTheServersFollowingAndFollowersLists() throws Exception {
        UserScreens screens = new UserScreens("job25");
        // A host follows the user; the user follows another.
        Backend.Account fan = BackendServer.backend.accounts.get("10004");
        // Adding the user to the fan's following set puts the fan in the user's followers, so each
        // list gets exactly one row.
        fan.following.add(screens.me.userId);
        screens.me.following.add("10003");

        // In this header, iv_settings opens the following list and iv_edit below opens the
        // followers list.
        screens.mine.headerView.findViewById(R.id.iv_settings).performClick();
        FollowFragment follow = (FollowFragment) UserScreens.next(ContainerActivity.class).fragmentReference.get();
        AppStart.waitFor("the following list", () -> follow.adapter.getData().size() == 1);
        UserScreens.tap(follow.binding.recyclerView, "Carmen");
        assertEquals("10003", UserScreens.next(PersonActivity.class).userId);

        screens.mine.headerView.findViewById(R.id.iv_edit).performClick();
        FansFragment fans = (FansFragment) UserScreens.next(ContainerActivity.class).fragmentReference.get();
        AppStart.waitFor("the followers list", () -> fans.adapter.getData().size() == 1);
        UserScreens.tap(fans.binding.recyclerView, fan.nickName);
        assertEquals(fan.userId, UserScreens.next(PersonActivity.class).userId);
    }

    @Test
    public void pullUpLoadsTheNextPageAndAnEmptyPageKeepsThePlace() throws Exception {
        UserScreens screens = new UserScreens("paging");
        // Follows 21 accounts that have provider set: one more than the first page of 20, so the
        // second page holds one row.
        BackendServer.backend.accounts.values().stream().filter(a -> a.provider).limit(21)
                .forEach(a -> screens.me.following.add(a.userId));
        screens.mine.headerView.findViewById(R.id.iv_settings).performClick();
        FollowFragment follow = (FollowFragment) UserScreens.next(ContainerActivity.class).fragmentReference.get();
        AppStart.waitFor("the first page", () -> follow.adapter.getData().size() == 20);

        // A pull-up that fails keeps the place, so the next one asks for the second page again.
        String path = "/api/v1/ums/relation/selectFollowList";
        // put returns the endpoint it replaced; it is kept so the finally block restores it even
        // if the wait fails.
        Backend.Endpoint list = BackendServer.backend.user.put(path, (u, b, h) -> {
            throw new Backend.ApiError(500, "Server busy");
        });
        try {
            follow.binding.refreshLayout.autoLoadMore();
            // The failed load must leave pageIndex at 1, so the next pull-up asks for page 2
            // again.
            AppStart.waitFor("the failure", () -> follow.viewModel.pageIndex == 1);
        } finally {
            BackendServer.backend.user.put(path, list);
        }
        follow.binding.refreshLayout.autoLoadMore();
        AppStart.waitFor("the second page", () -> follow.adapter.getData().size() == 21);
        follow.binding.refreshLayout.autoLoadMore();
        // The page index rises to 3 as soon as the pull-up starts; when the third page comes back
        // empty it falls back to 2 and the list keeps its 21 rows.
        assertEquals(3, follow.viewModel.pageIndex);
        AppStart.waitFor("the empty third page", () -> follow.viewModel.pageIndex == 2);
        assertEquals(21, follow.adapter.getData().size());
    }
}
