/*
 * Keeps RSA key pairs for biometric signing in the default MMKV under one entry (mapName), as a
 * JSON map from a user id or bizKey to the pair's JSON encrypted by KeyStoreUtils. Binding reuses
 * a pair that can already be read for that id, or else generates a 2048-bit one, then re-encrypts
 * it and writes the map back. Lookups decrypt an entry and parse it into a map that is read for
 * "RSAPublicKey" and "RSAPrivateKey". User ids also fall back to a second store reached through
 * AdapterCore's storage adapter, and unbinding writes empty strings to both stores.
 */
package com.dalveren.bke.lib.biometric.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.RsaUtils;

import java.util.HashMap;
import java.util.Map;

public class BioKeyMapUtil {

    private static final String TAG = "SignUtil";

    private static final String DEFAULT_MAP_NAME = "key_bio_map";
    /**
     * Static, so every call in the process reads and writes the same MMKV entry.
     */
    private static String mapName = DEFAULT_MAP_NAME;

    /**
     * Empty or null names are logged and ignored, so mapName never becomes empty; entries written
     * under an earlier name are no longer read.
     */
    public static void setMapName(String sKeyBioMapName) {
        if (TextUtils.isEmpty(sKeyBioMapName)) {
            AdapterCore.getLogHandler().warn(TAG, "sKeyBioMapName cannot be empty!!");
            return;
        }
        mapName = sKeyBioMapName;
    }

    public static String getMapName() {
        return mapName;
    }

    /**
     * A null parse result or a parse exception gives a new empty HashMap, so callers can put or
     * remove and write back without null checks.
     */
    private static Map<String, String> getBioKeyMap() {
        String oldMapStr = StorageManager2.getInstance().getDefaultMMKV().getString(mapName, "{}");
        try {
            Map<String, String> oldMap = GsonUtils.fromJsonToMap(oldMapStr);
            if (oldMap == null) {
                return new HashMap<>();
            } else {
                return oldMap;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "getBioKeyMap error", e);
        }
        return new HashMap<>();
    }

    /**
     * If no key pair can be read for the user, both stores are cleared through unbindUser, so a
     * later bind generates a fresh pair.
     */
    public static void onLoginSuccess(String userId) {
        AdapterCore.getLogHandler().info(TAG, "loginSuccessHandleBioMap:" + userId);
        Map<String, String> userRsaMapOnKeystore = getUserBioKeyMap(userId);
        if (userRsaMapOnKeystore == null || userRsaMapOnKeystore.isEmpty()) {
            unbindUser(userId);
        }
    }

    /**
     * Writes "" rather than "{}", so readers depend on their null and exception handling to treat
     * it as no entries.
     */
    public static void unbindAll() {
        AdapterCore.getLogHandler().info(TAG, "Unbind all bio key map.");
        StorageManager2.getInstance().getDefaultMMKV().putString(mapName, "");
    }

    /**
     * Blanks the user's storage-adapter entry, then empties the whole MMKV map, which drops every
     * bizKey entry as well as this user's.
     */
    public static void unbindUser(String userId) {
        AdapterCore.getLogHandler().info(TAG, "unBindBioKeyMap:" + userId);
        AdapterCore.getStorageAdapterHandler().putString(userId, "");
        StorageManager2.getInstance().getDefaultMMKV().putString(mapName, "");
    }

