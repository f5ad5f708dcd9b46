/*
 * Gathers four configuration strings from EncryptedPrefs into fields keyed JO, RE, DR and RC, and
 * offers a static timeout lookup from a fetched payload. loadConfig reads all four in one call,
 * with an empty string as the fallback for each, and returns this for chaining.
 */
package com.dalveren.shpssdk.event;

import android.text.TextUtils;

import com.dalveren.shpssdk.CheckRunner;
import com.dalveren.shpssdk.PayloadInfo;
import com.dalveren.shpssdk.annotation.ApiField;
import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.EncryptedPrefs;

public class RiskConfig {
    @ApiField(key = "JO")
    private String joConfig;
    @ApiField(key = "RE")
    private String reConfig;
    @ApiField(key = "DR")
    private String drConfig;
    @ApiField(key = "RC")
    private String rcConfig;

    public static final String encodedKeyName = StringDecoder.decode(
            "46373431453336303431344246364747", "wvvuwwwuw"
    );
    /**
     * Returned whenever the payload is not in the expected form or its url text fails to parse as
     * a long.
     */
    private static final long defaultTimeout = 3000;
    private static final String encodedDefault = StringDecoder.decode(
            "2430", "vuwuwvwvw"
    );

    public static long loadTimeout() {
        PayloadInfo payload = CheckRunner.fetchPayload(62);
        long timeout = defaultTimeout;
        // The payload value is used only when pageSize equals 1 and url is non-empty. For example,
        // url "5000" gives 5000, while "5s" fails to parse and the default of 3000 is kept.
        if (payload.pageSize == 1 && !TextUtils.isEmpty(payload.url)) {
            try {
                timeout = Long.parseLong(payload.url);
            } catch (Throwable ignored) {
            }
        }
        return timeout;
    }

    public RiskConfig loadConfig() {
        // Each read overwrites its field even if a value was loaded before, and the fields stay
        // null until loadConfig runs.
        this.drConfig = EncryptedPrefs.getEncryptedString(StringDecoder.decode(
                "443635324431373035333543453745463124", "uwwvvuvuv"
        ), "");
        this.joConfig = EncryptedPrefs.getEncryptedString(StringDecoder.decode(
                "473435314433343035303743463747453F39", "vuwuvwuuv"
        ), "");
        this.rcConfig = EncryptedPrefs.getEncryptedString(StringDecoder.decode(
                "443435324533343034333743453647452734", "uuwvwwuuw"
        ), "");
        this.reConfig = EncryptedPrefs.getEncryptedString(StringDecoder.decode(
                "443734324433363234333442453747472532", "uvvvvwwww"
        ), "");
        return this;
    }
}
