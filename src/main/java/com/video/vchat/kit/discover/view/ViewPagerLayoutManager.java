/*
 * LinearLayoutManager that uses a PagerSnapHelper to settle on whole pages and reports page events
 * to an optional OnViewPagerListener. Attaching to a window hooks up the snap helper and registers
 * this class as a child attach listener; detaching unregisters the listener. Each scroll stores
 * its last dx or dy, so a child detached during that scroll is reported with the direction of
 * travel. When scrolling goes idle, the snapped page is reported only if it is the sole child laid
 * out. Every callback checks the listener for null first.
 */
package com.video.vchat.kit.discover.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import pager.OnViewPagerListener;

/**
 * 配合 PagerSnapHelper 实现整页滑动的 LayoutManager
 */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    public OnViewPagerListener onViewPagerListener;
    public PagerSnapHelper snapHelper;
    /**
     * Last dx or dy passed to a scroll. A value of 0 or more is reported as true to onPageRelease,
     * and a negative value as false.
     */
    public int scrollDelta;

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Created once per manager and bound to the RecyclerView in onAttachedToWindow.
        this.snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Fires only when the newly attached child leaves exactly one child laid out, for example
        // the first page appearing in an empty list.
        if (onViewPagerListener != null && getChildCount() == 1) {
            onViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        // For example, a vertical scroll with dy = 30 that recycles a page calls
        // onPageRelease(true, position). A scroll with dy = -30 calls it with false.
        if (scrollDelta >= 0) {
            if (onViewPagerListener != null) {
                onViewPagerListener.onPageRelease(true, getPosition(view));
            }
        } else {
            if (onViewPagerListener != null) {
                onViewPagerListener.onPageRelease(false, getPosition(view));
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // The snap view is the page the helper would centre on. It is null when there are
                // no children, so nothing is reported.
                View view = snapHelper.findSnapView(this);
                if (view == null) {
                    return;
                }
                int position = getPosition(view);
                // With two pages still partly visible the count is 2 and nothing is reported. The
                // second argument is true only for the last adapter position.
                if (onViewPagerListener != null && getChildCount() == 1) {
                    onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before calling super because children recycled inside super's scroll trigger
        // onChildViewDetachedFromWindow, which needs the new direction.
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }
}
