/*
 * Callback for a long press on a list item, given the adapter, view and position; it returns a
 * boolean.
 */
package app.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Item长按监听器
 */
public interface OnItemLongClickListener {

    boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
