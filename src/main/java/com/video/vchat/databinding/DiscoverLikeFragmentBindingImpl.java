/*
 * Wires the discover-like fragment layout to its binding. The view tree is scanned into a
 * four-slot array, and the second constructor unpacks it into views plus optional header and
 * footer bindings. A dirty-flag long holds pending work: invalidateAll sets it to 2,
 * executeBindings clears it to 0, and hasPendingBindings tests it.
 */
package com.video.vchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.video.vchat.R;

public class DiscoverLikeFragmentBindingImpl extends DiscoverLikeFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the recycler view is located by id, and it lands in slot 3 of the array the
        // constructors share.
        sViewsWithIds = new SparseIntArray();
        // view id -> binding slot
        sViewsWithIds.put(R.id.like_recycler_view, 3);
    }
    // views
    @Nullable
    public final CommonRefreshFooterBinding mboundView02;
    @Nullable
    public final CommonRefreshHeaderBinding mboundView01;

    public DiscoverLikeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DiscoverLikeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Slots 1 and 2 can be null; in that case the footer and header bindings stay null rather
        // than wrapping a view.
        this.mboundView02 = (bindings[2] != null) ? CommonRefreshFooterBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (bindings[1] != null) ? CommonRefreshHeaderBinding.bind((android.view.View) bindings[1]) : null;
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run by this point, so the all-ones starting value of the
        // flags is replaced by 2 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the view model variable
        if (7 == variableId) {
            // Ids other than 7 return false. A non-null value of another type throws
            // ClassCastException at this cast.
            setViewModel((com.video.vchat.kit.discover.DiscoverLikeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field; nothing is marked dirty.
     */
    public void setViewModel(@Nullable com.video.vchat.kit.discover.DiscoverLikeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
