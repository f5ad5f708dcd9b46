/*
 * Makes time-based one-time codes with TotpUtils.generateTotpSha1, using a user's seed and the
 * time from TrueTimeController. The seed is read from the user handler, and if it is not there it
 * is decrypted by SofttokenService and then stored in the user handler for the next call. The
 * other methods look up SofttokenService in ServiceRegistry on each call and pass their arguments
 * straight to it.
 */
package com.dalveren.bke.biz.user.util;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenService;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.TotpUtils;

public class SoftTokenUtils {
    private final static String LOG_TAG = "SoftTokenUtil";

    /**
     * Returns null for an empty uid. Returns "" when there is no seed or when any exception is
     * thrown, and otherwise returns the generated code.
     */
    public static String getSoftToken(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        // The time is read once, before the seed lookup, and that one reading sets the time step
        // for the code.
        long timestamp = TrueTimeController.getTrueTimeMillis();
        String seed = "";
        String token = "";
        try {
            seed = getSoftTokenSeed(uid);
            if (!TextUtils.isEmpty(seed)) {
                token = TotpUtils.generateTotpSha1(seed, TotpUtils.timeStepHex(timestamp), "6");
                if (TextUtils.isEmpty(token)) {
                    // An empty code raises an error event, and the empty string is still returned.
                    AdapterCore.getEventHandler().onError();
                }
            }
            AdapterCore.getLogHandler().info(LOG_TAG, "getSofttoken uid:" + uid + "   time:" + timestamp);
        } catch (Exception e) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "" + Log.getStackTraceString(e));
        }
        return token;
    }

    public static String getSoftTokenSeed(String uid) {
        String softTokenEncodeSeed = AdapterCore.getUserHandler().getSoftTokenSeed();
        if (!TextUtils.isEmpty(softTokenEncodeSeed)) {
            return softTokenEncodeSeed;
        }

        String decryptSeed = ServiceRegistry.getInstance().get(SofttokenService.class).decryptSeed(uid);
        // Only a non-empty decrypted seed is stored, so an empty result means the service is asked
        // again on the next call.
        if (!TextUtils.isEmpty(decryptSeed)) {
            AdapterCore.getUserHandler().setSoftTokenSeed(decryptSeed);
        }
        return decryptSeed;
    }

    public static String getSoftTokenKey() {
        return ServiceRegistry.getInstance().get(SofttokenService.class).getSeedValue();
    }

    public static boolean hasSoftTokenKey(String key) {
        return ServiceRegistry.getInstance().get(SofttokenService.class).isSeedRequired(key);
    }

    public static void saveSoftToken(String uid, String seed) {
        AdapterCore.getUserHandler().setSoftTokenSeed(seed);
        // The return value of isSeedValid is not used; the seed is stored locally whatever it
        // returns.
        ServiceRegistry.getInstance().get(SofttokenService.class)
                .isSeedValid(uid, seed);
    }

    public static String getSoftTokenBySeed(String seed) {
        return ServiceRegistry.getInstance().get(SofttokenService.class)
                .encryptSeed(seed);
    }

    public static void bindPhoneToUid(String phone, String uid) {
        ServiceRegistry.getInstance().get(SofttokenService.class).bindSeed(phone, uid);
    }

    public static String getSoftTokenByPhone(String phone) {
        return ServiceRegistry.getInstance().get(SofttokenService.class).getDeviceTag(phone);
    }

    /**
     * Does the same as getSoftToken but with a seed passed in, and returns "" for an empty seed or
     * on an exception.
     */
    public static String decodeSoftToken(String decodeSeed) {
        long timestamp = TrueTimeController.getTrueTimeMillis();
        String token = "";
        try {
            if (!TextUtils.isEmpty(decodeSeed)) {
                token = TotpUtils.generateTotpSha1(decodeSeed, TotpUtils.timeStepHex(timestamp), "6");
                if (TextUtils.isEmpty(token)) {
                    AdapterCore.getEventHandler().onError();
                }
            }
            AdapterCore.getLogHandler().info(LOG_TAG, "getSofttokenWithDecodeSeed time:" + timestamp);
        } catch (Exception e) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "" + Log.getStackTraceString(e));
        }
        return token;
    }
}
