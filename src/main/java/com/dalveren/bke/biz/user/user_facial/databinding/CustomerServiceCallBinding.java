/*
 * Holds typed references to the views of the bke_activity_customer_service_call layout and a
 * bindable CustomerServiceCallViewModel. Its static inflate and bind factories all resolve through
 * that layout id, so the concrete subclass for the layout fills the fields. Callers read views
 * directly from the fields and set the model through the abstract setViewModel.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceCallViewModel;

public abstract class CustomerServiceCallBinding extends ViewDataBinding {
  /**
   * Final and NonNull: set once by the constructor and expected to be present for the binding's
   * whole life.
   */
  @NonNull
  public final Button btnCallNow;

  @NonNull
  public final RelativeLayout customerServiceRl;

  @NonNull
  public final ImageView ivCustomerServiceCall;

  @NonNull
  public final TextView tvCustomerServiceDesc;

  @NonNull
  public final TextView tvCustomerServiceDescTime;

  /**
   * Null until a view model is stored through setViewModel or setVariable.
   */
  @Bindable
  public CustomerServiceCallViewModel viewModel;

  /**
   * The superclass call must run before any field is assigned; views follow the field order above.
   */
  public CustomerServiceCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCallNow, RelativeLayout customerServiceRl, ImageView ivCustomerServiceCall,
      TextView tvCustomerServiceDesc, TextView tvCustomerServiceDescTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallNow = btnCallNow;
    this.customerServiceRl = customerServiceRl;
    this.ivCustomerServiceCall = ivCustomerServiceCall;
    this.tvCustomerServiceDesc = tvCustomerServiceDesc;
    this.tvCustomerServiceDescTime = tvCustomerServiceDescTime;
  }

  @Deprecated
  @NonNull
  public static CustomerServiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets the caller choose the component; a non-null root supplies layout params and, with
    // attachToRoot true, receives the new tree.
    return ViewDataBinding.<CustomerServiceCallBinding>inflateInternal(inflater, R.layout.bke_activity_customer_service_call, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustomerServiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<CustomerServiceCallBinding>inflateInternal(inflater, R.layout.bke_activity_customer_service_call, null, false, component);
  }

  public static CustomerServiceCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerServiceCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bke_activity_customer_service_call.
    return (CustomerServiceCallBinding)bind(component, view, R.layout.bke_activity_customer_service_call);
  }

  @NonNull
  public static CustomerServiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomerServiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public CustomerServiceCallViewModel getViewModel() {
    // Returns null before any view model has been set.
    return viewModel;
  }

  public abstract void setViewModel(@Nullable CustomerServiceCallViewModel viewModel);
}
