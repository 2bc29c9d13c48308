/*
 * Callback for item swiping: the start, a completed swipe, the clearing call, and each move with
 * the canvas and the x and y offsets.
 */
package app.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemSwipeListener {

    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeClear(RecyclerView.ViewHolder viewHolder, int position);

    void onItemSwipeMoved(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isClear);
}
