/*
 * Binds SSZMediaTakeFragment's view fields to views found by id in a source view and, through
 * ButterKnife, wires five of them to the fragment's click handlers. Every lookup is required: a
 * missing id or a view of the wrong type throws, with the quoted field name in the message. The
 * clickable views are also kept here, so unbind can clear their listeners after nulling every
 * bound field. A binding is single-use, and a second unbind throws.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.mediacamera.apis.SSZMediaCameraView;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.magic.MagicEffectSelectView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaTakePhotoBottomView;
import com.dalveren.sz.mediasdk.ui.view.tool.SSZCameraToolView;
import com.dalveren.sz.mediasdk.widget.SSZBeautyView;
import com.dalveren.sz.mediasdk.widget.SSZDisableMultiFingerView;
import com.dalveren.sz.mediasdk.widget.SSZMediaCountDownTextView;

public class SSZMediaTakeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected.
   */
  private SSZMediaTakeFragment target;

  /**
   * This field and the next four hold the clickable views themselves, so unbind can remove each
   * listener from the exact view it was set on.
   */
  private View viewTvPermissionOpen;

  private View viewIvBack;

  private View viewCtvFlash;

  private View viewVCover;

  private View viewVGlobalCover;

  @UiThread
  public SSZMediaTakeFragment_ViewBinding(final SSZMediaTakeFragment target, View source) {
    this.target = target;

    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", SSZMediaCameraView.class);
    target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_permission_title, "field 'tvPermissionTitle'", RobotoTextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", RobotoTextView.class);
    target.tvPermissionContent = Utils.findRequiredViewAsType(source, R.id.tv_permission_content, "field 'tvPermissionContent'", RobotoTextView.class);
    // findRequiredView followed by castView is used where one view needs both a field and a click
    // handler; the description names both, so a failure message says which binding broke.
    View permissionOpen = Utils.findRequiredView(source, R.id.tv_permission_open, "field 'tvPermissionOpen' and method 'openPermission'");
    target.tvPermissionOpen = Utils.castView(permissionOpen, R.id.tv_permission_open, "field 'tvPermissionOpen'", RobotoTextView.class);
    this.viewTvPermissionOpen = permissionOpen;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a burst
    // of taps triggers openPermission once.
    permissionOpen.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openPermission();
      }
    });
    target.llRecordPermission = Utils.findRequiredViewAsType(source, R.id.ll_record_permission, "field 'llRecordPermission'", LinearLayout.class);
    View back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(back, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.viewIvBack = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    View flash = Utils.findRequiredView(source, R.id.ctv_flash, "field 'ctvFlash' and method 'flashClick'");
    target.ctvFlash = Utils.castView(flash, R.id.ctv_flash, "field 'ctvFlash'", SSZCameraToolView.class);
    this.viewCtvFlash = flash;
    flash.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.flashClick();
      }
    });
    target.takePhotoBottomView = Utils.findRequiredViewAsType(source, R.id.take_photo_bottom_view, "field 'takePhotoBottomView'", MediaTakePhotoBottomView.class);
    // toastLayout is bound as a plain View, with no type check.
    target.toastLayout = Utils.findRequiredView(source, R.id.toast_layout, "field 'toastLayout'");
    target.toastIconView = Utils.findRequiredViewAsType(source, R.id.toast_icon, "field 'toastIconView'", ImageView.class);
    target.toastTextView = Utils.findRequiredViewAsType(source, R.id.toast_message, "field 'toastTextView'", RobotoTextView.class);
    target.bottomToastTextView = Utils.findRequiredViewAsType(source, R.id.toast_text_view_above_bottom_view, "field 'bottomToastTextView'", RobotoTextView.class);
    target.magicEffectSelectView = Utils.findRequiredViewAsType(source, R.id.magic_select_view, "field 'magicEffectSelectView'", MagicEffectSelectView.class);
    View cover = Utils.findRequiredView(source, R.id.v_cover, "field 'vCover' and method 'closeToolPanel'");
    target.vCover = Utils.castView(cover, R.id.v_cover, "field 'vCover'", SSZDisableMultiFingerView.class);
    this.viewVCover = cover;
    cover.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeToolPanel();
      }
    });
    // vGlobalCover is kept as a plain View, so no cast is needed; its clicks still go to
    // globalCover.
    View globalCover = Utils.findRequiredView(source, R.id.v_global_cover, "field 'vGlobalCover' and method 'globalCover'");
    target.vGlobalCover = globalCover;
    this.viewVGlobalCover = globalCover;
    globalCover.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.globalCover();
      }
    });
    target.bottomShadowView = Utils.findRequiredView(source, R.id.type_page_bottom_shadow, "field 'bottomShadowView'");
    target.beautyView = Utils.findRequiredViewAsType(source, R.id.beauty_view, "field 'beautyView'", SSZBeautyView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", SSZMediaCountDownTextView.class);
  }

  /**
   * Clears target first, so a second call finds null and throws instead of touching released
   * views.
   */
  @CallSuper
  @Override
  public void unbind() {
    SSZMediaTakeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's views be collected while the fragment itself stays
    // alive.
    target.cameraView = null;
    target.tvPermissionTitle = null;
    target.llDelete = null;
    target.tvDelete = null;
    target.tvPermissionContent = null;
    target.tvPermissionOpen = null;
    target.llRecordPermission = null;
    target.ivBack = null;
    target.ctvFlash = null;
    target.takePhotoBottomView = null;
    target.toastLayout = null;
    target.toastIconView = null;
    target.toastTextView = null;
    target.bottomToastTextView = null;
    target.magicEffectSelectView = null;
    target.vCover = null;
    target.vGlobalCover = null;
    target.bottomShadowView = null;
    target.beautyView = null;
    target.tvCountDown = null;

    // Listeners are removed through the stored views rather than the fragment's fields, because
    // those fields were just set to null.
    viewTvPermissionOpen.setOnClickListener(null);
    viewTvPermissionOpen = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCtvFlash.setOnClickListener(null);
    viewCtvFlash = null;
    viewVCover.setOnClickListener(null);
    viewVCover = null;
    viewVGlobalCover.setOnClickListener(null);
    viewVGlobalCover = null;
  }
}
