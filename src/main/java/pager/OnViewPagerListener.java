package pager;

/**
 * Page events of ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    void onInitComplete();

    /**
     * isNext is true when the released page was left by scrolling forward.
     */
    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
