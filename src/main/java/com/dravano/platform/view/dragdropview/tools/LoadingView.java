/*
 * Keeps two pieces of state, a progress percent and a failed flag, that onDraw turns into one arc.
 * startLoading resets both and spins the whole view; setProgress and loadFailed stop the spin,
 * update the state and redraw.
 */
package com.dravano.platform.view.dragdropview.tools;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import ui.DensityUtils;

/**
 * Round loading indicator: a spinning quarter arc while loading, an arc of the percent once progress
 * arrives, and a red ring after a failure.
 */
public class LoadingView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // -1 until the first setProgress.
    public int progress = -1;
    public boolean failed;
    public ObjectAnimator spinner;

    public LoadingView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3dp wide; onDraw insets by this width to keep the ring inside the view's
        // bounds.
        paint.setStrokeWidth(DensityUtils.dpToPx(context, 3));
    }

    public void startLoading() {
        progress = -1;
        failed = false;
        // The whole view rotates once per second with a linear interpolator and repeats until
        // cancelled.
        spinner = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f);
        spinner.setDuration(1000);
        spinner.setInterpolator(new LinearInterpolator());
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.start();
    }

    public void setProgress(int percent) {
        // The spinner stops before the percent is stored, so the progress arc is drawn unrotated.
        stopSpinner();
        progress = percent;
        invalidate();
    }

    public void loadFailed() {
        stopSpinner();
        failed = true;
        invalidate();
    }

    public void stopSpinner() {
        if (spinner != null) spinner.cancel();
        // Resets the rotation so the arc starts from the top again after a cancel.
        setRotation(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        paint.setColor(failed ? Color.RED : Color.WHITE);
        // Failure overrides everything with a full circle. Otherwise progress -1 draws a 90-degree
        // arc, and progress 25 draws 3.6 × 25 = 90 degrees.
        float sweep = failed ? 360 : progress < 0 ? 90 : 3.6f * progress;
        // A start angle of -90 is the top of the circle, and the arc runs clockwise.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, sweep, false, paint);
    }
}
