/*
 * Builds a MessageFragmentBinding and, on its first bind, sets the RecyclerView's layout manager
 * and item decoration. mapBindings fills a seven-slot array, and the array constructor casts the
 * slots into the parent's fields. invalidateAll sets dirty bit 0x2L and requests a rebind.
 * executeBindings copies and clears the flags under the lock, then applies both recycler settings
 * when that bit was set.
 */
package com.video.vchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravano.platform.binding.viewadapter.recyclerview.ItemDecorations;
import com.dravano.platform.binding.viewadapter.recyclerview.LayoutManagers;
import com.dravano.platform.binding.viewadapter.recyclerview.ViewAdapter;
import com.video.vchat.R;

public class MessageFragmentBindingImpl extends MessageFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is not in this table. The recycler view held there has a binding, so mapBindings
        // locates it through its tag, and the constructor later clears that tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider_view, 2);
        sViewsWithIds.put(R.id.frame_container, 3);
        sViewsWithIds.put(R.id.message_title_text, 4);
        sViewsWithIds.put(R.id.banner_view, 5);
        sViewsWithIds.put(R.id.message_empty_view, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public MessageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root in slot 0, the recycler view in slot 1 and the five ids in slots 2 to
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public MessageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 because no observable field is watched. emptyView comes
        // first but sits in slot 6.
        super(bindingComponent, root, 0
            , (com.video.vchat.view.ListEmptyView) bindings[6]
            , (com.youth.banner.Banner) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the recycler view's tag once mapBindings has used it to find that view.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2L so the first executeBindings applies the recycler settings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit executeBindings tests, so every invalidation reapplies the
                // layout manager and decoration.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19 is accepted. Any other id returns false.
        if (19 == variableId) {
            setViewModel((com.video.vchat.kit.message.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.video.vchat.kit.message.MessageViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and resets them under the lock, so the work below runs on a
            // snapshot outside it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x2L, so 0x2L & 0x2L is non-zero and both calls run. A
        // later pass with flags 0 skips them.
        if ((dirtyFlags & 0x2L) != 0) {
            // Calls both factories again on every pass where the bit is set, so the settings are
            // reapplied each time.
            ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.create());
            ViewAdapter.setItemDecoration(this.recyclerView, ItemDecorations.create());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
