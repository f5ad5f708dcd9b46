/*
 * Shows the device's images in a three-column grid grouped by folder and returns the picked image
 * or images to the caller as the activity result. onCreate reads the options from the intent
 * extras. onResume checks storage permission and starts an ImageDataSource, which reports back
 * through onImagesLoaded and fills the grid with the first folder. The header opens a folder
 * overlay that swaps the grid contents. In single-choice mode, onImageItemClick either returns the
 * item (optionally compressed off the UI thread) or opens a crop screen. In multi-choice mode, the
 * Next button routes the selection to a preview page. Crop and preview answers arrive in
 * onActivityResult under request codes 1001 and 1002.
 */
package com.dalveren.bke.lib.media.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.commonui.widget.PermissionSettingView;
import com.dalveren.bke.lib.media.adapter.ImageFolderAdapter;
import com.dalveren.bke.lib.media.adapter.ImageItemAdapter;
import com.dalveren.bke.lib.media.bean.ImageFolder;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.service.ImageDataSource;
import com.dalveren.bke.lib.media.util.BitmapUtils;
import com.dalveren.bke.lib.media.util.MediaUtils;
import com.dalveren.bke.lib.media.widget.FolderPopUpWindow;
import com.dalveren.bke.lib.media.widget.GridSpacingItemDecoration;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择界面
 */
public class ImageGridActivity extends MediaBaseActivity implements SeabankClickListener, ImageDataSource.ImagesLoadedListener, ImageItemAdapter.SelectionListener {

    /**
     * Passed to requestPermissions in onResume and matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 1;
    private static final String TAG = "ImageGridActivity";
    private ImageItemAdapter mImageRecyclerAdapter;
    private ImageFolderAdapter mImageFolderAdapter; //图片文件夹的适配器
    /**
     * Set to the first folder when images load, replaced by a folder click, and null when no
     * folders were found. It is used to rebind the grid after the preview page returns.
     */
    private ImageFolder curImageFolder = null; //当前选中的文件夹信息
    private FolderPopUpWindow mFolderPopupWindow; //文件夹列表
    /**
     * Stays null until the first load completes; the folder button does nothing while it is null.
     */
    private List<ImageFolder> mImageFolders; //存储所有图片文件信息
    private RecyclerView mRecyclerView;
    /**
     * Chooses in onImageItemClick between opening the crop screen and returning the item directly.
     */
    private boolean needCrop = true; //是否需要裁剪，默认为需要
    private boolean needUpload = true; //是否需要上传，默认为true
    private ImageView mUpTv;
    private TextView mTitleTv;
    private View mBar;
    private Button mBtnNext;
    private View exceedWarningView;
    /**
     * Forwarded to the crop screen. The multi-choice and preview bundles put a fixed 1 instead.
     */
    public int mFromType = 1; //来源类型
    private boolean multipleChoice = false;
    private int choicesLimit = 5;
    /**
     * Defaults to 5 * 1024 = 5120 when the extra is absent. It is only forwarded to the preview
     * page and never checked here.
     */
    private int limitSize;
    /**
     * Handed to ImageDataSource as the type filter; null when the extra is absent.
     */
    private String[] mSelectImageType;
    /**
     * Only values starting with "n" are routed, with that first character stripped: "nabc" opens
     * "abc".
     */
    private String previewTarget;
    private String extend;
    /**
     * 10 * 1024 * 1024 = 10,485,760, compared with item.size in single-choice mode only.
     */
    private static final int MAX_SIZE = 10 * 1024 * 1024;//选择图片大小上限10M

    /**
     * While this dialog is showing, onResume neither loads images nor asks for permission again.
     */
    private Dialog permissionDialog;