    /**
     * Unlike unbindUser, only this bizKey is removed from the map and the remaining entries are
     * written back; failures are logged, not thrown.
     */
    public static void removeBizKey(String bizKey) {
        try {
            AdapterCore.getLogHandler().info(TAG, "unBindBioKeyMap:" + bizKey);
            AdapterCore.getStorageAdapterHandler().putString(bizKey, "");
            Map<String, String> bizMap = getBioKeyMap();
            bizMap.remove(bizKey);
            StorageManager2.getInstance().getDefaultMMKV().putString(mapName, GsonUtils.toJson(bizMap));
        } catch (Exception e) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "unBindBioKeyMap exception: ", e);
        }
    }

    /**
     * Returns the public key, or "" if any step throws. Example: when no pair is readable for uid,
     * a 2048-bit pair is generated, encrypted and saved as {uid: encrypted}.
     */
    public static String bindUserBioKeyMap(String uid) {
        String publicKey = "";
        try {
            Map<String, String> rsaMapOnKeyStore = getUserBioKeyMap(uid);
            if (rsaMapOnKeyStore == null || TextUtils.isEmpty(rsaMapOnKeyStore.get("RSAPublicKey"))) {
                rsaMapOnKeyStore = RsaUtils.generateKeyPair(2048);
            }
            String rsaMapOnKeyStoreJson = GsonUtils.toJson(rsaMapOnKeyStore);
            String encPass = KeyStoreUtils.getInstance().encryptString(rsaMapOnKeyStoreJson);
            // A fresh map is saved, so any other user or bizKey entries in the stored map are
            // replaced.
            Map<String, String> saveMap = new HashMap<>();
            saveMap.put(uid, encPass);
            String saveMapJson = GsonUtils.toJson(saveMap);
            StorageManager2.getInstance().getDefaultMMKV().putString(mapName, saveMapJson);
            publicKey = rsaMapOnKeyStore.get("RSAPublicKey");
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, Log.getStackTraceString(e));
        }
        return publicKey;
    }

    /**
     * Same reuse and encryption as bindUserBioKeyMap, but the entry is merged into the existing
     * map, so other keys survive.
     */
    public static String bindNewBioKeyMap(String bizKey) {
        String returnValue = "";
        try {
            Map<String, String> rsaMapOnKeyStore = getBizBioKeyMap(bizKey);
            if (rsaMapOnKeyStore == null || TextUtils.isEmpty(rsaMapOnKeyStore.get("RSAPublicKey"))) {
                rsaMapOnKeyStore = RsaUtils.generateKeyPair(2048);
            }
            String rsaMapOnKeyStoreJson = GsonUtils.toJson(rsaMapOnKeyStore);
            String encPass = KeyStoreUtils.getInstance().encryptString(rsaMapOnKeyStoreJson);

            Map<String, String> saveMap = getBioKeyMap();
            saveMap.put(bizKey, encPass);
            String saveMapJson = GsonUtils.toJson(saveMap);
            StorageManager2.getInstance().getDefaultMMKV().putString(mapName, saveMapJson);
            returnValue = rsaMapOnKeyStore.get("RSAPublicKey");
        } catch (Exception e) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "bindNewBioKeyMap exception: ", e);
        }
        return returnValue;
    }

    /**
     * Returns null when nothing is stored, the decrypted text is empty, or any step throws.
     */
    public static Map<String, String> getUserBioKeyMap(String userId) {
        Map<String, String> result = null;
        String rsaMapOnKeyStoreJson = StorageManager2.getInstance().getDefaultMMKV().getString(mapName, "{}");
        try {
            Map<String, String> rsaMapOnKeyStore = GsonUtils.fromJsonToMap(rsaMapOnKeyStoreJson);
            String encPsw = "";
            if (rsaMapOnKeyStore != null && !rsaMapOnKeyStore.isEmpty()) {
                encPsw = rsaMapOnKeyStore.get(userId);
            }
            // Without an MMKV entry the storage adapter's value is used; when the MMKV entry
            // exists, the adapter copy is blanked so only the MMKV one stays in use.
            if (TextUtils.isEmpty(encPsw)) {
                String encryptStr = AdapterCore.getStorageAdapterHandler().getString(userId);
                encPsw = encryptStr;
            } else {
                AdapterCore.getStorageAdapterHandler().putString(userId, "");
            }
            String oldMapJson = KeyStoreUtils.getInstance().decryptString(encPsw);
            if (!TextUtils.isEmpty(oldMapJson)) {
                result = GsonUtils.fromJsonToMap(oldMapJson);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "getBioKeyMap error", e);
        }
        return result;
    }

    /**
     * Reads only the MMKV map with no storage-adapter fallback; returns null when bizKey has no
     * entry or decrypts to empty text.
     */
    public static Map<String, String> getBizBioKeyMap(String bizKey) {
        Map<String, String> rsaMapOnKeyStore = getBioKeyMap();
        String encPsw = "";
        if (rsaMapOnKeyStore != null && !rsaMapOnKeyStore.isEmpty()) {
            encPsw = rsaMapOnKeyStore.get(bizKey);
        }
        String oldMapJson = KeyStoreUtils.getInstance().decryptString(encPsw);
        Map<String, String> result = null;
        try {
            if (!TextUtils.isEmpty(oldMapJson)) {
                result = GsonUtils.fromJsonToMap(oldMapJson);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "getBioKeyMap error", e);
        }
        return result;
    }

    /**
     * Returns RsaUtils.sign of saveContent under the user's RSAPrivateKey; when no private key is
     * readable, the user is unbound in both stores and "" is returned.
     */
    public static String decryptUserData(String userId, String saveContent) {
        String userKeyJson = "";
        Map<String, String> userRsaMapOnKeyStore = getUserBioKeyMap(userId);
        if (userRsaMapOnKeyStore != null && userRsaMapOnKeyStore.containsKey("RSAPrivateKey")) {
            userKeyJson = userRsaMapOnKeyStore.get("RSAPrivateKey");
            return RsaUtils.sign(saveContent, userKeyJson);
        } else {
            unbindUser(userId);
        }
        return "";
    }
}
