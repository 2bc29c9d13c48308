/*
 * Callback for item dragging: the start at a position, each move from one holder and position to
 * another, and the end.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {

    // 开始拖动
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position);

    // 移动
    void onItemDragMove(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    // 拖动完成
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position);
}
