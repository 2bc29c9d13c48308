/*
 * Builds the chat screen's binding from an inflated root. The static id table tells mapBindings
 * which array slot each view lands in, and the constructor casts those slots into the parent's
 * fields. The dirty-flag methods schedule the only binding work here, which gives the message list
 * a layout manager and a line manager. invalidateAll, called from the constructor, sets bit 0x2
 * and requests a rebind; executeBindings later takes and clears the flags under the object's lock
 * and acts on that bit. The view model is stored but not read here.
 */
package com.video.vchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravano.platform.binding.viewadapter.recyclerview.LayoutManagers;
import com.dravano.platform.binding.viewadapter.recyclerview.LineManagers;
import com.dravano.platform.binding.viewadapter.recyclerview.ViewAdapter;
import com.video.vchat.R;

public class ChatActivityBindingImpl extends ChatActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    static {
        sIncludes = null;
        // Ids are mapped to slots 3 through 17. Slots 0 to 2 (the root FrameLayout, the bottom
        // LinearLayout and the message RecyclerView) are not listed; mapBindings finds them by
        // their tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_input_layout, 3);
        sViewsWithIds.put(R.id.market_layout, 4);
        sViewsWithIds.put(R.id.back_name, 5);
        sViewsWithIds.put(R.id.tip_text, 6);
        sViewsWithIds.put(R.id.cancel_text, 7);
        sViewsWithIds.put(R.id.chat_center_layout, 8);
        sViewsWithIds.put(R.id.tool_layout, 9);
        sViewsWithIds.put(R.id.chat_empty_view, 10);
        sViewsWithIds.put(R.id.back_image, 11);
        sViewsWithIds.put(R.id.split_view, 12);
        sViewsWithIds.put(R.id.chat_root_layout, 13);
        sViewsWithIds.put(R.id.vip_view, 14);
        sViewsWithIds.put(R.id.video_text, 15);
        sViewsWithIds.put(R.id.title_name, 16);
        sViewsWithIds.put(R.id.chat_effect_view, 17);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any
     * binding pass.
     */
    public long mDirtyFlags = -1L;

    public ChatActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover index 0 through the highest table index, 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public ChatActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parent's parameter type by position, e.g. slot 5 (back_name)
        // becomes titleView and slot 7 (cancel_text) becomes nameView. The two included layouts in
        // slots 3 and 4 are wrapped by their own bind methods and are null when the slot is empty.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (bindings[3] != null) ? ChatActivityTextLayoutBinding.bind((android.view.View) bindings[3]) : null
            , (bindings[4] != null) ? ChatMessageMarketBinding.bind((android.view.View) bindings[4]) : null
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.video.vchat.view.ListEmptyView) bindings[10]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[9]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[14]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing these tags removes the markers mapBindings used to find the views, leaving the
        // tags free for other use.
        this.mboundView0.setTag(null);
        this.bottomLayout.setTag(null);
        this.messageList.setTag(null);
        // Stores this binding on the root view so it can be retrieved from it; invalidateAll then
        // queues the first pass.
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
            // Any set bit counts as pending, including the 0x2 set before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted and cast to ChatViewModel; any other id returns false. A
        // value of the wrong type throws ClassCastException.
        if (6 == variableId) {
            setViewModel((com.video.vchat.kit.chat.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.video.vchat.kit.chat.ChatViewModel ViewModel) {
        // Only stores the reference: no flag is set and executeBindings reads no model field, so
        // assigning a model changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so no change is
        // ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock that invalidateAll uses means a flag set during
        // this pass is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the message list is set up once, on the first full rebind
        if ((dirtyFlags & 0x2L) != 0) {
                // Runs only when bit 0x2 was set, e.g. after the constructor or a later
                // invalidateAll; a pass with flags 0 skips it.
                ViewAdapter.setLayoutManager(this.messageList, LayoutManagers.create());
                ViewAdapter.setLineManager(this.messageList, LineManagers.create());
        }
    }
}
