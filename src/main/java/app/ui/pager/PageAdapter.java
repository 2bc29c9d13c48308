package app.ui.pager;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * ViewPager 指示器适配器
 */
public abstract class PageAdapter {

    public final DataSetObservable observable = new DataSetObservable();

    /**
     * Return the number of pages for the widget to display.
     */
    public abstract int getCount();

    public abstract PageChangeListener createListener(Context context);

    public abstract IPagerTitleView createView(Context context, int index);

    /**
     * Defaults to 1 for every index. Override it to vary by index.
     */
    public float getPageWidth(Context context, int index) {
        return 1f;
    }

    /**
     * Calls onChanged on every registered observer.
     */
    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    /**
     * Registers an observer to be notified when the data set is changed.
     */
    public final void registerDataSetObserver(DataSetObserver observer) {
        // Registering the same observer twice throws IllegalStateException.
        observable.registerObserver(observer);
    }

    /**
     * Unregisters an observer from receiving notifications about changes
     */
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        // Throws IllegalStateException if the observer was never registered.
        observable.unregisterObserver(observer);
    }
}
