package com.dravano.nim.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item taps and long presses on a RecyclerView, with the adapter and the position of the row.
 * Add it with addOnItemTouchListener.
 */
public abstract class SimpleClickListener<A> implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    if (child != null) {
                        onItemClick((A) recyclerView.getAdapter(), child, recyclerView.getChildAdapterPosition(child));
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    if (child != null) {
                        onItemLongClick((A) recyclerView.getAdapter(), child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }
        // The touch still reaches the rows.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(A adapter, View view, int position);

    public abstract void onItemLongClick(A adapter, View view, int position);

    public abstract void onItemChildClick(A adapter, View view, int position);

    public abstract void onItemChildLongClick(A adapter, View view, int position);
}
