/*
 * Returns how many grid spans an item takes, given the layout manager, item type and position.
 */
package app.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface SpanSizeCallback {

    int getSpanSize(@NonNull GridLayoutManager layoutManager,int itemType,int position);
}
