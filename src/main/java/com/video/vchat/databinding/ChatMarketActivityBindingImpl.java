/*
 * Binds the market screen from an inflated root using the same caller_* view ids as the call
 * screen, but in 12 slots: the static table places views in slots 1 to 11, and slot 0 holds the
 * root FrameLayout. The constructor casts the slots into ChatMarketActivityBinding's fields,
 * clears the root's tag and triggers a first pass through invalidateAll. That pass does no view
 * work; executeBindings only resets the flags.
 */
package com.video.vchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.video.vchat.R;

public class ChatMarketActivityBindingImpl extends ChatMarketActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    static {
        sIncludes = null;
        // There are no tips views in this table, so caller_price_unit_image sits in slot 11 rather
        // than 13 as on the call screen.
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
        sViewsWithIds.put(R.id.caller_price_unit_image, 11);
    }
    public long mDirtyFlags = -1L;

    public ChatMarketActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover index 0 through the highest table index, 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ChatMarketActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced mapping: slot 1 caller_video_view goes to videoView, slot 6 caller_tag_image to
        // natrualImage, slot 7 caller_tag_text to natrualName, slot 10 caller_accept_button to
        // openImage, slot 5 caller_name_text to priceText, and slots 8 and 9, the hang-up button
        // and text, to shutdownImage and shutdownName.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.VideoView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything for the next pass, and requestRebind then schedules it.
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
        // Only id 4 is accepted, cast to ChatMarketViewModel; anything else returns false.
        if (4 == variableId) {
            setViewModel((com.video.vchat.kit.chat.ChatMarketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.video.vchat.kit.chat.ChatMarketViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are reset under the lock so hasPendingBindings becomes false; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
