/*
 * Contract for a component that receives touch events and layout changes for a target view. It
 * attaches to a RefreshKernel, builds animator listeners from a vertical velocity, and is bound to
 * a ScrollBoundaryDecider.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public interface TouchDelegate {
	void dispatchTouch(MotionEvent e);

	ValueAnimator.AnimatorUpdateListener createAnimatorUpdate(int velocityY);

	boolean isActive();

	void setFlag(boolean enable);

	void attach(RefreshKernel ref, View target, View view);

	@NonNull
	View getTargetView();

	@NonNull
	View getView();

	void onLayoutChange(int width, int height, int offset);

	void bindTo(ScrollBoundaryDecider onTouchEvent);

	boolean isEnabled();
}
