package app.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Called when a whole item is tapped. The adapter type arguments are left as wildcards.
 */
public interface OnItemClickListener {

    /**
     * 当Item被点击时调用此方法
     * @param adapter  适配器
     * @param view     被点击的视图
     * @param position 视图的位置
     */
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
