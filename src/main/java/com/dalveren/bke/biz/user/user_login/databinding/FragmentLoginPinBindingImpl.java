/*
 * Locates the PIN login layout's views but drives none of them. It registers no observable fields,
 * and executeBindings only clears the dirty flags. mapBindings fills nine slots: index 0 is the
 * root RelativeLayout and indexes 1 to 8 are the views listed in sViewsWithIds.
 */
package com.dalveren.bke.biz.user.user_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user_login.BR;
import com.dalveren.bke.biz.user.user_login.R;

public class FragmentLoginPinBindingImpl extends FragmentLoginPinBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_title, 1);
        sViewsWithIds.put(R.id.tv_login_sub_title, 2);
        sViewsWithIds.put(R.id.ll_verify_login, 3);
        sViewsWithIds.put(R.id.v_pin_login_padding_1, 4);
        sViewsWithIds.put(R.id.verify_code_view, 5);
        sViewsWithIds.put(R.id.v_pin_login_padding_2, 6);
        sViewsWithIds.put(R.id.warning_tips, 7);
        sViewsWithIds.put(R.id.user_keyboard, 8);
    }
    // Dirty flags of pending bindings
    private long mDirtyFlags = -1;

    public FragmentLoginPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.dalveren.bke.lib.commonui.widget.keyboard.UserKeyboardView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Only the root carried a binding tag, so it is the only tag cleared before setRootTag.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only marks the binding as pending. executeBindings clears it without
                // changing any view.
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
        // Accepts only BR.viewModel and returns false for any other id.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel ViewModel) {
        // Stores the view model without setting a dirty bit, notifying listeners or requesting a
        // rebind, because executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags under the lock is the whole pass, so hasPendingBindings returns false
        // after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
