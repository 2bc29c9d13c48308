package com.video.vchat.kit.discover;

import static com.video.vchat.kit.discover.DiscoverTab.tap;
import static com.video.vchat.kit.discover.DiscoverTab.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.video.vchat.entity.discover.DiscoverInfo;
import com.video.vchat.entity.discover.PopularInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    /** The server's hosts that speak the language, in the order of the lists. */
    private static List<String> hostsSpeaking(String language) {
        return BackendServer.backend.accounts.values().stream().filter(a -> a.provider && language.equals(a.language))
                .map(a -> a.userId).sorted().collect(Collectors.toList());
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
        waitFor(() -> list.listAdapter.getData().size() == 20 && popular.adapter.getData().size() == 20);

        discover.binding.layoutFilter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = discover.filterDialog;
        assertTrue(dialog.isShowing());
        tap(dialog.getWindow().getDecorView(), "Portuguese");

        assertFalse(dialog.isShowing());
        List<String> speakers = hostsSpeaking("pt");
        waitFor(() -> list.listAdapter.getData().stream().map(DiscoverInfo::getUserId).sorted()
                .collect(Collectors.toList()).equals(speakers));
        waitFor(() -> popular.adapter.getData().stream().map(PopularInfo::getUserId).sorted()
                .collect(Collectors.toList()).equals(speakers));
    }
}
