/*
 * Connects the fields of a media edit view to the child views in its layout and clears them again.
 * The constructor looks up each view by id and stores it in the matching target field. Each lookup
 * is required, so a missing id or a view of the wrong type fails at bind time instead of at first
 * use. unbind nulls every field and can run only once per binding.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.devspark.robototextview.widget.RobotoTextView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;

public class MediaPickMediaEditView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private MediaPickMediaEditView target;

  @UiThread
  public MediaPickMediaEditView_ViewBinding(MediaPickMediaEditView target) {
    // Uses the target as its own source view, so its children are searched directly.
    this(target, target);
  }

  @UiThread
  public MediaPickMediaEditView_ViewBinding(MediaPickMediaEditView target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the id is missing or the view has
    // the wrong type.
    target.mediaContainer = Utils.findRequiredViewAsType(source, R.id.media_container, "field 'mediaContainer'", FrameLayout.class);
    target.editToolView = Utils.findRequiredViewAsType(source, R.id.edit_tool_view, "field 'editToolView'", MediaPickEditToolView.class);
    target.mediaBottomBar = Utils.findRequiredViewAsType(source, R.id.media_bottom_bar, "field 'mediaBottomBar'", MediaPickEditBottomBarView.class);
    // Bound as a plain View, so no type check is made for this field.
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.llMusic = Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'llMusic'", LinearLayout.class);
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", RobotoTextView.class);
    target.llMusicContainer = Utils.findRequiredViewAsType(source, R.id.ll_music_container, "field 'llMusicContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPickMediaEditView target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding does not keep the view alive after
    // unbinding.
    this.target = null;

    target.mediaContainer = null;
    target.editToolView = null;
    target.mediaBottomBar = null;
    target.progressLayout = null;
    target.progressWheel = null;
    target.rlParent = null;
    target.llMusic = null;
    target.ivMusic = null;
    target.tvMusic = null;
    target.llMusicContainer = null;
  }
}
