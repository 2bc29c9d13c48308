/*
 * Declares setters for item drag and swipe listeners; either may be null.
 */
package app.listener;

import androidx.annotation.Nullable;

public interface DragSwipeRegistrar {

    // 设置拖动监听
    void setOnItemDragListener(@Nullable OnItemDragListener listener);

    // 设置滑动监听
    void setOnItemSwipeListener(@Nullable OnItemSwipeListener listener);
}
