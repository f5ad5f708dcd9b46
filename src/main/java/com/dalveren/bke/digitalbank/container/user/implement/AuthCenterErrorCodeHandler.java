/*
 * Fills the auth center's code maps from the banking high config. The constructor registers an
 * "AuthCenter" config listener, and that listener calls notifyListener() on the shared
 * AuthCenterErrorCodeHandle only when the reported code is 0. Each on*Codes callback reads the
 * current high config. It changes the caller's map only when that config is a BankingConfigResp
 * and the needed section is present; in that case it clears the map and refills it under fixed
 * keys with the string forms of the configured int codes.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.authcenter.AuthCenterErrorCodeHandle;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;

import java.util.Map;

public class AuthCenterErrorCodeHandler implements AuthCenterErrorCodeHandle.Listener {
    public static final String LOG_TAG = "AuthCenterErrorCodeHandleImpl";

    public AuthCenterErrorCodeHandler() {
        // Every construction adds another listener, so creating several instances gives several
        // notifications per config event. Any code other than 0 is ignored.
        ConfigManager.getInstance().addListener("AuthCenter", code -> {
            if (code == 0) {
                AuthCenterErrorCodeHandle.getInstance().notifyListener();
            }
        });
    }

    @Override
    public void onRwaCodes(Map<String, String[]> tokenDiffCodeMap) {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        // If the high config is absent or of another type, the method returns and the caller's map
        // keeps whatever it already held.
        if (!(baseConfigResp instanceof BankingConfigResp)) {
            return;
        }

        BankingConfigResp config = (BankingConfigResp) baseConfigResp;
        if (config.errorCodeConfig == null || config.errorCodeConfig.tokenDiffErrorCodeMap == null) {
            return;
        }
        SLog.verbose(LOG_TAG, "AuthCenter initTokenDiffCodeMap by high config.");
        // The map is cleared before it is refilled, so keys from an earlier fill do not survive.
        // The map must therefore be mutable; a read-only map would throw here.
        tokenDiffCodeMap.clear();
        tokenDiffCodeMap.put("RIA", intArrayToStrings(config.errorCodeConfig.tokenDiffErrorCodeMap.riaCodes));
        tokenDiffCodeMap.put("RWA", intArrayToStrings(config.errorCodeConfig.tokenDiffErrorCodeMap.rwaCodes));
    }

    @Override
    public void onCaCodes(Map<String, String[]> bizCodeMap) {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        if (!(baseConfigResp instanceof BankingConfigResp)) {
            return;
        }

        BankingConfigResp config = (BankingConfigResp) baseConfigResp;
        if (config.errorCodeConfig == null || config.errorCodeConfig.bizErrorCodeMap == null) {
            return;
        }
        SLog.verbose(LOG_TAG, "AuthCenter initBizCodeMap by high config.");
        bizCodeMap.clear();
        // The keys are fixed strings, and each key is always written, even when its config array
        // is null, in which case it maps to an empty array.
        bizCodeMap.put("CA", intArrayToStrings(config.errorCodeConfig.bizErrorCodeMap.caCodes));
        bizCodeMap.put("RA", intArrayToStrings(config.errorCodeConfig.bizErrorCodeMap.raCodes));
        bizCodeMap.put("BT", intArrayToStrings(config.errorCodeConfig.bizErrorCodeMap.btCodes));
    }

    @Override
    public void onDaCodes(Map<String, String[]> codeMap) {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        if (!(baseConfigResp instanceof BankingConfigResp)) {
            return;
        }

        BankingConfigResp config = (BankingConfigResp) baseConfigResp;
        if (config.errorCodeConfig == null || config.errorCodeConfig.errorCodeMap == null) {
            return;
        }
        SLog.verbose(LOG_TAG, "AuthCenter initCodeMap by high config.");
        codeMap.clear();
        // This callback writes the five keys DA, SA, UI, TP and TMA, each from its own field of
        // errorCodeMap.
        codeMap.put("DA", intArrayToStrings(config.errorCodeConfig.errorCodeMap.daCodes));
        codeMap.put("SA", intArrayToStrings(config.errorCodeConfig.errorCodeMap.saCodes));
        codeMap.put("UI", intArrayToStrings(config.errorCodeConfig.errorCodeMap.uiCodes));
        codeMap.put("TP", intArrayToStrings(config.errorCodeConfig.errorCodeMap.tpCodes));
        codeMap.put("TMA", intArrayToStrings(config.errorCodeConfig.errorCodeMap.tmaCodes));
    }

    @Override
    public void onFacialCodes(Map<String, String[]> actionMap) {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        if (!(baseConfigResp instanceof BankingConfigResp)) {
            return;
        }

        BankingConfigResp config = (BankingConfigResp) baseConfigResp;
        // A null or empty antifraud value is treated as missing, because that value becomes the
        // map key.
        if (config.errorCodeConfig == null || TextUtils.isEmpty(config.errorCodeConfig.antifraud)) {
            return;
        }
        // An empty or null action array leaves the previous map contents in place instead of
        // clearing them.
        if (config.errorCodeConfig.antifraudActions != null && config.errorCodeConfig.antifraudActions.length > 0) {
            actionMap.clear();
            actionMap.put(config.errorCodeConfig.antifraud, config.errorCodeConfig.antifraudActions);
        }
    }

    /**
     * Never returns null: a null or zero-length input gives a zero-length array, and otherwise
     * each int is turned into its decimal string, for example {1001, 42} becomes {"1001", "42"}.
     */
    private String[] intArrayToStrings(int[] src) {
        if (src == null || src.length <= 0) {
            return new String[0];
        } else {
            String[] strArr = new String[src.length];
            for (int i = 0; i < src.length; i++) {
                strArr[i] = "" + src[i];
            }
            return strArr;
        }
    }
}
