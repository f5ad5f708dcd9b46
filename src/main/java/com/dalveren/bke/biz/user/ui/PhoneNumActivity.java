/*
 * Shows a phone number entry screen and hands most of its behaviour to an IPhoneNumActivity
 * implementation taken from ServiceRegistry when the activity is constructed. initContentView
 * first restores the view model from the intent extras, then chooses the title from the scene
 * string, may show a Shopee dialog, and lets the implementation bind and update the UI. For the
 * three registration scenes, and only when the implementation's updateUI returns false, a terms
 * and privacy sentence with two clickable blue spans is built. Touch events, clicks, toolbar back
 * and window focus changes are all forwarded to the same implementation along with the view model
 * and binding.
 */
package com.dalveren.bke.biz.user.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.user.user_common.BindingIds;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.user_common.databinding.EnterPhoneNumBinding;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.util.LinkClickMovementMethod;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickableSpan;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;

@Route(path = "/user/entermobilenumber")
public class PhoneNumActivity extends MvvmActivity<EnterPhoneNumBinding, PhoneNumViewModel> implements SeabankClickListener {
    private static final String TAG = "PhoneNumActivity";

    /**
     * Set once in the constructor and used without a null check by every delegating method, so
     * ServiceRegistry must hold an IPhoneNumActivity before this activity is created.
     */
    private IPhoneNumActivity phoneNumActivityImpl;

    private SpannableString contractSpanString;
    /**
     * Turns autoFocusEdit into a one-shot: after the first successful call, later calls do nothing
     * for the life of this instance.
     */
    public boolean autoFocused = false;

    public PhoneNumActivity() {
        phoneNumActivityImpl = ServiceRegistry.getInstance().get(IPhoneNumActivity.class);
    }

