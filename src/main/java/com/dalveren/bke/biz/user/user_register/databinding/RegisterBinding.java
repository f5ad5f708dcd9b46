/*
 * Declares the typed view handles and the view-model slot for the bke_activity_register layout,
 * and offers static ways to inflate or attach that layout. Each overload that takes no component
 * fills in DataBindingUtil's default one and forwards to the overload that does. That overload
 * calls the base class's inflateInternal or bind with this layout's id. The concrete subclass
 * supplies the views through the constructor and implements setViewModel, which keeps mViewModel
 * current for getViewModel.
 */
package com.dalveren.bke.biz.user.user_register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.viewmodel.RegisterViewModel;

public abstract class RegisterBinding extends ViewDataBinding {

    /**
     * The view fields are final and are assigned once in the constructor, in the order of its
     * parameters.
     */
    @NonNull
    public final ImageView ivNoticeClose;

    @NonNull
    public final ImageView ivPhoneIcon;

    @NonNull
    public final ImageView ivShopeeSmall;

    @NonNull
    public final LinearLayout llCreateNewAccount;

    @NonNull
    public final ImageView logoBankBke;

    @NonNull
    public final RelativeLayout rlBase;

    @NonNull
    public final RelativeLayout rlNotice;

    @NonNull
    public final RelativeLayout rlOr;

    @NonNull
    public final RelativeLayout rlPhoneSignup;

    @NonNull
    public final RelativeLayout rlThirdShopee;

    @NonNull
    public final RelativeLayout rlUserBase;

    @NonNull
    public final TextView tvBottomToLogin;

    @NonNull
    public final TextView tvGetStart;

    @NonNull
    public final TextView tvNoticeDesc;

    @NonNull
    public final TextView tvNoticeTitle;

    @NonNull
    public final TextView tvPhoneDesc;

    @NonNull
    public final TextView tvShopeeDesc;

    @NonNull
    public final TextView tvShowMore;

    @NonNull
    public final TextView userLoginType;

    @NonNull
    public final View vRegisterPaddingMiddle;

    @NonNull
    public final View vRegisterPaddingTop;

    @NonNull
    public final View vSpaceOr;

    @Bindable
    public RegisterViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches. The view arguments
     * must arrive in exactly this order, because each is stored in the field of the same name.
     */
    public RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivNoticeClose, ImageView ivPhoneIcon, ImageView ivShopeeSmall
            , LinearLayout llCreateNewAccount, ImageView logoBankBke, RelativeLayout rlBase, RelativeLayout rlNotice
            , RelativeLayout rlOr, RelativeLayout rlPhoneSignup, RelativeLayout rlThirdShopee, RelativeLayout
            rlUserBase
            , TextView tvBottomToLogin, TextView tvGetStart, TextView tvNoticeDesc, TextView tvNoticeTitle, TextView
            tvPhoneDesc
            , TextView tvShopeeDesc, TextView tvShowMore, TextView userLoginType, View vRegisterPaddingMiddle, View
            vRegisterPaddingTop
            , View vSpaceOr) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNoticeClose = ivNoticeClose;
        this.ivPhoneIcon = ivPhoneIcon;
        this.ivShopeeSmall = ivShopeeSmall;
        this.llCreateNewAccount = llCreateNewAccount;
        this.logoBankBke = logoBankBke;
        this.rlBase = rlBase;
        this.rlNotice = rlNotice;
        this.rlOr = rlOr;
        this.rlPhoneSignup = rlPhoneSignup;
        this.rlThirdShopee = rlThirdShopee;
        this.rlUserBase = rlUserBase;
        this.tvBottomToLogin = tvBottomToLogin;
        this.tvGetStart = tvGetStart;
        this.tvNoticeDesc = tvNoticeDesc;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvPhoneDesc = tvPhoneDesc;
        this.tvShopeeDesc = tvShopeeDesc;
        this.tvShowMore = tvShowMore;
        this.userLoginType = userLoginType;
        this.vRegisterPaddingMiddle = vRegisterPaddingMiddle;
        this.vRegisterPaddingTop = vRegisterPaddingTop;
        this.vSpaceOr = vSpaceOr;
    }

    @Deprecated
    @NonNull
    public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the mapper returning a RegisterBinding for this layout id.
        return (RegisterBinding) inflateInternal(inflater, R.layout.bke_activity_register, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (RegisterBinding) inflateInternal(inflater, R.layout.bke_activity_register, null, false, component);
    }

    public static RegisterBinding bindView(@NonNull View view) {
        // Binds an existing view tree built from this layout instead of inflating a new one.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterBinding bindView(@NonNull View view, @Nullable Object component) {
        // The module mapper shown checks the root's tag and throws when it does not match this
        // layout.
        return (RegisterBinding) bind(component, view, R.layout.bke_activity_register);
    }

    @NonNull
    public static RegisterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implemented by the subclass, which stores the model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

    @Nullable
    public RegisterViewModel getViewModel() {
        return mViewModel;
    }
}
