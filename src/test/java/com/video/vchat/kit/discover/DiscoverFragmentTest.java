/*
 * Tests of the discover tab's sub-tabs and its filter dialog, using DiscoverTab to sign in and
 * open the tab and to find and tap views by their text. Each check compares the ids an adapter
 * shows, sorted, with the ids of the backend's host accounts that match the same predicate, so the
 * order in which the app lists them does not affect the result.
 */
package com.video.vchat.kit.discover;

import static com.video.vchat.kit.discover.DiscoverTab.tap;
import static com.video.vchat.kit.discover.DiscoverTab.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.video.vchat.entity.discover.DiscoverInfo;
import com.video.vchat.entity.discover.PopularInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import server.Backend;
import server.BackendServer;

/**
 * Each test signs in a new account through DiscoverTab, waits for the first page of 20, applies a
 * filter and waits until the lists hold exactly the matching hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    /** The ids of the server's hosts that match, sorted. */
    private static List<String> hosts(Predicate<Backend.Account> match) {
        // Only accounts with provider set count as hosts. The ids are sorted as strings, matching
        // how shown sorts them.
        return BackendServer.backend.accounts.values().stream().filter(a -> a.provider && match.test(a))
                .map(a -> a.userId).sorted().collect(Collectors.toList());
    }

    private static List<String> shown(DiscoverListFragment list) {
        // Sorting removes the adapter's display order, so equals compares only which hosts are
        // shown.
        return list.listAdapter.getData().stream().map(DiscoverInfo::getUserId).sorted().collect(Collectors.toList());
    }

    @Test
    public void subTabsFromTheMenuAndTheFilterReloadsTheLists() throws Exception {
        DiscoverTab tab = new DiscoverTab("job9");
        DiscoverFragment discover = tab.discover;
        for (String title : new String[]{"Like", "Discover", "Popular"}) {
            assertNotNull(DiscoverTab.find(discover.binding.magicIndicator, title));
        }
        assertTrue(discover.fragments.get(0) instanceof DiscoverLikeFragment);
        DiscoverListFragment list = (DiscoverListFragment) discover.fragments.get(1);
        DiscoverPopularFragment popular = (DiscoverPopularFragment) discover.fragments.get(2);
        // Both lists start with a full page of 20 hosts.
        waitFor(() -> list.listAdapter.getData().size() == 20 && popular.adapter.getData().size() == 20);

        discover.binding.layoutFilter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = discover.filterDialog;
        assertTrue(dialog.isShowing());
        // Tapping the language option closes the dialog and sets the title to its short form,
        // "PT".
        tap(dialog.getWindow().getDecorView(), "Portuguese");

        assertFalse(dialog.isShowing());
        assertEquals("PT", discover.binding.tvTitle.getText().toString());
        List<String> speakers = hosts(a -> "pt".equals(a.language));
        waitFor(() -> shown(list).equals(speakers));
        // The popular list is reloaded with the same language filter.
        waitFor(() -> popular.adapter.getData().stream().map(PopularInfo::getUserId).sorted()
                .collect(Collectors.toList()).equals(speakers));
    }

    @Test
    public void regionFiltersAndResetShowsEveryHostAgain() throws Exception {
        DiscoverFragment discover = new DiscoverTab("filterReset").discover;
        DiscoverListFragment list = (DiscoverListFragment) discover.fragments.get(1);
        waitFor(() -> list.listAdapter.getData().size() == 20);

        discover.binding.layoutFilter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(discover.filterDialog.getWindow().getDecorView(), "MX");
        waitFor(() -> shown(list).equals(hosts(a -> "MX".equals(a.region))));

        discover.binding.layoutFilter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(discover.filterDialog.getWindow().getDecorView(), "Reset");
        // Reset brings back the unfiltered first page. subList(0, 20) requires at least 20 hosts
        // and that this page holds the 20 smallest ids in string order.
        waitFor(() -> shown(list).equals(hosts(a -> true).subList(0, 20)));
    }
}
