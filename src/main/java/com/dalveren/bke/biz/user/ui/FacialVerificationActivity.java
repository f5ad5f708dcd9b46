/*
 * Runs the facial verification screen. It sizes the camera frame, starts the camera through the
 * view model and checks camera permission. It also turns the view model's LiveData events into
 * dialogs, outline animations, background colour and screen brightness changes. Most dialogs end
 * by calling viewModel.finishWithResult. The loading, permission and error dialogs share the
 * inherited confirmDialog slot, and the permission and error dialogs cancel whatever that slot
 * holds before replacing it. Events from the RN page arrive over EventBus. A stored login flag
 * lets onRestoreInstanceState detect a rebuild after the token was cleared.
 */
package com.dalveren.bke.biz.user.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.event.RNToFacialEvent;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_facial.BindingVariables;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.user_facial.databinding.FacialVerificationActivityBinding;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the router under this path; initContentView hands the extras of the launching
 * intent to the view model.
 */
@Route(path = "/user/facial_verification")
public class FacialVerificationActivity extends MvvmActivity<FacialVerificationActivityBinding, FacialVerificationViewModel> {

    private static final String TAG = "FacialVerificationActivity";

    /**
     * Storage key recording that the facial verification page was opened while the user was logged in.
     */
    private static final String facialIsLogin = "FACIAL_IS_LOGIN";

    /**
     * Hook resolved from ServiceRegistry when the activity is constructed. Permission handling,
     * abnormal restarts, window focus changes and the next step after the error dialog are
     * delegated to it.
     */
    private IFacialVerificationActivity facialVerificationActivityImpl = ServiceRegistry.getInstance().get(IFacialVerificationActivity.class);

    /**
     * Supplies the login token. A non-empty token at start sets the stored login flag, and an
     * empty one during state restore triggers the abnormal-restart path.
     */
    private IUserManager iUserManager = ServiceRegistry.getInstance().get(IUserManager.class);

    /**
     * whether it is necessary to show a custom dialog about camera permission
     */
    private boolean needShowCustomPopup = false;

