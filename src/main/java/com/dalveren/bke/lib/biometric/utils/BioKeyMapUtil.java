package com.dalveren.bke.lib.biometric.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.lib.abstractcore.CoreManager;
import com.dalveren.bke.lib.storage.KeyValueStorage;
import com.dalveren.bke.lib.storage.StorageManager;
import com.dalveren.bke.lib.toolkit.util.CryptoHelper;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.RSAUtils;

import java.util.HashMap;
import java.util.Map;

public class BioKeyMapUtil {

    private static final String TAG = "SignUtil";

    private static final String DEFAULT_MAP_NAME = "key_bio_map";
    private static String mapName = DEFAULT_MAP_NAME;

    /**
     * Empty names are ignored and the previous map name stays in effect.
     */
    public static void setMapName(String sKeyBioMapName) {
        if (TextUtils.isEmpty(sKeyBioMapName)) {
            CoreManager.getLogger().warn(TAG, "sKeyBioMapName cannot be empty!!");
            return;
        }
        mapName = sKeyBioMapName;
    }

    public static String getMapName() {
        return mapName;
    }

    /**
     * Never returns null: missing, unparsable or null-parsed storage all yield an empty map.
     */
    private static Map<String, String> getBioKeyMap() {
        String oldMapStr = StorageManager.getInstance().getDefaultStorage().getString(mapName, "{}");
        try {
            Map<String, String> oldMap = GsonUtils.fromJsonToMap(oldMapStr);
            if (oldMap == null) {
                return new HashMap<>();
            } else {
                return oldMap;
            }
        } catch (Exception e) {
            CoreManager.getLogger().errorWithThrowable(TAG, "getBioKeyMap error", e);
        }
        return new HashMap<>();
    }

    /**
     * When no key pair can be read for the user, all stored bindings are cleared.
     */
    public static void onLoginSuccess(String userId) {
        CoreManager.getLogger().info(TAG, "loginSuccessHandleBioMap:" + userId);
        Map<String, String> userRsaMapOnKeystore = getUserBioKeyMap(userId);
        if (userRsaMapOnKeystore == null || userRsaMapOnKeystore.isEmpty()) {
            unbindUser(userId);
        }
    }

    /**
     * Stores an empty string instead of removing the entry; readers treat it like an empty map.
     */
    public static void unbindAll() {
        CoreManager.getLogger().info(TAG, "Unbind all bio key map.");
        StorageManager.getInstance().getDefaultStorage().putString(mapName, "");
    }

    /**
     * Clears both the legacy per-user value and the whole shared map, not only this user's entry.
     */
    public static void unbindUser(String userId) {
        CoreManager.getLogger().info(TAG, "unBindBioKeyMap:" + userId);
        KeyValueStorage.putString(userId, "");
        StorageManager.getInstance().getDefaultStorage().putString(mapName, "");
    }

    public static void removeBizKey(String bizKey) {
        try {
            CoreManager.getLogger().info(TAG, "unBindBioKeyMap:" + bizKey);
            KeyValueStorage.putString(bizKey, "");
            Map<String, String> bizMap = getBioKeyMap();
            bizMap.remove(bizKey);
            StorageManager.getInstance().getDefaultStorage().putString(mapName, GsonUtils.toJson(bizMap));
        } catch (Exception e) {
            CoreManager.getLogger().errorWithThrowable(TAG, "unBindBioKeyMap exception: ", e);
        }
    }

    /**
     * Reuses the user's existing key pair when it has a public key, otherwise generates a 2048-bit
     * pair. Returns the public key, or an empty string on any error.
     */
    public static String bindUserBioKeyMap(String uid) {
        String publicKey = "";
        try {
            Map<String, String> rsaMapOnKeyStore = getUserBioKeyMap(uid);
            if (rsaMapOnKeyStore == null || TextUtils.isEmpty(rsaMapOnKeyStore.get("RSAPublicKey"))) {
                rsaMapOnKeyStore = RSAUtils.generateKeyPair(2048);
            }
            String rsaMapOnKeyStoreJson = GsonUtils.toJson(rsaMapOnKeyStore);
            String encPass = CryptoHelper.getInstance().encrypt(rsaMapOnKeyStoreJson);
            // The saved map holds only this uid, so entries for every other key are dropped.
            Map<String, String> saveMap = new HashMap<>();
            saveMap.put(uid, encPass);
            String saveMapJson = GsonUtils.toJson(saveMap);
            StorageManager.getInstance().getDefaultStorage().putString(mapName, saveMapJson);
            publicKey = rsaMapOnKeyStore.get("RSAPublicKey");
        } catch (Exception e) {
            CoreManager.getLogger().error(TAG, Log.getStackTraceString(e));
        }
        return publicKey;
    }

