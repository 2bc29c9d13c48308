/*
 * Places a CircleIndicator at the bottom center of a FrameLayout and moves it by changing its
 * bottom margin. addToLayout must run first, since it creates the indicator and sets the maximum
 * margin to 16dp; before that the drag and visibility methods return early. Dragging shrinks the
 * margin as the content moves down, and visibility changes animate the margin from its last drag
 * value to either the maximum or zero.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dravano.platform.view.dragdropview.interfaces.CircleIndicator;

import ui.DensityUtils;

public class CircleIndicatorPanel implements IndicatorControl {

    /**
     * Both start at 10 pixels until addToLayout sets the maximum; currentBottomMargin is only
     * updated by drags, not by animations.
     */
    public int maxBottomMargin=10;
    public int currentBottomMargin=10;

    public CircleIndicator indicator;

    @Override
    public void onDragOffset(float dragLeftX,float dragTopY){
        if(indicator==null)return;

        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) indicator.getLayoutParams();
        // Every 6 pixels of downward drag removes one pixel of margin, and an upward drag is
        // capped at the maximum: with a 48 px maximum and dragTopY 120 the margin becomes 48 - 20
        // = 28.
        currentBottomMargin=Math.round(maxBottomMargin-dragTopY/6);
        if(currentBottomMargin>maxBottomMargin)
            currentBottomMargin=maxBottomMargin;
        params.bottomMargin=currentBottomMargin;
        indicator.setLayoutParams(params);
    }

    @Override
    public void setIndicatorVisible(boolean visible,boolean immediate){
        if(this.indicator==null)return;
        // Held in a final local so the end listener hides the same view that was animated.
        final CircleIndicator indicator=this.indicator;
        int from,to;
        if(visible){
            from=currentBottomMargin;
            to=maxBottomMargin;
            indicator.setVisibility(View.VISIBLE);
        }else {
            // Both directions start from the last drag margin, not from where an earlier animation
            // stopped.
            from=currentBottomMargin;
            to=0;
        }
        if(immediate){
            // The immediate path hides the indicator whichever way visible is set, leaving its
            // margin unchanged.
            this.indicator.setVisibility(View.GONE);
        }else {
            final FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) indicator.getLayoutParams();
            ValueAnimator animator=ValueAnimator.ofInt(from,to);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the animated margin into the shared params object and
                    // reapplies it so the layout picks up the change.
                    params.bottomMargin=(int)animation.getAnimatedValue();
                    CircleIndicatorPanel.this.indicator.setLayoutParams(params);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hiding waits until the margin reaches zero so the slide down stays visible.
                    if(!visible)indicator.setVisibility(View.GONE);
                }
            });
            animator.setDuration(300).start();
        }
    }
    @Override
    public void attachViewPager(ViewPager viewPager){
        indicator.setVisibility(View.VISIBLE);
        indicator.setViewPager(viewPager);
    }

    @Override
    public void addToLayout(FrameLayout parent){
        // The 16dp maximum replaces the field default; the indicator is 36dp tall and as wide as
        // its content.
        maxBottomMargin= DensityUtils.dpToPx(parent.getContext(),16);
        FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,DensityUtils.dpToPx(parent.getContext(),36));
        params.gravity= Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        params.bottomMargin=maxBottomMargin;

        indicator=new CircleIndicator(parent.getContext());
        indicator.setGravity(Gravity.CENTER_VERTICAL);
        indicator.setLayoutParams(params);
        parent.addView(indicator);
    }
}
