/*
 * Connects the views of the customer service call layout to the fields of
 * CustomerServiceCallBinding. A static id-to-slot table drives ViewDataBinding.mapBindings over a
 * 7-slot array. The constructor then casts the slots into the superclass fields and wraps slot 1
 * as the toolbar binding. A synchronized dirty-flag word tracks pending rebinds: invalidateAll
 * sets it and executeBindings clears it without writing to any view.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_facial.BindingVariables;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding;

public class CustomerServiceCallBindingImpl extends CustomerServiceCallBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because slot 0 is the root layout and slot 1 is the toolbar; for
        // example, btn_call_now at 6 becomes btnCallNow.
        sViewsWithIds.put(R.id.customer_service_rl, 2);
        sViewsWithIds.put(R.id.iv_customer_service_call, 3);
        sViewsWithIds.put(R.id.tv_customer_service_desc, 4);
        sViewsWithIds.put(R.id.tv_customer_service_desc_time, 5);
        sViewsWithIds.put(R.id.btn_call_now, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    // include
    @Nullable
    private final BizToolbarBinding mIncludedBinding;

    /**
     * All bits set at start, so hasPendingBindings is true even before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CustomerServiceCallBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array size 7 must exceed the largest slot used (6), otherwise reading bindings[6]
        // fails.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }
    private CustomerServiceCallBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // No local fields are registered, so onFieldChange never has anything to handle. A cast
        // that does not match the layout's view type throws here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // When slot 1 is empty, mIncludedBinding stays null.
        this.mIncludedBinding = bindings[1] != null ? BizToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Ties this binding to root, so a later bind or lookup on that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write from interleaving with the clear in executeBindings;
                // requestRebind then schedules that method.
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
        // Any id other than BindingVariables.viewModel is left unhandled and reported as false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.CustomerServiceCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.CustomerServiceCallViewModel ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags to 0 and touches no view, which ends any pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}