    /**
     * Like bindUserBioKeyMap, but merges into the existing map so other entries are kept.
     */
    public static String bindNewBioKeyMap(String bizKey) {
        String returnValue = "";
        try {
            Map<String, String> rsaMapOnKeyStore = getBizBioKeyMap(bizKey);
            if (rsaMapOnKeyStore == null || TextUtils.isEmpty(rsaMapOnKeyStore.get("RSAPublicKey"))) {
                rsaMapOnKeyStore = RSAUtils.generateKeyPair(2048);
            }
            String rsaMapOnKeyStoreJson = GsonUtils.toJson(rsaMapOnKeyStore);
            String encPass = CryptoHelper.getInstance().encrypt(rsaMapOnKeyStoreJson);

            Map<String, String> saveMap = getBioKeyMap();
            saveMap.put(bizKey, encPass);
            String saveMapJson = GsonUtils.toJson(saveMap);
            StorageManager.getInstance().getDefaultStorage().putString(mapName, saveMapJson);
            returnValue = rsaMapOnKeyStore.get("RSAPublicKey");
        } catch (Exception e) {
            CoreManager.getLogger().errorWithThrowable(TAG, "bindNewBioKeyMap exception: ", e);
        }
        return returnValue;
    }

    /**
     * Returns null when nothing is stored, nothing decrypts or parsing fails.
     */
    public static Map<String, String> getUserBioKeyMap(String userId) {
        Map<String, String> result = null;
        String rsaMapOnKeyStoreJson = StorageManager.getInstance().getDefaultStorage().getString(mapName, "{}");
        try {
            Map<String, String> rsaMapOnKeyStore = GsonUtils.fromJsonToMap(rsaMapOnKeyStoreJson);
            String encPsw = "";
            if (rsaMapOnKeyStore != null && !rsaMapOnKeyStore.isEmpty()) {
                encPsw = rsaMapOnKeyStore.get(userId);
            }
            // Falls back to the legacy per-user value; once the shared map has an entry, the
            // legacy value is blanked.
            if (TextUtils.isEmpty(encPsw)) {
                String encryptStr = KeyValueStorage.getString(userId);
                encPsw = encryptStr;
            } else {
                KeyValueStorage.putString(userId, "");
            }
            String oldMapJson = CryptoHelper.getInstance().decrypt(encPsw);
            if (!TextUtils.isEmpty(oldMapJson)) {
                result = GsonUtils.fromJsonToMap(oldMapJson);
            }
        } catch (Exception e) {
            CoreManager.getLogger().errorWithThrowable(TAG, "getBioKeyMap error", e);
        }
        return result;
    }

    public static Map<String, String> getBizBioKeyMap(String bizKey) {
        Map<String, String> rsaMapOnKeyStore = getBioKeyMap();
        String encPsw = "";
        if (rsaMapOnKeyStore != null && !rsaMapOnKeyStore.isEmpty()) {
            encPsw = rsaMapOnKeyStore.get(bizKey);
        }
        String oldMapJson = CryptoHelper.getInstance().decrypt(encPsw);
        Map<String, String> result = null;
        try {
            if (!TextUtils.isEmpty(oldMapJson)) {
                result = GsonUtils.fromJsonToMap(oldMapJson);
            }
        } catch (Exception e) {
            CoreManager.getLogger().errorWithThrowable(TAG, "getBioKeyMap error", e);
        }
        return result;
    }

    /**
     * Returns an RSA signature of saveContent made with the stored private key. With no private
     * key the user is unbound and an empty string is returned.
     */
    public static String decryptUserData(String userId, String saveContent) {
        String userKeyJson = "";
        Map<String, String> userRsaMapOnKeyStore = getUserBioKeyMap(userId);
        if (userRsaMapOnKeyStore != null && userRsaMapOnKeyStore.containsKey("RSAPrivateKey")) {
            userKeyJson = userRsaMapOnKeyStore.get("RSAPrivateKey");
            return RSAUtils.sign(saveContent, userKeyJson);
        } else {
            unbindUser(userId);
        }
        return "";
    }
}
