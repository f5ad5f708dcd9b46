/*
 * Drives the phone-number entry screen of a PhoneNumActivity host. It inflates the phone input
 * view, prefills the number and locks it for certain scenes, and enables the submit button only
 * when the phone is valid, the optional referral code passes and any visible contract checkbox is
 * ticked. It then sends the number to the view model to request a verification code. The input
 * binding is created in bindPhoneTextInputLayoutView and held only through a soft reference, and
 * every later step that needs it returns early when that reference is unset or cleared. The
 * prefillFocused and prefillEdited flags carry prefill state from window-focus changes to the
 * continue-button tracking event. The remaining interface methods pass this instance on to shared
 * dispatchers and bridges.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.ActivityGuard;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.biz.user.ui.IPhoneNumActivity;
import com.dalveren.bke.biz.user.ui.PhoneNumActivity;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_common.databinding.EnterPhoneNumBinding;
import com.dalveren.bke.biz.user.util.LinkClickMovementMethod;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.biz.user.widget.PhoneNumEditText;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.container.user.util.ContactUtil;
import com.dalveren.bke.digitalbank.enterprise.databinding.PhoneNumInputBinding;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickableSpan;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.log.trace.TraceIdManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.InstallReferrerUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import ph.seabank.seabank.R;

public class PhoneNumActivityImpl implements IPhoneNumActivity {
    private static final String TAG = "PhoneNumActivityImpl";
    /**
     * Deep link handed to ShopeeConnectHelper.jumpToShopee by the wrong-number dialog, together
     * with the in-app path /user/entermobilenumber.
     */
    public static final String ACCOUNT_PHONE_URL = "shopeeph://main?apprl=rn%2FACCOUNT_PHONE";
    /**
     * Static, so it is shared by every instance; it is set only when the install-referrer prefill
     * formats to exactly the maximum referral length.
     */
    public static String referralCode;
    /**
     * Holds the inflated phone input. Because this is a soft reference, every reader checks both
     * the reference and its target for null before use.
     */
    private SoftReference<PhoneNumInputBinding> bindingRef;
    /**
     * Set once the window-focus callback runs while the view model's busy flag is true; after
     * that, each phone change marks prefillEdited.
     */
    private boolean prefillFocused = false;
    /**
     * Reported as is_prefilled_edited by the continue-click event; once set, it is never reset to
     * false.
     */
    private boolean prefillEdited = false;
    /**
     * Guards requestEditTextFocus so the focus-and-tap sequence runs at most once per instance,
     * even though window focus can change many times.
     */
    public boolean focusRequested = false;

    /**
     * Focuses the phone field and, 200 ms later, feeds it a synthetic ACTION_DOWN and then
     * ACTION_UP at (10, 10), as if the user had tapped it. It does nothing when the field is null
     * or not visible, when the activity is finishing or destroyed, or when a request was already
     * made.
     */
    private void requestEditTextFocus(Activity activity, EditText editText) {
        if (editText == null || editText.getVisibility() != View.VISIBLE || focusRequested
                || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Set before any other work, so every later call stops at the guard above.
        focusRequested = true;
        // 确保 EditText 可聚焦
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);

        // 先 requestFocus，再延迟模拟点击
        editText.requestFocus();
        // The tap is posted on the decor view after requestFocus, so the field already holds focus
        // when the touch events arrive.
        activity.getWindow().getDecorView().postDelayed(() -> {
            editText.onTouchEvent(MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN,
                    10, 10, 0));
            editText.onTouchEvent(MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP,
                    10, 10, 0));
        }, 200);

    }

    /**
     * 关联 Shopee 账户的场景：预填手机号并禁止编辑。
     *
     * @param baseModelData 登录基础模型，包含场景、手机号等字段
     */
    private void applySceneRules(PhoneNumActivity activity, EnterPhoneNumBinding binding, PhoneNumInputBinding phoneNumInputBinding, PhoneNumViewModel phoneNumViewModel, LoginBaseModel baseModelData) {
        boolean canEdit;

        if ("SHOPEE_ACCOUNT_LINKAGE".equals(baseModelData.getScene())) {
            SLog.verbose(TAG, "Can not edit phone when scene is SHOPEE_ACCOUNT_LINKAGE");
            // The scene is rewritten before the lock check below, so this case gets the
            // tap-to-change overlay. Later reads of the scene on this same model object, such as
            // the tracking page_type and the registration-view check, see
            // SHOPEEPAY_SEABANK_REGISTRATION.
            baseModelData.setScene("SHOPEEPAY_SEABANK_REGISTRATION");
            phoneNumInputBinding.phoneNumEditText.setText(ContactUtil.stripPhonePrefix(baseModelData.getPhone()));
            canEdit = false;
        } else if ("SHOPEE_LINKAGE_REGISTRATION".equals(baseModelData.getScene())) {
            SLog.verbose(TAG, "Can not edit phone when scene is SHOPEE_LINKAGE_REGISTRATION");
            phoneNumInputBinding.phoneNumEditText.setText(ContactUtil.stripPhonePrefix(baseModelData.getPhone()));
            canEdit = false;
        } else if ("CONNECT_WITH_SHOPEE".equals(baseModelData.getScene())) {
            SLog.verbose(TAG, "Can not edit phone when scene is CONNECT_WITH_SHOPEE");
            // This scene strips the IDD prefix as well as the phone prefix before display; the
            // other two locked scenes strip only the phone prefix.
            phoneNumInputBinding.phoneNumEditText.setText(ContactUtil.stripPhonePrefix(ContactUtil.stripIddPrefix(baseModelData.getPhone())));
            canEdit = false;
        } else {
            canEdit = true;
        }
        if (!canEdit) {
            // Only the rewritten linkage scene reaches this branch with the overlay. A model that
            // arrives already in SHOPEEPAY_SEABANK_REGISTRATION stays editable, because canEdit
            // was set true for it above.
            if ("SHOPEEPAY_SEABANK_REGISTRATION".equals(baseModelData.getScene())) {
                // 禁用手机号编辑
                phoneNumInputBinding.phoneNumEditText.setEnabled(false);
                // 显示透明遮罩层，点击时提示更换号码
                binding.vTransparent.setVisibility(View.VISIBLE);
                // The disabled field takes no taps, so the overlay catches them and offers the
                // wrong-number dialog instead.
                binding.vTransparent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showWrongNumberDialog(activity);
                    }
                });
            }else{
                // 禁用手机号编辑
                phoneNumInputBinding.phoneNumEditText.setEnabled(false);
            }
        }
    }

    /**
     * Enables the submit button only when the phone is valid, the referral code passes
     * isReferralCodeValid and, if the contract checkbox is visible, the box is checked. Example: a
     * valid phone, an empty referral code and a visible unchecked box give a disabled button.
     */
    private void updateSubmitButton(EnterPhoneNumBinding binding, String phoneNum, Activity activity,
                                    PhoneNumViewModel phoneNumViewModel) {
        boolean isPhoneNumValid = ContactUtil.isValidPhone(phoneNum);
        // Despite its name, this flag already includes the phone check; the referral check is
        // skipped when the phone is invalid.
        boolean isReferralCodeValid = isPhoneNumValid && isReferralCodeValid(activity, binding, phoneNumViewModel);
        boolean pass;
        // The checkbox is visible only for the registration scenes set up in
        // setupRegistrationView, so other scenes need no agreement tick.
        if (binding.cbCheckContract.getVisibility() == View.VISIBLE) {
            pass = isReferralCodeValid && binding.cbCheckContract.isChecked();
        } else {
            pass = isReferralCodeValid;
        }
        binding.btnSetPhoneNumber.setEnabled(pass);
    }

    /**
     * Builds the agreement text with three blue, non-underlined clickable ranges for the terms of
     * service, privacy policy and privacy notice. Each range opens its page through the view model
     * and is debounced by SeabankClickableSpan.isClickAllowed.
     */
    private void setupAgreementSpans(Activity activity, EnterPhoneNumBinding binding,
                                     PhoneNumViewModel phoneNumViewModel) {
        String fullText = activity.getResources().getString(R.string.bke_field_software_agreement_new_contract);
        String tos = activity.getResources().getString(R.string.bke_btn_sa_tos);
        String pp = activity.getResources().getString(R.string.bke_btn_sa_pp);
        String pn = activity.getResources().getString(R.string.bke_btn_read_more_privacy_notice);

        // Each xStr is the tail of fullText that starts at its key, so full length minus tail
        // length gives the key's start. Example: a fullText of length 26 with the key at index 9
        // gives a 17-character tail, start 26 - 17 = 9, and end 9 plus the key length.
        String tosStr = fullText.substring(fullText.contains(tos) ? fullText.indexOf(tos) : 0);
        String ppStr = fullText.substring(fullText.contains(pp) ? fullText.indexOf(pp) : 0);
        String pnStr = fullText.substring(fullText.contains(pn) ? fullText.indexOf(pn) : 0);

        // A missing key falls back to substring(0), which equals fullText, and the method returns
        // before any text is set on tvContract. A key found at index 0 also ends up here.
        if (tosStr.equals(fullText) || ppStr.equals(fullText) || pnStr.equals(fullText)) {
            SLog.error(TAG, "source don't match, please check transfer key");
            return;
        }

        SpannableString builder = new SpannableString(fullText);
        builder.setSpan(new SeabankClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (super.isClickAllowed()) {
                    SLog.verbose(TAG, "openTerms");
                    phoneNumViewModel.onTermsOfServiceClick(activity);
                } else {
                    SLog.debug(TAG, "Preventing too much times click!");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The span draws its own colour and turns off the default link underline.
                ds.setColor(activity.getResources().getColor(R.color.bke_blue));
                ds.setUnderlineText(false);
            }
        }, builder.length() - tosStr.length(), builder.length() - tosStr.length() + tos.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new SeabankClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (super.isClickAllowed()) {
                    SLog.verbose(TAG, "openPrivacy");
                    phoneNumViewModel.onPrivacyPolicyClick(activity);
                } else {
                    SLog.debug(TAG, "Preventing too much times click!");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.bke_blue));
                ds.setUnderlineText(false);
            }
        }, builder.length() - ppStr.length(), builder.length() - ppStr.length() + pp.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new SeabankClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (super.isClickAllowed()) {
                    SLog.verbose(TAG, "openPrivacyNotice");
                    phoneNumViewModel.onPrivacyNoticeClick(activity);
                } else {
                    SLog.debug(TAG, "Preventing too much times click!");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.bke_blue));
                ds.setUnderlineText(false);
            }
        }, builder.length() - pnStr.length(), builder.length() - pnStr.length() + pn.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // These colour spans cover the same ranges as the clickable spans above, so the key text
        // is blue independently of updateDrawState.
        builder.setSpan(new ForegroundColorSpan(activity.getResources()
                .getColor(R.color.bke_blue)), builder.length()
                - tosStr.length(), builder.length() - tosStr.length() + tos.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(activity.getResources()
                .getColor(R.color.bke_blue)), builder.length()
                - ppStr.length(), builder.length() - ppStr.length() + pp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(activity.getResources()
                .getColor(R.color.bke_blue)), builder.length()
                - pnStr.length(), builder.length() - pnStr.length() + pn.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ClickableSpans need a movement method on the TextView to receive taps, and
        // LinkClickMovementMethod is set for that. The transparent hint colour keeps any hint text
        // from showing.
        binding.tvContract.setMovementMethod(new LinkClickMovementMethod());
        binding.tvContract.setHintTextColor(Color.TRANSPARENT);
        binding.tvContract.setText(builder);
    }

    /**
     * Drops every character outside ASCII letters and digits, upper-cases the rest with
     * Locale.ROOT, and cuts the result to the configured maximum length. Example with a maximum of
     * 6: "ab-12 cd9" becomes "AB12CD9" and then "AB12CD".
     */
    private String formatReferralCode(String value, Activity activity) {
        String pattern = "[^a-zA-Z0-9]";
        String validData = Pattern.compile(pattern).matcher(value).replaceAll("").toUpperCase(Locale.ROOT);

        int maxLen = activity.getResources().getInteger(R.integer.bke_referral_max_len);
        if (!TextUtils.isEmpty(validData) && validData.length() > maxLen) {
            validData = validData.substring(0, maxLen);
        }

        return validData;
    }

    /**
     * Maps the scene to the page_type tracking value. REGISTRATION gives SIGN_UP, and the two
     * linkage registration scenes give CONFIRM. Any other scene gives an empty map, which callers
     * may still add to.
     */
    private Map buildTrackingParams(PhoneNumViewModel phoneNumViewModel) {
        Map params = new HashMap();
        if ("REGISTRATION".equals(phoneNumViewModel.getData().getScene())) {
            params.put("page_type", "SIGN_UP");
        } else if ("SHOPEE_LINKAGE_REGISTRATION".equals(phoneNumViewModel.getData().getScene())
                || "SHOPEEPAY_SEABANK_REGISTRATION".equals(phoneNumViewModel.getData().getScene())) {
            params.put("page_type", "CONFIRM");
        }

        return params;
    }

    /**
     * Runs only when the high config is a BankingConfigResp whose referral config enables the
     * feature. Otherwise it returns before showing the referral views, attaching listeners or
     * applying any install-referrer prefill.
     */
    private void setupReferralCode(Activity activity, EnterPhoneNumBinding binding,
                                   PhoneNumViewModel phoneNumViewModel) {
        // 总开关控制
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        boolean isReferralCodeFunctionEnable = false;
        if (highConfig instanceof BankingConfigResp) {
            BankingConfigResp bankingConfigResp = (BankingConfigResp) highConfig;
            isReferralCodeFunctionEnable = bankingConfigResp.referralCodeConfig.getReferralCodeEnable();
        }

        if (!isReferralCodeFunctionEnable) {
            SLog.verbose(TAG, "referral code function disable~~");
            return;
        }
        binding.referralInputLayout.setVisibility(View.VISIBLE);
        binding.referralInputLayout.setHint(R.string.bke_field_sign_up_referral_code);
        binding.tvTipsReferrelCode.setVisibility(View.VISIBLE);
        binding.tvTipsReferrelCode.setText(R.string.bke_desc_sign_up_referral_code_privacy_agreement);
        binding.referralInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the cleaned text differs from the input, setText fires this watcher again.
                // On that pass the text is already clean and legalText equals it, so the rewrite
                // stops there. Example: typing "ab-" is rewritten to "AB", with the cursor moved
                // to the end.
                if (!TextUtils.isEmpty(s)) {
                    String textInfo = s.toString();
                    String legalText = formatReferralCode(textInfo, activity);
                    SLog.debugFormat(TAG, "text is %s, legalText is %s", textInfo, legalText);
                    if (!legalText.equals(textInfo)) {
                        binding.referralInputEdit.setText(legalText);
                        binding.referralInputEdit.setSelection(legalText.length());
                        // The view model's referralCode is updated here only when the text had to
                        // be rewritten.
                        phoneNumViewModel.referralCode.set(legalText);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The referral code affects the submit state, so every edit re-evaluates the
                // button against the current phone text. Nothing happens once the phone input
                // binding is gone.
                if (bindingRef == null || bindingRef.get() == null) {
                    return;
                }
                Editable editable = bindingRef.get().phoneNumEditText.getText();
                if (editable == null) {
                    return;
                }
                updateSubmitButton(binding, editable.toString(), activity, phoneNumViewModel);
            }
        });

        // On the keyboard's Done action the field drops focus, which runs onReferralFocusChanged
        // and can show the length error. Returning false leaves the action unconsumed, so the
        // editor's default Done handling still runs.
        binding.referralInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (v != null) {
                        v.clearFocus();
                    }
                }
                return false;
            }
        });

        binding.referralInputEdit.setOnFocusChangeListener((v, hasFocus) ->
                onReferralFocusChanged(activity, binding, phoneNumViewModel, v, hasFocus));

        // The install-referrer result is applied only when it formats to exactly the maximum
        // length. A shorter or empty value is ignored without any message.
        String result = InstallReferrerUtil.referralResult;
        String formatReferralCodeVal = formatReferralCode(result, activity);
        SLog.debugFormat(TAG, "Prefill referral code: %s, formatReferralCodeVal: %s", result, formatReferralCodeVal);

        if (!TextUtils.isEmpty(result)
                && formatReferralCodeVal.length()
                == activity.getResources().getInteger(R.integer.bke_referral_max_len)) {
            // The code is stored in both the shared static and the view model, and a success toast
            // is built from application resources.
            PhoneNumActivityImpl.referralCode = formatReferralCodeVal;
            phoneNumViewModel.referralCode.set(formatReferralCodeVal);
            ToastUtils.showToastData(new ToastData(
                    AppProxy.getInstance().getApplication().getResources()
                            .getString(R.string.bke_success_toast_registration_referral_code_applied),
                    "success"));
        }
    }

    /**
     * Attaches the phone and checkbox listeners and then applies the scene rules. The listeners
     * are in place before applySceneRules writes a prefilled number, so any change callback raised
     * by that write is already handled.
     */
    private void bindListeners(PhoneNumActivity activity, EnterPhoneNumBinding binding,
                               PhoneNumViewModel phoneNumViewModel, PhoneNumInputBinding phoneNumInputBinding) {
        phoneNumInputBinding.phoneNumEditText.setListener(new PhoneNumEditText.PhoneNumChangeListener() {
            @Override
            public void onPhoneNumChanged(String phoneNum) {
                // Only changes after prefillFocused was set count as edits to the prefill. A
                // prefill written while the flag is still false does not count.
                if (prefillFocused) {
                    prefillEdited = true;
                }
                updateSubmitButton(binding, phoneNum, activity, phoneNumViewModel);
            }
        });

        // 监听复选框状态变化
        binding.cbCheckContract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSubmitButton(binding, phoneNumInputBinding.phoneNumEditText.getText().toString(), activity,
                        phoneNumViewModel);
            }
        });

        applySceneRules(activity, binding, phoneNumInputBinding, phoneNumViewModel, phoneNumViewModel.getData());
    }

    /**
     * Treats the referral code as valid when its edit field is GONE, the observable is null, the
     * code is empty, or its length equals the maximum. Example with a maximum of 8: empty passes,
     * "AB12" fails and "AB12CD34" passes.
     */
    private boolean isReferralCodeValid(Activity activity, EnterPhoneNumBinding binding,
                                        PhoneNumViewModel phoneNumViewModel) {
        boolean result = true;

        if (binding.referralInputEdit.getVisibility() != View.GONE && phoneNumViewModel.referralCode != null) {
            int maxLen = activity.getResources().getInteger(R.integer.bke_referral_max_len);
            if (!TextUtils.isEmpty(phoneNumViewModel.referralCode.get())) {
                result = phoneNumViewModel.referralCode.get().length() == maxLen;
            }
        }

        return result;
    }

    /**
     * Shows the length error only when the field has lost focus while the code is invalid. While
     * the field is focused, isPass is forced true, so no warning appears mid-typing. The tips line
     * is hidden whenever the error shows, and the error text is set to an empty string when the
     * code passes.
     */
    private void onReferralFocusChanged(Activity activity, EnterPhoneNumBinding binding,
                                        PhoneNumViewModel phoneNumViewModel, View v, boolean hasFocus) {
        boolean isPass = isReferralCodeValid(activity, binding, phoneNumViewModel) || hasFocus;
        binding.tvTipsReferrelCode.setVisibility(isPass ? View.VISIBLE : View.GONE);
        binding.referralInputLayout.setErrorEnabled(!isPass);
        binding.referralInputLayout.setError(
                isPass ? "" : activity.getResources().getString(R.string.bke_error_sign_up_referral_wrong_length));
    }

    /**
     * Only logs when an advised or forced app update is pending. Otherwise it cancels any dialog
     * the activity already holds, stores the new dialog in the activity's confirmDialog field and
     * shows it through the activity, so cancelDialog can dismiss it later.
     */
    private void showWrongNumberDialog(PhoneNumActivity phoneNumActivity){
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            SLog.error(TAG, "Cannot show dialog because getAdviceUpdate:" + AppProxy.getInstance().isAdviceUpdate()
                    + "   getForcedUpdate:" + AppProxy.getInstance().isForcedUpdate());
        } else {
            // 取消之前的对话框
            phoneNumActivity.cancelDialog();

            // 构建并配置确认对话框
            // 创建 Builder 对象
            CommonDialog.Builder builder = new CommonDialog.Builder(phoneNumActivity);
            // 配置 Builder
            builder.setTitleId(R.string.bke_field_wrong_number)
                    .setMsgId(R.string.bke_title_wrong_number_desc)
                    .setPositiveId(R.string.bke_btn_change_shopee_number)
                    .setNegativeId(R.string.bke_bt_cancel);
            // 配置 CommonDialog
            (phoneNumActivity.confirmDialog = builder
                    .build())
                    .setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void negativeButtonClick() {
                            phoneNumActivity.cancelDialog();
                        }

                        @Override
                        public void positiveButtonClick() {
                            // Both buttons dismiss the dialog first; the positive one then opens
                            // the Shopee phone-change page using the path and ACCOUNT_PHONE_URL.
                            phoneNumActivity.cancelDialog();
                            // 跳转到 Shopee 修改手机号页面
                            ShopeeConnectHelper.jumpToShopee(phoneNumActivity,
                                    "/user/entermobilenumber", ACCOUNT_PHONE_URL);
                        }
                    });
            phoneNumActivity.showConfirmDialog();
        }
    }

    /**
     * is_prefilled is taken from the view model's busy flag. is_prefilled_edited is added only
     * when that flag is true, using the editFlag passed by the caller.
     */
    private void trackContinueClick(PhoneNumViewModel phoneNumViewModel, boolean editFlag) {
        Map params = buildTrackingParams(phoneNumViewModel);
        params.put("is_prefilled", phoneNumViewModel.busy);
        if (phoneNumViewModel.busy) {
            params.put("is_prefilled_edited", editFlag);
        }

        ShopeeTrackingSDK.postCustom("signup_personal_mobile_number",
                "", "continue_btn", "click", params);
    }

    private void trackPageView(PhoneNumViewModel phoneNumViewModel) {
        ShopeeTrackingSDK.postCustom("signup_personal_mobile_number",
                "", "", "view", buildTrackingParams(phoneNumViewModel));
    }

    /**
     * Only the three registration scenes get the referral code, hidden soft input, agreement
     * spans, contract loading and a visible checkbox. Every other scene hides both the checkbox
     * and the agreement text, which drops the checkbox condition from updateSubmitButton and the
     * contract check from the submit click.
     */
    private void setupRegistrationView(Activity activity, EnterPhoneNumBinding binding,
                                       PhoneNumViewModel phoneNumViewModel, LoginBaseModel context) {
        boolean useContrast = "REGISTRATION".equals(phoneNumViewModel.getData().getScene())
                || "SHOPEE_LINKAGE_REGISTRATION".equals(phoneNumViewModel.getData().getScene())
                || "SHOPEEPAY_SEABANK_REGISTRATION".equals(phoneNumViewModel.getData().getScene());
        if (useContrast) {
            setupReferralCode(activity, binding, phoneNumViewModel);
            // Keeps the keyboard hidden when the window opens in registration scenes; focus for
            // the phone field is requested separately from the window-focus callback.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            setupAgreementSpans(activity, binding, phoneNumViewModel);
            phoneNumViewModel.loadAllContracts(activity);
            binding.cbCheckContract.setVisibility(View.VISIBLE);
        } else {
            binding.cbCheckContract.setVisibility(View.GONE);
            binding.tvContract.setVisibility(View.GONE);
        }
    }

    @Override
    public View bindPhoneTextInputLayoutView(PhoneNumActivity phoneNumActivity, EnterPhoneNumBinding activityEnterPhoneNumBindingbinding, PhoneNumViewModel phoneNumViewModel) {
        // The input binding is inflated without a parent, and its root is returned for the caller
        // to attach. Only a soft reference to the binding is kept.
        PhoneNumInputBinding phoneNumInputBinding = PhoneNumInputBinding.inflate(LayoutInflater.from(phoneNumActivity));
        bindingRef = new SoftReference<>(phoneNumInputBinding);
        bindListeners(phoneNumActivity, activityEnterPhoneNumBindingbinding, phoneNumViewModel, phoneNumInputBinding);
        return phoneNumInputBinding.getRoot();
    }

    /**
     * Focuses the phone field only while it is enabled, so scenes locked by applySceneRules never
     * get the synthetic tap. focusRequested limits the tap to the first qualifying call.
     */
    @Override
    public void onWindowFocusChanged(@NonNull Activity activity, boolean hasFocus, PhoneNumViewModel phoneNumViewModel) {
        if (bindingRef == null || bindingRef.get() == null) {
            return;
        }
        PhoneNumInputBinding phoneNumInputBinding = bindingRef.get();
        // 在 onWindowFocusChanged 中做聚焦
        if (phoneNumInputBinding.phoneNumEditText.isEnabled()) {
            EditText editText = phoneNumInputBinding.phoneNumEditText;
            requestEditTextFocus(activity, editText);
        }
        // 记录预填状态
        if (phoneNumViewModel.busy) {
            prefillFocused = true;
        }
    }

    @Override
    public void showSoftInput(Activity activity) {
        if (bindingRef == null || bindingRef.get() == null) {
            return;
        }
        PhoneNumInputBinding phoneNumInputBinding = bindingRef.get();
        phoneNumInputBinding.phoneNumEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(phoneNumInputBinding.phoneNumEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding dataBinding, ViewModel viewModel, LoginBaseModel context) {
        PhoneNumViewModel phoneNumViewModel = (PhoneNumViewModel) viewModel;
        showPrefilledPhone(phoneNumViewModel);
        trackPageView(phoneNumViewModel);
        EnterPhoneNumBinding binding = (EnterPhoneNumBinding) dataBinding;
        setupRegistrationView(activity, binding, phoneNumViewModel, context);
        if (bindingRef != null && bindingRef.get() != null) {
            PhoneNumInputBinding phoneNumInputBinding = bindingRef.get();
            if (phoneNumInputBinding.phoneNumEditText.getText() != null) {
                updateSubmitButton(binding, phoneNumInputBinding.phoneNumEditText.getText().toString(), activity, phoneNumViewModel);
            }
        }

        return true;
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel, ViewBinding viewDataBinding) {
        PhoneNumViewModel phoneNumViewModel = (PhoneNumViewModel) viewModel;
        trackBackClick(phoneNumViewModel);
    }

    /**
     * Writes the view model's phone into the input field after passing it through
     * IUserManager.dillPhoneNumWithRule. It does nothing when the input binding is unset or
     * cleared.
     */
    public void showPrefilledPhone(PhoneNumViewModel phoneNumViewModel) {
        if (bindingRef == null || bindingRef.get() == null) {
            return;
        }
        // 1) 按规则处理手机号
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        String shopeeLocalPhone = userManager.dillPhoneNumWithRule(phoneNumViewModel.getData().getPhone());

        // Only in non-release builds does the CONNECT_WITH_SHOPEE scene also have its IDD prefix
        // stripped at this step.
        if (!AppProxy.getInstance().isRelease()) {
            if ("CONNECT_WITH_SHOPEE".equals(phoneNumViewModel.getData().getScene())) {
                SLog.verbose(TAG, "dillShopeePhone for scene: " + phoneNumViewModel.getData().getScene());
                shopeeLocalPhone = ContactUtil.stripIddPrefix(shopeeLocalPhone);
            }
        }
        // 2) 写进输入框
        bindingRef.get().phoneNumEditText.setText(shopeeLocalPhone);
    }

    /**
     * Posts the back_btn click event with the same page_type params as the other events on this
     * page.
     */
    public void trackBackClick(PhoneNumViewModel phoneNumViewModel) {
        ShopeeTrackingSDK.postCustom("signup_personal_mobile_number",
                "", "back_btn", "click", buildTrackingParams(phoneNumViewModel));
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel viewModel, ViewBinding viewDataBinding, View view) {
        int id = view.getId();
        EnterPhoneNumBinding binding = (EnterPhoneNumBinding) viewDataBinding;
        PhoneNumViewModel phoneNumViewModel = (PhoneNumViewModel) viewModel;
        if (id == R.id.btn_set_phone_number) {
            if (bindingRef == null || bindingRef.get() == null) {
                return false;
            }
            Editable editable = bindingRef.get().phoneNumEditText.getText();
            if (editable == null) {
                return false;
            }

            // A visible agreement means a registration scene, where a verification code is
            // requested only once the view model reports all contracts loaded; otherwise a failure
            // toast is shown. Other scenes request the code directly.
            if (binding.tvContract.getVisibility() == View.VISIBLE) {
                if (phoneNumViewModel.areContractsLoaded()) {
                    phoneNumViewModel.requestVerifyCode(activity, editable.toString());
                } else {
                    ToastUtils.showToastData(new ToastData(activity.getString(R.string.bke_toast_contract_retrieval_error), "failure"));
                }
            } else {
                phoneNumViewModel.requestVerifyCode(activity, editable.toString());
            }

            // The continue click is tracked and a fresh INPUT_PHONE local trace id is started
            // after either branch, including the one that only shows the contract error toast.
            trackContinueClick(phoneNumViewModel, prefillEdited);
            TraceIdManager.getInstance().newLocalTraceId("INPUT_PHONE");
        }

        return true;
    }

    @Override
    public boolean onTouchEvent(@NonNull Activity activity, MotionEvent event, boolean superResult) {
        int[] location = {0, 0};

        if (activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return false;
        }

        if (bindingRef == null || bindingRef.get() == null) {
            return false;
        }
        PhoneNumInputBinding phoneNumInputBinding = bindingRef.get();
        RelativeLayout rl = (RelativeLayout) activity.getWindow().getDecorView().findViewById(R.id.user_phone_rl);
        if (rl == null || phoneNumInputBinding == null) {
            return false;
        }
        // 点击输入区域外时隐藏软键盘
        rl.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + rl.getHeight();
        int right = left + rl.getWidth();
        if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {
            // 点击位置在指定范围内，不处理
        } else {
            // 点击位置不在指定范围内，隐藏软键盘
            if (phoneNumInputBinding.phoneNumEditText != null) {
                IBinder binder = phoneNumInputBinding.phoneNumEditText.getWindowToken();
                // A null window token means the field is not attached to a window, so no keyboard
                // hide is attempted, but focus is still cleared.
                if (binder != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                phoneNumInputBinding.phoneNumEditText.clearFocus();
            }
        }

        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, event, superResult);
    }

    @Override
    public void autoFinger(Activity activity) {
        PortalHelper.onPortalActivityCreate(this, activity);
    }

    @Override
    public String getNoticeScene() {
        return PortalHelper.getPortalTitle(this);
    }

    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        PortalHelper.onPortalSaveState(this, activity, savedInstanceState);
    }

    @Override
    public boolean initNotice(BaseActivity baseActivity, String toPage, View ivCopy, TextView tvNotice) {
        return PortalHelper.handlePortalNotice(this, baseActivity, toPage, ivCopy, tvNotice);
    }

    /**
     * Both initUi overloads pass this instance to BizUiBridge, one with a Context and one with a
     * ViewBinding.
     */
    @Override
    public void initUi(Context context) {
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void initUi(ViewBinding viewBinding) {
        BizUiBridge.initUi(this, viewBinding);
    }

    @Override
    public void onActivityResult(Activity activity, int p, int requestCode, Intent data) {
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, p, requestCode, data);
    }

    @Override
    public boolean onSeabankClick(View iv) {
        return BizUiBridge.onSeabankClick(this, iv);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        PortalHelper.onPortalActivityDestroy(this, activity);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    @Override
    public boolean onActivityClick(Activity activity, View v) {
        return BizUiBridge.onActivityViewClick(this, activity, v);
    }

    @Override
    public void onCreatePersistent(Activity activity, Bundle b, PersistableBundle p) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceStatePersistable(this, activity, b, p);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle b) {
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, b);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnRestart(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStop(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    @Override
    public void onCreate(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions,
                grantResults);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
    }

    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    @Override
    public void onCreate(Context context, Bundle args) {
        LifecycleDispatcher.dispatchCreate(this, context, args);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View v) {
        return BizUiBridge.onFragmentClick(this, fragment, v);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding binding, View v) {
        return BizUiBridge.onActivityClick(this, activity, binding, v);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public boolean interceptActivityCreate(Activity activity) {
        return ActivityGuard.isActivityGuarded(this, activity);
    }

    @Override
    public void onStart(Context context, Bundle args) {
        LifecycleDispatcher.dispatchStart(this, context, args);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding viewHelper) {
        BizUiBridge.initActivityWithModel(this, activity, viewModel, viewHelper);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onResume(Context context, Bundle args) {
        LifecycleDispatcher.dispatchResume(this, context, args);
    }

    @Override
    public void onNewIntent(Activity activity, Intent newIntent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, newIntent);
    }

    /**
     * The no-argument onDestroy goes through LifecycleDispatcher, separately from the
     * activity-based onDestroy that uses ActivityLifecycleDispatcher.
     */
    @Override
    public void onDestroy() {
        LifecycleDispatcher.dispatchDestroy(this);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, viewBinding, view);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityUi(this, activity, binding);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityBindingOnly(this, activity, binding);
    }

    @Override
    public void releaseUi() {
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewHelper) {
        BizUiBridge.initFragmentWithModel(this, fragment, viewModel, viewHelper);
    }

    /**
     * Fragment clicks that carry a view model are left to BizUiBridge; this class handles itself
     * only the activity click with a model.
     */
    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewHelper, View view) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, viewModel, viewHelper, view);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding viewHelper) {
        BizUiBridge.initFragmentUi(this, fragment, viewHelper);
    }

    /**
     * This two-argument overload only forwards to the dispatcher; focus and prefill handling live
     * in the overload that takes the view model.
     */
    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle b) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceState(this, activity, b);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle b, PersistableBundle p) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, b, p);
    }
}
