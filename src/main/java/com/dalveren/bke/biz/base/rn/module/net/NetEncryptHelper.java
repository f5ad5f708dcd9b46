/*
 * Maps business ids to the RSA public key and key index that encrypted fetches use. The table is
 * built once from three string-array resources when the lazily created singleton is constructed,
 * and every lookup after that is a plain map read.
 */
package com.dalveren.bke.biz.base.rn.module.net;

import android.content.Context;

import com.dalveren.bke.bizbase.basern.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.HashMap;

public class NetEncryptHelper {
    private static final String TAG = "NetEncryptHelper";

    /**
     * Filled only through the constructor's call to initBusinessEncryptMap; an id missing from the
     * resource array makes getBusinessEncryptInfo return null.
     */
    private static final HashMap<String, BusinessEncryptInfo> sBusinessEncryptMap = new HashMap<>();

    public static NetEncryptHelper getInstance() {
        return NetEncryptHelper.SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder on the first getInstance call, and with it the instance and
     * its map; class-initialization locking makes that happen only once.
     */
    public static class SingletonHolder {
        private static final NetEncryptHelper INSTANCE = new NetEncryptHelper();

        private SingletonHolder() {
        }
    }

    private static void initBusinessEncryptMap() {
        boolean isDev = AdapterCore.getAppEnvHandler().isTestEnv();
        Context context = AppProxy.getInstance().getContext();
        String[] businessIds = context.getResources().getStringArray(R.array.bke_encrypt_fetch_business_id);
        String[] publicKeys = context.getResources().getStringArray(R.array.bke_encrypt_fetch_public_key);
        String[] publicKeyIndexes = context.getResources().getStringArray(R.array.bke_encrypt_fetch_public_key_index);

        for (int i = 0; i < businessIds.length; i++) {
            // The key arrays hold two entries per business id, with the test-environment value
            // first. For i = 1 a test build reads index 2 and any other build reads index 3, so
            // both key arrays need twice as many entries as businessIds.
            int index = isDev ? (i * 2) : (i * 2 + 1);
            BusinessEncryptInfo businessEncryptInfo = new BusinessEncryptInfo(businessIds[i], publicKeys[index], publicKeyIndexes[index]);
            sBusinessEncryptMap.put(businessEncryptInfo.businessId, businessEncryptInfo);
        }
    }

    public BusinessEncryptInfo getBusinessEncryptInfo(String businessId) {
        return sBusinessEncryptMap.get(businessId);
    }

    private NetEncryptHelper() {
        initBusinessEncryptMap();
    }


    public static class BusinessEncryptInfo {
        public String businessId;
        public String publicKey;
        public String publicKeyIndex;

        public BusinessEncryptInfo(String businessId, String publicKey, String publicKeyIndex) {
            this.businessId = businessId;
            this.publicKey = publicKey;
            this.publicKeyIndex = publicKeyIndex;
        }
    }
}
