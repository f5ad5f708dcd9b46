/*
 * A native PIN entry view that inflates the PIN layout with its own keyboard and lets an
 * optionally registered IDBPinVerifyView adjust that layout. It reports three events through
 * Callback: a completed PIN, a measured half-screen height and a tap on the forgot link.
 * setCallback must run before any PIN is delivered, because it installs the completion listener
 * and links the code input to the keyboard. The create-PIN flag, the encrypted-text flag and pan
 * are plain state that the owner reads back when a PIN completes.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.pin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.base.util.UiUtils;
import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.user_common.databinding.PinVerifyViewBinding;
import com.dalveren.bke.biz.user.util.ViewClickAreaUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.spi.ServiceRegistry;

import org.json.JSONObject;

import java.util.ArrayList;

public class DBPINVerifyView extends DBBaseView implements SeabankClickListener {
    private static final String TAG = "DBPINVerifyView";
    private final PinVerifyViewBinding binding;
    /**
     * Null until setCallback runs; every event path checks it, so events raised before then are
     * dropped.
     */
    private Callback mCallback;
    private boolean isCreatePIN = false;
    // 是否使用输入框的加密文本
    private boolean isUseEncryptText = false;
    /**
     * Looked up once in the constructor and null when nothing is registered; each use checks for
     * that.
     */
    private IDBPinVerifyView dbPinVerifyViewImpl;
    /**
     * Starts empty rather than null, so getPan returns an empty string until setPan is called.
     */
    private String pan = "";

    public DBPINVerifyView(@NonNull Context context) {
        this(context, null);
    }

    public DBPINVerifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dbPinVerifyViewImpl = ServiceRegistry.getInstance().get(IDBPinVerifyView.class);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = PinVerifyViewBinding.inflate(inflater);
        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);
        if (dbPinVerifyViewImpl != null) {
            // The registered implementation sees the freshly inflated binding before any callback,
            // text or flag is applied.
            dbPinVerifyViewImpl.initUi(binding);
        }
        // Set here and again in setCallback, so the forgot link dims on touch even before a
        // callback exists.
        binding.tvForgot.setOnTouchListener(new OpacityTouchListener());
    }

    public void clearInput() {
        binding.verifyCodeView.setText("");
    }

    /**
     * Looks for a JSON string whose animation key holds Boolean true; the first match triggers the
     * animated clear and ends the loop. Non-string entries are skipped, and a string that is not
     * JSON or lacks the key throws, is logged and skipped. For example {"animation":true}
     * animates, while {"animation":"true"} holds a String, not a Boolean, so it falls through to
     * clearInput, as do null args or no match.
     */
    public void clearInputWithParams(@Nullable ReadableArray args) {
        boolean handled = false;
        if (args != null) {
            ArrayList<Object> params = args.toArrayList();
            for (Object param : params) {
                if (!(param instanceof String)) {
                    continue;
                }
                try {
                    final JSONObject sign = new JSONObject((String) param);
                    Object isAnimation = sign.get("animation");
                    if (isAnimation instanceof Boolean && (Boolean)isAnimation) {
                        handled = true;
                        AdapterCore.getLogHandler().debug(TAG, "[clearInputWithParams] use clearInputWithAnimation");
                        binding.verifyCodeView.clearInputWithAnimation();
                        break;
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().warn(TAG, "[clearInputWithParams] Exception is " + e.getMessage(), e);
                }
            }
        }
        if (!handled) {
            clearInput();
        }
    }

    /**
     * Returns the pan as set; the manager treats an empty value as absent.
     */
    public String getPan() {
        return pan;
    }

    public boolean isCreatePIN() {
        return isCreatePIN;
    }

    public boolean isUseEncryptText() {
        return isUseEncryptText;
    }

    /**
     * Hides the guideline before measuring, so the height comes from the layout without it, then
     * passes the height to the callback. Without a callback the value is discarded, and the
     * guideline is not shown again here.
     */
    public void measureHalfScreenHeight() {
        binding.guideline.setVisibility(GONE);
        int height = UiUtils.measureHalfScreenHeight(binding.getRoot());
        if (null != mCallback) {
            mCallback.onHalfHeight(this, height);
        }
    }

    @Override
    public void onSeabankClick(View view) {
        // Only the forgot link is handled; clicks on any other view id are ignored.
        int id = view.getId();
        if (R.id.tv_forgot == id) {
            if (mCallback != null) {
                mCallback.onTransform(this);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setCallback(Callback callback) {
        mCallback = callback;
        // The encrypted-text flag is read when input completes, not when the listener is
        // installed, so setIsUseEncryptText may be called before or after setCallback.
        binding.verifyCodeView.setOnCompleteInputListener(text -> {
            String pinText = isUseEncryptText ? text.getEncryptText() : text.getText();
            if (null != mCallback) {
                mCallback.onNext(this, pinText);
            }
        });
        // The keyboard link is made only here, so a view that never gets a callback has no
        // keyboard attached to its code input.
        binding.verifyCodeView.bindWithKeyboardView(binding.keyboardView);
        binding.tvForgot.setOnClickListener(this);
        binding.tvForgot.setOnTouchListener(new OpacityTouchListener());
        ViewClickAreaUtil.formatViewClickArea(binding.tvForgot);
    }

    /**
     * Empty or null text hides the forgot link entirely, so it cannot be tapped.
     */
    public void setForgotContent(CharSequence text) {
        binding.tvForgot.setText(text);
        binding.tvForgot.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setIsCreatePIN(boolean isCreatePIN) {
        this.isCreatePIN = isCreatePIN;
        // 实现类未处理时，仅在创建PIN时显示横幅
        boolean isUpdated = false;
        if (dbPinVerifyViewImpl != null) {
            // A true result means the implementation handled the create-PIN display itself, and
            // the default banner toggle below is skipped.
            isUpdated = dbPinVerifyViewImpl.updateIsCreatePIN(binding, this, isCreatePIN);
        }
        if (!isUpdated) {
            if (isCreatePIN) {
                binding.bkeBanner.setVisibility(View.VISIBLE);
            } else {
                binding.bkeBanner.setVisibility(View.GONE);
            }
        }
    }

    public void setIsUseEncryptText(boolean isUseEncryptText) {
        this.isUseEncryptText = isUseEncryptText;
    }

    public void setMessage(CharSequence text) {
        binding.tvVerifycodeDes.setText(text);
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    /**
     * Empty or null text hides the title.
     */
    public void setTitle(CharSequence text) {
        binding.tvVerifycodeTitle.setText(text);
        binding.tvVerifycodeTitle.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Unlike the title and the forgot link, the warning text is set without any change to
     * visibility.
     */
    public void setWarningTips(CharSequence text) {
        binding.warningTips.setText(text);
    }

    @Override
    public void onClick(View view) {
        // Each click is handed to ClickDebouncer together with this listener; the forgot-link
        // handling lives in onSeabankClick.
        ClickDebouncer.handleClick(this, view);
    }

    /**
     * Events raised to the view's owner; each one receives the originating view, and the manager
     * uses it to address events by the view's id.
     */
    public interface Callback {
        void onHalfHeight(DBPINVerifyView infoView, int height);

        void onNext(DBPINVerifyView infoView, String pin);

        void onTransform(DBPINVerifyView infoView);
    }
}
