package app.ui.pager;

/**
 * ViewPager 指示器标题接口
 * <p>{@link PageAdapter#createView(android.content.Context, int)} 返回的标题视图实现它</p>
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * leavePercent runs from 0 to 1 as the page scrolls away from this title.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * enterPercent runs from 0 to 1 as the page scrolls onto this title.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
