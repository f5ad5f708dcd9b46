/*
 * Normalises, checks and masks phone numbers and email addresses for display. isValidPhone first
 * passes its input through stripPhonePrefix. That removes a leading country code, then the 0 of a
 * local prefix, and the remaining digits are checked for length and, when the app-wide rule switch
 * is on, for their first digit. stripIddPrefix is a separate, one-step strip that no other method
 * here calls. The two mask methods share the mask character and the visible-length constants.
 */
package com.dalveren.bke.digitalbank.container.user.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.toolkit.AppProxy;

public class ContactUtil {

  public interface PhoneLengths {
    /**
     * Minimum and maximum are equal, so only numbers of exactly 10 digits after stripping can
     * pass.
     */
    int PHONE_MIN_LENGTH = 10;
    int PHONE_MAX_LENGTH = 10;
  }

  public interface PhoneConstants {
    String COUNTRY_CODE = "63";
    String IDD_PREFIX = "00";
    String[] LOCAL_PREFIXES = {"08", "09"};
    String[] SHORT_PREFIXES = {"8", "9"};
  }

  private static final int VISIBLE_HEAD_LENGTH = 3;
  private static final int VISIBLE_TAIL_LENGTH = 4;
  private static final char MASK_CHAR = '*';

  /**
   * 剥离手机号的国家码和本地前缀的首位0
   * 
   * @param originalPhone
   *            原始的、可能携带国家码的手机号
   * @return 去掉前缀后的手机号
   */
  public static String stripPhonePrefix(final String originalPhone) {
    if (TextUtils.isEmpty(originalPhone)) {
      return originalPhone;
    }

    String currentPhoneNumber = originalPhone;

    // step1 如果带有国家码，就剥开
    if (currentPhoneNumber.startsWith(PhoneConstants.COUNTRY_CODE)) {
      // Any input that begins with these two digits loses them, whatever follows; for example
      // "639171234567" becomes "9171234567".
      currentPhoneNumber = currentPhoneNumber.substring(PhoneConstants.COUNTRY_CODE.length());
    }

    // step2 去掉本地前缀的首位0
    for (String localPrefix : PhoneConstants.LOCAL_PREFIXES) {
      if (currentPhoneNumber.startsWith(localPrefix)) {
        // Only the 0 is dropped, so "09171234567" becomes "9171234567". The check runs after step
        // 1, so "6309171234567" also ends as "9171234567".
        currentPhoneNumber = currentPhoneNumber.substring(1);
        break; // 匹配到后就直接退出
      }
    }
    return currentPhoneNumber;
  }

  /**
   * Removes the prefix once only; null or non-matching input comes back unchanged.
   */
  public static String stripIddPrefix(String phone) {
    if (phone != null && phone.startsWith(PhoneConstants.IDD_PREFIX)) {
      return phone.substring(PhoneConstants.IDD_PREFIX.length());
    }
    return phone;
  }

  /**
   * Example: "639171234567" strips to "9171234567", which has 10 digits and starts with 9, so it
   * passes. "1234567890" passes the length check but fails when the rule switch is on.
   */
  public static boolean isValidPhone(String phoneNumber) {
    String cleanNumber = stripPhonePrefix(phoneNumber);

    if (TextUtils.isEmpty(cleanNumber)) {
      return false;
    }

    // 首先必须满足长度要求
    if (cleanNumber.length() < PhoneLengths.PHONE_MIN_LENGTH
            || cleanNumber.length() > PhoneLengths.PHONE_MAX_LENGTH) {
      return false;
    }

    // 检查规则开关是否关闭，如果关闭，则我们上面的长度检查已经足够，直接通过
    if (!AppProxy.getInstance().isEnablePhoneNumRuleCheck()) {
      return true;
    }

    // 遍历短前缀数组，有匹配的就直接通过
    for (String shortPrefix : PhoneConstants.SHORT_PREFIXES) {
      if (cleanNumber.startsWith(shortPrefix)) {
        return true;
      }
    }

    return false;
  }

  public static String maskEmail(String email) {
    if (email == null || email.length() == 0 || !email.contains("@")) {
      return email; // 输入为空或不含@，直接返回
    }
    // @前超过三位时保留前三位，其余打码；@及之后原样保留
    StringBuilder sb = new StringBuilder(email.length());
    int atIndex = email.indexOf('@');
    int i = 0;
    if (atIndex <= VISIBLE_HEAD_LENGTH) {
      while (i < atIndex) {
        sb.append(MASK_CHAR);
        i++;
      }
    } else {
      sb.append(email, 0, VISIBLE_HEAD_LENGTH);
      i = VISIBLE_HEAD_LENGTH;
      while (i < atIndex) {
        sb.append(MASK_CHAR);
        i++;
      }
    }
    sb.append(email.substring(atIndex));
    return sb.toString();
  }

  public static String maskPhone(String phoneNumber) {
    // Inputs of four characters or fewer are returned unmasked, because there would be nothing
    // left to hide.
    if (phoneNumber == null || phoneNumber.length() <= VISIBLE_TAIL_LENGTH) {
      return phoneNumber; // 输入为空或过短，直接返回
    }
    int length = phoneNumber.length();
    StringBuilder sb = new StringBuilder(length);
    // For "09171234567" (11 characters), 7 stars are written, then "4567".
    for (int i = 0; i < length - VISIBLE_TAIL_LENGTH; i++) {
      sb.append(MASK_CHAR);
    }
    sb.append(phoneNumber.substring(length - VISIBLE_TAIL_LENGTH));
    return sb.toString();
  }

}
