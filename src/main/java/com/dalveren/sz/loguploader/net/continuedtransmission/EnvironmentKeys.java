/*
 * Returns one of two key sets, picked per call by LogServerEnv.currentEnv(): the _A constants when
 * it is true, the _B constants otherwise.
 */
package com.dalveren.sz.loguploader.net.continuedtransmission;

import com.dalveren.sz.loguploader.LogServerEnv;

public class EnvironmentKeys {
    private static final String KEY_ONE_B = "YOUR_KEY_ONE_B";
    private static final String KEY_TWO_B = "YOUR_KEY_TWO_B";
    private static final String KEY_THREE_B = "YOUR_KEY_THREE_B";
    private static final String KEY_FOUR_B = "YOUR_KEY_FOUR_B";

    private static final String KEY_ONE_A = "YOUR_KEY_ONE_A";
    private static final String KEY_TWO_A = "YOUR_KEY_TWO_A";
    private static final String KEY_THREE_A = "YOUR_KEY_THREE_A";
    private static final String KEY_FOUR_A = "YOUR_KEY_FOUR_A";

    /**
     * The environment is read on every call and nothing is cached, so switching LogServerEnv
     * changes the next result.
     */
    public static final String getKeyOne() {
        return LogServerEnv.currentEnv() ? KEY_ONE_A : KEY_ONE_B;
    }

    public static final String getKeyTwo() {
        return LogServerEnv.currentEnv() ? KEY_TWO_A : KEY_TWO_B;
    }

    public static final String getKeyThree() {
        return LogServerEnv.currentEnv() ? KEY_THREE_A : KEY_THREE_B;
    }

    public static final String getKeyFour() {
        return LogServerEnv.currentEnv() ? KEY_FOUR_A : KEY_FOUR_B;
    }
}
