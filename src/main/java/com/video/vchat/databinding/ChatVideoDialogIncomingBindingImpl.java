/*
 * Binds the incoming-call dialog layout. Six view ids map to indexes 1 to 6, mapBindings fills a
 * 7-entry array, and the second constructor casts each entry and passes it to the base class,
 * keeping index 0 as the FrameLayout in mboundView0. A dirty flag guarded by the instance lock
 * links invalidateAll, hasPendingBindings and executeBindings, and a bind only clears it.
 */
package com.video.vchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.video.vchat.R;

public class ChatVideoDialogIncomingBindingImpl extends ChatVideoDialogIncomingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.incoming_reject_button, 1);
        sViewsWithIds.put(R.id.tip_text, 2);
        sViewsWithIds.put(R.id.incoming_avatar_image, 3);
        sViewsWithIds.put(R.id.incoming_name_text, 4);
        sViewsWithIds.put(R.id.incoming_accept_button, 5);
        sViewsWithIds.put(R.id.svga_image, 6);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ChatVideoDialogIncomingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six mapped views plus index 0; this count must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ChatVideoDialogIncomingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: svgaImage gets index 6, avatarImage 3,
        // nameText 4, acceptButton 5, rejectButton 1 and tipText 2.
        super(bindingComponent, root, 0
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root stays in its own field. Its tag is cleared before setRootTag attaches this
        // binding and invalidateAll marks a pending bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending until executeBindings resets the flag to 0.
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
        // Only id 1 is accepted, and the value is cast to BaseViewModel; every other id returns
        // false.
        if (1 == variableId) {
            setViewModel((com.dravano.platform.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dravano.platform.base.BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; nothing here reads mViewModel or updates a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
