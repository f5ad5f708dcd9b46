/*
 * Runs the date-of-birth check screen: extras go into VerifyDobViewModel, then the subtitle is
 * chosen from the data's scene. The user picks a date in a picker dialog, which shows it as
 * day-month-year and enables the continue button. A debounced continue click converts that text
 * with formatDobForApi and calls startVerifyDob. Outcomes arrive on events.dobResult and appear in
 * a confirm dialog whose button closes the screen. In the FORGOT_SECURE_PIN_PRE_LOGIN scene, part
 * of the subtitle becomes a link that posts a QUICK login type on EventBus and finishes.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.base.util.DatePickerHelper;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.event.LoginTypeHolder;
import com.dalveren.bke.biz.user.user_common.BindingIds;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.user_common.databinding.VerifyDobBinding;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.util.LinkClickMovementMethod;
import com.dalveren.bke.biz.user.viewmodel.VerifyDobViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickableSpan;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/verify_dob")
public class VerifyDobActivity extends MvvmActivity<VerifyDobBinding, VerifyDobViewModel> implements SeabankClickListener {

    private static final String TAG = "VerifyDobActivity";

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_verify_dob;
    }

    @Override
    public int getVariableId() {
        return BindingIds.BR_VIEW_MODEL;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Must run first: the scene check below reads viewModel.getData(), which initData fills
        // from the extras.
        viewModel.initData(getIntent().getExtras());

        initInputContainer();

        // Scenes other than these two keep the subtitle from the layout unchanged.
        if ("FORGOT_PASSWORD_PRE_LOGIN".equals(viewModel.getData().getScene())) {
            binding.tvGotoLoginPwd.setMovementMethod(new LinkClickMovementMethod());
            binding.tvGotoLoginPwd.setHintTextColor(Color.TRANSPARENT);
            // This scene uses a plain string with no spans, so the link movement method has
            // nothing to click here.
            binding.tvGotoLoginPwd.setText(getString(R.string.bke_subtitle_verify_your_identity_from_forgot_pw));
        } else if ("FORGOT_SECURE_PIN_PRE_LOGIN".equals(viewModel.getData().getScene())) {
            drawPwdLogin();
        }

        RelativeLayout dateSelectLayout = findViewById(R.id.rl_dob_select_date);
        dateSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is rebuilt on each tap, from month name to zero-based position, so the
                // picker's chosen name can be turned back into a number.
                Map<String, Integer> dateIndexMap = new HashMap<>();
                ArrayList<String> list = DatePickerHelper.getMonthNames(VerifyDobActivity.this);
                for (int i = 0; list != null && i < list.size(); i++) {
                    dateIndexMap.put(list.get(i), i);
                }
                // The current date text is passed as the picker's starting value, so reopening
                // starts from the last choice.
                DialogUtils.showDatePickerDialog(VerifyDobActivity.this,
                        binding.tvDobDate.getText().toString(), list.toArray(new String[0]),
                        new SeaBankDatePickerDialog.DatePickerCallback() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onSelectDate(String year, String day, String month, Dialog dialog) {
                                AdapterCore.getLogHandler().debug(TAG, "year is " + year + ", month is " + month);
                                // A month name that is not in the map is ignored and the dialog
                                // stays open.
                                if (!dateIndexMap.containsKey(month)) {
                                    return;
                                }
                                int index = dateIndexMap.get(month);
                                int monthNum = index + 1;
                                // Produces day-month-year. For example, day "7" with the third
                                // month name and year "1990" gives index 2, monthNum 3, then
                                // formatTwoDigits(7) + "-" + formatTwoDigits(3) + "-1990". A
                                // non-numeric day makes Integer.parseInt throw
                                // NumberFormatException.
                                String date = DialogUtils.formatTwoDigits(Integer.parseInt(day)) + "-" +
                                        DialogUtils.formatTwoDigits(monthNum) + "-" + year;
                                binding.tvDobDate.setText(date);
                                binding.tvDobDateHint.setVisibility(View.VISIBLE);
                                // Continue is enabled only while the date text is non-empty, which
                                // holds after the setText just above.
                                binding.btnContinueDobVerify.setEnabled(!TextUtils.isEmpty(binding.tvDobDate.getText()));
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Turns the first occurrence of the rich-text resource within the current subtitle into a blue
     * clickable link. The text is cast to String, so it must not already hold spans.
     */
    private void drawPwdLogin() {
        String text = (String) binding.tvGotoLoginPwd.getText();
        String linkStr = getString(R.string.bke_subtitle_verify_your_identity_rich_text);
        // One space is appended to the text. The spans below use offsets into the original text,
        // which stay valid.
        SpannableString ss = new SpannableString(text + " ");
        try{
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(linkStr)) {
                // These returns leave the whole method, so the movement method and setText below
                // are skipped. The subtitle then stays as it was.
                return;
            }
            int start = text.indexOf(linkStr);
            if (start == -1) {
                return;
            }
            // For example, a link found at index 10 with 8 characters is spanned over 10 to 18
            // exclusive, with the click span and the colour span on the same range.
            int end = start + linkStr.length();
            ss.setSpan(pwdLoginListener, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bke_blue)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // After a failure here, the text is still applied below with whatever spans were
            // already set.
            AdapterCore.getLogHandler().error(TAG, "drawContractText failed:" + ss);
        }

        binding.tvGotoLoginPwd.setMovementMethod(new LinkClickMovementMethod());
        binding.tvGotoLoginPwd.setHintTextColor(Color.TRANSPARENT);
        binding.tvGotoLoginPwd.setText(ss);
    }

    /**
     * Built when the activity is constructed, so it is ready when drawPwdLogin attaches it. The
     * inherited isClickAllowed check drops rapid repeat taps.
     */
    private final SeabankClickableSpan pwdLoginListener = new SeabankClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (super.isClickAllowed()) {
                AdapterCore.getLogHandler().info(TAG, "goto pwd login");
                LoginTypeHolder loginTypeHolder = new LoginTypeHolder();
                loginTypeHolder.setLoginType(LoginType.QUICK);
                // Posts a QUICK login type on the default EventBus for whichever subscriber
                // handles the switch, then closes this screen.
                EventBus.getDefault().post(loginTypeHolder);
                VerifyDobActivity.this.finish();
            } else {
                AdapterCore.getLogHandler().warn(TAG, "Preventing too much times click!");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Draws the link in the same blue as the colour span, without an underline.
            ds.setColor(VerifyDobActivity.this.getResources().getColor(R.color.bke_blue));
            ds.setUnderlineText(false);
        }
    };

    @Override
    public void onSeabankClick(View v) {
        // Only the continue button is handled. Clicks from any other view id are ignored.
        if (v.getId() == R.id.btn_continue_dob_verify) {
            String dateStr = viewModel.formatDobForApi(binding.tvDobDate.getText().toString());
            viewModel.startVerifyDob(VerifyDobActivity.this, dateStr);
        }
    }

    // 实现SeabankClickListener后，必须的实现的方法
    @Override
    public void onClick(View view) {
        // Raw clicks are passed to ClickDebouncer together with this listener.
        ClickDebouncer.handleClick(this, view);
    }

    private void initInputContainer() {
        viewModel.events.dobResult.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                // Both keys are read from the result bundle. A missing key gives null for that
                // dialog field.
                String msg = bundle.getString("msg");
                String title = bundle.getString("title");
                CommonDialog commonDialog = new CommonDialog.Builder(VerifyDobActivity.this)
                        .setPositiveId(R.string.bke_btn_got_it)
                        .setTitleMsg(title)
                        .setMsg(msg)
                        .build();
                commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void positiveButtonClick() {
                        // Acknowledging the result closes the screen. The negative callback does
                        // nothing.
                        VerifyDobActivity.this.finish();
                    }

                    @Override
                    public void negativeButtonClick() {
                    }
                });
                // The dialog is stored on the activity before showConfirmDialog is called to
                // display it.
                VerifyDobActivity.this.setConfirmDialog(commonDialog);
                VerifyDobActivity.this.showConfirmDialog();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The begin and end markers wrap the super call so the base create work is measured.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(bundle);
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
