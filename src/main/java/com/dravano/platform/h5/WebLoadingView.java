/*
 * Provides the panel shown over a web page while it loads or after it fails. It inflates one
 * layout holding a loading group and an error group, keeps both in stateViews, and shows one at a
 * time through showOnly. The three error methods share the error group and only swap its image.
 * The spinner is an endless rotation that showLoading starts and stopLoading cancels.
 */
package com.dravano.platform.h5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravano.platform.R;

import java.util.ArrayList;

public class WebLoadingView extends RelativeLayout {

    public ImageView loadingImage;
    public ImageView errorImage;
    public View notFoundView;
    public View loadingView;
    /**
     * The groups showOnly switches between, filled in initView with the not-found and loading
     * groups.
     */
    public ArrayList<View> stateViews = new ArrayList<View>();
    public RotateAnimation rotateAnimation;

    public WebLoadingView(Context context) {
        this(context, null);
    }


    public WebLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * One full turn every 3000 ms around the image centre, linear and repeating forever, so the
     * spinner turns at a steady speed until stopLoading cancels it.
     */
    public void createRotateAnimation() {
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);

    }

    /**
     * Runs from the constructor chain, so the views and the animation exist before any show method
     * is called.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.browse_loading_layout, this);
        notFoundView = findViewById(R.id.ll_not_found_error);
        errorImage = (ImageView) findViewById(R.id.web_img_error);
        loadingView = findViewById(R.id.ll_web_loading);
        loadingImage = (ImageView) findViewById(R.id.iv_loading);
        stateViews.add(notFoundView);
        stateViews.add(loadingView);
        createRotateAnimation();
    }

    /**
     * 网络异常
     */
    public void showNetError() {
        showOnly(notFoundView);
        errorImage.setImageResource(R.mipmap.web_ic_net_error);
    }

    /**
     * 404
     */
    public void show404() {
        showOnly(notFoundView);
        errorImage.setImageResource(R.mipmap.web_ic_404);
    }

    /**
     * 其他错误
     */
    public void showGeneralError() {
        showOnly(notFoundView);
        errorImage.setImageResource(R.mipmap.web_ic_error);
    }


    /**
     * Sets the given view VISIBLE and every other listed view GONE. A view that is not in
     * stateViews leaves them all hidden.
     */
    public void showOnly(View showView) {
        for (View stateView : stateViews) {
            if (stateView == showView) {
                stateView.setVisibility(View.VISIBLE);
            } else {
                stateView.setVisibility(View.GONE);
            }
        }
    }

    public void showLoading() {
        showOnly(loadingView);
        // Skips the animation if either it or the image is null.
        if (rotateAnimation != null && loadingImage != null) {
            loadingImage.startAnimation(rotateAnimation);
        }
    }

    public void stopLoading() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }

    }
}
