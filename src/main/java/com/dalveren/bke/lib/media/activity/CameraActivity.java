/*
 * Hosts one content fragment in R.id.content, chosen by the "extra_from_type" intent extra: 0
 * shows Camera2Fragment, 1 shows ImagesPreviewFragment and any other value shows
 * FilePreviewFragment. A PermissionFragment takes that place while needed permissions are refused.
 * onCreate lays out a full-screen page and wires both back views, then checkPermissions either
 * asks for permissions at runtime or calls showFragment at once. onRequestPermissionsResult calls
 * showFragment again once the answer arrives. Back presses and both back views first let
 * tryHandleBack dismiss a captured preview, and otherwise finish with RESULT_CANCELED. Several
 * hooks here (camera events, isBusy, setCaptureEnabled, the callbacks) are empty or return fixed
 * defaults.
 */
package com.dalveren.bke.lib.media.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarHelper;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.fragment.Camera2Fragment;
import com.dalveren.bke.lib.media.fragment.FilePreviewFragment;
import com.dalveren.bke.lib.media.fragment.ImagesPreviewFragment;
import com.dalveren.bke.lib.media.fragment.PermissionFragment;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相机拍照页面
 */
public class CameraActivity extends MediaBaseActivity implements SeabankClickListener {

    private static final String TAG = "CameraActivity";

    /**
     * onRequestPermissionsResult only reacts to this code. The value 1000 is also one of the codes
     * onActivityResult accepts.
     */
    public static final int REQUEST_PERMISSION = 1000;

    /**
     * Fragment most recently placed in R.id.content by showFragment. Photo and preview actions do
     * something only when it is a Camera2Fragment.
     */
    public Fragment currentFragment;
    /**
     * Starts false and is handed to Camera2Fragment.setNeedPreview each time the camera fragment
     * is shown or showBackButton runs.
     */
    public boolean flashEnabled = false;
    /**
     * Read from "extra_from_type" in checkPermissions. 0 needs camera and storage, 1 needs storage
     * only, and other values need no permission.
     */
    private int fromType = 0;

    /**
     * Shown together with a content fragment.
     */
    private View backView;
    /**
     * Shown only while the PermissionFragment is displayed.
     */
    private View backView1;

    private View topLayoutView;


    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Keyed by the fragment class's simple name. When a weak reference has been cleared,
     * showFragment builds a new fragment and stores it again.
     */
    public final HashMap<String, WeakReference<Fragment>> fragmentCache = new HashMap<>();


    public void onCameraReady() {}

    public void onCameraClosed() {}

    public void onPhotoSaved(File path) {}


    /**
     * Both callbacks return null here, so callers receive no crop rect and no preview listener
     * from this class.
     */
    public Camera2Fragment.CropRect getCameraCallback() {return null;}
    @Nullable public ImagesPreviewFragment.ImagesPreviewListener getPreviewCallback() {return null;}

    /**
     * Saves only when the camera fragment is current and already shows a captured preview; in
     * every other case nothing happens.
     */
    public void takePhoto(boolean insertGallery) {
        if (currentFragment instanceof Camera2Fragment) {
            if (((Camera2Fragment) currentFragment).isPreviewShowing()) {
                ((Camera2Fragment) currentFragment).saveCapturedImageAsync(insertGallery);
            }
        }
    }

    public void takePhotoToGallery() {
        takePhoto(true);
    }

    public boolean isPreviewing() {
        return false;
    }

