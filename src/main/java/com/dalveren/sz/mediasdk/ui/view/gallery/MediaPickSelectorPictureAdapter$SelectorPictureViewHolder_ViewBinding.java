/*
 * Connects each view field of SelectorPictureViewHolder to its child view in the item layout, and
 * disconnects them on unbind. The constructor looks up each id in the source view and checks its
 * type, naming the field in any failure. unbind drops the target and nulls every field, and it may
 * run only once.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalveren.sz.mediasdk.R;

public class MediaPickSelectorPictureAdapter$SelectorPictureViewHolder_ViewBinding implements Unbinder {
    private MediaPickSelectorPictureAdapter.SelectorPictureViewHolder target;

    /**
     * findRequiredViewAsType fails if an id is missing or its view is not of the requested class;
     * the quoted field name is used in that failure message.
     */
    @UiThread
    public MediaPickSelectorPictureAdapter$SelectorPictureViewHolder_ViewBinding(MediaPickSelectorPictureAdapter.SelectorPictureViewHolder target, View source) {
        this.target = target;
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", TextView.class);
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        target.tvIsGif = Utils.findRequiredViewAsType(source, R.id.tv_isGif, "field 'tvIsGif'", TextView.class);
        target.tvLongChart = Utils.findRequiredViewAsType(source, R.id.tv_long_chart, "field 'tvLongChart'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.mRlVideoTag = Utils.findRequiredViewAsType(source, R.id.rl_video_tag, "field 'mRlVideoTag'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaPickSelectorPictureAdapter.SelectorPictureViewHolder target = this.target;
        // The target reference is nulled on the first unbind, so a second call lands here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the holder release its view references once it is unbound.
        target.ivPicture = null;
        target.check = null;
        target.llCheck = null;
        target.tvIsGif = null;
        target.tvLongChart = null;
        target.tvDuration = null;
        target.mRlVideoTag = null;
    }
}
