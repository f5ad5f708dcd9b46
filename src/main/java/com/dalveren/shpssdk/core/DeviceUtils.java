/*
 * Gathers package and file details into EventRecord objects and strings. buildAppInfoWithLabel
 * fills a record with install and update times, version code and name, label, flags and an inode
 * string for the package's source file, which it gets from getFileInode. getPackageInfoStrings
 * runs buildAppInfoWithLabel for each named package, and getPackageInfoString wraps it for one
 * package. getFileInode asks Os.stat first and, when that leaves the id empty, parses the output
 * of execCommand. A static flags value is built up with OR through addFlags and read back with
 * getFlags. The file and package lookups catch Throwable and fall back to a default, null or
 * partial result.
 */
package com.dalveren.shpssdk.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.system.Os;
import android.text.TextUtils;

import com.dalveren.shpssdk.network.core.body.IoUtils;
import com.dalveren.shpssdk.event.EventRecord;
import com.dalveren.shpssdk.codec.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class DeviceUtils {
    /**
     * Built once, at class load, by decoding each hex string with its paired key through
     * StringDecoder. The list is public, static and mutable, so every caller shares the same
     * instance.
     */
    public static List<String> encodedStrings = new ArrayList<String>() {
        {
            add(StringDecoder.decode("16191858180018035819170018161D1004", "uvuvuuuvv"));
            add(StringDecoder.decode("14191B5801051D1A1812581A17021B161D1305", "wvvvwuuuv"));
            add(StringDecoder.decode("15181B58151F121B1A0E5917060715101B011305", "vwvvwvuuu"));
            add(StringDecoder.decode("151918591B1E140418001F0703581B160319151E100544", "vvuwvwwvw"));
            add(StringDecoder.decode("15191A5819111A1904581A16031B161F120745", "vvwvuuwwu"));
            add(StringDecoder.decode("1519185B1D18051B140F13075B1A160019161E1307", "vvuuvwuwu"));
            add(StringDecoder.decode("141A1A5B141A0313050314141E05581706061A140501", "wuwuvvvvv"));
            add(StringDecoder.decode("161A1B5B181E160719031C04015B10001C1210", "uuvuuwuuv"));
            add(StringDecoder.decode("141A1B5811131B0C1818011F191858061001031C181105", "wuvvvvuuu"));
            add(StringDecoder.decode("16181859001B1A0558071818120E", "uwuwvvuvv"));
            add(StringDecoder.decode("1618185B17181105181C135B010058061203011E1B1205", "uwuuvvuww"));
            add(StringDecoder.decode("15191A581105191F121A19101F16591B14190E1A16031B141E1304", "vvwvuwvvv"));
            add(StringDecoder.decode("14181B591B0E1518195903130403011F1313181B1719", "wwvwwwvwv"));
            add(StringDecoder.decode("14191A59101918111A125816191304181F125902015905131A19021258041205001E1513", "wvwwwvwvv"));
            add(StringDecoder.decode("1519185B1107191C121A19121C165B1F1B0603021810011D1911580413181A0110", "vvuuuuvuv"));
            add(StringDecoder.decode("151918591304191E111A19121E14581B151A0E1A140219151E1207", "vvuwwvvwu"));
            add(StringDecoder.decode("14181A5B1E1E001E591B16021B161F1205", "wwwuuwwww"));
            add(StringDecoder.decode("15181B590318061F191E190102591A17121F051C", "vwvwwwvuv"));
            add(StringDecoder.decode("11125B051A150359141B1307181C135B0F051A0410135B1E1B0401141B191207", "uwuwuwuwu"));
            add(StringDecoder.decode("190510581B06061A051313591B161B17121304", "vwwvwuvuv"));
            add(StringDecoder.decode("161859141A1B591B181B11121910580000005B1B0E1605061B1E1414021E181B", "uvwwuvwww"));
            add(StringDecoder.decode("15181B5805191101011F1918130458230312301E1A133B171914111305", "vwvvvvwuv"));
            add(StringDecoder.decode("161A185806191101011C1B1B130758230312231C11131A", "uuuvuvwuv"));
        }
    };

    /**
     * Bit set built up by addFlags; it is volatile so the unsynchronized getFlags sees the latest
     * boxed value.
     */
    private static volatile Long flags = 0L;

    /**
     * Returns null when either argument is null; otherwise returns a record holding only the
     * first-install time and the application flags. pm is null-checked here but not otherwise
     * used.
     */
    public static EventRecord buildAppInfo(PackageManager pm, PackageInfo pi) {
        EventRecord appInfo = null;
        if (pi != null && pm != null) {
            appInfo = new EventRecord();
            appInfo.setStartTime(pi.firstInstallTime);
            appInfo.setFlags(pi.applicationInfo.flags);
        }
        return appInfo;
    }

    /**
     * Synchronized because reading, OR-ing and writing the boxed Long is not atomic. Bits only
     * accumulate and none are cleared here: flags 0b01 followed by addFlags(0b100) gives 0b101.
     */
    public static synchronized void addFlags(long addFlags) {
        flags = addFlags | flags;
    }

    public static Long getFlags() {
        return flags;
    }

    /**
     * Returns null under the same conditions as buildAppInfo. The title is the loaded label only
     * when needLabel is set and the label is non-null; otherwise it stays a single space.
     */
    public static EventRecord buildAppInfoWithLabel(boolean needLabel, PackageManager pm, PackageInfo pi) {
        EventRecord appInfo = null;
        if (pi != null && pm != null) {
            appInfo = new EventRecord();
            appInfo.setStartTime(pi.firstInstallTime);
            appInfo.setUrl(pi.applicationInfo.packageName);
            String title = " ";
            if (needLabel) {
                CharSequence label = pi.applicationInfo.loadLabel(pm);
                if (label != null) {
                    title = label.toString();
                }
            }
            appInfo.setTitle(title);
            // From API 28 the long version code is used, which carries the major version in its
            // upper 32 bits; older releases offer only the int versionCode.
            appInfo.setTotal(Build.VERSION.SDK_INT >= 28 ? pi.getLongVersionCode() : pi.versionCode);
            appInfo.setContent(pi.versionName);
            appInfo.setEndTime(pi.lastUpdateTime);
            // The token is the inode string of the package's source path, or one of getFileInode's
            // fallback values.
            appInfo.setToken(getFileInode(pi.applicationInfo.sourceDir));
            appInfo.setFlags(pi.applicationInfo.flags);
        }
        return appInfo;
    }

    /**
     * Picks the Settings.System getter from the runtime type of defaultValue. An unsupported type
     * such as Boolean, or a null default, leaves resV null, so defaultValue is returned unchanged.
     */
    public static <T> T getSettingValue(ContentResolver resolver, String key, T defaultValue) {
        T resV = null;
        try {
            if (defaultValue instanceof Integer) {
                resV = (T) Integer.valueOf(Settings.System.getInt(resolver, key, (Integer) defaultValue));
            } else if (defaultValue instanceof Long) {
                resV = (T) Long.valueOf(Settings.System.getLong(resolver, key, (Long) defaultValue));
            } else if (defaultValue instanceof String) {
                // getString takes no default, so a missing key yields null, which is then replaced
                // by defaultValue below.
                resV = (T) Settings.System.getString(resolver, key);
            } else if (defaultValue instanceof Float) {
                resV = (T) Float.valueOf(Settings.System.getFloat(resolver, key, (Float) defaultValue));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Any exception thrown by a getter also ends here with resV still null, so defaultValue is
        // returned.
        if (resV != null) {
            return resV;
        }
        return defaultValue;
    }

    /**
     * Returns the decoded initial value when the path is empty or does not exist. Otherwise it
     * tries Os.stat, then an external command, and then a second decoded fallback.
     */
    public static String getFileInode(String filePath) {
        String inodeId = StringDecoder.decode("5A46", "wwvwwuvvu");
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    // Os.stat is available from API 21; st_ino is the inode number, written out in
                    // decimal.
                    inodeId = Long.toString(Os.stat(filePath).st_ino);
                }
            } catch (Throwable e) {
            }
            // The command fallback runs only if the value is still empty after the stat step.
            if (TextUtils.isEmpty(inodeId)) {
                try {
                    // Runs a decoded command with the path appended, then locates two decoded
                    // markers in the joined output.
                    String lineInfo = execCommand(StringDecoder.decode("0402160157", "wvwuwwwvv") + filePath);
                    int begin = lineInfo.indexOf(StringDecoder.decode("3E1B1811104D", "wuwuuwwuw"));
                    int end = lineInfo.indexOf(StringDecoder.decode("3B1E181C064C", "wwvwuvuvu"));
                    if (begin >= 0 && begin < end) {
                        // The substring starts 6 characters after the first marker's index and
                        // ends at the second marker, then is trimmed. For example, begin 10 and
                        // end 30 keep characters 16 through 29.
                        inodeId = lineInfo.substring(6 + begin, end).trim();
                    }
                } catch (Throwable e2) {
                }
            }
            if (TextUtils.isEmpty(inodeId)) {
                inodeId = StringDecoder.decode("5846", "uwuwuvuwu");
            }
        }
        return inodeId;
    }

    /**
     * Joins lines with their line breaks removed. An empty path gives "", and a read error returns
     * whatever was read before the error.
     */
    public static String readFileToString(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(filePath));
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    sb.append(line);
                } else {
                    IoUtils.closeQuietly(reader);
                    return sb.toString();
                }
            }
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(reader);
            }
            return sb.toString();
        }
    }

    /**
     * Any exception from File, such as a SecurityException, is reported as not existing.
     */
    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            return new File(filePath).exists();
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns null for a null or empty array, for a null context, or when no package yields a
     * record. Blank names and failed lookups are skipped, so the result can be shorter than pkgs
     * and its positions need not line up with pkgs.
     */
    public static String[] getPackageInfoStrings(Context context, String[] pkgs) {
        if (pkgs == null || pkgs.length <= 0) {
            return null;
        }
        List<String> infoStrings = new ArrayList<>();
        if (context != null) {
            try {
                PackageManager pm = context.getPackageManager();
                for (int i = 0; i < pkgs.length; i++) {
                    if (!TextUtils.isEmpty(pkgs[i])) {
                        try {
                            // Flag 0 asks for basic PackageInfo only. A package that is not
                            // installed throws NameNotFoundException, which is logged and skipped.
                            EventRecord appInfo = buildAppInfoWithLabel(true, pm, pm.getPackageInfo(pkgs[i], 0));
                            if (appInfo != null) {
                                infoStrings.add(appInfo.toString());
                            }
                        } catch (Throwable e) {
                            SdkLog.logWarnTrace(e);
                        }
                    }
                }
            } catch (Throwable e2) {
                SdkLog.logWarnTrace(e2);
                e2.printStackTrace();
            }
        }
        if (infoStrings.isEmpty()) {
            return null;
        }
        return infoStrings.toArray(new String[infoStrings.size()]);
    }

    /**
     * Runs cmd through Runtime.exec, which splits the string on whitespace and starts no shell. It
     * joins the stdout lines with no separator and returns partial or empty output if anything
     * throws.
     */
    public static String execCommand(String cmd) {
        BufferedReader bufferedReader = null;
        StringBuilder outInfo = new StringBuilder();
        Process tinfo = null;
        try {
            tinfo = Runtime.getRuntime().exec(cmd);
            // The error stream is closed without being read; only standard output is collected.
            tinfo.getErrorStream().close();
            bufferedReader = new BufferedReader(new InputStreamReader(tinfo.getInputStream()));
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    outInfo.append(line);
                } else {
                    break;
                }
            }
            return outInfo.toString();
        } catch (Throwable th) {
            return outInfo.toString();
        } finally {
            // The reader is closed and the process destroyed whether the read succeeded or failed.
            IoUtils.closeQuietly(bufferedReader);
            if (tinfo != null) {
                tinfo.destroy();
            }
        }
    }

    /**
     * Single-name form of getPackageInfoStrings; returns null when that lookup yields nothing.
     */
    public static String getPackageInfoString(Context context, String pkgName) {
        String[] packageInfoStrings = getPackageInfoStrings(context, new String[]{pkgName});
        if (packageInfoStrings == null || packageInfoStrings.length <= 0) {
            return null;
        }
        return packageInfoStrings[0];
    }

    /**
     * Returns the first-install time, then a decoded separator, then the milliseconds between
     * first install and last update. For example, install 1000 and update 4000 give 1000, the
     * separator, then 3000. Returns an empty string for a null context, an empty name or a failed
     * lookup.
     */
    public static String getInstallTimeInfo(Context context, String pkgName) {
        String result = "";
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return result;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkgName, 0);
            long begin = pi.firstInstallTime;
            return begin + StringDecoder.decode("28", "wwvuwuuvw") + (pi.lastUpdateTime - begin);
        } catch (Throwable th) {
            SdkLog.logWarnTrace(th);
            return result;
        }
    }
}
