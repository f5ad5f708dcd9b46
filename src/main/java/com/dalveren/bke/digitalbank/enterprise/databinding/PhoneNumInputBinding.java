/*
 * Base type for the phone-number input layout under the data binding library, exposing its
 * PhoneNumEditText field; PhoneNumInputBindingImpl extends it with the binding state. The inflate
 * and bind overloads that take no component fill in DataBindingUtil.getDefaultComponent(). They
 * then delegate to the deprecated overloads, which call ViewDataBinding helpers tied to the same
 * layout resource.
 */
package com.dalveren.bke.digitalbank.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.widget.PhoneNumEditText;
import com.dalveren.bke.digitalbank.enterprise.R;

public abstract class PhoneNumInputBinding extends ViewDataBinding {
  @NonNull
  public final PhoneNumEditText phoneNumEditText;

  public PhoneNumInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhoneNumEditText etPhoneNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneNumEditText = etPhoneNum;
  }

  @NonNull
  public static PhoneNumInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhoneNumInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneNumInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding for it; attachToParent is passed
    // straight through, so the inflater itself does any attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_phone_num_input, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static PhoneNumInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_phone_num_input, null, false, component);
  }

  public static PhoneNumInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneNumInputBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for the given layout id, and its result is cast to
    // this type.
    return (PhoneNumInputBinding)bind(component, view, R.layout.layout_phone_num_input);
  }
}
