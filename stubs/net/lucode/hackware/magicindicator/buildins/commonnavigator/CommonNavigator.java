// Stand-in for MagicIndicator 1.7.0 (not served): a horizontally scrolling row of the adapter's title
// views with the adapter's indicator drawn over them. Page events select the titles, pass the scroll to
// the indicator and keep the current title at scrollPivotX of the width. The project's app.ui.pager
// types are this library's adapter, indicator and title interfaces.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.ui.pager.IPagerTitleView;
import app.ui.pager.PageAdapter;
import app.ui.pager.PageChangeListener;
import app.ui.pager.model.PagePositionData;

public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private final List<PagePositionData> positions = new ArrayList<>();
    private PageChangeListener indicator;
    private float scrollPivotX = 0.5f;
    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastOffset;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        // There is no adjust mode, so titles always keep their own widths inside the horizontal
        // scroll, where the library can stretch them to fill the width.
        titleContainer = new LinearLayout(context);
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /**
     * Titles and indicator are built once per call here, while the library's navigator also
     * rebuilds them when its adapter reports a data change.
     */
    public void setAdapter(PageAdapter adapter) {
        titleContainer.removeAllViews();
        if (indicator != null) content.removeView((View) indicator);
        for (int i = 0; i < adapter.getCount(); i++) {
            titleContainer.addView((View) adapter.createView(getContext(), i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.createListener(getContext());
        content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            PagePositionData data = new PagePositionData();
            data.left = title.getLeft();
            data.top = title.getTop();
            data.right = title.getRight();
            data.bottom = title.getBottom();
            positions.add(data);
        }
        if (indicator != null) indicator.onPagesLoaded(positions);
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && !positions.isEmpty()) {
            onPageSelected(currentIndex);
            onPageScrolled(currentIndex, 0f, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleContainer.getChildCount();
        boolean leftToRight = positionOffset >= lastOffset;
        lastOffset = positionOffset;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) title.onLeave(i, count, positionOffset, leftToRight);
            else if (i == position + 1) title.onEnter(i, count, positionOffset, leftToRight);
            else title.onLeave(i, count, 1f, leftToRight);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (positions.isEmpty()) return;
        PagePositionData current = positions.get(Math.min(positions.size() - 1, position));
        PagePositionData next = positions.get(Math.min(positions.size() - 1, position + 1));
        float scrollTo = current.horizontalCenter() - scrollView.getWidth() * scrollPivotX;
        float nextScrollTo = next.horizontalCenter() - scrollView.getWidth() * scrollPivotX;
        scrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            // Every other title gets onDeselected on each selection, even one already deselected,
            // where the library's helper tracks deselected items and notifies each title only when
            // its state changes.
            if (i == position) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        if (indicator != null) indicator.onPageSelected(position);
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }
}
