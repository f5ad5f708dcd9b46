/*
 * Concrete binding for the login activity layout. The constructor collects 18 views in one pass
 * with mapBindings, using sViewsWithIds to place id-bearing views at fixed slots, then hands those
 * slots to the superclass fields. Slot 0 is the root RelativeLayout and slot 1 is bound as a
 * BizToolbarBinding. executeBindings writes nothing to any view, so the dirty flags only track a
 * pending rebind: invalidateAll sets a flag and requests a rebind, and executeBindings clears it.
 */
package com.dalveren.bke.biz.user.user_login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_login.BrConstants;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final BizToolbarBinding mboundView1;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Slot numbers for views found by id. Slots 0 and 1 are not in this table; the constructor
        // reads them as the root and the toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_notice, 2);
        sViewsWithIds.put(R.id.tv_notice_title, 3);
        sViewsWithIds.put(R.id.iv_notice_close, 4);
        sViewsWithIds.put(R.id.tv_notice_desc, 5);
        sViewsWithIds.put(R.id.tv_show_more, 6);
        sViewsWithIds.put(R.id.rl_base, 7);
        sViewsWithIds.put(R.id.v_login_padding_top, 8);
        sViewsWithIds.put(R.id.logo_bank_bke, 9);
        sViewsWithIds.put(R.id.v_login_padding_middle, 10);
        sViewsWithIds.put(R.id.fragment_login, 11);
        sViewsWithIds.put(R.id.ll_login_bottom_bar, 12);
        sViewsWithIds.put(R.id.tv_switch_account, 13);
        sViewsWithIds.put(R.id.v_login_line, 14);
        sViewsWithIds.put(R.id.tv_use_pin, 15);
        sViewsWithIds.put(R.id.tv_use_password, 16);
        sViewsWithIds.put(R.id.tv_sign_up, 17);
    }

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, one more than the highest index, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            );
        // Slot 1 may be empty, in which case mboundView1 stays null instead of binding the
        // toolbar.
        this.mboundView1 = bindings[1] != null ? BizToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so
        // DataBindingUtil can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag bit this class sets.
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
        // Only id 2 (VIEW_MODEL) is accepted. For example, setVariable(1, x) returns false and
        // changes nothing.
        if (BrConstants.VIEW_MODEL == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel ViewModel) {
        // Stores the field without setting a dirty flag or requesting a rebind; executeBindings
        // reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
