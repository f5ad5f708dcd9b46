/*
 * Reads the app's install referrer through the Install Referrer client and pulls two bracketed
 * values out of it into the public static fields seabankResult and referralResult. startMonitor
 * connects on a background thread. On an OK response it reads the referrer string and click
 * timestamp, then calls processReferrer, which goes through parseReferrer to extractValue. The
 * referral value is always tried; the other value is tried only when the click timestamp is
 * non-zero and no more than MAX_INTERVAL_SECONDS old. The fields are shared and are only
 * overwritten when a pattern matches, so a failed parse leaves any earlier value in place.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * InstallReferrer分析工具类
 */
public class InstallReferrerUtil {

    private static final String TAG = "InstallReferrerUtil";
    private static final long MAX_INTERVAL_SECONDS = 885L; // 14:45 in seconds

    /**
     * Plain-text markers checked in parseReferrer before any regex runs; SEABANK_PREFIX is not a
     * substring of REFERRAL_PREFIX, so the two checks never overlap.
     */
    private static final String SEABANK_PREFIX = "seabank=[";
    private static final String REFERRAL_PREFIX = "seabank_referral=[";
    /**
     * Percent-encoded form of SEABANK_PREFIX ("=" as %3D, "[" as %5B), kept in both upper- and
     * lower-case hex because percent-encoding allows either.
     */
    private static final String ENCODED_REFERRAL_PREFIX = "seabank%3D%5B";
    private static final String ENCODED_REFERRAL_PREFIX_LOWER = "seabank%3d%5b";

    // 解析结果
    public static String seabankResult = "";
    /**
     * Like seabankResult, starts empty and is replaced only when extractValue finds a match, so
     * readers see the empty string until then.
     */
    public static String referralResult = "";

    // 参数类型定义
    private static final int REFERRAL_TYPE = 1;

    // 正则表达式定义
    private static final String REFERRAL_PATTERN = "seabank_referral=\\[(.*?)\\]seabank_referral";
    /**
     * Both patterns capture lazily, so the capture stops at the first closing tag, and find()
     * takes only the first tagged value when several are present.
     */
    private static final String SEABANK_PATTERN = "seabank=\\[(.*?)\\]seabank";

    private static final String UTM_PREFIX = "utm_";
    private static final String GCLID_PARAM = "gclid";

    /**
     * 解析 referrer 中的参数
     */
    public static void processReferrer(String referrer, boolean isReferral) {
        // referrer must be non-null, since parseReferrer calls contains on it straight away;
        // isReferral decides which of the two fields may be written.
        parseReferrer(referrer, isReferral);
    }

    /**
     * 提取匹配的值
     */
    private static void extractValue(String input, boolean isReferral) {
        if (TextUtils.isEmpty(input)) return;

        // The pattern is compiled on every call; for example
        // "seabank_referral=[r7]seabank_referral" stores "r7" in referralResult.
        Pattern pattern = Pattern.compile(isReferral ? REFERRAL_PATTERN : SEABANK_PATTERN);
        Matcher matcher = pattern.matcher(input);

        // With no match neither field is touched, so a previous value survives.
        if (matcher.find()) {
            if (isReferral) {
                referralResult = matcher.group(1);
            } else {
                seabankResult = matcher.group(1);
            }
        }
    }

    private static void parseReferrer(String referrer, boolean isReferral) {
        // The checks run in order: a plain prefix for the requested kind wins, and decoding is
        // tried only when that fails.
        if (isReferral && referrer.contains(REFERRAL_PREFIX)) {
            // 正常解析逻辑
            extractValue(referrer, true);
        } else if (!isReferral && referrer.contains(SEABANK_PREFIX)) {
            extractValue(referrer, false);
        } else if (referrer.contains(ENCODED_REFERRAL_PREFIX) || referrer.contains(ENCODED_REFERRAL_PREFIX_LOWER)
                || (isReferral && Uri.decode(referrer).contains(REFERRAL_PREFIX))) {
            // 处理URL编码的情况
            String decoded = Uri.decode(referrer);
            // Reached when the referrer holds the encoded SEABANK_PREFIX whatever isReferral is,
            // or, for the referral kind, when decoding reveals REFERRAL_PREFIX. For example
            // "seabank%3D%5Bx%5Dseabank" decodes to "seabank=[x]seabank". The pattern still
            // follows isReferral, so an encoded seabank marker alone gives no referral match.
            extractValue(decoded, isReferral);
        } else {
            AdapterCore.getLogHandler().i(TAG, "No match was found to seabank or seabank_referral");
        }
    }

