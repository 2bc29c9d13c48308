/*
 * Declares the typed views of the discover screen, including a MagicIndicator and a
 * NoScrollViewPager, plus a bindable DiscoverViewModel. The subclass casts each view from its
 * mapped array and hands it to the constructor, which stores each one once.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.dravano.platform.view.NoScrollViewPager;
import com.video.vchat.kit.discover.DiscoverViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class DiscoverFragmentBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @Bindable
    public DiscoverViewModel mViewModel;

    @NonNull
    public final LinearLayout layoutFilter;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * ivFilter and ivIcon are both ImageView. Which layout id each one receives is fixed by the
     * subclass's index order, not by these names.
     */
    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views are stored in the order received. The subclass passes slots 3, 2, 7, 6, 5, 1, 4, so
     * layoutFilter is slot 3 and divider is slot 1.
     */
    public DiscoverFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutFilter
        , MagicIndicator magicIndicator
        , NoScrollViewPager viewPager
        , ImageView ivFilter
        , ImageView ivIcon
        , View divider
        , TextView tvTitle
    ) {
        // The base constructor takes the root and a local field count of 0 before these final
        // fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFilter = layoutFilter;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
        this.ivFilter = ivFilter;
        this.ivIcon = ivIcon;
        this.divider = divider;
        this.tvTitle = tvTitle;
    }
}
