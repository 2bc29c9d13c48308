// Stand-in for SmartRefreshLayout (the served kernel needs android.support): a plain pull-to-refresh
// container. With several children the first is the header (laid out above the top), the second the
// content and the third the footer (below the bottom); dragging moves them all. A pull down past the
// threshold while the content cannot scroll up starts a refresh, a pull up while it cannot scroll down
// starts a load-more; finishRefresh / finishLoadMore bring it back to rest.
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    // Drag distance that starts a refresh / load-more, also the offset held while it runs (the 60dp header).
    private final int threshold;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    // Current offset of the children: > 0 shows the header, < 0 the footer.
    private int spinner;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int y = count > 1 && i == 0 ? -child.getMeasuredHeight() : count > 2 && i == 2 ? bottom - top : 0;
            child.layout(0, y, child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        float dy = e.getY() - downY;
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > touchSlop && canPull(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (state != RefreshState.None) return false;
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveSpinner(canPull(dy) ? (int) dy / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (spinner >= threshold) autoRefresh();
                else if (spinner <= -threshold) autoLoadMore();
                else animateSpinner(0);
                break;
        }
        return true;
    }

    // The content is the only child, or the second one.
    private boolean canPull(float dy) {
        if (state != RefreshState.None || getChildCount() == 0) return false;
        View content = getChildAt(getChildCount() > 1 ? 1 : 0);
        return dy > 0 ? refreshListener != null && !content.canScrollVertically(-1)
                : loadMoreListener != null && !content.canScrollVertically(1);
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
    }

    private void animateSpinner(int end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(spinner, end);
        animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || refreshListener == null) return false;
        state = RefreshState.Refreshing;
        animateSpinner(getChildCount() > 1 ? threshold : 0);
        refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || loadMoreListener == null) return false;
        state = RefreshState.Loading;
        animateSpinner(getChildCount() > 2 ? -threshold : 0);
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) finish();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) finish();
        return this;
    }

    private void finish() {
        state = RefreshState.None;
        animateSpinner(0);
    }
}
