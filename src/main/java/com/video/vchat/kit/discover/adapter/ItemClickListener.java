/*
 * Forwards album-thumbnail clicks to the discover list adapter's preview. It carries the strip
 * view and card data captured when the album was bound, because the album adapter's own click
 * arguments give only the position.
 */
package com.video.vchat.kit.discover.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.video.vchat.entity.discover.DiscoverInfo;

import click.ClickThrottle;

public class ItemClickListener implements OnItemClickListener {

    private final DiscoverListAdapter owner;

    private final RecyclerView recyclerView;

    private final DiscoverInfo info;

    public ItemClickListener(DiscoverListAdapter adapter, RecyclerView recyclerView, DiscoverInfo info) {
        this.owner = adapter;
        this.recyclerView = recyclerView;
        this.info = info;
    }

    @Override
    @ClickThrottle
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position is the clicked thumbnail's index and becomes the preview's starting page.
        this.owner.showPreview(recyclerView, info, position);
    }
}
