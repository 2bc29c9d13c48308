/*
 * Builds the incoming-call screen's binding. The static table assigns each view id a slot from 1
 * to 13, mapBindings fills a 14-slot array from the inflated root, and the constructor casts the
 * slots and hands them to the parent. Slot 0 holds the root FrameLayout, which is not in the
 * table. executeBindings only clears the dirty flags that invalidateAll set, and the view model
 * setter just stores the value, so no view is updated by this class.
 */
package com.video.vchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.video.vchat.R;

public class ChatCallActivityBindingImpl extends ChatCallActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    static {
        sIncludes = null;
        // The numbers are array slots, not order on screen; the constructor's casts use them, e.g.
        // caller_cover_image in slot 2 is passed first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.caller_video_view, 1);
        sViewsWithIds.put(R.id.caller_cover_image, 2);
        sViewsWithIds.put(R.id.caller_avatar_image, 3);
        sViewsWithIds.put(R.id.caller_info_layout, 4);
        sViewsWithIds.put(R.id.caller_name_text, 5);
        sViewsWithIds.put(R.id.caller_tag_image, 6);
        sViewsWithIds.put(R.id.caller_tag_text, 7);
        sViewsWithIds.put(R.id.caller_hang_up_button, 8);
        sViewsWithIds.put(R.id.caller_hang_up_text, 9);
        sViewsWithIds.put(R.id.caller_accept_button, 10);
        sViewsWithIds.put(R.id.tips_layout, 11);
        sViewsWithIds.put(R.id.tips_text, 12);
        sViewsWithIds.put(R.id.caller_price_unit_image, 13);
    }
    /**
     * All bits are set at construction; invalidateAll in the constructor replaces this with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ChatCallActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ChatCallActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: 2, 1, 4, 11, 12, 6, 7,
        // 10, 3, 5, 13, 8, 9. A view whose type differs from its cast throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.VideoView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag used to locate the root FrameLayout so the tag is free afterwards.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Accepts only variable id 3, cast to ChatCallViewModel; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.video.vchat.kit.chat.ChatCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.video.vchat.kit.chat.ChatCallViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags makes hasPendingBindings report false after the pass; there is
        // nothing else to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
