/*
 * Abstract typed binding for the login activity layout. It holds final references to the layout's
 * views and the bindable LoginViewModel, and leaves setViewModel to a concrete subclass. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with layout bke_activity_login; the
 * overloads without a component fill in DataBindingUtil's default component. bind passes the same
 * layout id to ViewDataBinding.bind, which resolves the concrete class through the registered
 * mappers such as DataBinderMapperImpl.
 */
package com.dalveren.bke.biz.user.user_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentLogin;

  @NonNull
  public final ImageView ivNoticeClose;

  @NonNull
  public final RelativeLayout llLoginBottomBar;

  @NonNull
  public final ImageView logoBankBke;

  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final TextView tvNoticeDesc;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvSwitchAccount;

  @NonNull
  public final TextView tvUsePassword;

  @NonNull
  public final TextView tvUsePin;

  @NonNull
  public final View vLoginLine;

  @NonNull
  public final View vLoginPaddingMiddle;

  @NonNull
  public final View vLoginPaddingTop;

  /**
   * Set by the subclass's setViewModel and null until then; getViewModel returns it as is.
   */
  @Bindable
  public LoginViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields passed on to ViewDataBinding. The view
   * arguments arrive already looked up by the subclass and are stored in argument order.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentLogin, ImageView ivNoticeClose, RelativeLayout llLoginBottomBar,
      ImageView logoBankBke, RelativeLayout rlBase, RelativeLayout rlNotice,
      TextView tvNoticeDesc, TextView tvNoticeTitle, TextView tvShowMore, TextView tvSignUp,
      TextView tvSwitchAccount, TextView tvUsePassword, TextView tvUsePin, View vLoginLine,
      View vLoginPaddingMiddle, View vLoginPaddingTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLogin = fragmentLogin;
    this.ivNoticeClose = ivNoticeClose;
    this.llLoginBottomBar = llLoginBottomBar;
    this.logoBankBke = logoBankBke;
    this.rlBase = rlBase;
    this.rlNotice = rlNotice;
    this.tvNoticeDesc = tvNoticeDesc;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvShowMore = tvShowMore;
    this.tvSignUp = tvSignUp;
    this.tvSwitchAccount = tvSwitchAccount;
    this.tvUsePassword = tvUsePassword;
    this.tvUsePin = tvUsePin;
    this.vLoginLine = vLoginLine;
    this.vLoginPaddingMiddle = vLoginPaddingMiddle;
    this.vLoginPaddingTop = vLoginPaddingTop;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; the inflated root is added to root only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.bke_activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the binding's root is not attached anywhere.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.bke_activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning an ActivityLoginBinding for this layout. A root
    // whose tag does not match makes the mapper throw instead.
    return (ActivityLoginBinding)bind(component, view, R.layout.bke_activity_login);
  }
}
