/*
 * Serves the SDK's secret strings. Each getter either defers entirely to an installed KeyProxy or
 * lazily decrypts a string-array resource and caches the result, in a field or, for getKeyByName,
 * in a map keyed by name. Decryption passes the array to NativeSecurityBridge.decryptStrings,
 * Base64-decodes that output and AES-decrypts it with the key from getAesKey, whose first half
 * serves as IV. That AES key is itself a digest of the native integrity-check result. Failures
 * return an empty string and notify the optional KeyManagerCallback; since empties count as
 * missing, the next call retries.
 */
package com.dalveren.bke.lib.jni.security;

import android.text.TextUtils;

import androidx.annotation.ArrayRes;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.R;
import com.dalveren.bke.lib.jni.utils.CryptoHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.AesUtils;
import com.dalveren.bke.lib.toolkit.util.RsaUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class BkeKeyManager {

    private static final String TAG = "BkeKeyManager";

    private String key;
    private String aKey;
    private String keyP;
    private String keyH;
    private String aesKey;
    private String mmkvKey;
    private String pk2;
    private String cdnCerPubKey;
    private String cerPassword;
    /**
     * Cache used only by getKeyByName; an empty stored value counts as a miss and is decrypted
     * again.
     */
    private HashMap<String, String> cache = new HashMap<>();

    private KeyProxy proxy;
    private KeyManagerCallback callback;

    private BkeKeyManager() {

    }

    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialized, which happens on
     * the first getInstance call.
     */
    public static class KeyManagerHolder {
        private static final BkeKeyManager INSTANCE = new BkeKeyManager();

        private KeyManagerHolder() {
        }

        public static BkeKeyManager getInstance() {
            return INSTANCE;
        }
    }

    public static BkeKeyManager getInstance() {
        return KeyManagerHolder.getInstance();
    }

    /**
     * Once a proxy is set it answers every getter, and the cached fields are neither read nor
     * written while it stays set.
     */
    public String getCerPassword() {
        if (proxy != null) {
            return proxy.getCerPassword();
        }
        if (TextUtils.isEmpty(cerPassword)) {
            cerPassword = decryptKey(R.array.bke_cdn_cer_password);
        }
        return cerPassword;
    }

    public String getAKey(boolean isLive) {
        if (proxy != null) {
            return proxy.getAKey(isLive);
        }
        if (TextUtils.isEmpty(aKey)) {
            aKey = decryptKey(isLive ? R.array.bke_a_key : R.array.bke_a_key_nolive);
        }
        return aKey;
    }

    public String getKey(boolean isLive) {
        if (proxy != null) {
            return proxy.getKey(isLive);
        }
        // isEmpty treats both null (never loaded) and an empty earlier failure as missing, so a
        // failed decrypt is retried on the next call.
        if (TextUtils.isEmpty(key)) {
            key = decryptKey(isLive ? R.array.bke_key : R.array.bke_key_nolive);
        }
        return key;
    }

    public String getMmkvKey() {
        if (proxy != null) {
            return proxy.getMmkvKey();
        }
        if (TextUtils.isEmpty(mmkvKey)) {
            mmkvKey = decryptKey(R.array.bke_mmkv_key);
        }
        return mmkvKey;
    }

    public String getPk2() {
        if (proxy != null) {
            return proxy.getPk2();
        }
        if (TextUtils.isEmpty(pk2)) {
            pk2 = decryptKey(R.array.bke_pk2);
        }
        return pk2;
    }

    public String getCdnCerPubKey() {
        if (proxy != null) {
            return proxy.getCdnCerPubKey();
        }
        if (TextUtils.isEmpty(cdnCerPubKey)) {
            cdnCerPubKey = decryptKey(R.array.bke_cdn_cer_pbkey);
        }
        return cdnCerPubKey;
    }

    public String getKeyByName(String key, int resId) {
        if (proxy != null) {
            return proxy.getKeyByName(key, resId);
        }

        // The name alone is the cache key: once name X holds a value, later calls with X return it
        // whatever resId they pass.
        String value = cache.get(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String decrypted = decryptKey(resId);
        cache.put(key, decrypted);
        return decrypted;
    }

    /**
     * Setting a proxy does not clear values already cached here; they are served again if the
     * proxy is later reset to null.
     */
    public void setProxy(KeyProxy proxy) {
        this.proxy = proxy;
    }

    public interface KeyProxy {

        String getKeyP(boolean isLive);

        String getMmkvKey();

        String getAKey(boolean isLive);

        String getPk2();

        String getCdnCerPubKey();

        void setAesKey(String aesKey);

        String getKeyH(boolean isLive);

        String getKeyByName(String name, int resId);

        String getCerPassword();

        String getAesKey();

        String getKey(boolean isLive);
    }

    public interface KeyManagerCallback {

        void onKeyFetchFailed();

        void onDecryptFailed();
    }

    public void setCallback(KeyManagerCallback callback) {
        this.callback = callback;
    }

    /**
     * With a proxy the key goes only to the proxy, and getAesKey then reads it back from the proxy
     * as well.
     */
    public void setAesKey(String aesKey) {
        if (proxy != null) {
            proxy.setAesKey(aesKey);
            return;
        }
        this.aesKey = aesKey;
    }

    public String getAesKey() {
        if (proxy != null) {
            return proxy.getAesKey();
        }
        if (TextUtils.isEmpty(aesKey)) {
            // The int from checkIntegrity is turned into decimal text and digested, so the key
            // depends on that check's outcome; isExternal is passed as the check's second
            // argument.
            String bkeAesKey = AesUtils.digest((NativeSecurityBridge.checkIntegrity(AppProxy.getInstance().getContext(), AppProxy.getInstance().isExternal()) + ""));
            if (!TextUtils.isEmpty(bkeAesKey)) {
                setAesKey(bkeAesKey);
            } else {
                if (callback != null) {
                    callback.onKeyFetchFailed();
                }
            }
        }
        return aesKey;
    }

    public String getKeyP(boolean isLive) {
        if (proxy != null) {
            return proxy.getKeyP(isLive);
        }
        if (TextUtils.isEmpty(keyP)) {
            keyP = decryptKey(isLive ? R.array.bke_keyP_live : R.array.bke_keyP_nonlive);
        }
        return keyP;
    }

    public String getKeyH(boolean isLive) {
        if (proxy != null) {
            return proxy.getKeyH(isLive);
        }
        if (TextUtils.isEmpty(keyH)) {
            keyH = decryptKey(isLive ? R.array.bke_keyH_live : R.array.bke_keyH_nonlive);
        }
        return keyH;
    }

    private String decryptKey(@ArrayRes int resId) {
        // A negative id is logged and yields an empty string without calling the callback.
        if (resId < 0) {
            AdapterCore.getLogHandler().error(TAG, "resId format wrong!");
            return "";
        }

        // The whole array is handed to the native decrypt; the log records only whether the result
        // was empty, never its content.
        final String keyString = NativeSecurityBridge.decryptStrings(AppProxy.getInstance().getContext().getResources().getStringArray(resId), AppProxy.getInstance().isExternal());
        AdapterCore.getLogHandler().debug(TAG, "fetch key string from encrypted, empty:" + TextUtils.isEmpty(keyString));
        if (TextUtils.isEmpty(keyString)) {
            if (callback != null) {
                callback.onDecryptFailed();
            }
            return "";
        }

        try {
            // The first half of the AES key serves as the IV.
            byte[] aesBytes = RsaUtils.decodeBase64(getAesKey());
            // Example: a 32-byte decoded key gives a 16-byte IV from bytes 0 to 15, while all 32
            // bytes serve as the key.
            byte[] aesTemp = new byte[aesBytes.length / 2];
            System.arraycopy(aesBytes, 0, aesTemp, 0, aesBytes.length / 2);
            byte[] keyLeft = CryptoHelper.decryptBlock(RsaUtils.decodeBase64(keyString), aesBytes, aesTemp);
            String keyRight = new String(keyLeft, StandardCharsets.UTF_8);
            // An empty plaintext fires onDecryptFailed but is still returned, so the caller also
            // sees an empty string here.
            if (TextUtils.isEmpty(keyRight)) {
                AdapterCore.getLogHandler().error(TAG, "aes decrypt result is empty");
                if (callback != null) {
                    callback.onDecryptFailed();
                }
            }
            return keyRight;
        } catch (Exception e) {
            AdapterCore.getLogHandler().exception(TAG, "fetch key exception", e);
            if (callback != null) {
                callback.onDecryptFailed();
            }
            return "";
        }
    }

}
