package app.route2;

import com.dravano.platform.jsondata.Result;

/**
 * Default no-op; openTarget substitutes this when the caller passes null.
 */
public class ResultCallback2 {

	// Ignores the result unless overridden.
	public void onResult(Result result) {

	}
}
