/*
 * Connects the own profile layout to its base binding: eleven ids get slots 1 to 11, mapBindings
 * fills a 12-element array with the root in slot 0, and the constructor casts each slot into the
 * base field its position names. A rebind just resets the dirty flags from 0x2 to 0, and setting
 * the view model, variable id 25, changes nothing on screen.
 */
package com.video.vchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.video.vchat.R;

/**
 * Binding for this layout with 12 slots: the root FrameLayout in slot 0 and 11 views mapped by id.
 * It has no binding expressions, so a rebind only clears the dirty flags.
 */
public class UserCenterActivityBindingImpl extends UserCenterActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run in layout order and need not match field order: poster_image here is slot 1
        // but becomes the ninth view argument, posterImage.
        sViewsWithIds.put(R.id.poster_image, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.edit_button, 3);
        sViewsWithIds.put(R.id.avatar_image, 4);
        sViewsWithIds.put(R.id.nickname_text, 5);
        sViewsWithIds.put(R.id.introduction_text, 6);
        sViewsWithIds.put(R.id.label_recycler, 7);
        sViewsWithIds.put(R.id.album_recycler, 8);
        sViewsWithIds.put(R.id.album_empty_view, 9);
        sViewsWithIds.put(R.id.video_title, 10);
        sViewsWithIds.put(R.id.video_recycler, 11);
    }
    public long mDirtyFlags = -1L;

    public UserCenterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public UserCenterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order: bindings[9] comes
        // first because albumEmptyView is the first view parameter. A slot whose view has another
        // type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once before the
        // views are first drawn.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 25 returns false, telling the caller this layout has no such variable.
        if (25 == variableId) {
            setViewModel((com.video.vchat.kit.user.UserCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.video.vchat.kit.user.UserCenterViewModel ViewModel) {
        // Stored only. No rebind is requested and no view reads it.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing to bind, so clearing the flags is all a rebind does; hasPendingBindings is false
        // afterwards until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
