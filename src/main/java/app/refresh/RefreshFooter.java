/*
 * Footer contract: a RefreshHeader that also accepts setNoMoreData, restricted to library and
 * subclass callers.
 */
package app.refresh;

import androidx.annotation.RestrictTo;

public interface RefreshFooter extends RefreshHeader {
	@RestrictTo({
		RestrictTo.Scope.LIBRARY,
		RestrictTo.Scope.LIBRARY_GROUP,
		RestrictTo.Scope.SUBCLASSES
	})
	boolean setNoMoreData(boolean noMoreData);
}
