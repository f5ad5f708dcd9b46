/*
 * Collects the device's accessibility services from two sources and records the results in the
 * ValueStore: the AccessibilityManager's lists and a colon-separated secure setting of enabled
 * components. reportAccessibilityServices drives the flow. It gathers the enabled and installed
 * lists as AppInfo entries, filters each through isExcluded, skips installed services already kept
 * as enabled, and records counts plus up to five names per list. The static block-lists are filled
 * when the class loads and are only read afterwards. containsBlockedPackage is a separate lookup
 * against the keyword list, and isAccessibilityEnabled reads a single settings integer.
 */
package com.dalveren.shpssdk.core;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.accessibility.AccessibilityManager;

import com.dalveren.shpssdk.core.callback.ValueStore;
import com.dalveren.shpssdk.event.AppInfo;
import com.dalveren.shpssdk.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityServiceScanner {


    /**
     * Filled only by the static initializer; if decoding there throws before any add, it stays
     * empty and containsBlockedPackage always returns false.
     */
    private static final List<String> blockedPackageKeywords = new ArrayList<>();

    /**
     * Matched with startsWith against each service's package name in isExcluded.
     */
    private static final String[] blockedPackagePrefixes = {
            StringDecoder.decode("15191B5912181911191358", "vvvwuwvvu"),
            StringDecoder.decode("16191A5B141B1305191C1259", "uvwuuuwwv"),
            StringDecoder.decode("1519185905141B050218115B", "vvuwvuvvw"),
            StringDecoder.decode("161A1A580D1F141A181C5B", "uuwvuvuuu"),
            StringDecoder.decode("15181B5B181C001E59", "vwvuuuuww"),
            StringDecoder.decode("14191A58071E1F181959", "wvwvvwwwv"),
            StringDecoder.decode("151818581D001601131F59", "vwuvuuwvv"),
            StringDecoder.decode("1418185B1314121B1A1959", "wwuuwuwvu"),
            StringDecoder.decode("14191A58031E03185B", "wvwvuwuwu"),
            StringDecoder.decode("1619185B1A05071A5B", "uvuuuuwuu")
    };

    /**
     * Searched for as substrings of the value that isExcluded takes from getAppVersion.
     */
    private static final String[] blockedNameFragments = {
            StringDecoder.decode("170003191E190503171A19", "vuwvwwvwv"),
            StringDecoder.decode("14030319131C1A1B", "uvwvuuvwu"),
            StringDecoder.decode("16141A19051314190711", "uuvuwvwvu")
    };

    /**
     * Whole package names compared with equals through List.contains; the four entries are added
     * by the instance initializer of an anonymous ArrayList subclass.
     */
    private static final List<String> blockedExactPackages = new ArrayList<String>() {
        {
            add(StringDecoder.decode("14191B5916191F1F011604", "wvvwwuwvv"));
            add(StringDecoder.decode("15191B59171C0305051F1513591400031918170213", "vvvwuuwvu"));
            add(StringDecoder.decode("1619185B191A141A141917175B1403011818140210", "uvuuuvuwu"));
            add(StringDecoder.decode("15191A5901180305191F1B070518", "vvwwwuvvu"));
        }
    };

    /**
     * Cap on the number of names each of the two recorded name lists may hold.
     */
    private static final int MAX_SERVICES = 5;

    static {
        // Failures are swallowed so class loading still succeeds; a keyword added before the
        // failure stays in the list.
        try {
            blockedPackageKeywords.add(new String(Base64.decode(StringDecoder.decode("433E121A402F071A42423E5C42413147433B4321422E221A43073823", "uuwwuvvuw"), Base64.DEFAULT)));
            blockedPackageKeywords.add(new String(Base64.decode(StringDecoder.decode("421A0F3F412F240040403E5D4043324643394121432C201942073A21", "wuvuwuwuu"), Base64.DEFAULT)));
        } catch (Throwable ignored) {

        }
    }

    /**
     * Returns an empty list, never null, when the context or the manager is missing.
     */
    private static List<AppInfo> getInstalledServices(Context context) {
        List<AppInfo> allSupportServices = new ArrayList<>();
        if (context == null) {
            return allSupportServices;
        }

        AccessibilityManager am =
                (AccessibilityManager) context.getSystemService(StringDecoder.decode("1615141306061F151C1B1F030F", "wvwvuuvwu"));
        if (am == null) {
            return allSupportServices;
        }

        // toServiceList turns a null list from the manager into an empty one.
        allSupportServices.addAll(toServiceList(am.getInstalledAccessibilityServiceList()));

        return allSupportServices;
    }

    /**
     * Records the two raw counts under 4201 and the filtered name lists under 4199 and 4200, then
     * returns the unfiltered enabled count. Example: 3 enabled and 7 installed services give the
     * text 3, the decoded separator, then 7.
     */
    public static int reportAccessibilityServices(Context context) {
        List<AppInfo> enabledAccessibilityServices = getEnabledServices(context);
        List<AppInfo> installedAccessibilityServices = getInstalledServices(context);
        // Both counts are taken before any exclusion, so they can be larger than the number of
        // names recorded later.
        ValueStore.getInstance().recordValue(4201,
                enabledAccessibilityServices.size() + StringDecoder.decode("2A", "uuuuvvwvw") +
                        installedAccessibilityServices.size());

        List<AppInfo> enabledAccessibilityServiceInfos = new ArrayList<>();
        List<String> enabledAccessibilityServiceNames = new ArrayList<>();
        List<String> installedAccessibilityServiceNames = new ArrayList<>();

        if (context != null) {
            context.getPackageManager();
        }

        for (AppInfo info : enabledAccessibilityServices) {
            // The check runs before filtering, so only kept entries count toward the cap: the loop
            // ends once five non-excluded services are stored.
            if (enabledAccessibilityServiceInfos.size() == MAX_SERVICES) {
                break;
            }
            if (isExcluded(info)) {
                continue;
            }
            enabledAccessibilityServiceInfos.add(info);
            enabledAccessibilityServiceNames.add(info.toString());
        }
        ValueStore.getInstance().recordValue(4199, enabledAccessibilityServiceNames);

        for (AppInfo info : installedAccessibilityServices) {
            if (installedAccessibilityServiceNames.size() == MAX_SERVICES) {
                break;
            }
            if (isExcluded(info)) {
                continue;
            }
            // Only the first five kept enabled services are in this list, so a sixth enabled
            // service can still appear among the installed names. Matching relies on
            // AppInfo.equals.
            if (enabledAccessibilityServiceInfos.contains(info)) {
                continue;
            }
            installedAccessibilityServiceNames.add(info.toString());
        }
        ValueStore.getInstance().recordValue(4200, installedAccessibilityServiceNames);

        // Returns the size before filtering and capping, not the number of names recorded under
        // 4199.
        return enabledAccessibilityServices.size();
    }


    /**
     * Returns true for null or invalid entries, then for a prefix match, a fragment match, or an
     * exact package match, checked in that order.
     */
    private static boolean isExcluded(AppInfo info) {
        if (info == null || !info.isValid()) {
            return true;
        }
        String packageName = info.getPackageName();
        String appName = info.getAppVersion();
        for (String keyword : blockedPackagePrefixes) {
            if (packageName.startsWith(keyword)) {
                return true;
            }
        }
        for (String keyword : blockedNameFragments) {
            if (appName.contains(keyword)) {
                return true;
            }
        }
        return blockedExactPackages.contains(packageName);
    }


    /**
     * Converts manager records into AppInfo. It skips records without resolve info, service info,
     * package name or class name, and keeps only the first of any duplicates per AppInfo.equals.
     */
    private static List<AppInfo> toServiceList(List<AccessibilityServiceInfo> serviceInfoList) {
        List<AppInfo> list = new ArrayList<>();
        if (serviceInfoList == null || serviceInfoList.isEmpty()) {
            return list;
        }
        for (AccessibilityServiceInfo info : serviceInfoList) {
            ResolveInfo resolveInfo = info.getResolveInfo();
            if (resolveInfo == null) {
                continue;
            }
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo == null) {
                continue;
            }
            String packageName = serviceInfo.packageName;
            String serviceName = serviceInfo.name;
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(serviceName)) {
                continue;
            }
            AppInfo sRiskServiceInfo = new AppInfo(packageName, serviceName);
            // setResolveInfo and scanForRisk run only on the first occurrence, so the packageNames
            // of a later duplicate are never scanned.
            if (!list.contains(sRiskServiceInfo)) {
                sRiskServiceInfo.setResolveInfo(resolveInfo);
                sRiskServiceInfo.scanForRisk(info.packageNames);
                list.add(sRiskServiceInfo);
            }
        }
        return list;
    }

    /**
     * Treats any positive value of an integer setting as enabled, with 0 as the default. It reads
     * Settings.Secure below API 17 and Settings.Global otherwise, under different keys. Any
     * exception, including one from a null context, is logged and yields false.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        boolean enabled = false;
        try {
            if (Build.VERSION.SDK_INT < 17) {
                enabled = Settings.Secure.getInt(context.getContentResolver(),
                        StringDecoder.decode("1411172810191617191011", "uuuwuwwuu"), 0) > 0;
            } else {
                enabled = Settings.Global.getInt(context.getContentResolver(),
                        StringDecoder.decode("1713172A131916141B1313", "vwuuvwwvw"), 0) > 0;
            }
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
        }
        return enabled;
    }

    /**
     * Merges the manager's enabled list with entries parsed from a secure setting, skipping parsed
     * entries that AppInfo.equals finds already present.
     */
    private static List<AppInfo> getEnabledServices(Context context) {
        List<AppInfo> allEnabledServices = new ArrayList<>();
        if (context == null) {
            return allEnabledServices;
        }

        AccessibilityManager am =
                (AccessibilityManager) context.getSystemService(StringDecoder.decode("1414141306051C141C191E030F", "uwwvuvuvu"));
        if (am != null) {
            // -1 sets every bit of the feedback-type mask, so services of all feedback types are
            // returned.
            allEnabledServices.addAll(toServiceList(am.getEnabledAccessibilityServiceList(-1)));
        }

        String enabledServices = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("121817141A1211281714151305051E171E1A1E020F29051207011F141305", "wvvvvwuwv"));
        if (!TextUtils.isEmpty(enabledServices)) {
            // Empty pieces from adjacent or trailing colons are skipped just below.
            TextUtils.SimpleStringSplitter sSimpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
            sSimpleStringSplitter.setString(enabledServices);
            while (sSimpleStringSplitter.hasNext()) {
                String componentNameStr = sSimpleStringSplitter.next();
                if (TextUtils.isEmpty(componentNameStr)) {
                    continue;
                }
                // Splits at the first occurrence of the decoded separator. A piece with text
                // before and after it yields both parts, while a piece without it, or with nothing
                // on one side, is skipped.
                int index = componentNameStr.indexOf(StringDecoder.decode("5A", "uwwuvwvuu"));
                if (index < 0) {
                    continue;
                }
                String packageName = componentNameStr.substring(0, index);
                String serviceName = componentNameStr.substring(index + 1);
                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(serviceName)) {
                    continue;
                }

                // Entries parsed here get no resolve info and no scanForRisk call, unlike those
                // built by toServiceList.
                AppInfo info = new AppInfo(packageName, serviceName);

                if (!allEnabledServices.contains(info)) {
                    allEnabledServices.add(info);
                }
            }
        }

        return allEnabledServices;
    }

    /**
     * True only if some element equals a keyword exactly; a null or empty array gives false.
     */
    public static boolean containsBlockedPackage(String[] packages) {
        if (packages == null || packages.length <= 0) {
            return false;
        }
        for (String key : packages) {
            if (blockedPackageKeywords.contains(key)) {
                return true;
            }
        }
        return false;
    }
}
