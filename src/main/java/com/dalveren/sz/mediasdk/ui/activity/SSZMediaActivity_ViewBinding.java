package com.dalveren.sz.mediasdk.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickMediaEditView;
import com.dalveren.sz.mediasdk.ui.viewpager.DirectionalViewPager;

/**
 * ButterKnife binder that fills the view fields of SSZMediaActivity and clears them again on
 * unbind.
 */
public class SSZMediaActivity_ViewBinding implements Unbinder {
  private SSZMediaActivity target;

  @UiThread
  public SSZMediaActivity_ViewBinding(SSZMediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SSZMediaActivity_ViewBinding(SSZMediaActivity target, View source) {
    this.target = target;

    target.mediaEditView = Utils.findRequiredViewAsType(source, R.id.media_edit_view, "field 'mediaEditView'", MediaPickMediaEditView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
    target.scrollViewpager = Utils.findRequiredViewAsType(source, R.id.scrollViewpager, "field 'scrollViewpager'", DirectionalViewPager.class);
    target.mRlFakeUI = Utils.findRequiredViewAsType(source, R.id.ll_fakeUI, "field 'mRlFakeUI'", RelativeLayout.class);
    target.mFakePostView = Utils.findRequiredViewAsType(source, R.id.tv_fake_post, "field 'mFakePostView'", RobotoTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SSZMediaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaEditView = null;
    target.flRoot = null;
    target.scrollViewpager = null;
    target.mRlFakeUI = null;
    target.mFakePostView = null;
  }
}
