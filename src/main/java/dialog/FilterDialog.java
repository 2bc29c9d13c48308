/*
 * A bottom sheet that shows the filter list in a three-column grid through DiscoverFilterAdapter.
 * Tapping an item, or the reset text, goes through onItemClick. That method ignores line items,
 * checks only the chosen object in the shared list, redraws the grid and tells
 * OnFilterSelectedListener. The caller's list is changed in place, so its check marks stay after
 * the dialog closes.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.video.vchat.entity.discover.FilterDicInfo;
import com.video.vchat.kit.discover.adapter.DiscoverFilterAdapter;

import java.util.List;

/**
 * 发现页筛选弹框: languages, a line, then regions. Picking one item hands it on; reset hands on an
 * item of type 0, which clears the filter.
 */
public class FilterDialog extends Dialog {

    /**
     * The caller's own list; setCheck writes to these objects, not to copies.
     */
    public List<FilterDicInfo> filters;
    public DiscoverFilterAdapter adapter;
    public OnFilterSelectedListener listener;

    public FilterDialog(Context context, List<FilterDicInfo> filters) {
        super(context, R.style.SystemDialog);
        this.filters = filters;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.discover_dialog_filter);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        RecyclerView recyclerView = findViewById(R.id.filter_recycler);
        // Three columns; the span lookup below depends on this count.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new DiscoverFilterAdapter();
        // The line between the two groups takes a whole row.
        adapter.setGridSpanSizeLookup((layoutManager, viewType, position) -> viewType == FilterDicInfo.VIEW_LINE ? 3 : 1);
        adapter.setList(filters);
        // The position maps straight into filters, because the same list was given to the adapter.
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(filters.get(position)));
        recyclerView.setAdapter(adapter);
        // The fresh item is not in filters, so the loop in onItemClick unchecks every entry.
        findViewById(R.id.filter_reset_text).setOnClickListener(v -> onItemClick(new FilterDicInfo()));
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only one item stays checked, so reopening the dialog shows the current choice.
     */
    private void onItemClick(FilterDicInfo selected) {
        if (selected.getItemType() == FilterDicInfo.VIEW_LINE) return;
        for (FilterDicInfo info : filters) {
            // Compared by identity, not equals: an equal but different object, such as the reset
            // item, checks nothing.
            info.setCheck(info == selected);
        }
        // A full redraw, because both the old and the new checked items may change.
        adapter.notifyDataSetChanged();
        if (listener != null) listener.onFilterSelected(selected);
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterDicInfo filter);
    }
}
