/*
 * Text title for a pager indicator that switches between normal and selected colour once a swipe
 * passes a threshold, and changes text size only when a page is finally selected or deselected.
 * While a swipe is in progress, onEnter and onLeave receive a progress fraction and compare it
 * with changePercent to choose one of the two colours. onSelected and onDeselected centre the text
 * and apply selectedTextSize or normalTextSize. Both sizes stay 0 until their setters are called.
 */
package com.video.vchat.kit.discover.view;

import android.content.Context;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 切换选中和非选中的颜色和字体大小
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    /**
     * Progress fraction between 0 and 1 at which the colour flips. With the default 0.5, an
     * entering title at 0.4 keeps the normal colour and switches at 0.5.
     */
    public float changePercent = 0.5f;
    /**
     * Passed to TextView.setTextSize, so it is read in sp; it stays 0 until set.
     */
    public int selectedTextSize;
    public int normalTextSize;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setGravity(Gravity.CENTER);
        setTextSize(this.normalTextSize);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The comparison uses >=, so a title reaching exactly the threshold already shows the
        // selected colour.
        if (enterPercent >= changePercent) {
            setTextColor(mSelectedColor);
        } else {
            setTextColor(mNormalColor);
        }

    }

    @Override
    public void onSelected(int index, int totalCount) {
        setGravity(Gravity.CENTER);
        setTextSize(this.selectedTextSize);

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // This mirrors onEnter: a leaving title keeps the selected colour until its leave progress
        // reaches the threshold.
        if (leavePercent >= changePercent) {
            setTextColor(mNormalColor);
        } else {
            setTextColor(mSelectedColor);
        }

    }

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }

    public int getNormalTextSize() {
        return normalTextSize;
    }

    public void setNormalTextSize(int normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public int getSelectedTextSize() {
        return selectedTextSize;
    }

    public void setSelectedTextSize(int selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }
}
