/*
 * Declares setters for four item listeners: click, long click, and click and long click on child
 * views inside an item; each accepts null.
 */
package app.listener;

import androidx.annotation.Nullable;

public interface ItemListenerRegistrar {

    //点击事件
    void setOnItemClickListener(@Nullable OnItemClickListener listener);

    //长按点击
    void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener);


    /*内部孩子的点击事件*/
    void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener);

    //长按
    void setOnItemChildLongClickListener(@Nullable OnItemChildLongClickListener listener);

}
