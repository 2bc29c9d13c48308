/*
 * Connects the video chat screen's layout to typed views and a view-model slot. A static table
 * maps 25 view ids to indexes 1 to 25. mapBindings fills a 26-entry array from it, and the second
 * constructor casts every entry and passes them up in the base constructor's order. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty flag under the instance lock, and a bind
 * only clears that flag.
 */
package com.video.vchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.video.vchat.R;

public class ChatVideoActivityBindingImpl extends ChatVideoActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the array built by mapBindings, so it must be unique and
        // below 26. Index 0 is left out of the table, and the constructor reads that entry as a
        // FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_layout, 1);
        sViewsWithIds.put(R.id.info_card, 2);
        sViewsWithIds.put(R.id.preview_layout, 3);
        sViewsWithIds.put(R.id.hangup_image, 4);
        sViewsWithIds.put(R.id.guest_layout, 5);
        sViewsWithIds.put(R.id.gift_image, 6);
        sViewsWithIds.put(R.id.gift_text, 7);
        sViewsWithIds.put(R.id.switch_camera_image, 8);
        sViewsWithIds.put(R.id.price_text, 9);
        sViewsWithIds.put(R.id.follow_text, 10);
        sViewsWithIds.put(R.id.chronometer, 11);
        sViewsWithIds.put(R.id.video_input_layout, 12);
        sViewsWithIds.put(R.id.host_layout, 13);
        sViewsWithIds.put(R.id.close_image, 14);
        sViewsWithIds.put(R.id.duration_text, 15);
        sViewsWithIds.put(R.id.feedback_image, 16);
        sViewsWithIds.put(R.id.report_image, 17);
        sViewsWithIds.put(R.id.room_msg_list, 18);
        sViewsWithIds.put(R.id.call_layout, 19);
        sViewsWithIds.put(R.id.video_edit_text, 20);
        sViewsWithIds.put(R.id.number, 21);
        sViewsWithIds.put(R.id.space, 22);
        sViewsWithIds.put(R.id.top_layout, 23);
        sViewsWithIds.put(R.id.face_unity, 24);
        sViewsWithIds.put(R.id.video_effect_view, 25);
    }

    public ChatVideoActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the 25 mapped ids plus index 0. Adding an id means raising this count and adding a
        // matching cast in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public ChatVideoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the base constructor's order, not index order. For example, index 1
        // (bottom_layout) is passed second and index 11 (chronometer) third. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Chronometer) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[20]
            , (com.faceunity.nama.ui.FaceUnityView) bindings[24]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.video.vchat.kit.chat.view.RoomMsgRecyclerView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[25]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tag on the index-0 view. setRootTag then attaches this binding to the root,
        // and invalidateAll marks the first bind as pending.
        this.blurLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Trace: the flag field starts with all bits set, becomes 0x2 here, and becomes 0
                // once executeBindings runs. requestRebind schedules that run.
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
        // Only id 5 is accepted, and any other id returns false with no change. A non-null value
        // that is not a ChatVideoViewModel throws ClassCastException.
        if (5 == variableId) {
            setViewModel((com.video.vchat.kit.chat.ChatVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.video.vchat.kit.chat.ChatVideoViewModel ViewModel) {
        // Stores the reference only; no flag is set and no rebind is requested.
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
