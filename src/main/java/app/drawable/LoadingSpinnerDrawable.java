/*
 * Draws a spinner of twelve rounded bars around the center, each more opaque than the one before,
 * and turns the whole ring in 30-degree jumps. The ValueAnimator drives rotationAngle through
 * onAnimationUpdate, which triggers a redraw; start registers that listener and stop removes it.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class LoadingSpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
	public ValueAnimator animator;
	public int cachedWidth = 0;
	public int cachedHeight = 0;
	public int rotationAngle = 0;
	public Path spinnerPath = new Path();

	public LoadingSpinnerDrawable() {
		// Counts linearly from 30 to 3600 over 10 seconds and restarts forever; after snapping,
		// that is about 357 degrees per second, or roughly twelve steps each second.
		animator = ValueAnimator.ofInt(30, 3600);
		animator.setDuration(10000);
		animator.setInterpolator(null);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		Rect bounds = getBounds();
		int width = bounds.width();
		int height = bounds.height();
		// Bar thickness scales with width, with a floor of 1 px; for example, width 220 gives r =
		// 10 and a round-ended bar spanning x 160 to 220 at mid-height.
		float r = Math.max(1, width / 22F);

		// The path is rebuilt only when the size of the bounds changes.
		if (cachedWidth != width || cachedHeight != height) {
			spinnerPath.reset();
			spinnerPath.addCircle(width - r, height / 2F, r, Path.Direction.CW);
			spinnerPath.addRect(width - 5F * r, height / 2F - r, width - r, height / 2F + r, Path.Direction.CW);
			spinnerPath.addCircle(width - 5F * r, height / 2F, r, Path.Direction.CW);
			cachedWidth = width;
			cachedHeight = height;
		}
		canvas.save();
		canvas.rotate(rotationAngle, width / 2F, height / 2F);
		// Twelve spokes spaced 30 degrees apart. Alpha rises by 17 per spoke, starting at 85 and
		// capped at 255.
		for (int i = 0; i < 12; i++) {
			paint.setAlpha(Math.min(255, (i + 5) * 17));
			// The canvas turns another 30 degrees before each spoke, so twelve spokes close the
			// full circle and the first one sits at rotationAngle plus 30.
			canvas.rotate(30, width / 2F, height / 2F);
			canvas.drawPath(spinnerPath, paint);
		}
		canvas.restore();
	}

	@Override
	public void start() {
		// The guard keeps a second start from adding the update listener twice.
		if (!animator.isRunning()) {
			animator.addUpdateListener(this);
			animator.start();
		}
	}

	@Override
	public void stop() {
		if (animator.isRunning()) {
			animator.removeAllListeners();
			animator.removeAllUpdateListeners();
			animator.cancel();
		}
	}

	@Override
	public boolean isRunning() {
		return animator.isRunning();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// snap the rotation to 30 degree steps
		rotationAngle = (int) valueAnimator.getAnimatedValue() / 30 * 30;
		// With the snapping above, an animated value of 47 gives 30 and 3599 gives 3570;
		// invalidateSelf then asks the host to redraw.
		invalidateSelf();
	}
}
