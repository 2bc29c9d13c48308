/*
 * Wires the login language layout to its binding. The LinearLayout root sits in slot 0 of a
 * four-slot array, and the title text, language list and subtitle text are located by id into
 * slots 1 to 3. A dirty-flag long records pending work: invalidateAll sets it to 2,
 * executeBindings clears it, and hasPendingBindings tests it. The view model is only stored.
 */
package com.video.vchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.video.vchat.R;

public class LoginLanguageActivityBindingImpl extends LoginLanguageActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view id -> binding slot
        sViewsWithIds.put(R.id.language_title_text, 1);
        sViewsWithIds.put(R.id.language_list, 2);
        // Slots must stay below 4, the size passed to mapBindings in the first constructor.
        sViewsWithIds.put(R.id.language_subtitle_text, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public LoginLanguageActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LoginLanguageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must hold a RecyclerView and slots 1 and 3 must hold TextViews, or these casts
        // throw.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set the flags to all ones; this lowers them to 2 and
        // requests a rebind.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the id of the view model variable
        if (14 == variableId) {
            // Only id 14 sets the view model; other ids return false.
            setViewModel((com.video.vchat.kit.login.LanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assignment only; nothing is marked dirty.
     */
    public void setViewModel(@Nullable com.video.vchat.kit.login.LanguageViewModel ViewModel) {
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
