/*
 * Implements the User info cache callbacks over an MMKV instance opened with the key from
 * BkeKeyManager. Writes drop the plain phone, name and e-mail keys, and turn phone and name values
 * into a hash or mask before handing them to UserFieldStore.saveField. Reads return a field only
 * when the given user ID, or failing that the phone number, matches the cached user.
 */
package com.dalveren.bke.digitalbank.container.user.data;

import android.text.TextUtils;

import com.dalveren.bke.biz.base.security.StorageSecurityAdapter;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.data.UserFieldStore;
import com.dalveren.bke.digitalbank.container.user.util.ContactUtil;
import com.dalveren.bke.digitalbank.container.user.util.StringMasker;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.tencent.mmkv.MMKV;

public class UserInfoStore implements User.UserInfoCallback {

    public static final String LOG_TAG = "UserImpl";

    /**
     * The user ID wins over the phone: a non-empty userId is compared with the cached ID alone;
     * otherwise the phone's MD5 is compared with the stored phone hash; when both are empty, the
     * check passes.
     */
    private boolean matchesCurrentUser(String userId, String phoneNo) {
        MMKV mmkv = MMKV.mmkvWithID("default_seabank_mmapid", 1, BkeKeyManager.getInstance().getMmkvKey());
        if (!TextUtils.isEmpty(userId)) {
            String cachedUserId = mmkv.decodeString("key_user_info_id", "");
            return TextUtils.equals(cachedUserId, userId);
        }
        if (!TextUtils.isEmpty(phoneNo)) {
            String encryptedValue = StorageSecurityAdapter.getEncryptedValueFromMMKV(mmkv, "key_user_info_phone_hash");
            return TextUtils.equals(encryptedValue, DeviceUtils.md5(phoneNo));
        }
        return true;
    }

    @Override
    public void saveToCache(String key,
                            String value,
                            boolean fieldNeedEncrypt) {
        // plain phone, user name and e-mail are never cached
        if ("key_user_info_phone".equals(key)
                || "key_user_info_username".equals(key)
                || "key_user_info_email".equals(key)) {
            return;
        }
        // The blocklist above runs first, so those three keys return without an error being
        // logged.
        if (TextUtils.isEmpty(key)) {
            SLog.error(LOG_TAG, "cacheUserInfoField param wrong");
            return;
        }
        // Empty values skip transformation and are saved as given; for example, saving 12345 under
        // the phone-hash key stores its MD5, the same form that matchesCurrentUser compares
        // against.
        if (!TextUtils.isEmpty(value)) {
            if ("key_user_info_phone_hash".equals(key)) {
                value = DeviceUtils.md5(value);
            } else if ("key_user_info_phone_mask".equals(key)) {
                value = ContactUtil.maskPhone(value);
            } else if ("key_user_info_username_mask".equals(key)) {
                value = StringMasker.maskName(value);
            }
        }
        UserFieldStore.saveField(this, key, value, fieldNeedEncrypt);
    }

    @Override
    public String maskUserName(String userName) {
        return StringMasker.maskName(userName);
    }

    @Override
    public String maskPhoneNo(String phoneNo) {
        return ContactUtil.maskPhone(phoneNo);
    }

    @Override
    public String getFromCache(String uid,
                               String phoneNo,
                               String key,
                               boolean fieldEncrypted) {
        if (TextUtils.isEmpty(key)) {
            SLog.error(LOG_TAG, "getUserInfoFieldFromCache param wrong");
            return "";
        }
        // A mismatch returns the empty string rather than another user's cached value.
        if (!matchesCurrentUser(uid, phoneNo)) {
            return "";
        }
        MMKV mmkv = MMKV.mmkvWithID("default_seabank_mmapid", 1, BkeKeyManager.getInstance().getMmkvKey());
        // The caller must state how the field was stored: encrypted fields are read through
        // StorageSecurityAdapter, and plain ones straight from MMKV with an empty-string default.
        if (fieldEncrypted) {
            return StorageSecurityAdapter.getEncryptedValueFromMMKV(mmkv, key);
        }
        return mmkv.decodeString(key, "");
    }
}
