/*
 * Adds fixed pixel gaps after every RecyclerView item.
 */
package com.dravano.platform.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：每项右侧留horizontalSpace，下方留verticalSpace
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int horizontalSpace;
    public int verticalSpace;

    public SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only right and bottom are set, so each item gets space after it and none before it. For
        // example, (10, 20) gives every cell 10px on its right and 20px below, whatever its
        // position.
        outRect.right = horizontalSpace;
        outRect.bottom = verticalSpace;
    }
}
