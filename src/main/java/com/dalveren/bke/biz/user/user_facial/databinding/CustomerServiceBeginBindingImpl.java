/*
 * Connects the views of the customer service begin layout to the fields of
 * CustomerServiceBeginBinding. A static table gives each view id a fixed slot, and
 * ViewDataBinding.mapBindings fills a 20-slot array from the root view. The private constructor
 * then casts each slot into the matching superclass field and wraps slot 1 as the toolbar binding.
 * A dirty-flag word guarded by synchronized(this) marks a pending rebind: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it without writing any view.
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

public class CustomerServiceBeginBindingImpl extends CustomerServiceBeginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots. Slots 0 and 1 are absent because the constructor reads them as
     * the root layout and the toolbar. For example, btn_begin goes to slot 19, and the constructor
     * passes bindings[19] as btnBegin.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_customer_service_desc, 2);
        sViewsWithIds.put(R.id.special_scene_title, 3);
        sViewsWithIds.put(R.id.tv_customer_service_desc, 4);
        sViewsWithIds.put(R.id.customer_service_rl, 5);
        sViewsWithIds.put(R.id.tv_customer_service_title, 6);
        sViewsWithIds.put(R.id.rl_facial_face, 7);
        sViewsWithIds.put(R.id.iv_facial_face, 8);
        sViewsWithIds.put(R.id.tv_facial_face, 9);
        sViewsWithIds.put(R.id.rl_facial_not_move, 10);
        sViewsWithIds.put(R.id.iv_facial_face_not_move, 11);
        sViewsWithIds.put(R.id.tv_facial_face_not_move, 12);
        sViewsWithIds.put(R.id.rl_facial_env, 13);
        sViewsWithIds.put(R.id.iv_facial_env, 14);
        sViewsWithIds.put(R.id.tv_facial_env, 15);
        sViewsWithIds.put(R.id.rl_no_other_faces, 16);
        sViewsWithIds.put(R.id.iv_facial_no_other_faces, 17);
        sViewsWithIds.put(R.id.tv_facial_no_other_faces, 18);
        sViewsWithIds.put(R.id.btn_begin, 19);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    // include
    @Nullable
    private final BizToolbarBinding mIncludedBinding;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * runs; 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public CustomerServiceBeginBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The size 20 must stay one above the largest slot in sViewsWithIds (19), or bindings[19]
        // would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20,
                sIncludes, sViewsWithIds));
    }
    private CustomerServiceBeginBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local fields are registered, which matches onFieldChange always returning false.
        // Each cast must match the view's type in the layout; otherwise a ClassCastException is
        // thrown while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 1 is optional: when it is empty, no toolbar binding is made and the field stays
        // null.
        this.mIncludedBinding = bindings[1] != null ? BizToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Stores this binding on root, so a later lookup on that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the 0x2 bit under the same lock that executeBindings uses to clear the flags, then asks
     * ViewDataBinding to run executeBindings.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BindingVariables.viewModel, and false for any other id. A value of the
     * wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.CustomerServiceBeginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind.
     */
    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.CustomerServiceBeginViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears every dirty bit under the lock; no view is written, so the views keep whatever state
     * they already have.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
