package com.dravano.platform.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout managers for the lists bound in layouts. A factory is handed over because a layout
 * manager needs the list's context.
 */
public class LayoutManagers {

    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }

    /**
     * A vertical list.
     */
    public static LayoutManagerFactory create() {
        return recyclerView -> new LinearLayoutManager(recyclerView.getContext());
    }
}
