/*
 * Holds the hide state of two password fields and a native password check for a create-password
 * screen. processCrypto compares the requested hide flag with whether the EditText currently
 * carries a PasswordMaskTransformation. Only when the two differ does it rewrite the field text
 * through decodeStringC or decodeStringA and store the inverted flag in isFirstHide or
 * isSecondHide, chosen by propName. sdbcheckPassword gathers the user manager's phone number and
 * the environment's cy code, then hands them with the password to IdentityVerifier and returns its
 * int result unchanged.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.text.TextUtils;
import android.widget.EditText;

import com.dalveren.bke.biz.user.encypt.CharacterCryptoDelegate;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.textinput.PasswordMaskTransformation;
import com.dalveren.bke.lib.jni.IdentityVerifier;
import com.dalveren.bke.lib.spi.ServiceRegistry;

public class DBCreatePasswordViewHelper {
    public final String TAG = DBCreatePasswordViewHelper.class.getSimpleName();
    public final String FIRST_PROP_NAME = "FirstHide";
    public final String SECOND_PROP_NAME = "SecondHide";

    /**
     * A null field counts as not masked, and so does any other transformation method or none.
     */
    public static boolean hasPasswordTransformation(EditText editText) {
        return editText != null && editText.getTransformationMethod() instanceof PasswordMaskTransformation;
    }

    /**
     * Both flags start true, but processCrypto stores the inverse of its isHide argument here, not
     * the argument itself.
     */
    public boolean isFirstHide = true;
    public boolean isSecondHide = true;

    public CharacterCryptoDelegate characterCryptoManager = new CharacterCryptoDelegate();

    public void processCrypto(Boolean isHide, android.widget.EditText editText, String propName) {
        final String func = "set" + propName;
        // Any null argument makes the call a no-op, so neither the flag nor the text changes.
        if (characterCryptoManager == null || editText == null || isHide == null) {
            return;
        }
        boolean hidePwd = isHide;
        boolean hasTrans = hasPasswordTransformation(editText);
        // Acts only when the requested state and the field's current mask disagree. For example,
        // isHide true on an unmasked field enters this branch, while isHide true on a masked field
        // only logs.
        if (hidePwd != hasTrans) {
            AdapterCore.getLogHandler().logDebug(TAG, "---hide pwd %s", hidePwd);
            String text = null;
            // With empty text, text stays null: the flag below still flips but setText is skipped.
            if (editText.getText() != null && editText.getText().length() > 0) {
                if (hidePwd) {
                    text = characterCryptoManager.decodeStringC(editText.getText().toString());
                } else {
                    text = characterCryptoManager.decodeStringA(editText.getText().toString());
                }
            }
            Boolean value = !hidePwd;
            // For example, isHide true stores false into the flag named by propName. A propName
            // other than FirstHide or SecondHide changes no flag at all.
            if (FIRST_PROP_NAME.equals(propName)) {
                setFirstHide(value);
            } else if (SECOND_PROP_NAME.equals(propName)) {
                setSecondHide(value);
            } else {
                AdapterCore.getLogHandler().logInfo(TAG, "unknown PropName");
            }
            // A null or empty result from the decode call leaves the existing field text in place.
            if (!TextUtils.isEmpty(text)) {
                editText.setText(text);
            }
        } else {
            AdapterCore.getLogHandler().logDebug(TAG, "---else hide pwd %s", hidePwd);
        }

    }

    public void setFirstHide(Boolean firstHide) {
        isFirstHide = firstHide;
    }

    public void setSecondHide(Boolean secondHide) {
        isSecondHide = secondHide;
    }


    public int sdbcheckPassword(String pwd) {
        IUserManager manager = ServiceRegistry.getInstance().get(IUserManager.class);
        String phoneNo = "";
        // When no IUserManager is registered, the phone number stays the empty string and the
        // check still runs with it.
        if (manager != null) {
            phoneNo = manager.getPhoneNo();
        } else {
            AdapterCore.getLogHandler().logInfo(TAG, "user Manager is null");
        }
        String cyCode = AdapterCore.getAppEnvHandler().getCyCode();
        return sdbcheckPassword(phoneNo, cyCode, pwd);
    }

    private int sdbcheckPassword(String phone, String cyCode, String pwd) {
        // The native verifier's int result is returned as is; this class gives it no meaning.
        return IdentityVerifier.verifyCyPassword(phone, cyCode, pwd);
    }

}
