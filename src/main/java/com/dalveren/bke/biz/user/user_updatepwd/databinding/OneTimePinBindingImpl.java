/*
 * Binds the one-time-PIN layout to typed view fields. The constructor walks the view tree once,
 * gathers views by id or binding tag into a 15-slot array, and hands them to the base class. It
 * also gives the embedded toolbar layout its own binding. The view model can be supplied through
 * setVariable or setViewModel, but only the reference is kept. executeBindings clears the dirty
 * flags without writing to any view, so the flag cycle here carries no values.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding;
import com.dalveren.bke.biz.user.user_updatepwd.BR;
import com.dalveren.bke.biz.user.user_updatepwd.R;

public class OneTimePinBindingImpl extends ActivityOneTimePinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array passed to the base constructor.
        // Slots 0 and 1 have no id entry, so mapBindings can fill them only from the layout's
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_root_one_time_password, 2);
        sViewsWithIds.put(R.id.v_one_time_padding_top, 3);
        sViewsWithIds.put(R.id.logo_bank_bke, 4);
        sViewsWithIds.put(R.id.v_one_time_padding_middle, 5);
        sViewsWithIds.put(R.id.tv_one_time_title, 6);
        sViewsWithIds.put(R.id.tv_one_time_sub_title, 7);
        sViewsWithIds.put(R.id.v_one_time_padding_1, 8);
        sViewsWithIds.put(R.id.ll_verify_login, 9);
        sViewsWithIds.put(R.id.verify_code_view, 10);
        sViewsWithIds.put(R.id.v_one_time_padding_2, 11);
        sViewsWithIds.put(R.id.warning_tips, 12);
        sViewsWithIds.put(R.id.rl_keyboard, 13);
        sViewsWithIds.put(R.id.user_keyboard, 14);
    }
    // views
    @Nullable
    private final BizToolbarBinding mboundView11;

    public OneTimePinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: indices 0 to 14, up to the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OneTimePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding registers no observable fields, which is why onFieldChange
        // returns false for every call.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.dalveren.bke.lib.commonui.widget.keyboard.UserKeyboardView) bindings[14]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // The toolbar is a nested layout. It gets its own binding only when slot 1 was found;
        // otherwise this field stays null.
        this.mboundView11 = bindings[1] != null ? BizToolbarBinding.bind((android.view.View) bindings[1]) : null;
        // Clears the tag mapBindings used to find the root layout view. setRootTag then marks the
        // root with this binding, so a later bind on the same view can return it.
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, replacing its all-ones value with the single
        // invalidate bit 0x2 and scheduling a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit in the flag map below. The lock keeps this write
                // from interleaving with executeBindings clearing the flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x2 that invalidateAll leaves until the
            // scheduled pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.viewModel returns false, so the caller learns this layout lacks
        // that variable. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.OneTimePinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.OneTimePinViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view in this layout takes its value from an expression, so a pass only resets the
            // flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