    /**
     * Set true when a load starts and never cleared in this class, so at most one ImageDataSource
     * is created per activity instance.
     */
    private boolean loading = false;
    private boolean isFolderShowing = false;
    /**
     * True while the folder overlay is attached; it stops a second tap from adding the overlay
     * again.
     */
    private boolean isShowFolder = false;
    private boolean needCompress = true;
    /**
     * Created lazily and shared by image loading and single-choice compression.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Brackets the creation work for the lifecycle manager; the matching createEnd is the last
        // statement.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bke_activity_image_grid);
        Intent intent = getIntent();

        // Without an intent every option keeps its field initializer.
        if (intent != null) {
            needCrop = intent.getBooleanExtra("extra_key_need_crop", true);
            multipleChoice = intent.getBooleanExtra("extra_key_multiple_choices", false);
            choicesLimit = intent.getIntExtra("extra_key_max_choices_count", 5);
            limitSize = intent.getIntExtra("extra_image_size_limit", 5 * 1024);
            needUpload = intent.getBooleanExtra("extra_support_upload", true);
            mFromType = intent.getIntExtra("extra_from_type", 1);
            mSelectImageType = intent.getStringArrayExtra("extra_select_image_type");
            previewTarget = intent.getStringExtra("extra_preview_target");
            extend = intent.getStringExtra("extra_extend");
            needCompress = intent.getBooleanExtra("extra_key_need_compress", true);
        }

        mRecyclerView = findViewById(R.id.recyclerView);
        // Starts with no images; onImagesLoaded supplies them later.
        mImageRecyclerAdapter = new ImageItemAdapter(this, null, multipleChoice);
        // The span count of 3 matches the GridSpacingItemDecoration added in onImagesLoaded.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mImageRecyclerAdapter);

        mBtnNext = findViewById(R.id.btn_next);
        // The Next button is only wired in multi-choice mode, where the adapter also caps the
        // selection at choicesLimit.
        if (multipleChoice) {
            mImageRecyclerAdapter.setMaxSelectCount(choicesLimit);
            mBtnNext.setVisibility(multipleChoice ? View.VISIBLE : View.GONE);
            mBtnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the current selection to the preview page under request code 1002; the
                    // answer is handled in onActivityResult.
                    ArrayList<ImageItem> selectedItems = mImageRecyclerAdapter.getSelectedItems();
                    // An empty selection only logs, because refreshNext disables the button
                    // whenever the count is zero.
                    if (selectedItems != null && selectedItems.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("extra_selected_images", selectedItems);
                        bundle.putInt("extra_from_type", 1);
                        bundle.putString("extra_extend", extend);
                        bundle.putInt("extra_key_max_choices_count", choicesLimit);
                        bundle.putInt("extra_file_size_limit", limitSize);
                        if (previewTarget != null && previewTarget.startsWith("n")) {
                            AdapterCore.getLogHandler().logInfo(TAG, "Jump to %s with %d images", previewTarget.substring(1), selectedItems.size());
                            AdapterCore.getRouterAdapterHandler().openPageForResult(ImageGridActivity.this, previewTarget.substring(1), 1002, bundle);
                        } else {
                            AdapterCore.getLogHandler().logWarn(TAG, "Not support target:" + previewTarget);
                            // An unsupported target closes the screen without setting a result, so
                            // the caller sees RESULT_CANCELED.
                            finish();
                        }
                    } else {
                        AdapterCore.getLogHandler().logWarn(TAG, "~Impossible case~");
                    }

                }
            });
        }
        mBar = findViewById(R.id.bar);
        // On API 23 and later, the bar is pushed below the status bar. The cast requires the bar's
        // parent to be a RelativeLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mBar.getLayoutParams();
            relativeParams.topMargin = getStatusBarHeight(ImageGridActivity.this);
        }
        exceedWarningView = findViewById(R.id.anchor);
        // Both views click through onClick, which hands them to ClickDebouncer.
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.moreLayout).setOnClickListener(this);
        mTitleTv = findViewById(R.id.title);
        mTitleTv.setTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
        mUpTv = findViewById(R.id.more);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        // A visible permission-settings dialog means the user is still deciding. Returning early
        // keeps the system permission request from being raised over it. resumeEnd is still called
        // so the lifecycle bracket closes.
        Dialog permissionDialog = this.permissionDialog;
        if (permissionDialog != null && permissionDialog.isShowing()) {
            ActivityLifecycleManager.resumeEnd(this);
            return;
        }
        // onResume runs again after the system permission prompt closes, so the loading flag keeps
        // a second load from starting. A denial here leads to onRequestPermissionsResult.
        if (checkPermission(PermissionUtils.getStoragePermission())) {
            if (!loading) {
                loading = true;
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(ImageGridActivity.this);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Created only for its side effect; it calls back through onImagesLoaded because
                // this activity is passed as the listener.
                new ImageDataSource(this, null, this, mSelectImageType);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{PermissionUtils.getStoragePermission()}, REQUEST_PERMISSION_STORAGE);
        }
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //创建文件夹列表
    private void createPopupFolderList() {
        // The overlay and its adapter are built once and reused on later openings.
        if (mFolderPopupWindow == null) {
            mImageFolderAdapter = new ImageFolderAdapter(this, null);
            mImageFolderAdapter.setOnFolderClickListener(new ImageFolderAdapter.OnFolderClickListener() {
                @Override
                public void onFolderClick(ImageFolder imageFolder) {
                    // A folder click closes the overlay and, for a non-null folder, shows that
                    // folder's name and images.
                    curImageFolder = imageFolder;
                    dismisssFolder();
                    if (imageFolder != null) {
                        mTitleTv.setText(imageFolder.name);
                        mImageRecyclerAdapter.setImages(imageFolder.images);
                    }
                }
            });
            // The overlay's offset is the bar height plus the status bar height, the same value
            // showFolder uses as its top margin.
            mFolderPopupWindow = new FolderPopUpWindow(this, mImageFolderAdapter, (mBar.getHeight() + getStatusBarHeight(ImageGridActivity.this)));
        }
    }

    //消失文件夹
    private void dismisssFolder() {
        // Undoes showFolder: it clears the flag, restores the arrow and detaches the overlay from
        // the content frame.
        isShowFolder = false;
        mUpTv.setVisibility(View.VISIBLE);
        FrameLayout decorView = (FrameLayout) findViewById(android.R.id.content);
        mUpTv.setImageResource(R.mipmap.bke_ic_shape_arrow_up);
        decorView.removeView(mFolderPopupWindow);
    }

    //打开文件夹页面
    private void showFolder() {
        // The title switches to the album label and the arrow is hidden while the list is open.
        isShowFolder = true;
        mTitleTv.setText(R.string.bke_bt_album);
        mUpTv.setVisibility(View.GONE);
        int[] location = new int[2];
        mBar.getLocationOnScreen(location);
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The top margin leaves the bar and status bar uncovered by the full-size overlay.
        fp.topMargin = (mBar.getHeight() + getStatusBarHeight(ImageGridActivity.this));
        // The measured screen location is used only in this log line.
        AdapterCore.getLogHandler().logInfo(TAG, "---y--- is%s", location[1] + mBar.getHeight());
        // addView throws if the view already has a parent, so the overlay is detached first.
        if (mFolderPopupWindow.getParent() != null) {
            ((ViewGroup) mFolderPopupWindow.getParent()).removeView(mFolderPopupWindow);
        }
        ((FrameLayout) findViewById(android.R.id.content)).addView(mFolderPopupWindow, fp);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the platform dimension by name; getDimensionPixelSize throws
        // Resources.NotFoundException if the lookup returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    //接收裁剪结果并返回给调用者
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A page opened through the router can report its logical request code in this extra. That
        // code replaces the one Android delivered, so routed pages land in the 1001 or 1002
        // branches.
        if (data != null && -1 != data.getIntExtra("extra_sdk_request_code", -1)) {
            requestCode = data.getIntExtra("extra_sdk_request_code", -1);
        }

        // The crop answer is forwarded only when it carries an item. The activity finishes in
        // either case, leaving the default canceled result when no item came back.
        if (data != null && data.getExtras() != null && requestCode == 1001 && resultCode == RESULT_OK) {
            if (data.getParcelableExtra("extra_result_items") != null) {
                setResult(RESULT_OK, data);
            }
            finish();
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            } else if (resultCode == RESULT_CANCELED && multipleChoice) {
                if (data == null) {
                    AdapterCore.getLogHandler().logWarn(TAG, "unexcepted case!");
                    return;
                }
                ArrayList<ImageItem> selectImages = data.getParcelableArrayListExtra("extra_selected_images");
                AdapterCore.getLogHandler().logInfo(TAG, "selected items update to %d", selectImages.size());
                ArrayList<ImageItem> selectItems = mImageRecyclerAdapter.getSelectedItems();
                // Deselected items are collected first and removed afterwards, because removing
                // during the for-each would throw ConcurrentModificationException. Example: with
                // A, B and C selected and A and C returned, B gets select = false, is removed, and
                // Next shows 2.
                ArrayList<ImageItem> deselectedList = new ArrayList<>();
                for (ImageItem item : selectItems) {
                    // The match relies on ImageItem.equals.
                    if (!selectImages.contains(item)) {
                        item.select = false;
                        deselectedList.add(item);
                    }
                }
                for (ImageItem item : deselectedList) {
                    selectItems.remove(item);
                }
                if (curImageFolder != null) {
                    // Rebinding the current folder redraws the check marks after the select flags
                    // changed.
                    mImageRecyclerAdapter.setImages(curImageFolder.images);
                }
                refreshNext(selectImages.size());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            // An empty grantResults, as on an interrupted request, counts as a denial. Unlike
            // onResume, this path starts loading without showing the loading dialog.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                //权限申请成功
                if (!loading) {
                    loading = true;
                    new ImageDataSource(this, null, this, mSelectImageType); //加载所有图片
                }
            } else {
                showPermissionSettingView();
            }
        }
    }

    @Override
    public synchronized void onImageItemClick(final ImageItem item) {
        // In multi-choice mode the adapter has already handled the selection, so only the Next
        // label is refreshed.
        if (multipleChoice) {
            refreshNext(mImageRecyclerAdapter.getSelectedItems().size());
            return;
        }


        if (item.size > MAX_SIZE) {
            ToastData data = new ToastData(R.string.bke_toast_message_up_size, "failure");
            ToastUtils.showToastData(data);
            return;
        }
        // The flag is set before the worker thread starts and cleared on the UI thread, so taps in
        // between are ignored.
        if (iItemIsSelecting) {//防重入
            return;
        }
        if (!needCrop) { //不需要裁剪
            iItemIsSelecting = true;
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(ImageGridActivity.this);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // Compression runs off the UI thread. The path stays "" when compression is off, so
            // the item keeps its original path.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String path = "";
                    if (needCompress)
                        path = BitmapUtils.compressImageFromUri(ImageGridActivity.this, Uri.parse(item.path), 500);
                    final String finalPath = path;//压缩后的路径
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iItemIsSelecting = false;
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dimiss(); //单选直接取消loading
                            }
                            // With a target set, the item goes to the routed page under 1002, and
                            // that page's answer finishes this screen.
                            if (!TextUtils.isEmpty(previewTarget)) {
                                AdapterCore.getLogHandler().logDebug(TAG, "previewTarget: " + previewTarget);
                                Bundle bundle = new Bundle();
                                bundle.putInt("extra_from_type", 1);
                                bundle.putParcelable("extra_result_items", item);
                                bundle.putString("extra_extend", extend);
                                if (previewTarget.startsWith("n")) {
                                    AdapterCore.getRouterAdapterHandler().openPageForResult(ImageGridActivity.this, previewTarget.substring(1), 1002, bundle);
                                    return;
                                } else {
                                    AdapterCore.getLogHandler().logWarn(TAG, "Not support target:" + previewTarget);
                                }
                            } else {
                                Intent data = new Intent();
                                data.putExtra("extra_result_items", item);
                                setResult(RESULT_OK, data);
                                finish();
                            }
                            // The compressed path replaces item.path only when compression
                            // produced a non-empty path.
                            Intent data = new Intent();
                            if (!android.text.TextUtils.isEmpty(finalPath)) {
                                item.path = finalPath;
                            }
                            data.putExtra("extra_result_items", item);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    });
                }
            }).start();
            return;
        }
        //需要裁剪
        Intent intent = new Intent(this, ImageCropActivity.class);
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_crop_activity_name"))) {
                try {
                    Class<?> customActivityClass = Class.forName(getIntent().getStringExtra("extra_crop_activity_name"));
                    intent = new Intent(this, customActivityClass);
                } catch (ClassNotFoundException e) {
                    AdapterCore.getLogHandler().logError(TAG, "onImageItemClick is throw: ", e);
                }
            }
        }
        // The custom class name is passed on, or "" when there is no intent.
        intent.putExtra("extra_crop_activity_name", getIntent() != null ? getIntent().getStringExtra("extra_crop_activity_name") : "");
        intent.putExtra("extra_from_type", mFromType);
        intent.putExtra("key_image_path", item.path);
        // The crop answer comes back through onActivityResult under 1001.
        startActivityForResult(intent, 1001);
    }

    private boolean hasGotoSettingView = false;

    private void showPermissionSettingView() {
        AdapterCore.getLogHandler().logDebug(TAG, "---showPermissionSettingView--- ");
        // Theme 0 gives the default dialog theme.
        permissionDialog = new Dialog(this, 0);
        // Reset on every showing so an earlier choice cannot keep the activity alive.
        hasGotoSettingView = false;
        PermissionSettingView view = new PermissionSettingView(this);
        view.bindData(ImageGridActivity.this.getString(R.string.bke_bt_storage_permission_title),
                ImageGridActivity.this.getString(R.string.bke_bt_storage_permission_desc),
                new String[]{PermissionUtils.getStoragePermission()},
                new String[]{ImageGridActivity.this.getString(R.string.bke_bt_storage_enable)},
                new String[]{""});
        view.setBtnClickCallback(
                new PermissionSettingView.IBtnClickCallback() {
                    @Override
                    public void btnClick(boolean gotoSetting, String permission) {
                        // Choosing settings dismisses the dialog without finishing. When the user
                        // comes back, onResume finds no visible dialog and checks the permission
                        // again.
                        hasGotoSettingView = gotoSetting;
                        if (gotoSetting)
                            permissionDialog.dismiss();
                        else {
                            finish();
                        }
                    }
                }
        );

        // Any other dismissal, including the back key, closes the screen.
        permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!hasGotoSettingView) {
                    finish();
                }
            }
        });
        permissionDialog.setContentView(view);
        Window window = permissionDialog.getWindow();
        if (window != null) {
            // Makes the dialog a transparent, undimmed full-screen window that the settings view
            // fills.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        permissionDialog.show();
    }

    /**
     * 所有图片加载完成的回调
     **/
    @Override
    public void onImagesLoaded(final List<ImageFolder> imageFolders) {
        // The callback may come from the loader's thread, so all view work moves to the UI thread.
        ThreadUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dimiss();
                }
                mImageFolders = imageFolders;
                // With no folders the grid is emptied and the title is left unchanged.
                if (imageFolders == null || imageFolders.size() == 0) {
                    curImageFolder = null;
                    mImageRecyclerAdapter.setImages(null);
                } else {
                    // The first folder is shown by default under the "recent" title.
                    curImageFolder = imageFolders.get(0); //设置默认选择
                    mImageRecyclerAdapter.setImages(curImageFolder.images);
                    mTitleTv.setText(R.string.bke_recent);
                    // The folder adapter and overlay exist only if the list was opened before this
                    // load.
                    if (mImageFolderAdapter != null) {
                        mImageFolderAdapter.updateFolders(imageFolders);
                    }
                    if (mFolderPopupWindow != null) {
                        mFolderPopupWindow.requestLayout();
                        mFolderPopupWindow.invalidate();
                    }
                }
                mImageRecyclerAdapter.setListener(ImageGridActivity.this);
                // The count check adds the spacing decoration (2 dp, three columns) only once,
                // even if this callback runs again.
                if (mRecyclerView.getItemDecorationCount() < 1) {
                    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, com.dalveren.bke.lib.media.util.MediaUtils.dpToPx(ImageGridActivity.this, 2.0F), false));
                }
            }
        });
    }

    @Override
    public void onExceedLimit() {
        AdapterCore.getLogHandler().logDebug(TAG, "onExceedLimit");
        // Shows the limit warning and posts a hide 3000 ms later; each call posts its own hide.
        exceedWarningView.setVisibility(View.VISIBLE);
        AppThreads.postMainDelayed(() -> exceedWarningView.setVisibility(View.GONE), 3_000L);
    }


    private void refreshNext(int count) {
        AdapterCore.getLogHandler().logInfo(TAG, "refreshNext %d", count);
        if (count > 0) {
            // The format string takes the count as its single argument.
            String textNext = getString(R.string.bke_text_next_number);
            mBtnNext.setText(String.format(textNext, count));
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setText(getString(R.string.bke_text_next_pora_not_selected));
            // With nothing selected, the button shows its not-selected text and is disabled.
            mBtnNext.setEnabled(false);
        }
    }

    /**
     * Volatile because the public getter may read it outside the thread that writes it.
     */
    private volatile boolean iItemIsSelecting = false;

    public boolean getItemIsSelecting() {
        return iItemIsSelecting;
    }

    @Override
    public void onSeabankClick(View view) {
        // Close returns RESULT_CANCELED to the caller.
        if (view.getId() == R.id.close) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (view.getId() == R.id.moreLayout) {
            // The folder button does nothing until images have loaded, and nothing while the
            // overlay is already open.
            if (mImageFolders == null) {
                return;
            }
            if (isShowFolder) {
                return;
            }
            createPopupFolderList();
            // The adapter gets the latest folders each time before the overlay is shown.
            mImageFolderAdapter.updateFolders(mImageFolders);
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            showFolder();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click goes to ClickDebouncer with this activity as the listener.
        ClickDebouncer.handleClick(this, v);
    }
}
