/*
 * Builds a MessageVideoFragmentBinding that contains an included toolbar binding and optional
 * header and footer bindings. mapBindings fills six slots from the include table and the id table.
 * The constructor casts the slots, binds the header and footer only when their views exist, and
 * registers the toolbar as a contained binding. invalidateAll, hasPendingBindings, executeBindings
 * and setLifecycleOwner each act on the toolbar as well as this binding, so the two rebind
 * together. A toolbar change sets bit 0x1L through onToolbarChanged.
 */
package com.video.vchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.video.vchat.R;

public class MessageVideoFragmentBindingImpl extends MessageVideoFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots. Index 0 means the include sits under the root, and
        // common_toolbar's binding goes into slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar"},
            new int[] {4},
            new int[] {com.video.vchat.R.layout.common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 5 is mapped by id. Slot 4 comes from the include table, and slots 1 to 3 are
        // filled by mapBindings without an id entry.
        sViewsWithIds.put(R.id.video_recycler_view, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @Nullable
    public final com.video.vchat.databinding.CommonRefreshHeaderBinding refreshHeader;
    @Nullable
    public final com.video.vchat.databinding.CommonRefreshFooterBinding refreshFooter;

    public MessageVideoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public MessageVideoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the toolbar binding is observed as local field 0,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.video.vchat.databinding.CommonToolbarBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The header binding exists only when slot 2 was filled, and is otherwise null. Callers
        // must check it before use.
        this.refreshHeader = bindings[2] != null ? com.video.vchat.databinding.CommonRefreshHeaderBinding.bind((View) bindings[2]) : null;
        // The footer is handled the same way: it is null when slot 3 is empty.
        this.refreshFooter = bindings[3] != null ? com.video.vchat.databinding.CommonRefreshFooterBinding.bind((View) bindings[3]) : null;
        this.refreshLayout.setTag(null);
        // Makes this binding the container of the toolbar binding, so the toolbar is executed
        // through this parent.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x4L. Bit 0x1L is kept for toolbar changes.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included toolbar as well, so both layers rebind.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar counts as pending here, even when this binding's own flags are zero.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 26 is the only id that sets the view model. Others return false.
        if (26 == variableId) {
            setViewModel((com.video.vchat.kit.message.MsgVideoRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.video.vchat.kit.message.MsgVideoRecordViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the toolbar so any lifecycle-aware data it observes follows this
        // screen.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding registered through the count of 1 passed to
                // the super constructor.
                return onToolbarChanged((com.video.vchat.databinding.CommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarChanged(com.video.vchat.databinding.CommonToolbarBinding ToolbarBinding, int fieldId) {
        switch (fieldId) {
            // field id 0 means the whole included binding changed
            case 0: {
                synchronized(this) {
                        // Marks bit 0x1L. Returning true lets the base class schedule a rebind.
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        // Other field ids of the toolbar do not dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this binding's pass.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
