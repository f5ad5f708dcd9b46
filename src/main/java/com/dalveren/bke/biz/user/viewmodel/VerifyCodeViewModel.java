/*
 * Drives a one-time-code verification screen. initContentView loads the request data, shows where
 * the code was sent, sends the first code, starts a resend countdown and, in mode "4", listens for
 * the code arriving by SMS. Data-bound fields and the ViewEvents live events carry state to the
 * view, and BindingCommands take its resend and cannot-receive taps. checkVerifyCode submits the
 * entered code and routes the answer first to the registered VerifyCodeContract, then to fixed
 * error codes, and last to a flow chosen from the error code, scene and action. The same contract
 * supplies request tags, headers, params and extra config values, and onDestroy cancels the
 * countdown and SMS listening.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.SeabankActivityImpl;
import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.binding.command.BindingAction;
import com.dalveren.bke.biz.base.mvvm.binding.command.BindingCommand;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.lib.toolkit.sms.SmsRetrieverManager;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

import java.util.HashMap;

/**
 * 验证码校验 ViewModel
 */
public class VerifyCodeViewModel extends BioViewModel<BaseModel> implements ConfigProvider {
    /* 是否可以提交验证码，true 可以提交验证码校验*/
    private boolean canSubmit = true;
    //倒计时总时间
    private int countDownSeconds = 60;
    //倒计秒表
    private CountDownTimer countDownTimer;
    //校验码文本信息， observable 绑定UI
    public ObservableField<SpannableString> contentText = new ObservableField<>(new SpannableString(""));
    /**
     * Label for the cannot-receive link; it stays empty unless initContentView takes the default
     * description path.
     */
    public ObservableField<String> cannotReceiveText = new ObservableField<>("");
    //是否允许重新发送
    public ObservableField<Boolean> resendEnabled = new ObservableField<>(false);
    /**
     * Color of the resend text: secondary while counting down, orange once the countdown ends, and
     * 0 before the first countdown.
     */
    public ObservableField<Integer> textColor = new ObservableField<>(0);
    /**
     * Holds the countdown text with the remaining seconds on each tick, then the plain resend
     * label.
     */
    public ObservableField<String> resendText = new ObservableField<>("");
    /**
     * Starts transparent, switches to a gray bordered drawable on each tick and to an orange
     * bordered one when the countdown ends.
     */
    @SuppressLint({"UseCompatLoadingForDrawables"})
    public ObservableField<Drawable> resendBackground = new ObservableField<>(getApplication().getResources()
            .getDrawable(R.drawable.bke_bg_transparent));
    private static final String TAG = "VerifyCodeViewModel";

    /**
     * 页面事件
     */
    public class ViewEvents {
        /**
         * Resource id of a title string, set only in email mode "3" on the default description
         * path.
         */
        public SingleLiveEvent<Integer> titleResIdEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> progressEvent = new SingleLiveEvent<>();
        /**
         * Carries a received SMS token to the view, or an empty string that clears the entered
         * code after a failed check.
         */
        public SingleLiveEvent<String> smsCodeEvent = new SingleLiveEvent<>();
        /**
         * Filled by ErrorFlowHelper when it takes over a resend failure.
         */
        public SingleLiveEvent<Bundle> errorFlowEvent = new SingleLiveEvent<>();
        /**
         * Bundles on this and the support event hold the error under the keys "code" and "msg".
         */
        public SingleLiveEvent<Bundle> dataErrorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> supportErrorEvent = new SingleLiveEvent<>();
        /**
         * Receives the current mode string when the user taps cannot receive.
         */
        public SingleLiveEvent<String> resendModeEvent = new SingleLiveEvent<>();
    }

    public ViewEvents viewEvents = new ViewEvents();

    /**
     * Looked up once from ServiceRegistry when the view model is built; almost every step asks it
     * first or lets it take over.
     */
    @NonNull
    private VerifyCodeContract authHandler = ServiceRegistry.getInstance().get(VerifyCodeContract.class);

    /**
     * Key whose config value is a new two-element String array built on every getConfig call.
     */
    private static final String CONFIG_ABANDON_CODE_TYPE = "abandon-code-type";

