/*
 * Sets a phone EditText's maximum length from its current leading digits and can remove a leading
 * "63". The limit starts from the bke_phone_max_len resource. It grows by 2 for a leading "63" and
 * by 1 more when a local prefix "08" or "09" follows it, or by 1 when the text itself starts with
 * a local prefix.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.widget.PhoneNumInputHandler;

import ph.seabank.seabank.R;

public class PhoneNumberInputHandler implements PhoneNumInputHandler {

    @Override
    public void applyMaxLength(@NonNull EditText et) {
        Editable editable = et.getText();
        // Worked example with a base of 10: "6309..." gives 13, "639..." gives 12, "09..." gives
        // 11, and "9..." or text shorter than two characters stays at 10.
        int max = et.getResources().getInteger(R.integer.bke_phone_max_len);
        if (editable.length() > 1) {
            CharSequence prefix = editable.subSequence(0, 2);
            if (TextUtils.equals(PhonePrefixes.PH_COUNTRY_CODE, prefix)) {
                max += 2;
                if (editable.length() > 3) {
                    CharSequence prefix2 = editable.subSequence(2, 4);
                    for (String localPrefix : PhonePrefixes.LOCAL_PREFIXES) {
                        if (TextUtils.equals(localPrefix, prefix2)) {
                            max++;
                            break;
                        }
                    }
                }
            } else {
                for (String localPrefix : PhonePrefixes.LOCAL_PREFIXES) {
                    if (TextUtils.equals(localPrefix, prefix)) {
                        max++;
                        break;
                    }
                }
            }
        }
        // Replaces every existing input filter on the field with this single length filter.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    @Override
    public void stripCountryCode(@NonNull EditText et) {
        String numStr = et.getText().toString();
        if (numStr.startsWith(PhonePrefixes.PH_COUNTRY_CODE)) {
            // Removes exactly the first two characters whenever the text starts with "63".
            et.setText(numStr.substring(2));
        }
    }

    public interface PhonePrefixes {
        // 菲律宾国家代码
        String PH_COUNTRY_CODE = "63";
        // 菲律宾国际拨号前缀
        String INTERNATIONAL_PREFIX = "00";
        // 菲律宾本地手机号码前缀
        String[] LOCAL_PREFIXES = new String[]{"08", "09"};
        // 菲律宾本地手机号码前缀截去第一位数字
        String[] SHORT_PREFIXES = new String[]{"8", "9"};
    }
}