    /**
     * Click target for the Terms of Service span; it forwards to the view model only when the
     * inherited isClickAllowed check passes, and otherwise just logs a warning.
     */
    private final SeabankClickableSpan termsClickListener = new SeabankClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (super.isClickAllowed()) {
                AdapterCore.getLogHandler().info(TAG, "openTerms");
                viewModel.onTermsOfServiceClick(PhoneNumActivity.this);
            } else {
                AdapterCore.getLogHandler().warn(TAG, "Preventing too much times click!");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Draws the link in the brand blue with no underline, overriding the default link look
            // of a clickable span.
            ds.setColor(getResources().getColor(R.color.bke_blue));
            ds.setUnderlineText(false);
        }
    };

    /**
     * Same as the terms span, but it opens the privacy policy through the view model.
     */
    private final SeabankClickableSpan privacyClickListener = new SeabankClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (super.isClickAllowed()) {
                AdapterCore.getLogHandler().info(TAG, "openPrivacy");
                viewModel.onPrivacyPolicyClick(PhoneNumActivity.this);
            } else {
                AdapterCore.getLogHandler().warn(TAG, "Preventing too much times click!");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.bke_blue));
            ds.setUnderlineText(false);

        }
    };

    /**
     * Builds the text content + tos + " & " + privacy + " " and places spans by counting back from
     * the end rather than searching, so the offsets stay correct whatever the content string
     * contains.
     */
    private void drawContractText() {
        // 协议文本
        String content = getResources().getString(R.string.bke_field_software_agreement_seabank) + " ";
        // Term of Service
        String tos = getResources().getString(R.string.bke_btn_sa_tos);
        // Privacy policy
        String privacy = getResources().getString(R.string.bke_btn_sa_pp);
        // make sure the privacy text ends with a period
        if (!".".equals(privacy.substring(privacy.length() - 1))) {
            privacy = privacy + ".";
        }

        contractSpanString = new SpannableString(content + tos  + " & "   + privacy + " ");
        try {
            // Worked example: content 10 chars, tos 5, privacy 8 gives a length of 10+5+3+8+1=27,
            // so tosStart=27-1-8-3-5=10 and tosEnd=15; the 3 skips " & " and the 1 skips the
            // trailing space.
            int tosStart = contractSpanString.length() - 1 - privacy.length() - 3 - tos.length();
            int tosEnd = contractSpanString.length() - 1 - privacy.length() - 3;
            contractSpanString.setSpan(termsClickListener, tosStart, tosEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // With the same numbers privacyStart=18 and privacyEnd=26, so the final space stays
            // outside the span.
            int privacyStart = contractSpanString.length() - 1 - privacy.length();
            int privacyEnd = contractSpanString.length() - 1;
            contractSpanString.setSpan(privacyClickListener, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The ForegroundColorSpans repeat the blue that updateDrawState already applies, so
            // the colour stays on those ranges even where the clickable span is not drawn.
            contractSpanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bke_blue)), tosStart, tosEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contractSpanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bke_blue)), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // If span placement throws, the failure is only logged and the text is still set
            // below, possibly without some or all of the spans.
            AdapterCore.getLogHandler().error(TAG, "drawContractText failed:" + contractSpanString);
        }
        // A movement method is needed for ClickableSpan.onClick to fire when the user touches the
        // TextView.
        binding.tvContract.setMovementMethod(new LinkClickMovementMethod());
        binding.tvContract.setHintTextColor(Color.TRANSPARENT);

        binding.tvContract.setText(contractSpanString);
    }

    private void initTitle() {
        // Maps the scene string to a title: registration, Shopee confirmation, forgot password and
        // one-time PIN or password scenes set the in-page title, while the password update scenes
        // and any unknown scene hide it and set the activity title instead.
        if ("REGISTRATION".equals(viewModel.getData().getScene())) {
            binding.tvEnterPhoneNumberTitle.setText(R.string.bke_field_sign_up_mobile_number);
        } else if ("SHOPEE_LINKAGE_REGISTRATION".equals(viewModel.getData().getScene()) ||
                "SHOPEEPAY_SEABANK_REGISTRATION".equals(viewModel.getData().getScene())) {
            binding.tvEnterPhoneNumberTitle.setText(R.string.bke_field_confirm_mobile_number);
        } else if ("FORGOT_PASSWORD".equals(viewModel.getData().getScene()) || "FORGOT_PASSWORD_PRE_LOGIN".equals(viewModel.getData().getScene())) {
            binding.tvEnterPhoneNumberTitle.setText(R.string.bke_field_enter_your_mobile_number);
        } else if ("ONE_TIME_PIN".equals(viewModel.getData().getScene()) || "ONE_TIME_PASSWORD".equals(viewModel.getData().getScene())) {
            binding.tvEnterPhoneNumberTitle.setText(R.string.bke_title_activity_enter_phone_number);
        } else if ("UPDATE_LOGIN_PASSWORD".equals(viewModel.getData().getScene()) || "FORGOT_PASSWORD_POST_LOGIN".equals(viewModel.getData().getScene())) {
            binding.tvEnterPhoneNumberTitle.setVisibility(View.GONE);
            setTitle(R.string.bke_field_enter_your_mobile_number);
        } else {
            binding.tvEnterPhoneNumberTitle.setVisibility(View.GONE);
            setTitle(R.string.bke_title_activity_enter_phone_number);
        }
    }

    /**
     * While an advised or forced app update is pending, the dialog is skipped so it does not
     * compete with the update prompt.
     */
    private void showShopeeDialog() {
        if (AppProxy.getInstance().isAdviceUpdate()
                || AppProxy.getInstance().isForcedUpdate()) {
            AdapterCore.getLogHandler().debug(TAG, "Cannot show dialog because " +
                    "getAdviceUpdate:" + AppProxy.getInstance().isAdviceUpdate()
                    + "   getForcedUpdate:" + AppProxy.getInstance().isForcedUpdate());
            return;
        }
        // Any dialog that is already open is cancelled first, so only one confirmDialog is shown
        // at a time.
        cancelDialog();
        confirmDialog = new CommonDialog.Builder(PhoneNumActivity.this)
                .setMsgId(R.string.bke_alert_shopee_login_desc)
                .setPositiveId(R.string.bke_alert_continue_login_desc)
                .setNegativeId(R.string.bke_alert_back_signup_desc)
                .build();
        // The built dialog has only a message, so its title view is hidden.
        TextView title = confirmDialog.findViewById(R.id.dialog_title);
        title.setVisibility(View.GONE);
        confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                // The negative button goes back to sign-up and the positive one continues to
                // login, following the button labels.
                viewModel.goToRegister();
            }

            @Override
            public void positiveButtonClick() {
                viewModel.goToLogin();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void autoFocusEdit(EditText editText) {
        // Does nothing for a missing or hidden field, and does not use up the one-shot flag in
        // that case.
        if (editText == null || editText.getVisibility() != View.VISIBLE) {
            return;
        }
        // Skipped while the activity is finishing or destroyed, since focus and a delayed post on
        // a dead window would have no effect.
        if (!autoFocused && !isFinishing()&& !isDestroyed()) {
            autoFocused = true;
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // After 200 ms a synthetic DOWN and then UP at (10,10) is fed straight to the
            // EditText, so it acts as if it were tapped; requestFocus alone does not bring up the
            // keyboard.
            getWindow().getDecorView().postDelayed(() -> {
                // simulate a tap to bring up the keyboard
                editText.onTouchEvent(
                        MotionEvent.obtain(
                                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10.0F, 10.0F, 0));
                editText.onTouchEvent(
                                MotionEvent.obtain(
                                        SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10.0F, 10.0F, 0));
            }, 200L);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The implementation sees every touch event first, but the return value still comes from
        // the normal dispatch, so it cannot consume events.
        phoneNumActivityImpl.onTouchEvent(this, ev, false);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_enter_phone_num;
    }

    @Override
    public int getVariableId() {
        return BindingIds.BR_VIEW_MODEL;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Must run first, because initTitle, the Shopee check and the contract check below all
        // read the scene from viewModel.getData().
        viewModel.restoreState(this.getIntent().getExtras());
        View view = phoneNumActivityImpl.bindPhoneTextInputLayoutView(this, binding, viewModel);
        // The phone input view is built by the implementation and placed inside the container from
        // the layout.
        binding.etPhoneNumContainer.addView(view);
        RelativeLayout layout = findViewById(R.id.user_phone_rl);
        // A tap anywhere on the phone row opens the soft keyboard through the implementation.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumActivityImpl.showSoftInput(PhoneNumActivity.this);
            }
        });
        // Error events from the view model are shown as dialogs: daErrorEvent uses the body dialog
        // and saErrorEvent the single dialog, each built from the event's bundle.
        viewModel.events.daErrorEvent.observe(this, bundle -> {
            AdapterCore.getLogHandler().info(TAG, "showDADialog:" + bundle.toString());
            DialogUtils.showBodyDialogFromBundle(PhoneNumActivity.this, bundle);
        });

        viewModel.events.saErrorEvent.observe(this, bundle -> {
            AdapterCore.getLogHandler().info(TAG, "showSADialog:" + bundle.toString());
            DialogUtils.showSingleDialogFromBundle(PhoneNumActivity.this, bundle);
        });

        if ("CONNECT_WITH_SHOPEE".equals(viewModel.getData().getScene())) {
            showShopeeDialog();
        }
        initTitle();
        phoneNumActivityImpl.initActivityBinding(this, viewModel, binding);

        // A true result from updateUI means the implementation has dealt with the UI itself and
        // the built-in contract text is not drawn.
        if (!phoneNumActivityImpl.updateUI(this, binding, viewModel, viewModel.getData())) {
            if ("REGISTRATION".equals(viewModel.getData().getScene()) ||
                    "SHOPEE_LINKAGE_REGISTRATION".equals(viewModel.getData().getScene()) ||
                    "SHOPEEPAY_SEABANK_REGISTRATION".equals(viewModel.getData().getScene())) {
                binding.tvContract.setVisibility(View.VISIBLE);
                drawContractText();
            }
        }

        // The view model is attached only after bindings and observers are set up.
        viewModel.attachActivity(this);
        binding.tvContract.setOnTouchListener(new OpacityTouchListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onSeabankClick(View view) {
        phoneNumActivityImpl.onActivityClickWithModel(this, viewModel, binding, view);
    }

    @Override
    public void onToolbarBackPressed() {
        // Toolbar back does not finish the activity here; the implementation decides what happens.
        phoneNumActivityImpl.initActivityWithModel(this, viewModel, binding);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        phoneNumActivityImpl.onWindowFocusChanged(this, hasFocus, viewModel);
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public boolean needFixToolbar() {
        return false;
    }

}
