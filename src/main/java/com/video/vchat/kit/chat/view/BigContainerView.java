/*
 * Compound layout that inflates big_view_container into itself, shows a loaded image in one child
 * and can spin another child without end. All constructors lead to the three-argument one, which
 * finds the children and builds the rotation once, so startRotation and stopRotation can be called
 * repeatedly afterwards.
 */
package com.video.vchat.kit.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.video.vchat.R;

import ui.ImageLoader;

public class BigContainerView extends LinearLayout {

    public ImageView rotatingView;
    public RotateAnimation rotateAnimation;
    public ImageView ivImage;

    public BigContainerView(Context context) {
        this(context, null);
    }

    public BigContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.big_view_container, this);
        rotatingView = findViewById(R.id.rotating_view);
        ivImage = findViewById(R.id.iv_image);
        initAnimation();
    }

    public void initAnimation() {
        // Pivots at half the view's own width and height, so the view turns about its center. It
        // makes one full turn every 3000ms at constant speed, restarting from 0 and repeating
        // forever.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
    }

    public void setImageUrl(String url) {
        ImageLoader.loadImage(ivImage,url);
    }

    /**
     * Applies the one shared animation instance to rotatingView; stopRotation cancels that same
     * instance.
     */
    public void startRotation() {
        if (rotateAnimation != null && rotatingView != null) {
            rotatingView.startAnimation(rotateAnimation);
        }
    }

    public void stopRotation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }
}
