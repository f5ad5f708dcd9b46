/*
 * Opens either a gallery grid screen or a camera or routed photo screen for a picker request from
 * the bridge. It turns the returned intent into a DBImagePickerResult and delivers it through a
 * stored PromiseResolver. pickImage must run first, because it records the request data, activity
 * and resolver in fields that onActivityResult later reads. Each new call therefore replaces the
 * earlier pending request. Both launch paths name DBCompactImageCropActivity as the crop screen.
 * Results under REQ_TAKE_PHOTO and REQ_SELECTED_IMG both end in cropResult, and results that
 * arrive while no request data is stored are dropped.
 */
package com.dalveren.bke.biz.user.rn.module.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.DBImagePickerData;
import com.dalveren.bke.lib.media.bean.DBImagePickerResult;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import java.util.ArrayList;
import java.util.List;

public class DBBizImagePickerHelper extends ReactBaseModuleHelper {

    public static final String TAG = "DBBizImagePickerHelper";

    /**
     * Request codes passed to startActivityForResult or navigateForResult, so a returning screen
     * can be matched in onActivityResult.
     */
    public static final int REQ_TAKE_PHOTO = 1000;
    public static final int REQ_SELECTED_IMG = 1001;
    public static final int REQ_CROP = 1002;
    /**
     * Maximum choice count sent to the picker screens, but only when a preview target is set.
     */
    public static final int DEFAULT_PORA_LIMIT = 3;

    /**
     * Pending request state written by pickImage and read when the launched screen returns. A
     * later pickImage overwrites it, so only the latest caller's resolver is settled.
     */
    private PromiseResolver<DBImagePickerResult> mBizLogicCurrentPromiseResolver;
    private DBImagePickerData mCurrentImagePickerData;
    private Activity mCurrentActivity;
    private IReactHost mIReactHost;

    public DBBizImagePickerHelper(IReactHost mIReactHost) {
        this.mIReactHost = mIReactHost;
    }

    public DBBizImagePickerHelper() {
    }

