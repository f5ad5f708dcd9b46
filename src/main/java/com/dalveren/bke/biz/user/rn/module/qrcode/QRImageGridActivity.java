/*
 * Extends an image grid so that tapping an image opens a crop screen for that image's path, and
 * closes the grid once that crop screen returns OK while the from-type is 2. The crop target
 * defaults to QRImageCropActivity but is replaced by a class named in the launching intent's
 * "extra_crop_activity_name" extra, which is also forwarded to the crop screen. The lifecycle
 * overrides wrap each parent call in begin and end markers on ActivityLifecycleManager.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;

public class QRImageGridActivity extends ImageGridActivity {
    private static final String TAG = "QRImageGridActivity";

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Request code 1001 matches the crop launch in onImageItemClick; the grid finishes only
        // with from-type 2 and RESULT_OK, and every other result, cancel included, goes to the
        // parent.
        if (mFromType == 2
                && requestCode == 1001
                && resultCode == RESULT_OK) {
            AdapterCore.getLogHandler().info(TAG, "onActivityResult in QRImageGridActivity");
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * 图片被点击，跳入裁切页面
     */
    @Override
    public synchronized void onImageItemClick(ImageItem imageItem) {
        //选中状态下的点击事件不处理
        if (getItemIsSelecting()) {
            AdapterCore.getLogHandler().warn(TAG, "This image item has been selected.");
            return;
        }

        // Default target, replaced below when the launching intent names another activity by its
        // fully qualified class name.
        Intent intent = new Intent(this, QRImageCropActivity.class);

        if (getIntent() != null && !TextUtils.isEmpty(
                getIntent().getStringExtra("extra_crop_activity_name"))) {
            try {
                Class clazz = Class.forName(
                        getIntent().getStringExtra("extra_crop_activity_name"));
                intent = new Intent(this, clazz);
            } catch (ClassNotFoundException e) {
                // A name that doesn't resolve is only logged, and the default crop activity is
                // launched.
                AdapterCore.getLogHandler().errorWithThrowable(TAG, "onImageItemClick is throw: ", e);
            }
        }
        // The same name, or an empty string when there is no intent, is passed on to the crop
        // screen.
        intent.putExtra("extra_crop_activity_name",
                getIntent() != null ? getIntent().getStringExtra("extra_crop_activity_name") : "");
        intent.putExtra("extra_from_type", mFromType);
        intent.putExtra("key_image_path", imageItem.path);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin and end markers bracket super, so the lifecycle manager sees the span of the
        // parent's work for each callback.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);

        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();

        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();

        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();

        ActivityLifecycleManager.startEnd(this);
    }
}
