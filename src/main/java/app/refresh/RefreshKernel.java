/*
 * Operations a header can call on its refresh container: setting the header, state and flags,
 * animating the offset, and reaching the layout. The three setters return RefreshKernel so calls
 * can be chained.
 */
package app.refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {

	RefreshKernel setRefreshHeader(@NonNull RefreshHeader header, int height);

	RefreshKernel setState(@NonNull RefreshState state);

	RefreshKernel setEnableFlag(int flag, boolean value);

	RefreshKernel getLayout();

	ValueAnimator animateOffset(int end);

	@NonNull
	RefreshLayout getRefreshContent();
}
