/*
 * Sets item offsets for a grid so that the outer edges get a full spacing and each inner gap gets
 * two halves that add up to about one spacing. Rows get half a spacing above and below.
 * getItemOffsets reads each child's span index and span size, and isRtl swaps left and right for
 * right-to-left layouts.
 */
package com.video.vchat.view;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpanDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public GridSpanDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The cast assumes the RecyclerView uses a GridLayoutManager; any other layout manager
        // throws ClassCastException here.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        int spanCount = gridLayoutManager.getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = lp.getSpanIndex();
        int spanSize = lp.getSpanSize();

        if (spanIndex == 0) {
            outRect.left = spacing;
        } else {
            // Integer division rounds down: with spacing 5 each half is 2, so the gap between two
            // neighbouring cells is 4.
            outRect.left = spacing / 2;
        }
        // The item touches the last column when its start index plus its width reaches spanCount.
        // Example: spanCount 3, spanIndex 1, spanSize 2 gives 1 + 2 == 3, so the right offset is
        // the full spacing.
        if (spanIndex + spanSize == spanCount) {
            outRect.right = spacing;
        } else {
            outRect.right = spacing / 2;
        }
        outRect.top = spacing / 2;
        outRect.bottom = spacing / 2;

        // Left and right were computed for left-to-right order, so they are swapped when the
        // layout runs right to left.
        if (isRtl(parent)) {
            int tmp = outRect.left;
            outRect.left = outRect.right;
            outRect.right = tmp;
        }
    }

    @SuppressLint({"NewApi", "WrongConstant"})
    public static boolean isRtl(RecyclerView recyclerView) {
        return recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
