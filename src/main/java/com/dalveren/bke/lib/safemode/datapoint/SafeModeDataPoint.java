package com.dalveren.bke.lib.safemode.datapoint;

import android.os.Bundle;

/**
 * Parameters of the safe-mode analytics events.
 */
public final class SafeModeDataPoint {

    private SafeModeDataPoint() {
    }

    /** crash_type: 1 for a Java crash. */
    public static Bundle createCrashTypeBundle(int crashType) {
        Bundle bundle = new Bundle();
        bundle.putInt("crash_type", crashType);
        return bundle;
    }

    public static Bundle createCrashIssueBundle(int crashType, String issueMd5) {
        Bundle bundle = createCrashTypeBundle(crashType);
        bundle.putString("issue_md5", issueMd5);
        return bundle;
    }
}