    /**
     * 开始监听
     *
     * @param context 上下文
     */
    public static void startMonitor(Context context) {
        AdapterCore.getLogHandler().i(TAG, "startMonitor:" + context);
        // A new client is built for each call; its connection is ended inside the response handler
        // once the result has been handled.
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        // startConnection is issued from a CPU pool thread, and the listener below receives the
        // setup result later.
        AppThreads.executeCpu(() -> referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(final int responseCode) {
                AdapterCore.getLogHandler().i(TAG, "onInstallReferrerSetupFinished:" + responseCode);
                // The response handling is moved again onto the CPU pool, so the referrer read and
                // the regex work do not run on the thread that delivered the callback.
                AppThreads.executeCpu(() -> {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // Connection established
                            AdapterCore.getLogHandler().i(TAG, "Success.");
                            try {
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                String referrer = response.getInstallReferrer();
                                long referrerClickTime = response.getReferrerClickTimestampSeconds();
                                AdapterCore.getLogHandler().i(TAG, "referrerClickTime:" + referrerClickTime);
                                if (!TextUtils.isEmpty(referrer)) {
                                    AdapterCore.getLogHandler().d(TAG, "referrer:" + referrer);
                                    // 提取seabank_referral
                                    processReferrer(referrer, true);
                                    // The referral value has already been parsed by now; a zero
                                    // click time means none was reported, so the age check and the
                                    // seabank value are skipped.
                                    if (referrerClickTime == 0L) {
                                        break;
                                    }
                                    long currentTime = System.currentTimeMillis() / 1000;
                                    AdapterCore.getLogHandler().i(TAG, "currentTime:" + currentTime);
                                    // Both times are in seconds. A click at 1000 with now at 1800
                                    // gives 800, within MAX_INTERVAL_SECONDS, so the seabank value
                                    // is parsed; now at 1900 gives 900 and the parse is skipped.
                                    long timeInterval = currentTime - referrerClickTime;
                                    AdapterCore.getLogHandler().i(TAG, "timeInterval:" + timeInterval);
                                    if (timeInterval > MAX_INTERVAL_SECONDS) {
                                        // Each break here leaves the switch, not the lambda, so
                                        // endConnection below still runs.
                                        break;
                                    }
                                    // 提取seabank
                                    processReferrer(referrer, false);
                                    AdapterCore.getLogHandler().d(TAG, "referrer result:" + seabankResult);
                                }
                            } catch (Exception e) {
                                // An exception from reading the details or from parsing is logged
                                // and swallowed, and control still reaches endConnection after the
                                // switch.
                                AdapterCore.getLogHandler().e(TAG, "InstallReferrerUtil:" + Log.getStackTraceString(e));
                            }
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            AdapterCore.getLogHandler().w(TAG, "Install Referrer API not supported by the installed Play Store app.");
                            // API not available on the current Play Store app
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            // Connection could not be established
                            AdapterCore.getLogHandler().w(TAG, "Could not initiate connection to the Install Referrer service.");
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                            AdapterCore.getLogHandler().w(TAG, "Play Store service is not connected now - potentially transient state.");
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                            AdapterCore.getLogHandler().w(TAG, "General errors caused by incorrect usage");
                            break;
                        default:
                            AdapterCore.getLogHandler().w(TAG, "default case.");
                            break;
                    }
                    // Runs after every response code, including the early breaks and caught
                    // exceptions in the OK case, so each connection is closed once its result is
                    // handled.
                    referrerClient.endConnection();
                });
            }

            // Only logs; no reconnect is attempted, and results already stored stay as they are.
            @Override
            public void onInstallReferrerServiceDisconnected() {
                //state disconnected
                AdapterCore.getLogHandler().i(TAG, "onInstallReferrerServiceDisconnected");
            }
        }));
    }

}
