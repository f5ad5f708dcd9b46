/*
 * Reads and writes single string entries in one MMKV store, opened with the key from
 * BkeKeyManager, optionally through StorageSecurityAdapter encryption. The wrap methods return
 * their input as given, and no method reads the listener argument.
 */
package com.dalveren.bke.biz.user.data;

import com.dalveren.bke.biz.base.security.StorageSecurityAdapter;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.tencent.mmkv.MMKV;

public final class UserFieldStore {

    public static String wrapPhoneNo(User.UserInfoCallback listener, String phoneNo) {
        return phoneNo;
    }

    public static String wrapName(User.UserInfoCallback listener, String name) {
        return name;
    }

    /**
     * The value argument serves as the MMKV key and phoneNo is what is stored under it. encry
     * selects the StorageSecurityAdapter path over a plain encode.
     */
    public static void saveField(User.UserInfoCallback listener, String value, String phoneNo, boolean encry) {
        MMKV kv = MMKV.mmkvWithID("default_seabank_mmapid", 1, BkeKeyManager.getInstance().getMmkvKey());
        if (encry) {
            StorageSecurityAdapter.saveEncryptedValueToMMKV(kv, value, phoneNo);
        } else {
            kv.encode(value, phoneNo);
        }
    }

    /**
     * Reads only when User.shouldRetrieveFieldFromCache allows this mobile and source. Otherwise,
     * or when an unencrypted key is absent, the result is an empty string.
     */
    public static String getField(User.UserInfoCallback listener, String mobile, String source, String key, boolean encry) {
        if (User.shouldRetrieveFieldFromCache(mobile, source)) {
            MMKV kv = MMKV.mmkvWithID("default_seabank_mmapid", 1, BkeKeyManager.getInstance().getMmkvKey());
            if (encry) {
                return StorageSecurityAdapter.getEncryptedValueFromMMKV(kv, key);
            }
            return kv.decodeString(key, "");
        }
        return "";
    }
}
