/*
 * Maps the random-match screen's 21 views, and its root, into a MatchRandomActivityBinding. The
 * public constructor has mapBindings fill a 22-slot array from the id table. The array constructor
 * casts each slot and passes them to the parent in that constructor's parameter order. Dirty
 * tracking is one synchronized long: invalidateAll sets it and requests a rebind,
 * hasPendingBindings tests it for non-zero, and executeBindings clears it without binding any
 * property.
 */
package com.video.vchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.video.vchat.R;

public class MatchRandomActivityBindingImpl extends MatchRandomActivityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 21, one per id. Slot 0 is left for the root FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_text, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.hangup_image, 3);
        sViewsWithIds.put(R.id.matching_layout, 4);
        sViewsWithIds.put(R.id.match_svga_view, 5);
        sViewsWithIds.put(R.id.queue_index_text, 6);
        sViewsWithIds.put(R.id.cancel_button, 7);
        sViewsWithIds.put(R.id.bubble_container, 8);
        sViewsWithIds.put(R.id.anim_view, 9);
        sViewsWithIds.put(R.id.left_card, 10);
        sViewsWithIds.put(R.id.user_face_view, 11);
        sViewsWithIds.put(R.id.user_name_text, 12);
        sViewsWithIds.put(R.id.user_info_label, 13);
        sViewsWithIds.put(R.id.user_flag_view, 14);
        sViewsWithIds.put(R.id.user_region_text, 15);
        sViewsWithIds.put(R.id.right_card, 16);
        sViewsWithIds.put(R.id.provider_face_view, 17);
        sViewsWithIds.put(R.id.provider_name_text, 18);
        sViewsWithIds.put(R.id.provider_info_label, 19);
        sViewsWithIds.put(R.id.provider_flag_view, 20);
        sViewsWithIds.put(R.id.provider_region_text, 21);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public MatchRandomActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 equals the root slot plus the 21 ids in the table. Resizing the table without
        // changing this count would leave slots unfilled or out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public MatchRandomActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first is slot 2 and
        // the second is slot 4. Several slots share a type, such as slots 9 and 5, which are both
        // SVGAImageView, and the five ImageView slots. A swapped index would therefore still cast
        // without error and silently bind the wrong view, so indices must stay in step with the id
        // table.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Leaves the binding dirty and schedules a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this bit is set, but hasPendingBindings treats any non-zero value as
                // pending.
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
        // Only id 22 sets the view model. Every other id returns false.
        if (22 == variableId) {
            setViewModel((com.video.vchat.kit.match.MatchRandomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.video.vchat.kit.match.MatchRandomViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags under the instance lock. No view receives a value here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
