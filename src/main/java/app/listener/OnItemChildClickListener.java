/*
 * Callback for a click on a child view inside a list item, given the adapter and position.
 */
package app.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 子view点击监听器
 */
public interface OnItemChildClickListener {

    void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
