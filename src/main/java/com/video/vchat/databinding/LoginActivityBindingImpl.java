/*
 * Wires the login screen layout to its binding. mapBindings fills a 21-slot array: slot 0 holds
 * the FrameLayout root, and slots 1 to 20 hold views found by the ids registered in the static
 * block. The second constructor hands those twenty views to the superclass constructor, keeps the
 * root and attaches the binding to it. One dirty-flag long tracks pending work: invalidateAll sets
 * it to 2, executeBindings clears it, and hasPendingBindings tests it. The view model is stored
 * without any view reading it.
 */
package com.video.vchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.video.vchat.R;

public class LoginActivityBindingImpl extends LoginActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view id -> binding slot
        sViewsWithIds.put(R.id.login_background_image, 1);
        sViewsWithIds.put(R.id.logo_image, 2);
        sViewsWithIds.put(R.id.product_name_text, 3);
        sViewsWithIds.put(R.id.google_login_tag, 4);
        sViewsWithIds.put(R.id.google_login_button, 5);
        sViewsWithIds.put(R.id.google_icon, 6);
        sViewsWithIds.put(R.id.google_login_text, 7);
        sViewsWithIds.put(R.id.facebook_login_tag, 8);
        sViewsWithIds.put(R.id.facebook_login_button, 9);
        sViewsWithIds.put(R.id.facebook_icon, 10);
        sViewsWithIds.put(R.id.facebook_login_text, 11);
        sViewsWithIds.put(R.id.visitor_login_tag, 12);
        sViewsWithIds.put(R.id.visitor_login_button, 13);
        sViewsWithIds.put(R.id.visitor_icon, 14);
        sViewsWithIds.put(R.id.account_login_tag, 15);
        sViewsWithIds.put(R.id.account_login_button, 16);
        sViewsWithIds.put(R.id.agree_layout, 17);
        sViewsWithIds.put(R.id.agree_check, 18);
        sViewsWithIds.put(R.id.agree_text, 19);
        // The highest slot used is 20, so the array needs 21 entries; adding an id here means
        // raising the count passed to mapBindings.
        sViewsWithIds.put(R.id.agreement_text, 20);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. Slot 19
        // (agree_text) comes first, slot 18 (agree_check) second as a FrameLayout, and slot 3
        // (product_name_text) fourteenth. Each cast must match the view type in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the flags go from all ones to 2 before the
        // constructor returns.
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
        // 16 is the id of the view model variable
        if (16 == variableId) {
            // Ids other than 16 return false. Null is accepted and clears the stored view model.
            setViewModel((com.video.vchat.kit.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assignment only: no dirty bit is set and requestRebind is not called.
     */
    public void setViewModel(@Nullable com.video.vchat.kit.login.LoginViewModel ViewModel) {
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
