/*
 * Binds SSZTemplatesFragment's fields to required views in a source view and hooks three of them
 * (use, retry and back) to the fragment's handlers with debounced click listeners. A missing id or
 * a wrong view type throws, with the field name in the message. unbind sets every bound field to
 * null, then removes the three listeners through the views stored here; a second unbind throws.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.widget.GradientProgressBar;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;

public class SSZTemplatesFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private SSZTemplatesFragment target;

  /**
   * This field and the next two keep the clickable views, so unbind can detach their listeners
   * after the fragment's fields are set to null.
   */
  private View viewTvUse;

  private View viewTvRetry;

  private View viewIvBack;

  @UiThread
  public SSZTemplatesFragment_ViewBinding(final SSZTemplatesFragment target, View source) {
    this.target = target;

    target.vpTemplates = Utils.findRequiredViewAsType(source, R.id.vp_templates, "field 'vpTemplates'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", RobotoTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", RobotoTextView.class);
    // A single lookup serves both the field and the click handler: the view is fetched once, then
    // type-checked by castView.
    View use = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'useTemplates'");
    target.tvUse = Utils.castView(use, R.id.tv_use, "field 'tvUse'", RobotoTextView.class);
    this.viewTvUse = use;
    use.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.useTemplates();
      }
    });
    target.cvContainer = Utils.findRequiredViewAsType(source, R.id.ct_vp_container, "field 'cvContainer'", ConstraintLayout.class);
    target.gtProgress = Utils.findRequiredViewAsType(source, R.id.gt_progress, "field 'gtProgress'", GradientProgressBar.class);
    // vErrorNetwork is bound as a plain View, with no type check.
    target.vErrorNetwork = Utils.findRequiredView(source, R.id.v_error_network, "field 'vErrorNetwork'");
    target.tvTipNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_tip_network_error, "field 'tvTipNetworkError'", RobotoTextView.class);
    target.tvTipNetworkCheck = Utils.findRequiredViewAsType(source, R.id.tv_tip_network_check, "field 'tvTipNetworkCheck'", RobotoTextView.class);
    View retry = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'retry'");
    target.tvRetry = Utils.castView(retry, R.id.tv_retry, "field 'tvRetry'", RobotoTextView.class);
    this.viewTvRetry = retry;
    retry.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", SSZMediaLoadingView.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    View back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(back, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.viewIvBack = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  /**
   * Setting target to null first makes any later unbind throw.
   */
  @CallSuper
  @Override
  public void unbind() {
    SSZTemplatesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTemplates = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvUse = null;
    target.cvContainer = null;
    target.gtProgress = null;
    target.vErrorNetwork = null;
    target.tvTipNetworkError = null;
    target.tvTipNetworkCheck = null;
    target.tvRetry = null;
    target.loadingView = null;
    target.clContainer = null;
    target.ivBack = null;

    // Each listener is cleared through the stored view, since the matching fragment field is
    // already null.
    viewTvUse.setOnClickListener(null);
    viewTvUse = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
