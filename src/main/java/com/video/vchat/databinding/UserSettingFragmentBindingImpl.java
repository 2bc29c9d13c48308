/*
 * Binds the settings page's inflated layout to its toolbar and list, and keeps the included
 * toolbar binding rebinding with the page. mapBindings fills a slot array from the static include
 * and id tables, and the second constructor casts those slots into fields. mDirtyFlags is guarded
 * by this object's lock. invalidateAll, hasPendingBindings and executeBindings each also forward
 * to the toolbar, and onCommonToolbarChanged marks toolbar changes in the same flags.
 */
package com.video.vchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.video.vchat.R;

/**
 * Binding for this layout with 3 slots: the root LinearLayout in slot 0, the included toolbar in
 * slot 1 and one view mapped by id.
 * It has no binding expressions of its own; a rebind runs the toolbar's pending bindings.
 */
public class UserSettingFragmentBindingImpl extends UserSettingFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    static {
        // The include sits in the root, slot 0, so the toolbar binding is created while that root
        // is mapped.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The toolbar layout is included in the root, slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar"},
            new int[] {1},
            new int[] {R.layout.common_toolbar});
        // Only the list needs an id entry, slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    /**
     * Every bit is set until invalidateAll replaces it with 0x4; 0x1 marks a toolbar change.
     */
    public long mDirtyFlags = -1L;

    public UserSettingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public UserSettingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0, the one onFieldChange routes to the toolbar
        // handler.
        super(bindingComponent, root, 1
            , (com.video.vchat.databinding.CommonToolbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests run through
        // this binding.
        setContainedBinding(this.commonToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so a full refresh reaches the included layout.
        commonToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work alone makes this binding report pending, so flushing the page also
        // flushes the toolbar.
        if (commonToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 24 is accepted; other ids return false. A value under id 24 that is not a
        // SettingViewModel throws ClassCastException.
        if (24 == variableId) {
            setViewModel((com.video.vchat.kit.user.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.video.vchat.kit.user.SettingViewModel ViewModel) {
        // Stored only. No rebind is requested and no view reads it.
        this.viewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar observes with the same lifecycle owner as the page.
        commonToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCommonToolbarChanged((com.video.vchat.databinding.CommonToolbarBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onCommonToolbarChanged(com.video.vchat.databinding.CommonToolbarBinding CommonToolbar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true to request a rebind; other field ids
            // are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing first means a toolbar change flagged while executeBindingsOn runs leaves
            // the flags nonzero for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonToolbar);
    }
}
