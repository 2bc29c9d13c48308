/*
 * Keeps one LoadingView per int type in a SparseArray and forwards progress, start and failure
 * calls to it. addLoading creates a centered 50dp square view, adds it to the parent and stores
 * it; adding a type again replaces the map entry without taking the earlier view out of its
 * parent.
 */
package app.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dravano.platform.view.dragdropview.tools.LoadingView;

import ui.DensityUtils;

public class LoadingViewManager implements LoadingControl {

    public SparseArray<LoadingView> loadingViews=new SparseArray<>();
    @Override
    public void setProgress(int type, int percent) {
        LoadingView loadingView=loadingViews.get(type);
        // Types with no view are ignored here, while startLoading and onFailed need addLoading to
        // have run for that type first.
        if(loadingView!=null)loadingView.setProgress(percent);
    }

    @Override
    public void addLoading(int type,FrameLayout parent) {
        Context context=parent.getContext();
        LoadingView loadingView;
        FrameLayout.LayoutParams params;
        int size= DensityUtils.dpToPx(context,50);
        params= new FrameLayout.LayoutParams(size,size);
        params.gravity= Gravity.CENTER;
        loadingView=new LoadingView(context);
        loadingView.setLayoutParams(params);
        parent.addView(loadingView);
        loadingViews.put(type,loadingView);
    }

    @Override
    public void removeLoading(int type) {

    }

    @Override
    public void startLoading(int type) {
        loadingViews.get(type).startLoading();
    }

    @Override
    public void onFailed(int type) {
        loadingViews.get(type).loadFailed();
    }

    @Override
    public View getLoadingView(int type) {
        // Returns null when no view was added for the type.
        return loadingViews.get(type);
    }
}