    //收不到验证码 command
    public BindingCommand cannotReceiveCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The view gets the mode as it stands now, which is "3" if initContentView switched it
            // to email.
            viewEvents.resendModeEvent.postValue(data.getMode());
            //打印埋点
            AdapterCore.getTraceIdHandler().trace("CLICK_CANNOT_RECEIVE");
        }
    });

    /**
     * Shared by the first send in initContentView and every resend; each outcome closes loading,
     * and only onFail can show a message.
     */
    private ResultCallBack<VerifyResp> resendCallback = new ResultCallBack<VerifyResp>() {
        @Override
        public void onSuccess(VerifyResp verifyResp) {
            postDismiss();
            AdapterCore.getLogHandler().info(TAG, "ResendVerifycode Success tranId:" + verifyResp.tranId);
        }

        @Override
        public void onFail(String errorCode, String errorMsg) {
            //关闭loading
            postDismiss();
            //错误消息弹框
            if (!ErrorFlowHelper.consumeErrorFlow(viewEvents.errorFlowEvent, errorCode, errorMsg)) {
                // Reached only when ErrorFlowHelper did not consume the error, so the server
                // message is shown as a failure toast.
                ToastData toastData = new ToastData(errorMsg, "failure");
                ToastUtils.showToastData(toastData);
            }
            AdapterCore.getLogHandler().error(TAG, "ResendVerifycode Fail errorCode：" + errorCode
                    + " errorMsg:" + errorMsg);
        }

        @Override
        public void onSpecialFail(String errorCode, String errorMsg) {
            // Special failures are only logged and close loading; no toast or error flow follows.
            AdapterCore.getLogHandler().error(TAG, "ResendVerifycode SpecialFail errorCode：" + errorCode
                    + " errorMsg:" + errorMsg);
            postDismiss();
        }
    };

    //再次发送 command
    public BindingCommand resendCommand = new BindingCommand(new BindingAction() {
        // The request goes out before the countdown restarts, and startCountDown disables the
        // button again at once.
        @Override
        public void call() {
            //打印埋点
            AdapterCore.getTraceIdHandler().trace("CLICK_RESEND");
            //发送请求
            CommonUserBiz.resendVerifyCode(data,
                    authHandler.getVerifyCodeTag(data),
                    authHandler.buildVerifyCodeHeaders(data),
                    resendCallback, null);
            //重新开始倒计时
            startCountDown();
        }
    });
    /**
     * Kept in a field so the listener can register itself again; onDestroy sets it to null, which
     * stops that.
     */
    private SmsRetrieverManager.OtpListener smsCallback;

    private void initSmsRetriever() {
        smsCallback = new SmsRetrieverManager.OtpListener() {
            @Override
            public void onReceived(String token) {
                // Empty tokens are ignored, but the listener still registers again below.
                if (!TextUtils.isEmpty(token)) {
                    viewEvents.smsCodeEvent.setValue(token);
                }
                //在收到一次短信之后，重新注册 SmsRetrieverClient
                if (smsCallback != null) {
                    // Listening restarts after every received message, so later codes, such as
                    // after a resend, can also be filled in.
                    SmsRetrieverManager.getInstance().startRetriever(AppProxy.getInstance()
                            .getContext(), smsCallback);
                }
            }

            @Override
            public void onFailure() {
                // After a failure, listening stops and is not restarted.
                SmsRetrieverManager.getInstance().stop();
            }

            @Override
            public void onTimeout() {
                AdapterCore.getLogHandler().info(TAG, "SmsRetriever onTimeout");
                //超时之后，重新注册 SmsRetrieverClient
                if (smsCallback != null) {
                    // A timeout restarts listening with the same listener, so it goes on until a
                    // failure or onDestroy.
                    SmsRetrieverManager.getInstance().startRetriever(AppProxy.getInstance()
                            .getContext(), smsCallback);
                }
            }
        };
        SmsRetrieverManager.getInstance().startRetriever(AppProxy.getInstance().getContext(), smsCallback);
    }


    /**
     * 开始倒计时
     */
    private void startCountDown() {
        Context context = AppProxy.getInstance().getContext();
        textColor.set(context.getResources().getColor(R.color.bke_type_secondary));
        // Disabled here and enabled again only in onFinish.
        resendEnabled.set(false);//点击不可用
        final String resendCountdownFormat = context.getString(R.string.bke_text_user_resend_countdown);
        // Email mode "3" gets 120 seconds and the field keeps that value for later restarts; other
        // modes use the 60-second default.
        if ("3".equals(data.getMode())) {
            countDownSeconds = 120;
        }
        String resend = context.getString(R.string.bke_bt_resend);
        // Total time and tick interval are in milliseconds: 60 seconds gives 60000 ms with a tick
        // every 1000 ms.
        countDownTimer = new CountDownTimer(countDownSeconds * 1000, 1000) {
            @Override
            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            public void onTick(long millisUntilFinished) {
                resendBackground.set(getApplication().getResources().getDrawable(R.drawable.bke_btn_bg_broder_gray));
                // Integer division turns the remaining milliseconds into whole seconds, so 59400
                // ms shows 59.
                resendText.set(String.format(resendCountdownFormat, millisUntilFinished / 1000));
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onFinish() {
                resendEnabled.set(true);//点击可用
                resendBackground.set(getApplication().getResources().getDrawable(R.drawable.bke_btn_bg_broder_orange));
                resendText.set(resend);
                textColor.set(context.getResources().getColor(R.color.bke_orange));
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so its callbacks stop setting the bound fields after destruction.
        super.onDestroy();
        //销毁注销倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        //注销短信自动填充
        if (smsCallback != null) {
            // Cleared before stopping, so a callback that arrives now finds null and does not
            // register again.
            smsCallback = null;
            SmsRetrieverManager.getInstance().stop();
        }
    }

    @Nullable
    @Override
    public Object getConfig(String key) {
        // Null or empty keys return null without asking the contract.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        switch (key) {
            case CONFIG_ABANDON_CODE_TYPE:
                return new String[]{"RIA", "RWA"};
            case "scene-authCenter":
                return getAuthCenterScene();
            case "action-authCenter":
                return getAuthCenterAction();
            case "activity-authCenter":
                return getLifecycleProvider();
            default:
                // Every other key goes to the contract, so its extras extend this config.
                return authHandler.getExtra(key);
        }
    }

    /**
     * 是否需要展示OTP界面
     */
    public boolean shouldShowOtp() {
        // Decided wholly by the contract from the current data.
        return authHandler.isFlowRequired(data);
    }

    /**
     * 初始化界面显示文本信息
     *
     * @param extras 附加数据
     */
    public void initContentView(Bundle extras) {
        // 初始化页面加载数据
        initData(extras);
        // The phone is rewritten before it is logged or masked below, so every later use sees the
        // processed number.
        data.setPhone(userManager.dillPhoneNumWithRule(data.getPhone()));
        // Logging and the switch to email are skipped when the contract reports the flow as
        // cancelled; the rest of the method still runs.
        if(!authHandler.isFlowCancelled(data)) {
            // The phone is masked for the log.
            AdapterCore.getLogHandler().info(TAG, "initContentView get content from bundle - tranid:"
                    + data.getTranId()
                    + " " + MaskUtil.maskByRule(data.getPhone(), MaskRule.PHONE)
                    + " scene:" + data.getScene()
                    + " step:" + data.getStep()
                    + " mode:" + data.getMode()
                    + " requestKey:" + data.getRequestKey());
            // BEO 且有邮箱时，指定邮箱发送
            if ("BEO".equals(data.getStep()) && !TextUtils.isEmpty(data.getEmail())) {
                AdapterCore.getLogHandler().info(TAG, "指定邮箱验证, chang mode to EMAIL");
                // Mode "3" means email throughout this class: a longer countdown, the email title
                // and masking, and the email auth-center action.
                data.setMode("3");
            }
        }
        // 展示校验码的描述信息
        Context context = AppProxy.getInstance().getContext();
        // A true result means the contract has set up the view, so the default description is
        // skipped; the SMS listener, first send and countdown still follow.
        if (!authHandler.onFlowResult(this, data)) {
            textColor.set(context.getResources().getColor(R.color.bke_type_secondary));
            cannotReceiveText.set(context.getString(R.string.bke_bt_cannot_receive));
            if ("3".equals(data.getMode())) {
                viewEvents.titleResIdEvent.setValue(R.string.bke_title_otp_email_desc);
            }
            String otpSendPrefix = context.getString(R.string.bke_description_otp_send_prefix);
            String emailOrPhone;
            if ("3".equals(data.getMode())) {
                if (!TextUtils.isEmpty(data.getEmail())) {
                    // Keeps the first two characters, then "***", everything from '@' on and a
                    // period; the address must have at least two characters and an '@'.
                    emailOrPhone = data.getEmail().substring(0, 2) + "***"
                            + data.getEmail().substring(data.getEmail().indexOf('@')) + ".";
                } else {
                    AdapterCore.getLogHandler().warn(TAG, "No email in mode email");
                    // Without an email, the description shows only a period where the address
                    // would go.
                    emailOrPhone = ".";
                }
            } else {
                // Shows "0", the first two digits, "***", the last three digits and a period, so
                // 812345678 becomes 081***678.; at least three digits are needed.
                emailOrPhone = (TextUtils.isEmpty(data.getPhone()) ? "phone is empty" : ("0" + data.getPhone().substring(0, 2) + "***"
                        + data.getPhone().substring(data.getPhone().length() - 3))) + ".";
            }

            String tips;
            // Only forgot-password scenes in email mode get the email tips; every other case uses
            // the general tips.
            if (("FORGOT_PASSWORD".equals(data.getScene())
                    || "FORGOT_PASSWORD_PRE_LOGIN".equals(data.getScene())
                    || "FORGOT_PASSWORD_POST_LOGIN".equals(data.getScene()))
                    && "3".equals(data.getMode())) {
                tips = context.getString(R.string.bke_description_user_verificode_tips_email);
            } else {
                tips = context.getString(R.string.bke_description_user_verificode_tips);
            }
            SpannableString spannableString = new SpannableString(otpSendPrefix + " " + emailOrPhone + " " + tips);
            // The span starts at the space after the prefix and covers that space plus the
            // address: with a 10-character prefix and 081***678. (10 characters) it colors indexes
            // 10 to 20.
            int start = otpSendPrefix.length();
            int end = start + emailOrPhone.length() + 1;
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bke_type_primary)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.set(spannableString);
            // Posts 0 on the progress event once the description is ready.
            viewEvents.progressEvent.setValue(0);
        }
        // 模式 4 时注册短信自动填充
        if (authHandler.isVerifyCodeEnabled(data) && "4".equals(data.getMode())) {
            // The app listens for an incoming SMS only when the contract enables the code and the
            // mode is "4".
            initSmsRetriever();
        }
        // The first code is sent with the resend callback, so a failure here gets the same toast
        // or error flow.
        CommonUserBiz.resendVerifyCode(data, authHandler.getVerifyCodeTag(data),
                authHandler.buildVerifyCodeHeaders(data), resendCallback, null);
        startCountDown();
    }

    /**
     * 获取CanSubmit
     */
    public boolean getCanSubmit() {
        // False from the start of checkVerifyCode until its request fails to build or a response
        // arrives.
        return canSubmit;
    }

    public void sendVerifyCode() {
        // Only forwards the data to the contract's onVerifyCodeCancel; nothing is sent here.
        authHandler.onVerifyCodeCancel(data);
    }

    public void cancelVerifyCode() {
        // Forwards the data to the contract's onVerifyCodeTimeout.
        authHandler.onVerifyCodeTimeout(data);
    }

    public String getAuthCenterAction() {
        // Email mode maps to the email action; any other mode, null included, maps to the SMS
        // action.
        if ("3".equals(data.getMode())) {
            return "OTP_EMAIL_VERIFY";
        }
        return "OTP_SMS_VERIFY";
    }

    public String getAuthCenterScene() {
        return data.getScene();
    }

    public void handleVerifyError(Activity hostActivity, String errorCode, String errorMsg) {
        // The flow depends on the error code, scene and action, so the same code can be handled
        // differently in email and SMS mode.
        String flow = AuthCenterErrorFlowHandler.resolveErrorMessage(errorCode, getAuthCenterScene(),
                getAuthCenterAction());
        AdapterCore.getLogHandler().info(TAG, "code:" + errorCode + "   msg:" + errorMsg + "   result:" + flow);
        // If the contract takes over the flow, none of the default handling runs.
        if (authHandler.onFlowStart(hostActivity, this, flow, errorCode, errorMsg)) {
            return;
        }
        switch (flow) {
            case "UI":
            // "UI" and any unknown flow only show a toast, and the screen stays open.
            default: {
                ToastData toastData = new ToastData(errorMsg, "failure");
                ToastUtils.showToastData(toastData);
                break;
            }
            // Support and data flows pass the code and message to the view through separate
            // events.
            case "SA": {
                Bundle bundle = new Bundle();
                bundle.putString("code", errorCode);
                bundle.putString("msg", errorMsg);
                viewEvents.supportErrorEvent.setValue(bundle);
                break;
            }
            case "DA": {
                Bundle bundle = new Bundle();
                bundle.putString("code", errorCode);
                bundle.putString("msg", errorMsg);
                viewEvents.dataErrorEvent.setValue(bundle);
                break;
            }
            case "TP": {
                ToastData toastData = new ToastData(errorMsg, "failure");
                ToastUtils.showToastData(toastData);
                // "TP" is the only flow that also closes the screen after the toast.
                postFinish();
                break;
            }
        }
    }

    /**
     * 校验验证码
     *
     * @param hostActivity page view
     * @param verifyCode   验证码
     */
    public void checkVerifyCode(Activity hostActivity, String verifyCode) {
        // Cleared before the request, so getCanSubmit reports false until a result arrives; every
        // path below sets it back to true.
        canSubmit = false;
        // Only the code's length is logged, 0 for null.
        AdapterCore.getLogHandler().info(TAG, "输入的验证码长度：" + (verifyCode == null ? 0 : verifyCode.length()));
        SuperSingle<VerifyResp> single = CommonUserBiz.postBaseRequest(data,
                authHandler.getVerifyCodeKey(data), authHandler.buildVerifyCodeParams(data), verifyCode);
        // A null request means no call was built for this data; the input is cleared and a short
        // toast shows the logged message.
        if (single == null) {
            String msg = "pwdModify checkPwd:" + data.getScene() + " return null";
            AdapterCore.getLogHandler().error("UserBize", msg);
            canSubmit = true;
            viewEvents.smsCodeEvent.setValue("");
            ToastUtils.showShortToast(msg);
            return;
        }
        postMessage();
        single.subscribe(new BaseRespV2Observer<VerifyResp>(this) {
            @Override
            public void onSuccess(VerifyResp resp) {
                AdapterCore.getLogHandler().info(TAG, "checkVerifyCode Success tranId:" + resp.tranId
                        + " step:" + resp.step + " scene:" + resp.scene + " rdExtraInfo:" + resp.rdExtraInfo);
                // Reset before the handoff, so the flag is free whatever the contract does next.
                canSubmit = true;
                /**
                 * 安全验证结束，继续某个流程
                 */
                if (authHandler.handleVerifyCodeResult(hostActivity, VerifyCodeViewModel.this, resp, data)) {
                    // When the contract handles the result, handleBaseInfo is skipped.
                    return;
                }
                handleBaseInfo(hostActivity, resp);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler().error(TAG, "Verifycode Fail errorCode：" + errorCode + " errorMsg:" + errorMsg);
                // Every error first frees submission, closes loading and clears the entered code
                // before any handling below.
                canSubmit = true;
                postDismiss();
                viewEvents.smsCodeEvent.setValue("");
                // The contract decides first; the fixed codes below apply only when it returns
                // false.
                if (authHandler.handleVerifyCodeError(hostActivity, VerifyCodeViewModel.this, data, errorCode, errorMsg)) {
                    return;
                }
                if ("4100009".equals(errorCode)) {
                    // Code 4100009: after 2.5 seconds, onResume is called on the registered
                    // SeabankActivityImpl, if there is one, with the application and null.
                    AppThreads.postMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ServiceRegistry.getInstance().get(SeabankActivityImpl.class) != null) {
                                ServiceRegistry.getInstance().get(SeabankActivityImpl.class)
                                        .onResume(getApplication(), null);
                            }
                        }
                    }, 2500);
                } else if ("4100013".equals(errorCode)) {
                    // Code 4100013: after 2.5 seconds the user is logged out, the stored card
                    // number emptied, the registered SeabankActivityImpl destroyed and this screen
                    // finished.
                    ThreadUtil.mainHandler.postDelayed(() -> {
                        ServiceRegistry.getInstance().get(IUserManager.class).logout();
                        CardNumber.setCardNum("");
                        SeabankActivityImpl activityImpl = ServiceRegistry.getInstance().get(SeabankActivityImpl.class);
                        if (activityImpl != null) {
                            activityImpl.onDestroy();
                        }
                        postFinish();
                    }, 2500);
                } else if ("4010003".equals(errorCode)) {
                    // Code 4010003 shows the has-registered dialog for this phone, request key and
                    // scene.
                    DialogUtils.showHasRegisteredDialog(data.getPhone(), data.getRequestKey(), data.getScene());
                } else {
                    // All other codes go through the flow mapping in handleVerifyError.
                    handleVerifyError(hostActivity, errorCode, errorMsg);
                }
            }

            @Override
            public void onSpecialError(String errorCode, String errorMsg) {
                // The base observer's handling runs first; then submission is freed, loading
                // closed and the input cleared, as in onError.
                super.onSpecialError(errorCode, errorMsg);
                canSubmit = true;
                postDismiss();
                viewEvents.smsCodeEvent.setValue("");
                HashMap<String, Object> extraMap = new HashMap<>();
                // The failure is tracked under verify_otp with an empty extra map, and no error
                // flow starts.
                AdapterCore.getTrackingHandler().track("verify_otp", "", "",
                        "action_otp_verification_failed", extraMap);
            }
        });
    }

}
