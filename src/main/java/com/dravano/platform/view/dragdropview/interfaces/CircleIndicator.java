/*
 * Builds one dot view per adapter page when setViewPager is called, then keeps the highlight in
 * step through a page-change listener. The page count is read only at that call, so setViewPager
 * must run after the adapter is set and run again if the count changes; it clears the old dots
 * first.
 */
package com.dravano.platform.view.dragdropview.interfaces;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import ui.DensityUtils;

/**
 * A row of white dots, one per page of the ViewPager; the current page's dot is opaque, the others
 * faded.
 */
public class CircleIndicator extends LinearLayout {

    public CircleIndicator(Context context) {
        super(context);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // Each dot is 6dp across, converted to pixels.
        int size = DensityUtils.dpToPx(getContext(), 6);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot of margin on each side places centres one dot-width apart; for example,
            // 6dp dots with 3dp margins sit 12dp centre to centre.
            params.leftMargin = params.rightMargin = size / 2;
            addView(dotView, params);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Highlights the page already showing, since the listener fires only on later changes.
        select(viewPager.getCurrentItem());
    }

    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside the dot range leaves every dot at 0.4.
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