    /**
     * The status of the last verification page
     */
    private FacialVerificationViewModel.VerifyStatus oldStatus = null;

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_facial_verification;
    }

    @Override
    public int getVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin and end markers bracket the super call so ActivityLifecycleManager sees the whole
        // span of each lifecycle step; onRestart, onStart and onResume follow the same pattern.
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
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    /**
     * No toolbar is set up for this screen.
     */
    @Override
    public void initToolbar() {
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        AdapterCore.getLogHandler().i(TAG, "initContentView ~");
        // Registered here so rnToFacialEvent receives RN events; onDestroy unregisters it after
        // checking isRegistered.
        EventBus.getDefault().register(this);
        //初始化页面入参
        viewModel.setBundle(getIntent().getExtras());
        initUI();
        // Each bundle emitted by bundleEvent opens the one-time dialog through OneTimeHelper.
        viewModel.eventHolder.bundleEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().i(TAG, "verify pin oneTimeDialog:" + bundle.toString());
                OneTimeHelper.get().showOneTimeDialog(FacialVerificationActivity.this, bundle);
            }
        });
        // One loading dialog is built per initContentView and passed to every statusEvent
        // callback. This lets updateLoadingDialog tell whether confirmDialog still holds this same
        // instance.
        CommonDialog loadingDialog = new CommonDialog.Builder(this).build();
        loadingDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.bke_dialog_fical_verification_loading, null));
        viewModel.uiEvents.statusEvent.observe(this, status -> updateLoadingDialog(loadingDialog, status));

        // 登录失败 不能进行脸部认证（错误次数过多）
        viewModel.uiEvents.textEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A message on textEvent opens the error dialog; rnToFacialEvent also posts one
                // here for one specific error code.
                showFailedTooMuckErrorDialog(s);
            }
        });
        // errorEvent, flowEvent, retryEvent and dialogEvent each open a different DialogUtils
        // dialog, and the button of every one of them finishes the page through
        // viewModel.finishWithResult.
        viewModel.uiEvents.errorEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                showDADialog(bundle);
            }
        });
        viewModel.uiEvents.flowEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                showSADialog(bundle);
            }
        });
        viewModel.uiEvents.retryEvent.observe(this, bundle -> showTitleMessageAlertDialog(bundle));

        viewModel.uiEvents.flashStatusEvent.observe(this, new Observer<FacialVerificationViewModel.FacialFlashStatus>() {
            @Override
            public void onChanged(FacialVerificationViewModel.FacialFlashStatus facialFlashStatus) {
                switch (facialFlashStatus) {
                    // FLASH first resets the normal outline image, so a red outline left by ERROR
                    // is replaced before the flash starts.
                    case FLASH:
                        Animation animation = AnimationUtils.loadAnimation(AppProxy.getInstance().getApplication(), R.anim.bke_facial_flash);
                        binding.facialOutline.setImageResource(R.drawable.bke_ic_face_outline);
                        binding.facialOutline.startAnimation(animation);

                        break;
                    // ERROR stops any flash and keeps the red outline until FLASH or STABLE
                    // arrives.
                    case ERROR:
                        binding.facialOutline.clearAnimation();
                        binding.facialOutline.setImageResource(R.drawable.bke_ic_face_outline_red);
                        break;
                    case STABLE:
                        binding.facialOutline.setImageResource(R.drawable.bke_ic_face_outline);
                        binding.facialOutline.clearAnimation();
                        break;
                    default:
                        AdapterCore.getLogHandler().i(TAG, "un expected error");
                        break;
                }
            }
        });
        viewModel.uiEvents.flashEnabledEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // startLoading is skipped while the camera layout is already loading, so repeated
                // true values don't restart it; false always stops it.
                if (aBoolean) {
                    if (!binding.facialCameraLayout.isLoading()) {
                        binding.facialCameraLayout.startLoading();
                    }
                } else {
                    binding.facialCameraLayout.stopLoading();
                }
            }
        });
        viewModel.uiEvents.dialogEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                showAlertDialog(bundle);
            }

        });
        // The emitted integer is used directly as the colour of the base layout.
        viewModel.uiEvents.backgroundColorEvent.observe(this, integer -> binding.facialBaseLayout.setBackgroundColor(integer));
        viewModel.uiEvents.clearTextEvent.observe(this, value -> {
            // Gives screen brightness back to the system setting: -1 on screenBrightness means
            // this window no longer overrides it.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.screenBrightness = -1.0f;
            getWindow().setAttributes(attributes);
        });

        viewModel.outlineRadius.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer margin) {
                // The emitted value is a dp margin above the tips title. For example, 40 becomes
                // dp2px(40), which is 120 px at density 3.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tipsTitle.getLayoutParams();
                params.topMargin = DisplayUtils.dp2px(margin);
                binding.tipsTitle.setLayoutParams(params);
            }
        });

        // The camera is started on cameraView before the view gets this activity as lifecycle
        // owner. Permission is checked only after both steps.
        viewModel.startCamera(this, binding.cameraView);
        binding.cameraView.setLifecycleOwner(this);

        //设置屏幕亮度
        getWindow().getAttributes().screenBrightness = 1f;

        //监控视频宽高是否变化
        viewModel.trackCameraView();
        // If permission is already held, onPermissionGranted runs now; otherwise the answer
        // arrives in onRequestPermissionsResult.
        surePermission();
        //当token不为空的时候，设置留存值为 true
        if (!TextUtils.isEmpty(iUserManager.getToken())) {
            // The flag stays true until onRestoreInstanceState clears it.
            StorageManager2.getInstance().getDefaultMMKV().putBoolean(facialIsLogin, true);
        }
    }

    /**
     * Makes the camera frame a square. Its inner width is 64% of the screen width, truncated, plus
     * the inner padding on both sides. For a 1080 px screen and 24 px padding, 1080 * 0.64 = 691.2
     * becomes 691, so the frame is 691 + 48 = 739 px wide and high.
     */
    private void initUI() {
        int screenWidth = DisplayUtils.getScreenWidth(this);
        int padding = AppProxy.getInstance().getApplication().getResources().getDimensionPixelSize(R.dimen.bke_camera_layout_inner_padding);
        binding.facialCameraLayout.setInnerPadding(padding);

        int innerwidth = new Double(screenWidth * 0.64).intValue();
        ViewGroup.LayoutParams layoutParams = binding.facialCameraLayout.getLayoutParams();
        layoutParams.width = innerwidth + padding * 2;
        layoutParams.height = layoutParams.width;
        binding.facialCameraLayout.setLayoutParams(layoutParams);
    }

    /**
     * Title and msg default to empty strings when the bundle lacks them; the button finishes the
     * page with the view model's result.
     */
    private void showAlertDialog(Bundle bundle) {
        AdapterCore.getLogHandler().i(TAG, "showNADialog:" + bundle);
        String code = bundle.getString("code", "");
        String info = bundle.getString("msg", "");
        String title = bundle.getString("title", "");
        DialogUtils.showAlertDialog(this, title, info, view -> viewModel.finishWithResult(FacialVerificationActivity.this));
    }


    /**
     * The body joins a fixed unable-to-detect title and the bundle's msg with a <br> tag; the
     * button finishes the page.
     */
    private void showDADialog(Bundle bundle) {

        AdapterCore.getLogHandler().i(TAG, "showDADialog:" + bundle);
        String code = bundle.getString("code", "");
        String msg = bundle.getString("msg", "");
        DialogUtils.showBodyDialogOnUiThread(this, getApplication().getResources().getString(R.string.bke_title_facial_unable_detect) + "<br>" + msg, view -> viewModel.finishWithResult(this));


    }

    /**
     * SHOW_PROCESS installs this dialog as confirmDialog and shows it. SHOW_COMPLETE swaps its
     * animation and texts for the success state. HIDE cancels and dismisses it. SHOW_COMPLETE and
     * HIDE are dropped unless confirmDialog is still this loading dialog, so a late status cannot
     * change or close a dialog that replaced it, such as the permission dialog.
     */
    private void updateLoadingDialog(CommonDialog loadingDialog, FacialVerificationViewModel.VerifyStatus status) {
        AdapterCore.getLogHandler().i(TAG, "--updateLoadingDialog-- old status:" + oldStatus + ", new status:" + status);
        oldStatus = status;
        if ((status == FacialVerificationViewModel.VerifyStatus.SHOW_COMPLETE || status == FacialVerificationViewModel.VerifyStatus.HIDE) && confirmDialog != loadingDialog) {
            //非 confirmDialog 本身触发的事件
            AdapterCore.getLogHandler().e(TAG, "loadingDialog is not current confirmDialog");
            return;  //异常情况
        }
        switch (status) {
            case SHOW_PROCESS:
                // The dialog is not shown once the activity is no longer alive, or while a forced
                // or advised app update is flagged.
                if (!ActivityUtils.isActivityAlive(this) || AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
                    AdapterCore.getLogHandler().e(TAG, "not show SHOW_PROCESS for isFinishing:" + isFinishing()
                            + ", forcedUpdate:" + AppProxy.getInstance().isForcedUpdate() + ", adviceUpdate:" + AppProxy.getInstance().isAdviceUpdate());
                    return;
                }

                setConfirmDialog(loadingDialog);
                showConfirmDialog();

                break;
            case SHOW_COMPLETE:
                LottieAnimationView avProgress = loadingDialog.findViewById(R.id.av_progress);
                TextView dialogTitle = loadingDialog.findViewById(R.id.dialog_title);
                TextView dialogDesc = loadingDialog.findViewById(R.id.dialog_desc);
                // The success Lottie animation plays once, because a repeat count of 0 adds no
                // repeats after the first run.
                avProgress.setAnimation("bke_facial_loading_success.json");
                avProgress.setRepeatCount(0);
                avProgress.playAnimation();
                dialogTitle.setText(getString(R.string.bke_verification_completed_title));
                dialogDesc.setText(getString(R.string.bke_verification_completed_msg));
                break;
            case HIDE:
                if (confirmDialog != loadingDialog) {
                    AdapterCore.getLogHandler().e(TAG, "HIDE loadingDialog is not current confirmDialog");  //异常情况
                    return; //非 confirmDialog 本身触发的事件
                }
                // cancelDialog closes the dialog, and then onConfirmDialogDismiss is called with
                // it.
                cancelDialog();
                onConfirmDialogDismiss(loadingDialog);
                break;
            default:
                AdapterCore.getLogHandler().e(TAG, "Unknown status:" + status);
                break;
        }
    }

    /**
     * Single-button dialog showing the bundle's msg; clicking it finishes the page.
     */
    private void showSADialog(Bundle bundle) {
        AdapterCore.getLogHandler().i(TAG, "showSADialog:" + bundle);
        String code = bundle.getString("code", "");
        String info = bundle.getString("msg", "");
        DialogUtils.showSingleAlertDialog(this, info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.finishWithResult(FacialVerificationActivity.this);
            }

        });
    }

    /**
     * Body-only dialog with the bundle's msg; its button finishes the page.
     */
    private void showTitleMessageAlertDialog(Bundle bundle) {
        AdapterCore.getLogHandler().i(TAG, "showTitleMessageAlertDialog:" + bundle);
        String code = bundle.getString("code", "");
        String info = bundle.getString("msg", "");
        DialogUtils.showBodyDialog(this, info, view -> viewModel.finishWithResult(this));
    }

    /**
     *  由于权限被拒弹会弹框
     */
    private void showPermissionDialog() {
        // Whatever confirmDialog holds is cancelled before being replaced, since onResume may call
        // this again whenever the user returns without the permission.
        cancelDialog();
        confirmDialog = new CommonDialog.Builder(this)
                .setTitleId(R.string.bke_title_authen_liveness_no_camera_permission)
                .setMsg(getResources().getString(R.string.bke_subtitle_authen_liveness_no_camera_permission))
                .setPositiveId(R.string.bke_btn_open_settings)
                .setNegativeId(R.string.bke_btn_learn_more).verticalBtn(true)
                .build();
        confirmDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
        DialogUtils.attachVerifyButtonsAndShow(this, confirmDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only Button clicks are handled. Confirm opens this app's system details settings
                // in a new task. Cancel finishes the page and then tells the hook that permission
                // was denied.
                if (v instanceof Button) {
                    if (v.getId() == com.dalveren.bke.lib.commonui.R.id.btn_dialog_confirm) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (v.getId() == com.dalveren.bke.lib.commonui.R.id.btn_dialog_cancel) {
                        viewModel.finishWithResult(FacialVerificationActivity.this);
                        if (facialVerificationActivityImpl != null) {
                            facialVerificationActivityImpl.handlePermissionDenied(FacialVerificationActivity.this);
                        }
                    }
                }
            }
        });
    }

    /**
     *  权限被拒就 关闭此页面
     */
    private void showPermissionDeniedDialog() {
        // The plain alternative to the settings dialog: its single button finishes the page.
        DialogUtils.showSingleAlertDialog(this, getString(R.string.bke_desc_tilte_camera_permissions), view -> viewModel.finishWithResult(this));
    }

    /**
     * Back press does nothing, so the page stays open until one of its dialogs or events ends it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        // The loading animation and outline flash stop before super.onDestroy; the camera is
        // released after it.
        binding.facialCameraLayout.stopLoading();
        binding.facialOutline.clearAnimation();
        super.onDestroy();
        viewModel.releaseCamera();
        if (EventBus.getDefault().isRegistered(this)) {
            AdapterCore.getLogHandler().i(TAG, "unregister facial verification eventbus");
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 授权权限的判断
     */
    private void surePermission() {
        if (PermissionUtils.hasCameraPermission(this)) {
            viewModel.onPermissionGranted();
        } else {
            PermissionUtils.requestCameraPermission(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 1000 are processed; others return after the super call.
        if (1000 != requestCode) {
            return;
        }

        // hasPermission becomes true as soon as any result is PERMISSION_DENIED. With an empty
        // grantResults array it stays false and the grant branch runs.
        boolean hasPermission = false;
        for (int result : grantResults) {
            if (PackageManager.PERMISSION_DENIED == result) {
                hasPermission = true;
                break;
            }
        }
        // permission denied
        if (hasPermission) {
            viewModel.onPermissionDenied();
            // The hook chooses between two dialogs. The custom settings dialog also sets
            // needShowCustomPopup so onResume shows it again. The plain dialog finishes the page.
            if (facialVerificationActivityImpl.isShowPermissionDialog()) {
                needShowCustomPopup = true;
                showPermissionDialog();
            } else {
                showPermissionDeniedDialog();
            }
        } else {
            // permission granted
            needShowCustomPopup = false;

            viewModel.onPermissionGranted();
        }
    }

    /**
     *  登录状态下打开的人脸页面被重建且 token 已为空时，交给实现类处理异常重启
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // initContentView stored the flag while a token existed, so finding it set with no token
        // means the rebuilt page has lost its login. The hook handles the restart, and the flag is
        // cleared so this fires once.
        if (StorageManager2.getInstance().getDefaultMMKV().getBoolean(facialIsLogin, false) && TextUtils.isEmpty(iUserManager.getToken())) {
            AdapterCore.getLogHandler().i(TAG, "onRestoreInstanceState ~ ");
            facialVerificationActivityImpl.handleAbnormalRestart();
            //重置留存值
            StorageManager2.getInstance().getDefaultMMKV().putBoolean(facialIsLogin, false);
        }
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        // On return, for example from settings, the custom permission dialog reappears only if the
        // camera permission is still missing and that dialog was chosen at denial. Otherwise any
        // open dialog is cancelled.
        if (facialVerificationActivityImpl != null && facialVerificationActivityImpl.isShowPermissionDialog()) {
            // 仍无相机权限时重新显示权限弹框
            if (!PermissionUtils.hasCameraPermission(this) && needShowCustomPopup) {
                showPermissionDialog();
            } else {
                cancelDialog();
            }
        }
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sets the minimum height of the whole layout to 80 dp plus four times the tips text size,
        // the camera frame height and 5 dp. At density 3, with 42 px text and a 739 px frame, that
        // is 240 + 168 + 739 + 15 = 1162 px.
        int spaceHeight = DisplayUtils.dp2px(80f);
        int viewHeight = (int) (4 * binding.tipsTitle.getTextSize());
        int height = spaceHeight + viewHeight + binding.facialCameraLayout.getHeight() + DisplayUtils.dp2px(5f);
        binding.facialAllLayout.setMinimumHeight(height);
        // The hook receives the binding after the minimum height is set.
        facialVerificationActivityImpl.onWindowFocusChanged(this, binding);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rnToFacialEvent(RNToFacialEvent event) {
        // Type 2 closes the page at once, and unknown types are ignored.
        switch (event.type) {
            case 1:
                // error reported by the RN page
                String data = event.data;
                // The camera stops before parsing, so it stays stopped even when the JSON fails
                // and the page finishes.
                this.viewModel.stopCamera();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String errorCode = jsonObject.optString("code");
                    String message = jsonObject.optString("message");
                    // This one code sends the message to textEvent, which opens the dialog from
                    // showFailedTooMuckErrorDialog; every other code goes to the view model's
                    // handleError. optString yields empty strings for missing keys.
                    if ("4020064".equals(errorCode)) {
                        viewModel.uiEvents.textEvent.setValue(message);
                    } else {
                        viewModel.handleError(this, errorCode, message);
                    }
                } catch (JSONException e) {
                    AdapterCore.getLogHandler().e(TAG, "RNToFacialEvent.TYPE_ERROR:" + Log.getStackTraceString(e));
                    finish();
                }
                break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    private void showFailedTooMuckErrorDialog(String message) {
        // Nothing is shown at all while a forced or advised update is flagged.
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            AdapterCore.getLogHandler().e(TAG, "It is can not show gms error dialog because of force or advice upgrade status.");
            return;
        }
        cancelDialog();
        confirmDialog = new CommonDialog.Builder(this).setMsg(message).setPositiveId(R.string.bke_btn_unable_facial_verification).setHasTitle(false).build();
        // Restyles the built dialog: a centred message in the primary colour, the sans-serif font
        // from resources, and 20 dp above and below the button row.
        Button button = confirmDialog.findViewById(R.id.btn_dialog_confirm);
        TextView textView = confirmDialog.findViewById(R.id.dialog_desc);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(this.getResources().getColor(R.color.bke_type_primary));
        textView.setTypeface(Typeface.create(this.getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));
        LinearLayout btnLayout = confirmDialog.findViewById(R.id.btnLayout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dp2px(this, 20);
        layoutParams.bottomMargin = DisplayUtils.dp2px(this, 20);
        btnLayout.setLayoutParams(layoutParams);
        button.setTypeface(Typeface.create(this.getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));
        // A click goes to the dialog's current callback, read at click time, so the callback set
        // just below is the one that runs.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.CommonDialogClickCallback callback = confirmDialog.getCommonDialogClickCallback();
                if (callback != null) {
                    callback.positiveButtonClick();
                }
            }
        });
        confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                // Closes the dialog, starts a new facial verify only when the view model data has
                // type 1, lets the hook choose the next step, then finishes this page.
                cancelDialog();
                if (viewModel.getData().getType() == 1) {
                    viewModel.startFacialVerify(FacialVerificationActivity.this);
                }
                if (facialVerificationActivityImpl != null) {
                    facialVerificationActivityImpl.tooMuchErrorToNextStep(FacialVerificationActivity.this);
                }
                finish();

            }

            @Override
            public void negativeButtonClick() {

            }
        });
        showConfirmDialog();
    }


}
