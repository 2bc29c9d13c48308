// Stand-in for SVGAPlayer-Android 2.6.1 (not served): an ImageView that plays the SVGADrawable it holds,
// stepping its frames at the movie's fps for the set number of loops (0 = endless) and reporting steps,
// repeats and the end to the SVGACallback. A stop clears the drawable unless told otherwise.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private boolean isAnimating;
    private int loops;
    private SVGACallback callback;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        play(0);
    }

    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimation(false);
        if (callback != null) callback.onPause();
        if (!(getDrawable() instanceof SVGADrawable)) return;
        ((SVGADrawable) getDrawable()).setCurrentFrame(frame);
        if (andPlay) play(frame);
    }

    /**
     * This stub always clears the drawable on a plain stop, where SVGAPlayer's SVGAImageView
     * clears only while its clearsAfterStop flag is set, which is true by default.
     */
    public void stopAnimation() {
        stopAnimation(true);
    }

    public void stopAnimation(boolean clear) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        isAnimating = false;
        if (getDrawable() instanceof SVGADrawable) ((SVGADrawable) getDrawable()).setCleared(clear);
    }

    private void play(int startFrame) {
        stopAnimation(false);
        if (!(getDrawable() instanceof SVGADrawable)) return;
        SVGADrawable drawable = (SVGADrawable) getDrawable();
        int frames = Math.max(1, drawable.getVideoItem().getFrames());
        animator = ValueAnimator.ofInt(startFrame, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((frames - startFrame) * 1000L / drawable.getVideoItem().getFPS());
        animator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        animator.addUpdateListener(animation -> {
            int frame = (int) animation.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) frames);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                stopAnimation();
                if (callback != null) callback.onFinished();
            }
        });
        isAnimating = true;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public enum FillMode {
        Backward,
        Forward,
        Clear
    }
}
