/*
 * Maps the profile page's inflated view tree into a slot array and hands the views to the base
 * constructor in that constructor's parameter order. The static id table fixes which slot each
 * view lands in, and the constructor turns those slots into fields. The dirty flags only record
 * that a rebind was scheduled; no view is written during a rebind.
 */
package com.video.vchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.video.vchat.R;

/**
 * Binding for this layout with 17 slots: the root FrameLayout in slot 0 and 16 views mapped by id.
 * It has no binding expressions, so a rebind only clears the dirty flags.
 */
public class UserPersonActivityBindingImpl extends UserPersonActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers follow this table, not the field order: iv_call goes to slot 15 and iv_chat
        // to slot 14, and the constructor reads them back in that crossed order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_menu, 3);
        sViewsWithIds.put(R.id.tv_nick_name, 4);
        sViewsWithIds.put(R.id.iv_online_status, 5);
        sViewsWithIds.put(R.id.tv_user_code, 6);
        sViewsWithIds.put(R.id.rv_label, 7);
        sViewsWithIds.put(R.id.rv_album, 8);
        sViewsWithIds.put(R.id.tv_introduction_title, 9);
        sViewsWithIds.put(R.id.tv_introduction, 10);
        sViewsWithIds.put(R.id.tv_personal_tag_title, 11);
        sViewsWithIds.put(R.id.rv_personal_tag, 12);
        sViewsWithIds.put(R.id.tv_talk_price, 13);
        sViewsWithIds.put(R.id.iv_chat, 14);
        sViewsWithIds.put(R.id.iv_call, 15);
        sViewsWithIds.put(R.id.tv_follow, 16);
    }
    public long mDirtyFlags = -1L;

    public UserPersonActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public UserPersonActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters are alphabetical by field, so the indexes jump: ivCall reads bindings[15],
        // ivChat bindings[14], ivMenu bindings[3]. Changing a slot in the table above means
        // changing its index here too, or a view lands in the wrong field.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root has no id entry; it arrives in slot 0, and its tag is cleared after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the starting -1L; any nonzero value reads as pending until
                // executeBindings clears it.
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
        // Only id 21 is accepted; any other id returns false. A value under id 21 that is not a
        // PersonViewModel throws ClassCastException.
        if (21 == variableId) {
            setViewModel((com.video.vchat.kit.user.PersonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.video.vchat.kit.user.PersonViewModel ViewModel) {
        // Stored only. No rebind is requested and no view reads it.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (local field count 0), so no change can set a flag
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