    /**
     * Called by the owning module for every activity result. Any request code other than the two
     * below is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdapterCore.getLogHandler().logFormat(TAG, "---onActivityResult--- %s, %s", requestCode, resultCode);
        // 拍照/相册
        if (mCurrentImagePickerData == null) {
            return;
        }
        // Camera and gallery results share one handler because both are read from the same
        // "extra_result_items" extra.
        if (requestCode == REQ_TAKE_PHOTO || requestCode == REQ_SELECTED_IMG) {
            cropResult(resultCode, data);
        }
    }

    /**
     * 裁剪结果
     */
    private void cropResult(int resultCode, Intent data) {
        // A cancelled or failed screen, or a missing intent, resolves with DBImagePickerResult(0)
        // instead of rejecting, so the caller still gets a value.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The item is added to the list whether or not it is null. The null check guards only
            // the log line.
            ImageItem imageItem = data.getParcelableExtra("extra_result_items");
            List<ImageItem> list = new ArrayList<>();
            if (imageItem != null) {
                AdapterCore.getLogHandler().logFormat(TAG, "crop result image path %s", imageItem.path);
            }
            list.add(imageItem);
            DBImagePickerResult result = new DBImagePickerResult(null, list, 0);
            if (mBizLogicCurrentPromiseResolver != null) {
                mBizLogicCurrentPromiseResolver.resolve(result);
            }
        } else {
            DBImagePickerResult result = new DBImagePickerResult(0);
            if (mBizLogicCurrentPromiseResolver != null) {
                mBizLogicCurrentPromiseResolver.resolve(result);
            }
        }
    }

    /**
     * Stores the request for onActivityResult, then either hands off to gotoTakePhoto or opens
     * ImageGridActivity under REQ_SELECTED_IMG.
     */
    public void pickImage(Activity activity, boolean takePhoto, DBImagePickerData imagePickerData,
                          PromiseResolver<DBImagePickerResult> promiseResolver) {
        // These assignments happen before the null-activity checks, so even a request that
        // resolves at once replaces the earlier pending one.
        mCurrentImagePickerData = imagePickerData;
        mCurrentActivity = activity;
        mBizLogicCurrentPromiseResolver = promiseResolver;
        if (takePhoto) {
            gotoTakePhoto(activity, imagePickerData, promiseResolver);
        } else {
            // With no activity there is nothing to launch, so the promise resolves with null.
            if (activity == null) {
                promiseResolver.resolve(null);
                return;
            }
            AdapterCore.getTrackingHandler().track("GOTO_TAKE_AVATAR_PHOTO");
            Intent intent = new Intent(activity, ImageGridActivity.class);
            // Crop, preview target, extend and choice-count extras are sent only when a preview
            // target is given. Multi-select, size limit and the crop screen name are sent in every
            // case.
            if (!TextUtils.isEmpty(imagePickerData.getPreviewTarget())) {
                intent.putExtra("extra_key_need_crop", imagePickerData.isAllowCrop());
                intent.putExtra("extra_preview_target", imagePickerData.getPreviewTarget());
                // getExtend is turned into a JSON string because it travels as a String extra.
                intent.putExtra("extra_extend", GsonUtils.toJson(imagePickerData.getExtend()));
                intent.putExtra("extra_key_max_choices_count", DEFAULT_PORA_LIMIT);
            }
            intent.putExtra("extra_key_multiple_choices", imagePickerData.isAllowMultiple());
            intent.putExtra("extra_file_size_limit", imagePickerData.getLimitSize());
            // Names DBCompactImageCropActivity as the crop screen for the grid picker, so a
            // cropped image goes through its upload.
            intent.putExtra("extra_crop_activity_name", DBCompactImageCropActivity.class.getCanonicalName());
            activity.startActivityForResult(intent, REQ_SELECTED_IMG);
        }
    }

    /**
     * Builds the camera options bundle, then starts either a routed page or CameraActivity under
     * REQ_TAKE_PHOTO.
     */
    private void gotoTakePhoto(Activity activity, DBImagePickerData imagePickerData,
                               PromiseResolver<DBImagePickerResult> promiseResolver) {
        if (activity == null) {
            promiseResolver.resolve(null);
            return;
        }
        AdapterCore.getTrackingHandler().track("GOTO_PICK_IMG");

        Bundle bundle = new Bundle();
        // A devicePosition of 1 selects the front camera; any other value leaves the flag false.
        bundle.putBoolean("extra_using_front_camera", imagePickerData.devicePosition() == 1);
        // Defaults for a plain camera shot. The preview-target branch below overwrites both flags
        // with false.
        bundle.putBoolean("extra_gallery_entry", true);
        bundle.putBoolean("extra_take_photo_only", true);
        bundle.putString("extra_crop_activity_name", DBCompactImageCropActivity.class.getCanonicalName());
        if (!TextUtils.isEmpty(imagePickerData.getPreviewTarget())) {
            // With a preview target, a framed capture is set up: a 330:442 rectangle with a 24 dp
            // margin and hint text, stored as JSON in extra_rect_data.
            ExpandedRectView.RectConfig rectConfig = new ExpandedRectView.RectConfig();
            rectConfig.hintText = activity.getString(R.string.bke_desc_put_file_in_frame);
            rectConfig.marginDp = 24;
            rectConfig.ratioWidth = 330;
            rectConfig.ratioHeight = 442;

            bundle.putBoolean("extra_gallery_entry", false);
            bundle.putBoolean("extra_take_photo_only", false);
            bundle.putString("extra_rect_data", GsonUtils.toJson(rectConfig));
            bundle.putBoolean("extra_key_need_crop", imagePickerData.isAllowCrop());
            bundle.putInt("extra_from_type", 0);
            bundle.putString("extra_preview_target", imagePickerData.getPreviewTarget());
            bundle.putBoolean("extra_key_multiple_choices", imagePickerData.isAllowMultiple());
            bundle.putInt("extra_key_max_choices_count", DEFAULT_PORA_LIMIT);
            bundle.putInt("extra_file_size_limit", imagePickerData.getLimitSize());
            bundle.putInt("extra_key_max_choices_count", DEFAULT_PORA_LIMIT);
            bundle.putString("extra_extend", GsonUtils.toJson(imagePickerData.getExtend()));
            bundle.putBoolean("extra_show_corner_line", false);
        }

        // A preview target starting with "n" counts as a route, and everything after the first
        // character is the destination. For example, "nfoo" navigates to "foo" through the router
        // with REQ_TAKE_PHOTO and this bundle.
        String enterPhotoPageSource = imagePickerData.getPreviewTarget();
        if (enterPhotoPageSource != null && enterPhotoPageSource.startsWith("n")) {
            SLog.verboseFormat(TAG, "gotoTakePhoto to: %s", enterPhotoPageSource.substring(1));
            AdapterCore.getRouterAdapterHandler().navigateForResult(activity, enterPhotoPageSource.substring(1), REQ_TAKE_PHOTO, bundle);
        } else {
            SLog.verbose(TAG, "gotoTakePhoto to: CameraActivity");
            // Uses the stored mCurrentActivity, which pickImage set to the same activity it passed
            // in.
            Intent pickerIntent = new Intent(mCurrentActivity, CameraActivity.class);
            pickerIntent.putExtras(bundle);
            mCurrentActivity.startActivityForResult(pickerIntent, REQ_TAKE_PHOTO);
        }
    }
}
