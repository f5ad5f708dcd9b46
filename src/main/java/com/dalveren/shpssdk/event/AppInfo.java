/*
 * Describes one installed package by name and version, and only these two define equality and
 * hash, so instances that differ in label or risk flag still compare equal. loadLabel fills the
 * label later, using a supplied ResolveInfo first and a PackageManager lookup only when none was
 * set. scanForRisk can raise riskFlag from 0 to 1. toString joins name, version, label and flag
 * with decoded separators, passing each text field through JsonUtils.toStringOrEmpty.
 */
package com.dalveren.shpssdk.event;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.JsonUtils;

public class AppInfo {
    private String packageName;
    private String appVersion;
    private String label;
    private ResolveInfo resolveInfo;
    private int riskFlag = 0;

    public AppInfo(String pkg, String version) {
        this.packageName = pkg;
        this.appVersion = version;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null || this.getClass() != obj.getClass()) return false;
        // TextUtils.equals treats two nulls as equal, which agrees with hashCode mapping a null
        // field to 0.
        return TextUtils.equals(packageName, ((AppInfo) obj).packageName)
                && TextUtils.equals(appVersion, ((AppInfo) obj).appVersion);
    }

    @Override
    public int hashCode() {
        int result = packageName != null ? packageName.hashCode() : 0;
        // For example, a name with hash h and a null version hash to 31*h.
        return 31 * result + (appVersion != null ? appVersion.hashCode() : 0);
    }

    @Override
    public String toString() {
        return JsonUtils.toStringOrEmpty(packageName)
                + StringDecoder.decode("0A", "vuvuuvwuv")
                + JsonUtils.toStringOrEmpty(appVersion)
                + StringDecoder.decode("09", "uwvvvvwvv")
                + JsonUtils.toStringOrEmpty(label)
                + StringDecoder.decode("09", "uvuwvwwwu")
                + riskFlag;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void loadLabel(PackageManager pm) {
        if (pm == null) return;
        if (resolveInfo != null) {
            CharSequence cs = resolveInfo.loadLabel(pm);
            // If the ResolveInfo gives an empty or missing label, the previous label stays and no
            // package lookup is tried.
            if (cs == null || TextUtils.isEmpty(cs)) return;
            this.label = cs.toString();
        } else if (!TextUtils.isEmpty(packageName)) {
            // Any failure is printed and swallowed, such as an unknown package or a missing
            // applicationInfo, and the label is left unchanged.
            try {
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                ApplicationInfo ai = pi.applicationInfo;
                CharSequence cs = ai.loadLabel(pm);
                this.label = JsonUtils.toStringOrEmpty(cs);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setResolveInfo(ResolveInfo info) {
        this.resolveInfo = info;
    }

    /**
     * Both name and version must be non-empty, and null counts as empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appVersion);
    }

    public void scanForRisk(String[] data) {
        // Null or empty input leaves riskFlag as it is. The flag is only ever raised, never reset,
        // and the loop stops at the first string that matches.
        if (data == null || data.length <= 0) return;
        for (String value : data) {
            if (!TextUtils.isEmpty(value)
                    && (value.contains(StringDecoder.decode("041E19051010", "wvvuuuvvw"))
                    || value.contains(StringDecoder.decode("101407121814", "wuuwvuwuv")))) {
                riskFlag = 1;
                break;
            }
        }
    }
}
