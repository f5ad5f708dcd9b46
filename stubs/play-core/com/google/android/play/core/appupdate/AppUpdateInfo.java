// Stand-in for Google Play Core 1.x (not served): no Play Store on this machine.
package com.google.android.play.core.appupdate;

/** What the store reports about the app's newest version. */
public class AppUpdateInfo {
    /** UpdateAvailability values. */
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private final int availableVersionCode;
    private final int updateAvailability;

    AppUpdateInfo(int availableVersionCode, int updateAvailability) {
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    public int updateAvailability() {
        return updateAvailability;
    }
}
