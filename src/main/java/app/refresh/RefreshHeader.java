/*
 * Contract for a pull-to-refresh header view that also receives refresh state changes through
 * OnStateChangedListener. Most callbacks carry @RestrictTo with LIBRARY, LIBRARY_GROUP and
 * SUBCLASSES, so lint flags calls from other code. getSpinnerStyle, isSupportHorizontalDrag and
 * getView have no such restriction.
 */
package app.refresh;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

public interface RefreshHeader extends OnStateChangedListener {

	@RestrictTo({
		RestrictTo.Scope.LIBRARY,
		RestrictTo.Scope.LIBRARY_GROUP,
		RestrictTo.Scope.SUBCLASSES
	})
	void onInitialized(@NonNull RefreshLayout kernel, int height, int maxDragHeight);

	@NonNull
	SpinnerStyle getSpinnerStyle();

	@RestrictTo({
		RestrictTo.Scope.LIBRARY,
		RestrictTo.Scope.LIBRARY_GROUP,
		RestrictTo.Scope.SUBCLASSES
	})
	void onMoving(float percent, int offset, int height);

	@RestrictTo({
		RestrictTo.Scope.LIBRARY,
		RestrictTo.Scope.LIBRARY_GROUP,
		RestrictTo.Scope.SUBCLASSES
	})
	void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

	@RestrictTo({
		RestrictTo.Scope.LIBRARY,
		RestrictTo.Scope.LIBRARY_GROUP,
		RestrictTo.Scope.SUBCLASSES
	})
	int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

	@RestrictTo({
		RestrictTo.Scope.LIBRARY,
		RestrictTo.Scope.LIBRARY_GROUP,
		RestrictTo.Scope.SUBCLASSES
	})
	void onKernelSet(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

	@RestrictTo({
		RestrictTo.Scope.LIBRARY,
		RestrictTo.Scope.LIBRARY_GROUP,
		RestrictTo.Scope.SUBCLASSES
	})
	void onPositionChanged(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

	@RestrictTo({
		RestrictTo.Scope.LIBRARY,
		RestrictTo.Scope.LIBRARY_GROUP,
		RestrictTo.Scope.SUBCLASSES
	})
	void setPrimaryColors(@ColorInt int... primaryColors);

	boolean isSupportHorizontalDrag();

	@NonNull
	View getView();
}
