/*
 * Binds the register screen's layout to a RegisterViewModel. Its one live binding attaches the
 * model's loginCommand as the click handler of the bottom "to login" text view. A new view model
 * sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings clears both bits under the lock and
 * reapplies the click command whenever either one is set. No observable fields are watched, so
 * field-change callbacks are always declined.
 */
package com.dalveren.bke.biz.user.user_register.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.base.mvvm.binding.command.BindingCommand;
import com.dalveren.bke.biz.base.mvvm.binding.viewadapter.view.ViewAdapter;
import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.user_register.RegisterBR;
import com.dalveren.bke.biz.user.viewmodel.RegisterViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding;

public class RegisterBindingImpl extends RegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 23 are views found by id. Slots 0, 1 and 2 (root, bottom text view and included
     * toolbar) are filled by tag, which makes the 24 slots passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_notice, 3);
        sViewsWithIds.put(R.id.tv_notice_title, 4);
        sViewsWithIds.put(R.id.iv_notice_close, 5);
        sViewsWithIds.put(R.id.tv_notice_desc, 6);
        sViewsWithIds.put(R.id.tv_show_more, 7);
        sViewsWithIds.put(R.id.rl_base, 8);
        sViewsWithIds.put(R.id.v_register_padding_top, 9);
        sViewsWithIds.put(R.id.logo_bank_bke, 10);
        sViewsWithIds.put(R.id.v_register_padding_middle, 11);
        sViewsWithIds.put(R.id.rl_user_base, 12);
        sViewsWithIds.put(R.id.tv_get_start, 13);
        sViewsWithIds.put(R.id.rl_third_shopee, 14);
        sViewsWithIds.put(R.id.iv_shopee_small, 15);
        sViewsWithIds.put(R.id.tv_shopee_desc, 16);
        sViewsWithIds.put(R.id.rl_or, 17);
        sViewsWithIds.put(R.id.user_login_type, 18);
        sViewsWithIds.put(R.id.v_space_or, 19);
        sViewsWithIds.put(R.id.rl_phone_signup, 20);
        sViewsWithIds.put(R.id.iv_phone_icon, 21);
        sViewsWithIds.put(R.id.tv_phone_desc, 22);
        sViewsWithIds.put(R.id.ll_create_new_account, 23);
    }

    // views
    @Nullable
    private final BizToolbarBinding includedLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * 0x1 marks a view-model change and 0x2 a full invalidation. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public RegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24,
                sIncludes, sViewsWithIds));
    }

    private RegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, which matches onFieldChange below accepting nothing.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[21]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[23]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[20]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[22]
                , (TextView) bindings[16]
                , (TextView) bindings[7]
                , (TextView) bindings[18]
                , (View) bindings[11]
                , (View) bindings[9]
                , (View) bindings[19]
        );
        // The toolbar slot may be empty, and in that case no toolbar binding is created.
        this.includedLayout = (bindings[2] != null) ? BizToolbarBinding.bind((View) bindings[2]) : null;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the mapping tags; setRootTag then ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.tvBottomToLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and then clear, so a model set while bindings run marks the next pass
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BindingCommand viewModelBottomToLoginCommand = null;
        // viewModel
        RegisterViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null view model leaves the command null, and that null is still passed to the
            // click adapter.
            if (viewModel != null) {
                // read viewModel.loginCommand
                viewModelBottomToLoginCommand = viewModel.loginCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on both a view-model change (0x1) and a full invalidation (0x2), because the
            // mask 0x3 covers both bits.
            ViewAdapter.onClickCommand(this.tvBottomToLogin, viewModelBottomToLoginCommand, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops any pending 0x1; that is harmless, because 0x2
            // alone already passes the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view-model id from RegisterBR is accepted; any other id returns false.
        if (RegisterBR.VIEW_MODEL == variableId) {
            setViewModel((RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORs in 0x1 so that a pending full invalidation is kept; requestRebind then schedules
            // executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(RegisterBR.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so there is nothing to react to.
        return false;
    }
}
