/*
 * Handles taps on a whole feed row: it logs the event and, if the entry has a user id, opens that
 * user's profile and records the row as the fragment's currentPosition.
 */
package com.video.vchat.kit.discover;

import android.view.View;

import androidx.annotation.NonNull;

import click.ClickThrottle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.video.vchat.kit.user.PersonActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import util.StringUtils;

public class ItemClickListener implements OnItemClickListener {

    /**
     * Reaches the fragment's state only through its public static accessors and public fields.
     */
    private final DiscoverListFragment fragment;

    public ItemClickListener(DiscoverListFragment fragment) {
        this.fragment = fragment;
    }

    @ClickThrottle
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        DiscoverListFragment.reportEvent(fragment, "E00044");

        // A row without a user id does nothing beyond the logged event.
        if (StringUtils.isEmpty(DiscoverListFragment.viewModelOf(fragment).discoverList.get(position).getUserId())) {
            return;
        }

        PersonActivity.start(fragment.getActivity(), DiscoverListFragment.viewModelFrom(fragment).discoverList.get(position).getUserId());
        fragment.currentPosition = position;
    }

}
