/*
 * Links the six views of a SelectorMediaPreviewViewHolder, by id, to its public fields, and later
 * clears them. The constructor looks each view up in the given root and casts it to the field's
 * type. unbind nulls every field and drops the holder reference, so the binding can be released
 * only once.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalveren.sz.mediasdk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SelectMediaPreviewAdapter$SelectorMediaPreviewViewHolder_ViewBinding implements Unbinder {
    private SelectMediaPreviewAdapter.SelectorMediaPreviewViewHolder target;

    @UiThread
    public SelectMediaPreviewAdapter$SelectorMediaPreviewViewHolder_ViewBinding(SelectMediaPreviewAdapter.SelectorMediaPreviewViewHolder target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing from the view or has the wrong type, and the
        // error message names the field.
        target.ivMediaPreview = Utils.findRequiredViewAsType(view, R.id.iv_media_preview, "field 'ivMediaPreview'", RoundedImageView.class);
        target.mViewBorder = Utils.findRequiredView(view, R.id.preview_border, "field 'mViewBorder'");
        target.mFlPreviewContent = Utils.findRequiredViewAsType(view, R.id.fl_preview_content, "field 'mFlPreviewContent'", FrameLayout.class);
        target.mIvRemove = Utils.findRequiredViewAsType(view, R.id.iv_remove, "field 'mIvRemove'", ImageView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        target.mLytRemove = Utils.findRequiredViewAsType(view, R.id.lyt_remove, "field 'mLytRemove'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectMediaPreviewAdapter.SelectorMediaPreviewViewHolder target = this.target;
        // A second unbind finds target already null and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binder itself no longer holds the holder.
        this.target = null;

        target.ivMediaPreview = null;
        target.mViewBorder = null;
        target.mFlPreviewContent = null;
        target.mIvRemove = null;
        target.mTvDuration = null;
        target.mLytRemove = null;
    }
}
