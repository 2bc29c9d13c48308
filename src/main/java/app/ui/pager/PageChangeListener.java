/*
 * Receives page scroll, selection and scroll-state callbacks, plus a list of PagePositionData
 * through onPagesLoaded; instances come from PageAdapter.createListener.
 */
package app.ui.pager;

import app.ui.pager.model.PagePositionData;

import java.util.List;

/**
 * ViewPager 页面变更接口
 * <p>结合 {@link PageAdapter#createListener(android.content.Context)} 使用
 * </p>
 */
public interface PageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);
    void onPageScrollStateChanged(int state);
    void onPagesLoaded(List<PagePositionData> headers);
}