    /**
     * Returns true after clearing a showing preview and disabling capture, which keeps the back
     * paths inside the activity. Returns false when the caller should finish instead.
     */
    public boolean tryHandleBack() {
        if (currentFragment instanceof Camera2Fragment) {
            if (((Camera2Fragment) currentFragment).isPreviewShowing()) {
                ((Camera2Fragment) currentFragment).clearPreview();
                setCaptureEnabled(false);
                return true;
            }
        }
        return false;
    }

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}


    public void setCaptureEnabled(boolean enabled) {

    }

    /**
     * Always false here, so the back-button click is never blocked by this check.
     */
    public boolean isBusy() {
        return false;
    }

    public boolean isShowingPreview() {
        return false;
    }


    @NotNull public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    @NotNull public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }



    @Override
    public void onBackPressed() {
        if (tryHandleBack()) return ;
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The ActivityLifecycleManager begin and end calls bracket the whole creation.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        setContentView(R.layout.bke_activity_camera);
        topLayoutView = findViewById(R.id.topLayout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topLayoutView.getLayoutParams();
        // The status bar is hidden, so the top layout is pushed down by the bar's height to keep
        // it clear of that area. The cast above requires topLayout to sit in a FrameLayout.
        layoutParams.topMargin = ImmersionBarHelper.getStatusBarHeight(this);
        backView = findViewById(R.id.iv_back);
        backView1 = findViewById(R.id.iv_back_1);
        backView.setOnClickListener(this);
        backView1.setOnClickListener(this);

        // Must run after both back views are found, because showFragment changes their visibility.
        checkPermissions();
        ActivityLifecycleManager.createEnd(this);
    }

    public void updatePermissionState(boolean isAllow) {
        showFragment(!isAllow);
    }

    private void checkPermissions() {
        final ArrayList<String> permissionList = new ArrayList<>();
        if (getIntent() != null) {
            this.fromType = getIntent().getIntExtra("extra_from_type", 0);
        }
        final int fromType = this.fromType;
        // Example: type 0 with camera granted and storage refused yields one denied entry. The
        // runtime request still asks for the whole list, not just the refused entry.
        if (fromType == 0) {
            permissionList.add(Manifest.permission.CAMERA);
            permissionList.add(PermissionUtils.getStoragePermission());
        } else if(fromType == 1) {
            permissionList.add(PermissionUtils.getStoragePermission());
        }
        List<String> deniedPer = new ArrayList<>();
        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPer.add(permission);
            }
        }
        // With nothing denied, or nothing needed (types other than 0 and 1), the content fragment
        // is shown directly.
        if (deniedPer.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When the caller set "extra_request_permission_in_advance", no request is made
                // and the content fragment is shown even though a permission is missing.
                if (getIntent().getBooleanExtra("extra_request_permission_in_advance", false)) {
                    showFragment(false);
                } else {
                    // This request lists the permissions that fromType needs. The
                    // answer arrives in onRequestPermissionsResult under REQUEST_PERMISSION.
                    ActivityCompat.requestPermissions(this,
                            permissionList.toArray(new String[0]), REQUEST_PERMISSION);
                }
            }else{
                // Below API 23 a missing permission cannot be requested at runtime, so the
                // permission fragment is shown.
                showFragment(true);
            }
        }else{
            showFragment(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case REQUEST_PERMISSION:
                final FragmentManager fm = getSupportFragmentManager();
                final List<Fragment> fragments = fm.getFragments();
                // Every attached fragment gets the raw result first, before the displayed fragment
                // is replaced.
                for(Fragment fragment : fragments) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                boolean needNewFragment = false;
                // A single refused entry is enough. Example: results [GRANTED, DENIED] show the
                // permission fragment. An empty results array leaves the flag false and shows the
                // content fragment.
                for(int i=0;i<grantResults.length;++i) {
                    if (grantResults[i]!=PackageManager.PERMISSION_GRANTED) {
                        needNewFragment = true;
                        break;
                    }
                }
                showFragment(needNewFragment);
                break;
        }
    }

    public int getFocusViewId() {
        return R.id.rect;
    }

    /**
     * Unlike tryHandleBack, this clears the camera preview whether or not one is showing.
     */
    public void resetCamera() {
        if (currentFragment instanceof Camera2Fragment) {
            ((Camera2Fragment) currentFragment).clearPreview();
            setCaptureEnabled(false);
        }
    }


    /**
     * Requires currentFragment to be a Camera2Fragment; any other value throws ClassCastException
     * at the cast.
     */
    public void onRestoreState(Bundle savedInstanceState) {
        ((Camera2Fragment)currentFragment).updateRectData(savedInstanceState);
        resetCamera();
    }

    /**
     * Hides both back views first, then shows backView1 for the permission page or backView for a
     * content page.
     */
    public void showFragment(boolean needPermissionFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        backView1.setVisibility(View.GONE);
        backView.setVisibility(View.GONE);
        if (needPermissionFragment) {
            currentFragment = new PermissionFragment();
            backView1.setVisibility(View.VISIBLE);
        } else {
            if (fromType == 0) {
                final String tag = Camera2Fragment.class.getSimpleName();
                // Both checks are needed: the key may be absent, or the weak reference may have
                // lost its fragment.
                if (fragmentCache.get(tag) != null && fragmentCache.get(tag).get() != null) {
                    currentFragment = fragmentCache.get(tag).get();
                } else {
                    currentFragment = new Camera2Fragment();
                    fragmentCache.put(Camera2Fragment.class.getSimpleName(), new WeakReference<>(currentFragment));
                }
                ((Camera2Fragment) currentFragment).setNeedPreview(flashEnabled);
            } else if(fromType == 1){
                final String tag = ImagesPreviewFragment.class.getSimpleName();
                if (fragmentCache.get(tag) != null && fragmentCache.get(tag).get() != null) {
                    currentFragment = fragmentCache.get(tag).get();
                } else {
                    currentFragment = new ImagesPreviewFragment();
                    fragmentCache.put(ImagesPreviewFragment.class.getSimpleName(), new WeakReference<>(currentFragment));
                }
            } else {
                final String tag = FilePreviewFragment.class.getSimpleName();
                if (fragmentCache.get(tag) != null && fragmentCache.get(tag).get() != null) {
                    currentFragment = fragmentCache.get(tag).get();
                }else{
                    currentFragment = new FilePreviewFragment();
                    fragmentCache.put(FilePreviewFragment.class.getSimpleName(), new WeakReference<>(currentFragment));
                }
            }
            backView.setVisibility(View.VISIBLE);
            backView1.setVisibility(View.GONE);
        }
        // replace removes whatever fragment R.id.content held before, including a permission
        // fragment.
        transaction.replace(R.id.content, currentFragment);
        transaction.commit();
    }

    public String getHintText() {
        return getString(R.string.bke_desc_check_text_in_frame);
    }

    /**
     * Switches to the content-page back view and reapplies flashEnabled to the camera fragment, if
     * that is the current one.
     */
    public void showBackButton() {
        backView.setVisibility(View.VISIBLE);
        backView1.setVisibility(View.GONE);
        if (currentFragment instanceof Camera2Fragment) {
            ((Camera2Fragment) currentFragment).setNeedPreview(flashEnabled);
        }
    }

    @Override
    public void setStatusBar() {

    }

    @Override
    public void onSeabankClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.iv_back || viewId == R.id.iv_back_1) {
            // A busy state blocks the back views entirely, while onBackPressed does not check it.
            if (isBusy()) return;
            if (tryHandleBack()) return ;
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are not handled here directly; they go through ClickDebouncer.handleClick with
        // this activity as the listener.
        ClickDebouncer.handleClick(this, v);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdapterCore.getLogHandler().infoFormat(TAG, "---onActivityResult---%s, %s", requestCode, resultCode);
        // Only a successful result from codes 1000, 1001 or 1002 is forwarded to this activity's
        // caller, and it then closes. Any other result leaves the activity open.
        if ((requestCode == 1000 || requestCode == 1001 || requestCode == 1002) && RESULT_OK == resultCode) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public void onCameraStopped() {}

    @Override
    public void onStart() {
        // Each lifecycle override brackets the super call with the manager's begin and end calls.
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
