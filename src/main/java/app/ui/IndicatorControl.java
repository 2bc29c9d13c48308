/*
 * Contract for a page indicator that is added to a FrameLayout, bound to a ViewPager, shifted by
 * drag offsets and shown or hidden.
 */
package app.ui;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public interface IndicatorControl {
    void onDragOffset(float dragLeftX,float dragTopY);

    void setIndicatorVisible(boolean visible,boolean immediate);

    void attachViewPager(ViewPager viewPager);

    void addToLayout(FrameLayout parent);
}
