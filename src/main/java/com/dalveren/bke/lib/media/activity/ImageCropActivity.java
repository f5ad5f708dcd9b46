/*
 * Loads an image, named by a file path or content URI, into a CropImageView. The image is
 * downsampled toward screen size and rotated before display. On confirm it saves the cropped area
 * at 800 by 800 into the crop temp directory. The save listener then returns the new file path as
 * an ImageItem under "extra_result_items" with RESULT_OK. Cancel and back finish with
 * RESULT_CANCELED. "extra_from_type" sets the labels and focus shape: 2 gives reselect/confirm
 * labels and no shape, 1 gives the album label, and all other values use a circle.
 */
package com.dalveren.bke.lib.media.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.util.BitmapUtils;
import com.dalveren.bke.lib.media.util.MediaUtils;
import com.dalveren.bke.lib.media.widget.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Des: 图片裁剪页面
 */
public class ImageCropActivity extends MediaBaseActivity implements SeabankClickListener, CropImageView.OnBitmapSaveCompleteListener {

    /**
     * When this boolean extra is true, the path extra is parsed as a content URI and read through
     * the ContentResolver.
     */
    public static final String KEY_URI = "key_uri";
    public static final String KEY_IAMGE_PATH = "key_image_path";
    public static final String KEY_SET_ROTATION = "key_iamge_rotation";



    private CropImageView mCropImageView;
    /**
     * Decoded source image, recycled in onDestroy.
     */
    private Bitmap mBitmap;

    private String mImagePath;


    /**
     * When true and the decoded image is wider than tall, a fixed 270-degree rotation replaces the
     * degree read from the image.
     */
    private boolean mRotation = false;

    private int mFromType = 0;

    /**
     * Shared by back press and the cancel button; it only sets RESULT_CANCELED and finishes.
     */
    private void showDialog() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bke_activity_crop_image);

        if (getIntent() != null) {
            mFromType = getIntent().getIntExtra("extra_from_type", 0);
            mRotation = getIntent().getBooleanExtra(KEY_SET_ROTATION, false);
        }

        final TextView btnCancel = findViewById(R.id.cancelBtn);
        btnCancel.setOnClickListener(this);
        final TextView btnComfirm = findViewById(R.id.comfirmBtn);
        findViewById(R.id.comfirmBtn).setOnClickListener(this);

        if (mFromType == 2) {
            btnCancel.setText(getResources().getString(R.string.bke_bt_reselect));
            btnComfirm.setText(getResources().getString(R.string.bke_bt_confirm));
        }
        if (mFromType == 1) {
            btnCancel.setText(R.string.bke_bt_album);
        }
        mCropImageView = findViewById(R.id.cropImageView);
        if (mFromType == 2) {
            mCropImageView.setFocusStyle(CropImageView.Style.NONE);
        } else {
            mCropImageView.setFocusStyle(CropImageView.Style.CIRCLE);
        }
        // 347 dp is converted to pixels for both sides, so the focus area is square. For example,
        // at density 3.0 each side is 1041 px.
        final int width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 347, getResources().getDisplayMetrics()));
        final int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 347, getResources().getDisplayMetrics()));
        mCropImageView.setFocusWidth(width);
        mCropImageView.setFocusHeight(height);
        mCropImageView.setOnBitmapSaveCompleteListener(this);
        final Intent extras = getIntent();
        // The assignment inside the condition stores the path even before the check. Without a
        // path the view gets no bitmap at all.
        if (extras != null && !TextUtils.isEmpty(mImagePath = extras.getStringExtra(KEY_IAMGE_PATH))) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only outWidth and outHeight, without allocating pixel memory.
            options.inJustDecodeBounds = true;
            if (extras.getBooleanExtra(KEY_URI, false)) {
                // Each pass opens a fresh stream because the first one has been consumed. An
                // IOException is logged, and the bitmap stays null.
                try (InputStream in = getContentResolver().openInputStream(Uri.parse(mImagePath))) {
                    BitmapFactory.decodeStream(in, null, options);
                } catch (IOException ex) {
                    AdapterCore.getLogHandler().errorThrowable("MediaBaseActivity", "onCreate is throw: ", ex);
                }
            } else {
                BitmapFactory.decodeFile(mImagePath, options);
            }
            // Calculate inSampleSize
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            options.inSampleSize = calculateInSampleSize(options, metrics.widthPixels, metrics.heightPixels);

            // The second pass decodes the pixels, using the sample size just computed.
            options.inJustDecodeBounds = false;

            if (extras.getBooleanExtra(KEY_URI, false)) {
                try (InputStream in = getContentResolver().openInputStream(Uri.parse(mImagePath))) {
                    mBitmap = BitmapFactory.decodeStream(in, null, options);
                } catch (IOException ex) {
                    AdapterCore.getLogHandler().errorThrowable("MediaBaseActivity", "onCreate is throw: ", ex);
                }
            } else {
                mBitmap = BitmapFactory.decodeFile(mImagePath, options);
            }
            int degree = BitmapUtils.getBitmapDegree(this, mImagePath);
            // The rotation override needs the decoded bitmap, so it is skipped when decoding
            // failed.
            if (mRotation && mBitmap != null) {
                if (mBitmap.getWidth() > mBitmap.getHeight()) {
                    degree=270;
                }
            }
            final Bitmap bitmap = mCropImageView.rotateBitmap(mBitmap, degree);
            mCropImageView.setImageBitmap(bitmap);
        }
        ActivityLifecycleManager.createEnd(this);
    }
    /**
     * Divides the image's longer side by the matching requested side. Example: a 4000x3000 image
     * with a 1080x2340 request gives 4000/1080 = 3, which BitmapFactory rounds down to a power of
     * two, 2. An image within both limits gives 1, and a 0 from the integer division is treated by
     * BitmapFactory as 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = width / reqWidth;
            } else {
                inSampleSize = height / reqHeight;
            }
        }
        return inSampleSize;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getFromType() {
        return mFromType;
    }

    @Nullable
    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    @Override
    public void onSeabankClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.cancelBtn) {
            showDialog();
        } else if (viewId == R.id.comfirmBtn) {
            showLoading();
            mCropImageView.saveCropped(MediaUtils.getCropTempDir(this), 800, 800, false);
        }
    }

    @Override
    public void onClick(View v) {
        ClickDebouncer.handleClick(this, v);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view stops reporting to this activity, and the decoded source bitmap is freed.
        mCropImageView.setOnBitmapSaveCompleteListener(null);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onBitmapSaveSuccess(File saveFile) {
        hideLoading();
        ImageItem imageItem = new ImageItem();
        imageItem.path = saveFile.getAbsolutePath();
        Intent intent = new Intent();
        intent.putExtra("extra_result_items", imageItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBitmapSaveError(File saveFile) {
        hideLoading();
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }
}
