/*
 * Contract for loading views keyed by an int type: add one to a parent, start it, report progress
 * or failure, fetch it or remove it.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

public interface LoadingControl {
    void addLoading(int type, FrameLayout parent);

    void removeLoading(int type);

    void startLoading(int type);

    void onFailed(int type);

    void setProgress(int type,int percent);

    View getLoadingView(int type);

}
