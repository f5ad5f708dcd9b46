/*
 * Holds typed references to the views of the bke_activity_customer_service_begin layout plus a
 * bindable CustomerServiceBeginViewModel. It also offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, so the concrete
 * subclass registered for that id does the view lookups. View fields are fixed at construction,
 * while viewModel is read through getViewModel and written by the subclass's setViewModel.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceBeginViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;

public abstract class CustomerServiceBeginBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so callers can use them right
   * after inflate or bind without calling findViewById; the NonNull marks require the subclass to
   * pass a real view for each one.
   */
  @NonNull
  public final Button btnBegin;

  @NonNull
  public final LinearLayout customerServiceRl;

  @NonNull
  public final ImageView ivFacialEnv;

  @NonNull
  public final ImageView ivFacialFace;

  @NonNull
  public final ImageView ivFacialFaceNotMove;

  @NonNull
  public final ImageView ivFacialNoOtherFaces;

  @NonNull
  public final RelativeLayout rlCustomerServiceDesc;

  @NonNull
  public final RelativeLayout rlFacialEnv;

  @NonNull
  public final RelativeLayout rlFacialFace;

  @NonNull
  public final RelativeLayout rlFacialNotMove;

  @NonNull
  public final RelativeLayout rlNoOtherFaces;

  @NonNull
  public final AutoFitSizeTextView specialSceneTitle;

  @NonNull
  public final TextView tvCustomerServiceDesc;

  @NonNull
  public final TextView tvCustomerServiceTitle;

  @NonNull
  public final TextView tvFacialEnv;

  @NonNull
  public final TextView tvFacialFace;

  @NonNull
  public final TextView tvFacialFaceNotMove;

  @NonNull
  public final TextView tvFacialNoOtherFaces;

  /**
   * The layout can refer to this variable; it stays null until setViewModel or setVariable stores
   * one.
   */
  @Bindable
  public CustomerServiceBeginViewModel viewModel;

  /**
   * Views arrive in the same order as the fields above, after the required superclass call;
   * _localFieldCount is the number of observable fields ViewDataBinding should track.
   */
  public CustomerServiceBeginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBegin, LinearLayout customerServiceRl, ImageView ivFacialEnv, ImageView ivFacialFace,
      ImageView ivFacialFaceNotMove, ImageView ivFacialNoOtherFaces,
      RelativeLayout rlCustomerServiceDesc, RelativeLayout rlFacialEnv,
      RelativeLayout rlFacialFace, RelativeLayout rlFacialNotMove, RelativeLayout rlNoOtherFaces,
      AutoFitSizeTextView specialSceneTitle, TextView tvCustomerServiceDesc,
      TextView tvCustomerServiceTitle, TextView tvFacialEnv, TextView tvFacialFace,
      TextView tvFacialFaceNotMove, TextView tvFacialNoOtherFaces) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBegin = btnBegin;
    this.customerServiceRl = customerServiceRl;
    this.ivFacialEnv = ivFacialEnv;
    this.ivFacialFace = ivFacialFace;
    this.ivFacialFaceNotMove = ivFacialFaceNotMove;
    this.ivFacialNoOtherFaces = ivFacialNoOtherFaces;
    this.rlCustomerServiceDesc = rlCustomerServiceDesc;
    this.rlFacialEnv = rlFacialEnv;
    this.rlFacialFace = rlFacialFace;
    this.rlFacialNotMove = rlFacialNotMove;
    this.rlNoOtherFaces = rlNoOtherFaces;
    this.specialSceneTitle = specialSceneTitle;
    this.tvCustomerServiceDesc = tvCustomerServiceDesc;
    this.tvCustomerServiceTitle = tvCustomerServiceTitle;
    this.tvFacialEnv = tvFacialEnv;
    this.tvFacialFace = tvFacialFace;
    this.tvFacialFaceNotMove = tvFacialFaceNotMove;
    this.tvFacialNoOtherFaces = tvFacialNoOtherFaces;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; a non-null root also supplies the
   * layout params.
   */
  @Deprecated
  @NonNull
  public static CustomerServiceBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomerServiceBeginBinding>inflateInternal(inflater, R.layout.bke_activity_customer_service_begin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustomerServiceBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view has no parent
    // until the caller adds it.
    return ViewDataBinding.<CustomerServiceBeginBinding>inflateInternal(inflater, R.layout.bke_activity_customer_service_begin, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses DataBindingUtil's default component.
   */
  public static CustomerServiceBeginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerServiceBeginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from bke_activity_customer_service_begin, because the
    // binding class is chosen from that layout id.
    return (CustomerServiceBeginBinding)bind(component, view, R.layout.bke_activity_customer_service_begin);
  }

  /**
   * Usual entry point: no parent, default component, delegating to the deprecated two-argument
   * form.
   */
  @NonNull
  public static CustomerServiceBeginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomerServiceBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the last stored view model, or null if none has been set.
   */
  @Nullable
  public CustomerServiceBeginViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Abstract, so the concrete binding decides what storing a new view model does.
   */
  public abstract void setViewModel(@Nullable CustomerServiceBeginViewModel viewModel);
}
