/*
 * Maps the settings dialog layout onto its base class. Five ids go to indexes 1 to 5, mapBindings
 * builds a 6-entry array with index 0 kept for mboundView0, and the second constructor casts and
 * forwards the entries. invalidateAll, hasPendingBindings and executeBindings share one dirty flag
 * under the instance lock, and binding does nothing beyond clearing it.
 */
package com.video.vchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.video.vchat.R;

public class ChatVideoDialogSettingBindingImpl extends ChatVideoDialogSettingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_icon, 1);
        sViewsWithIds.put(R.id.setting_root_layout, 2);
        sViewsWithIds.put(R.id.sound_switch, 3);
        sViewsWithIds.put(R.id.vibrate_switch, 4);
        sViewsWithIds.put(R.id.notify_switch, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ChatVideoDialogSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers index 0 plus the five mapped ids, so it must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ChatVideoDialogSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout takes index 2 (setting_root_layout) and settingIcon takes index 1, so the
        // argument order differs from index order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a pending bind: with 0x2 set, hasPendingBindings returns true until
                // executeBindings resets the flags.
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
        // Only id 1 sets the view model. A non-null value that is not a BaseViewModel throws
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((com.dravano.platform.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dravano.platform.base.BaseViewModel ViewModel) {
        // Stores the reference without dirtying the flags, so no rebind follows.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
