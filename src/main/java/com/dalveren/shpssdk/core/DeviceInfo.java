/*
 * Gathers device, network, storage, package and environment attributes through static methods, and
 * returns each as a string, array, flag, pair or status. Each method asks one or more sources: an
 * Android system service, a settings table, a content provider, a file, a shell command or a
 * reflective property read. Some results are built from others. getNetworkDescriptor combines
 * getNetworkMacAddress and getSystemPropertyPair, the two storage summaries combine getStorageInfo
 * with getHardwareMacAddress, and getMockLocationApps formats each match through appendPackageInfo
 * and getFileInode. The only fields written after class load are two lazy caches, and the methods
 * that read their context from SdkController return defaults until that controller holds one.
 */
package com.dalveren.shpssdk.core;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.ImageFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.system.Os;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.RequiresApi;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.dalveren.shpssdk.network.core.body.IoUtils;
import com.dalveren.shpssdk.core.ntp.Clock;
import com.dalveren.shpssdk.core.callback.location.Dispatcher;
import com.dalveren.shpssdk.event.ParamBuilder;
import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.PayloadInfo;
import com.dalveren.shpssdk.CheckRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Static helpers that read device, network, storage and package attributes. Most methods swallow
 * Throwable and return "", null, an empty array or a default, so callers must handle those values
 * rather than exceptions. String literals are stored encoded and decoded with StringDecoder where
 * used, each with its own key, so changing one means encoding it again with a matching key.
 */
public class DeviceInfo {
    public final static String TAG = DeviceInfo.class.getSimpleName();
    /**
     * Decoded once when the class loads; isEmptyOrPlaceholder treats a BSSID equal to this value
     * the same as a null or empty one.
     */
    private static final String placeholderValue = StringDecoder.decode("45474C45464D47464F45454C45464D4746", "uuvuvwwvu");
    private static final String fallbackValue = StringDecoder.decode("45464C45474D46454C45464C45474D4645", "uvvuwwvuv");
    private static TelephonyManager telephonyManager;

    /**
     * Always true, so the AssertionError guards in getNetworkName never fire; a null service
     * manager there instead throws NullPointerException, which that method's catch turns into "".
     */
    private static final boolean assertionsOff = true;

    /**
     * Package names checked in order by findSuspiciousPackage. Each entry is decoded with its own
     * key when the class loads, and an entry is matched against installed names as a whole string.
     */
    private static String[] suspiciousAppPackages = new String[]{
            StringDecoder.decode("12105B051917035B14181107181F115B0D0519061013581C1B06011719191204", "vuuwvuuuu"),
            StringDecoder.decode("190410591B101A001417025912120D0518041312591A171B14101204", "vvwwvuuww"),
            StringDecoder.decode("15191B580500121A14191213580500121A1F1F1213", "vvvvvuvuw"),
            StringDecoder.decode("141A1A5B151E10051C191259161F1619111005", "wuwuwwwvu"),
            StringDecoder.decode("161A1B58051A11015B14051D46464D01", "uuvvvuwuu"),
            StringDecoder.decode("15191B59051913015817061D47464E211A191A", "vvvwvvuuv"),
            StringDecoder.decode("161A18591218021712105B1C10", "uuuwvwwuw"),
            StringDecoder.decode("1519185B150E1D1F581B19171C1A1216191C1F171B", "vvuuvwwwv"),
            StringDecoder.decode("161A1A5905001A1D02141C59051C0110151F", "uuwwwuuvw"),
            StringDecoder.decode("15181A5B0118051F1A1E1900005B1A14121C051C", "vwwuuwuuu"),
            StringDecoder.decode("141A185B1C1E181005181A015B1C1E181002041007", "wuuuwwvww"),
            StringDecoder.decode("14181859051700041F1C59060214050104170312", "wwuwvvuvv"),
            StringDecoder.decode("14191A5B031A00141F0406051C03105B16191304181C13", "wvwuwuuww"),
            StringDecoder.decode("16191A5B04031704120005035B0414041F060112051A1E13", "uvwuwwvvv"),
            StringDecoder.decode("14181B5B1B1A151C19120218161A1059011A181B1E10041A", "wwvuvuwuu"),
            StringDecoder.decode("15191A5B1F001A020D1F175912161813031A191A04", "vvwuwuvwu"),
            StringDecoder.decode("15191B59101A161C1A581E13161018185B17061D13131E03180758060419", "vvvwwwwuv"),
            StringDecoder.decode("151A1A5B04181A190F035B0F0518041311581E1A181E591A1911131A5B131001", "vuwuwwvuv"),
            StringDecoder.decode("15181859030D0F5B17180E021F120713", "vwuwwuvuv"),
            StringDecoder.decode("06071A581502071012040F5B01041A5B1A161814121305", "vuuvwwuww"),
            StringDecoder.decode("151A1B5B011F05010317191207181F135B1A1916", "vuvuwvwuv"),
            StringDecoder.decode("161A1B5B001F07020014191207191F1158010D19", "uuvuvvuvu"),
            StringDecoder.decode("14191B59011F050102161A1205181F135B000D05", "wvvwwvwuw"),
            StringDecoder.decode("15191A59031E050300171A13051A1E13591E1F02", "vvwwuwwwu"),
            StringDecoder.decode("14191B5B011C050103161A1207181C135B010F11", "wvvuwuwuv"),
            StringDecoder.decode("15181B5B011F040200171B1207181F1258120604", "vwvuwvvvu"),
            StringDecoder.decode("021A06591646474542140C021204591A18151D1919145914165906041A", "vuvwwwwwv"),
            StringDecoder.decode("161A185B121204001E141C5B12031618120C1C5B1B1A0418190144", "uuuuvwvuv"),
            StringDecoder.decode("161A1A581A161B18191F1815580E121115", "uuwvwuvww"),
            StringDecoder.decode("0F1C171E135B0F051205031307", "wuvuvuwvw"),
            StringDecoder.decode("15191A581205161405170F045810161C121B1915", "vvwvvwwww"),
            StringDecoder.decode("1910025917190E1A181414021E191959031B030717", "wuvwvwwvw"),
            StringDecoder.decode("1419185B011C101F4C4E58141B1207191F11591A1A1617011F191B141E1014021004", "wvuuvuvvu"),
            StringDecoder.decode("151A1A58111F181202131C0D051D1903", "vuwvuvvuu"),
            StringDecoder.decode("011A075B1744454541170C0310055B1818161E1918165816145905071A", "uuwuvuuwu"),
            StringDecoder.decode("151A1B58020F0F5816180C011E13051358141A1A1813", "vuvvvwvvw"),
            StringDecoder.decode("15191A591304171607170F045911171D1019191514", "vvwwwvvuu"),
            StringDecoder.decode("16191A58011719120F5B17191207191E12581819141D020E1B191514021E191B", "uvwvuvwvv"),
            StringDecoder.decode("14191859051C101A1728040159021A03161A14191B03041A1B", "wvuwvuwwv"),
            StringDecoder.decode("15191A59151E00141B11121E1618581C051F1A44", "vvwwvvuuu"),
            StringDecoder.decode("1F185B031659120D05190410114143", "vwuuwwwuu"),
            StringDecoder.decode("1F1958031F070203161A170605", "vvvuvuvvw"),
            StringDecoder.decode("1418185B1218141F1B591F1014121A1A5816071C10111C011A045907051A", "wwuuuuuvw"),
            StringDecoder.decode("16191A59181A171C191003191419105B011A1A1A1F12071A5B191C0113", "uvwwuuuuu")};

    private static final Pattern presetPattern = Pattern.compile(StringDecoder.decode("285D2D45584F365A302B0E44084F5F0C420B5E2E46584C375A312B0D470B5C51", "vuvuuvwwv"));

    /**
     * Default reference list for getInputMethodPackages. Its order matters, because an entry's
     * position after mergeWithRemoteList appends remote names becomes the bit index in the
     * returned mask.
     */
    private static List<String> inputMethodPackages = new ArrayList<String>() {
        {
            add(StringDecoder.decode("151A1A5B1B120212160510591B101A0328011F1B0700015918121A03", "vuwuuwvww"));
            add(StringDecoder.decode("141A1A581A1E160418011C0502591A101B021E1812", "wuwvwwuvw"));
            add(StringDecoder.decode("1618185B031A00151E0607071C03105B171811051A1C13", "uwuuwuuvv"));
            add(StringDecoder.decode("151A185B021903141E0505071C021313190258141B1104191F13", "vuuuvvvwv"));
            add(StringDecoder.decode("16191B58160F1F1F581819141F191314191C1C1718", "uvvvuvuwv"));
        }
    };

    /**
     * Returns the calling app's first install time as a decimal string of milliseconds. It returns
     * "" for a null context, a missing package manager or package name, a null PackageInfo, or any
     * exception during the lookup.
     */
    public static String getFirstInstallTime(Context context) {
        if (context == null) return "";
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            if (packageManager == null || TextUtils.isEmpty(packageName)) return "";

            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return String.valueOf(packageInfo.firstInstallTime);
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * Runs a shell command and collects up to three distinct addresses from the matching output lines.
     */
    public static List<String> getHardwareAddresses() {
        // The result is never null. The loop caps it at three distinct addresses, and a command
        // that fails to start leaves it empty.
        List<String> macs = new ArrayList<>();
        BufferedReader reader = null;
        String key_address = StringDecoder.decode("2E1F191E02590401155B", "uvwwvwwwv");
        String key_hw_flag = StringDecoder.decode("28", "uuvuvwuvw");
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(StringDecoder.decode("11100205041806", "vuvuvwvuw"));
            // Standard error is closed at once so only standard output is read. Nothing waits for
            // the process to exit; it is destroyed in finally once reading stops.
            process.getErrorStream().close();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            Pattern regexPattern = Pattern.compile(StringDecoder.decode("282B2D1F191E0259040014585E484A585D2C375A2C2B5E2C375A2D175A0C465A4E2B5C2A4C572A2D040319070713132B52", "vwvvwwvww"));
            // Reading ends at end of output or as soon as three distinct addresses are held, even
            // if more matching lines follow.
            while ((line = reader.readLine()) != null && macs.size() != 3) {
                if (TextUtils.isEmpty(line)) continue;
                if (!regexPattern.matcher(line).find()) continue;

                // The address is the text between the end of the first marker and the start of the
                // second. A line is used only when that start lies before the end, so a line
                // missing the second marker (indexOf gives -1) is skipped.
                int addressStartPos = line.indexOf(key_address) + key_address.length();
                int addressEndPos = line.indexOf(key_hw_flag);
                if (addressStartPos < addressEndPos) {
                    String mac = line.substring(addressStartPos, addressEndPos);
                    if (!TextUtils.isEmpty(mac) && !macs.contains(mac)) {
                        macs.add(mac);
                    }
                }
            }
        } catch (Throwable ignored) {
        } finally {
            IoUtils.closeQuietly(reader);
            if (process != null) {
                process.destroy();
            }
        }
        return macs;
    }

    /**
     * Android packs a uid as user id times 100000 plus a per-user app id, and the remainder
     * recovers that app id. Example: uid 1099123 gives 99123, which is at least 90000, so the
     * result is true; uid 10123 gives false. Before Lollipop it is always false.
     */
    public static boolean isSandboxUid() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (Os.getuid() % 100000) >= 90000;
    }

    /**
     * Tries three sources in order: Build.getSerial() on O and later when an encoded permission is
     * held, then a reflective property read, then the deprecated Build.SERIAL field. The first two
     * are accepted only when non-empty and free of an encoded prefix, but the Build.SERIAL value
     * is returned as is, even if empty or carrying that prefix.
     */
    public static String getSerialNumber(Context context) {
        String serialno = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (hasPermission(context, StringDecoder.decode("171B1105181E135B051307181E04041E1A1B582730363328273D3A38302A2423362330", "vuuwwwwuu"))) {
                try {
                    serialno = Build.getSerial();
                } catch (Throwable e) {
                    SdkLog.logWarnTrace(e);
                }
            }
        }
        // Reflection runs when the first source gave nothing or a value starting with an encoded
        // prefix. A failure is logged and leaves serialno as it was.
        if (TextUtils.isEmpty(serialno) || serialno.startsWith(StringDecoder.decode("02191D19180118", "wwvwwvvww"))) {
            try {
                @SuppressLint("PrivateApi") Class<?> clazz = Class.forName(StringDecoder.decode("141B1305191E125B19065B240E0503131826071A071204031F1005", "uuwwvwvuv"));
                Method get = clazz.getMethod(StringDecoder.decode("111303", "vvwvwwwww"), String.class);
                // Calls a method looked up by an encoded name on a class named by an encoded
                // string, with one encoded String argument, and casts the result to String.
                serialno = (String) (get.invoke(clazz, StringDecoder.decode("051A5B0512071E161B191A", "wuuvwuwww")));
            } catch (Throwable e) {
                SdkLog.logWarnTrace(e);
                e.printStackTrace();
            }
        }

        // This test uses its own separately encoded prefix. Only a value that passes it is
        // returned here; any other value falls through to Build.SERIAL.
        if (!TextUtils.isEmpty(serialno) && !serialno.startsWith(StringDecoder.decode("02191E191A0118", "wwuwuvvwv"))) return serialno;

        try {
            serialno = Build.SERIAL;
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
        }
        return serialno;
    }


    /**
     * Builds one descriptor per camera id from lens facing, all apertures, the first focal length
     * and one output pixel size, with encoded separators between them. It returns null below
     * Lollipop, for a null context or camera service, for a null id list, or when no descriptor
     * was added.
     */
    public static String[] getCameraInfo(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null;
        CameraManager cameraManager = ((CameraManager) context.getSystemService(StringDecoder.decode("16141A100517", "uuwuwvuuv")));
        if (cameraManager == null) return null;

        List<String> cameraInfoList = new ArrayList<>();

        try {
            String[] cameraIds = cameraManager.getCameraIdList();
            if (cameraIds == null) return null;

            StringBuilder builder = new StringBuilder();

            // Values not read for a camera keep those of the previous one
            int facing = -1;
            String aperture = "";
            float focalLength = -1.0f;
            int widthPx = -1;
            int heightPx = -1;

            for (String cameraId : cameraIds) {
                // The builder is cleared per camera. A camera with null characteristics hits
                // continue inside the try and adds no descriptor at all.
                builder.setLength(0);
                try {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    if (characteristics == null) continue;

                    Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    facing = lensFacing == null ? -1 : lensFacing;

                    float[] focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                    if (focalLengths != null && focalLengths.length > 0) {
                        focalLength = focalLengths[0];
                    } else {
                        focalLength = -1.0f;
                    }

                    float[] apertures = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
                    aperture = "";
                    // Every aperture is formatted with formatDecimal and joined by an encoded
                    // delimiter. The field is reset for each camera, and an empty result is
                    // replaced by an encoded placeholder when appended.
                    if (apertures != null && apertures.length > 0) {
                        for (int i = 0; i < apertures.length; i++) {
                            if (i != 0) aperture += StringDecoder.decode("53", "uuvuwuuvv");
                            aperture += formatDecimal(apertures[i]);
                        }
                    }

                    StreamConfigurationMap configs = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (configs != null) {
                        // JPEG sizes are preferred; depth sizes are asked for only when no JPEG
                        // size array is returned.
                        Size[] sizes = configs.getOutputSizes(ImageFormat.JPEG);
                        if (sizes == null) {
                            sizes = configs.getOutputSizes(ImageFormat.DEPTH16);
                        }
                        if (sizes != null) {
                            // Only the first and last entries are compared, by width, and the
                            // wider wins (the last on a tie), so the result is one end of the
                            // list, not a scan for the largest. Example: first 4032x3024 and last
                            // 176x144 gives 4032x3024. An empty array throws here and is handled
                            // by the catch below.
                            Size size = sizes[0];
                            if (sizes.length > 1) {
                                Size lastSize = sizes[sizes.length - 1];
                                if (size.getWidth() > lastSize.getWidth()) {
                                    widthPx = size.getWidth();
                                    heightPx = size.getHeight();
                                }
                                else {
                                    widthPx = lastSize.getWidth();
                                    heightPx = lastSize.getHeight();
                                }
                            }
                            else {
                                widthPx = size.getWidth();
                                heightPx = size.getHeight();
                            }
                        }
                        else {
                            widthPx = -1;
                            heightPx = -1;
                        }
                    }
                } catch (Throwable e) {
                    SdkLog.logWarnTrace(e);
                    e.printStackTrace();
                }

                // This runs after the per-camera catch, so a camera that throws partway still gets
                // a descriptor. It holds the fields updated before the throw and the rest carried
                // over from the previous camera.
                builder.append(facing);
                builder.append(StringDecoder.decode("59", "uuvvvvuwu"));
                builder.append(TextUtils.isEmpty(aperture) ? StringDecoder.decode("5847", "uvwwwuuvv") : aperture);
                builder.append(StringDecoder.decode("5B", "wuuvvwvvv"));
                builder.append(formatDecimal(focalLength));
                builder.append(StringDecoder.decode("5A", "vwwuwvwuv"));
                builder.append(widthPx);
                builder.append(StringDecoder.decode("59", "uwuuvvvvu"));
                builder.append(heightPx);

                cameraInfoList.add(builder.toString());
            }
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
        }

        // Returns null rather than an empty array when nothing was collected, which includes
        // getCameraIdList throwing before any camera was read.
        return cameraInfoList.isEmpty() ? null : cameraInfoList.toArray(new String[cameraInfoList.size()]);
    }

    /**
     * Uses Locale.ENGLISH so the decimal separator does not depend on the device locale; the
     * pattern itself is encoded.
     */
    private static String formatDecimal(float value) {
        return String.format(Locale.ENGLISH, StringDecoder.decode("53594410", "vwuvuvwwu"), value);
    }

    /**
     * Always returns a new mutable list, which is empty for a null or empty array.
     */
    public static <T> List<T> toList(T[] array) {
        List<T> result = new ArrayList<>();
        if (array != null && array.length > 0) {
            try {
                Collections.addAll(result, array);
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

    public static String getUsbDeviceInfo(Context context) {
        try {
            UsbManager usbManager = (UsbManager) context.getSystemService(StringDecoder.decode("000514", "uvvuwuwwv"));
            if (usbManager == null) return "";

            HashMap<String, UsbDevice> usbDevices = usbManager.getDeviceList();
            UsbAccessory[] usbAccessories = usbManager.getAccessoryList();
            if (usbDevices.isEmpty() && usbAccessories == null) {
                return "";
            }
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
        }

        return "";
    }

    /**
     * 读取应用 meta-data 中的整数并缓存
     */
    public static int getMetaDataInt() {
        // A negative cache means the value has not been read. A read that throws caches 0, so it
        // is not retried. A null context returns 0 without caching, so a later call tries again. A
        // negative meta-data value keeps the cache below zero and is read again on every call.
        if (cachedMetaInt < 0) {
            try {
                Context context = SdkController.getInstance().getContext();
                if (context == null) return 0;
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // A manifest without meta-data makes metaData null. The NullPointerException is
                // caught below, which caches 0; a missing key also gives the default 0.
                cachedMetaInt = applicationInfo.metaData.getInt(StringDecoder.decode("2526242531222A3427263F33", "vvwuuvuuw"), 0);
            } catch (Throwable ignored) {
                cachedMetaInt = 0;
            }
        }
        return cachedMetaInt;
    }

    /**
     * Starts at -1 as the not-yet-read marker for getMetaDataInt.
     */
    private static int cachedMetaInt = -1;

    /**
     * 获取 wifi MAC
     */
    public static String getWifiBssid(Context context) {
        // Stays "" when Wi-Fi is disabled or any call throws. Otherwise the value comes straight
        // from WifiInfo.getBSSID, which can be null when not connected, and is passed through
        // unchanged.
        String bssid = "";
        try {
            WifiManager wifiManager = (WifiManager) (context.getApplicationContext().getSystemService(StringDecoder.decode("011E131F", "vwuvwvuvu")));
            if (wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                bssid = wifiInfo.getBSSID();
            }
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
        }
        return bssid;
    }
    /**
     * From API 21 returns Build.SUPPORTED_ABIS directly. Older devices get CPU_ABI, plus CPU_ABI2
     * when that is set. An exception yields an empty array.
     */
    public static String[] getSupportedAbis() {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                return Build.SUPPORTED_ABIS;
            }

            String cpuAbi2 = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(cpuAbi2)) {
                return new String[]{Build.CPU_ABI, cpuAbi2};
            }
            return new String[]{Build.CPU_ABI};
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
        }
        return new String[0];
    }

    /**
     * Receives the mock-location verdict from detectMockLocation. It is called either later from
     * the Task success listener or at once with false.
     */
    public interface DetectCallback2 {

        void onDetect(boolean mockLocation);
    }

    /**
     * When either of two encoded location permissions is held, asks the fused location provider
     * for the last location and reports its mock flag later; otherwise, or if setup throws,
     * reports false at once. If the last location is null or the task fails, the callback is never
     * called, so callers must not wait on it without a timeout.
     */
    public static void detectMockLocation(Context context, final DetectCallback2 callback) {
        try {
            if (hasPermission(context, StringDecoder.decode("171812071A1C13590613041B1C06061E18185837353630262428303F38332A393A3436223F3938", "vvvuuuwwv")) || hasPermission(context, StringDecoder.decode("17191305181E135B0713051A1E04041E1A19583634343224242A343936252432283B3A3437233E3839", "vwwwwwwuw"))) {
                FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
                Task<Location> task = fusedLocationProviderClient.getLastLocation();
                task.addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object o) {
                        handleLocation((Location) o);
                    }

                    public void handleLocation(Location location) {
                        if (location != null) {
                            try {
                                // isFromMockProvider exists from API 18, so older devices always
                                // report false here.
                                boolean isMock = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && location.isFromMockProvider();
                                callback.onDetect(isMock);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                });
            } else if (callback != null) {
                callback.onDetect(false);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            if (callback != null) {
                callback.onDetect(false);
            }
        }
    }

    /**
     * 获取请求指定权限的非系统应用信息（最多 10 个）
     */
    public static String[] getMockLocationApps(Context context) {
        // Scans installed apps, skips system apps, and reports each app that requests one specific
        // encoded permission as a record built by appendPackageInfo.
        try {
            PackageManager pm = context.getPackageManager();
            List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            if (apps == null || apps.isEmpty()) return null;

            List<String> result = new ArrayList<>();
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < apps.size(); i++) {
                ApplicationInfo appInfo = apps.get(i);
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) continue;

                try {
                    PackageInfo packageInfo = pm.getPackageInfo(appInfo.packageName, PackageManager.GET_PERMISSIONS);
                    String[] permissions = packageInfo.requestedPermissions;
                    if (permissions != null && permissions.length > 0) {
                        for (String perm : permissions) {
                            if (TextUtils.equals(perm, StringDecoder.decode("16181104181C1158071204181F04061C191959373635322626293A38353E293B3A3637233E393B", "wvuvwuuvw"))) {
                                // appendPackageInfo resets the shared builder before writing, so
                                // each list entry is a separate record. The first matching
                                // permission ends the permission scan for that app.
                                DeviceInfo.appendPackageInfo(builder, pm, packageInfo);
                                result.add(builder.toString());
                                break;
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }

                // Stops after ten records. A package whose info lookup throws is skipped silently
                // and does not count toward the cap.
                if (result.size() == 10) break;
            }

            // Returns null, never an empty array, when nothing matched, when the installed list is
            // null or empty, and on failure.
            if (result.isEmpty()) return null;
            return result.toArray(new String[result.size()]);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * On M and later, calls a method found by reflection on a class named by encoded strings, with
     * the context as receiver, and counts an Integer result of 0 as granted. Earlier versions call
     * PackageManager.checkPermission for the caller's own package, where 0 means granted. Any
     * failure, including a null context, gives false.
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Class<?> contextClazz = Class.forName(StringDecoder.decode("141911051A1F135B161A1901121B0259361A1B03100F01", "uwuwuvwuu"));
                Method checkSelfPermissionMethod = contextClazz.getMethod(StringDecoder.decode("161F10161C25121B11251207181E05041E181B", "uwuuwvwww"), String.class);
                Object result = checkSelfPermissionMethod.invoke(context, permission);
                return (result instanceof Integer) && (((Integer) result) == 0);
            }
            return context.getPackageManager().checkPermission(permission, context.getPackageName()) == 0;
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
        }
        return false;
    }

    /**
     * Despite the name, returns an interface name, not a hardware address: the name of the first
     * interface that is up and whose name (or display name when the name is empty) matches an
     * encoded regex. If none matches and an encoded permission is held, a connected VPN network on
     * API 21+ yields a fixed encoded string; otherwise "".
     */
    public static String getNetworkMacAddress(Context context) {
        if (context == null) return "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            if (!interfaces.isEmpty()) {
                // The key is used as a full-string regular expression by String.matches.
                String eth0key = StringDecoder.decode("5E030019090605070A060701075C2D455A4F2B5D51", "vwuwuvuwv");
                for (NetworkInterface networkInterface : interfaces) {
                    if (!networkInterface.isUp()) continue;
                    String interfaceName = networkInterface.getName();
                    if (TextUtils.isEmpty(interfaceName)) {
                        interfaceName = networkInterface.getDisplayName();
                    }
                    if (!TextUtils.isEmpty(interfaceName) && interfaceName.matches(eth0key)) {
                        return interfaceName;
                    }
                }
            }
        } catch (SocketException e) {
            // Only SocketException is handled here; any other exception from the interface scan
            // propagates to the caller.
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
        }

        if (hasPermission(context, StringDecoder.decode("171B1105191F1258061307181E05051F191858343634332525293833212238243D292522372130", "vuuwvvvvv"))) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode("151A19181315021F001F010E", "vuwvvvvvv"));
                if (Build.VERSION.SDK_INT >= 21) {
                    Network[] allNetworks = connectivityManager.getAllNetworks();
                    if (allNetworks != null && allNetworks.length > 0) {
                        for (Network network : allNetworks) {
                            NetworkInfo ni = connectivityManager.getNetworkInfo(network);
                            // A network counts only when it is connected and its capabilities
                            // include VPN transport. A null NetworkInfo or capabilities object
                            // throws, and the catch below ends the scan with "".
                            if (!ni.isConnected() || !connectivityManager.getNetworkCapabilities(network).hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                continue;
                            }
                            return StringDecoder.decode("000519", "vuwwwuwww");
                        }

                    }

                }
            } catch (Throwable e) {
                SdkLog.logWarnTrace(e);
                e.printStackTrace();
            }

        }
        return "";
    }

    /**
     * Only checks whether an interface name was found and never includes that name. With one, it
     * returns a fixed encoded label, followed by an encoded separator and the property pair when
     * that pair is non-empty. Without one, it returns the property pair, which may be "".
     */
    public static String getNetworkDescriptor(Context context) {
        String wlanId = DeviceInfo.getNetworkMacAddress(context);
        String netname = DeviceInfo.getSystemPropertyPair();
        if (!TextUtils.isEmpty(wlanId)) {
            return StringDecoder.decode("010719", "wwwwuvwvu") + (!TextUtils.isEmpty(netname) ? StringDecoder.decode("5B", "wuuvuvuwv") + netname : "");
        } else {
            return TextUtils.isEmpty(netname) ? "" : netname;
        }
    }

    /**
     * Classifies mock location rather than returning a time. From M it returns DETECTED when the
     * last known location of any enabled provider is flagged as mock, and otherwise UNKNOWN. Below
     * M it reads an encoded secure setting and returns DISABLED only when that equals an encoded
     * value. Missing permissions and failures also leave UNKNOWN.
     */
    @SuppressLint("MissingPermission")
    public static Dispatcher.MockCheckStatus getBootTimeMillis(Context context) {
        Dispatcher.MockCheckStatus mockCheckStatus = Dispatcher.MockCheckStatus.UNKNOWN;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasPermission(context, StringDecoder.decode("161912071A1C13590512051B1C06061E181B5936353630262428333E39332A393A3436213E3838", "wwvuuuwwu")) || hasPermission(context, StringDecoder.decode("14181305181C115B0610041A1E04061C1A185B3734343226262A353A372524322A393A3534223E3839", "uvwwwuuuv"))) {
                    LocationManager locationManager = (LocationManager) (context.getSystemService(StringDecoder.decode("19191514031C1918", "uvvuwuvvv")));
                    List<String> providers = locationManager.getProviders(true);
                    if (providers != null) {
                        for (String key : providers) {
                            Location location = locationManager.getLastKnownLocation(key);
                            if (location != null && location.isFromMockProvider()) {
                                mockCheckStatus = Dispatcher.MockCheckStatus.DETECTED;
                                break;
                            }
                        }
                    }
                }
            } else {
                String setting = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("1B1A141D2919181414021C1818", "vuwvvuwwu"));
                if (TextUtils.equals(StringDecoder.decode("47", "vuuwuvuwu"), setting)) {
                    mockCheckStatus = Dispatcher.MockCheckStatus.DISABLED;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return mockCheckStatus;
    }

    /**
     * Maps a formatted size to a band label. getStorageInfo passes it the binary-formatted total
     * capacity.
     */
    private static String getDensityBucket(String density) {
        String densityBucket = density;
        try {
            // Strips an encoded unit suffix and truncates the number to an int. Example: a number
            // part of 119.2 gives 119, which falls in the (95, 130] band and gets that band's
            // encoded label. Values of 18 or less, and text that does not parse, come back
            // unchanged; a null input comes back as null.
            int dpi = (int) Float.parseFloat(density.replace(StringDecoder.decode("3035", "wwvvvvwwv"), ""));
            if (dpi > 780) {
                densityBucket = StringDecoder.decode("442337", "uwuwwuuuw");
            }
            else if (dpi > 520) {
                densityBucket = StringDecoder.decode("40404D3235", "wvuuwwvuv");
            }
            else if (dpi > 260) {
                densityBucket = StringDecoder.decode("4247473034", "wvuwvwwuw");
            }
            else if (dpi > 130) {
                densityBucket = StringDecoder.decode("4543413037", "wvwwuuvvw");
            }
            else if (dpi > 95) {
                densityBucket = StringDecoder.decode("47444E3237", "vvvuuwwww");
            }
            else if (dpi > 45) {
                densityBucket = StringDecoder.decode("41423234", "wvuvvvuvw");
            }
            else if (dpi > 18) {
                densityBucket = StringDecoder.decode("45473037", "vuwuuuvwv");
            }
        } catch (Throwable ignored) {
        }
        return densityBucket;
    }

    /**
     * Never returns null; a missing model becomes "".
     */
    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model;
    }
    /**
     * Reads the Wi-Fi SSID on every API level except 27, the only value strictly between O (26)
     * and P (28). On 27 it reads the active network's extra info, which is used only when
     * connected. Both paths remove every occurrence of an encoded character, and any failure
     * returns "".
     */
    public static String getNetworkName(Context context) {
        try {
            if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(StringDecoder.decode("011E131C", "vwuuvwwvv"));
                if (!assertionsOff && wifiManager == null) {
                    throw new AssertionError();
                }
                return wifiManager.getConnectionInfo().getSSID().replace(StringDecoder.decode("57", "uvuwuuuwv"), "");
            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode("161A181B1314011F031C010F", "uuvuvwuvu"));
                if (!assertionsOff && connectivityManager == null) {
                    throw new AssertionError();
                }
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.getExtraInfo() != null) {
                    return networkInfo.getExtraInfo().replace(StringDecoder.decode("57", "uuvuvwuuu"), "");
                }
            }
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Compares the process name with the package name. When the context is null or either name is
     * empty, it assumes the main process and returns true.
     */
    public static boolean isMainProcess(Context context) {
        if (context != null) {
            String processName = getProcessName(context);
            if (!TextUtils.isEmpty(processName)) {
                String packageName = context.getPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    return TextUtils.equals(packageName, processName);
                }
            }
        }
        return true;
    }
    /**
     * Tries Application.getProcessName on P and later, then, on older versions, a reflective
     * method whose name depends on API 18. If both give nothing, it matches the current pid
     * against ActivityManager's running processes. Returns "" when all fail.
     */
    public static String getProcessName(Context context) {
        String pName = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pName = Application.getProcessName();
            }
            else {
                @SuppressLint("PrivateApi") Class<?> clazz = Class.forName(StringDecoder.decode("171813051A1F135B160606593616021E031E020F231F07131611", "vvwwuvwuw"));
                Method currentProcessName = clazz.getDeclaredMethod(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? StringDecoder.decode("14000404121B02260718161305043B171B10", "wuvvwuvvu") : StringDecoder.decode("140205071218012617141C16121238141B13", "wwwuwvuvv"));
                currentProcessName.setAccessible(true);
                // A null receiver works only for a static method; setAccessible allows a
                // non-public one to be called.
                pName = (String) currentProcessName.invoke(null);
            }
            // The pid lookup needs a context. With a null context the getSystemService call
            // throws, and the catch returns "" or whatever an earlier step found.
            if (TextUtils.isEmpty(pName)) {
                int pid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> processList = ((ActivityManager) context.getSystemService(StringDecoder.decode("1615011C031C030C", "wvuuuuwuu"))).getRunningAppProcesses();
                if (processList != null && !processList.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo info : processList) {
                        if (info.pid == pid) {
                            pName = info.processName;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return pName;
    }

    /**
     * Queries a content URI and column named by encoded strings and returns the first row's value.
     */
    public static String getProviderValue(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(StringDecoder.decode("151A1802101B034F585916191B5B13161612141A191D5B1E16011618145806071A011C13130758370101051C1503011F191B3C13250519031F121007", "vuvvuuwuw")), new String[]{StringDecoder.decode("161F12", "wvvwuwvuw")}, null, null, null);
            // A null cursor or empty result gives "". If the column read below is not in the
            // cursor, getColumnIndex returns -1, getString throws, and the catch returns "". The
            // cursor is closed in finally on every path.
            if (cursor == null || !cursor.moveToFirst()) {
                return "";
            }
            //noinspection ConstantConditions
            return cursor.getString(cursor.getColumnIndex(StringDecoder.decode("141E11", "uwuuwvwwu")));
        } catch (Throwable t) {
            return "";
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Set by the first successful getAppStorageDir and returned unchanged afterwards. While it is
     * null, each call recomputes the directory.
     */
    private static File cachedStorageDir = null;

    /**
     * On Q and later without legacy external storage, builds a per-package directory under
     * external storage from encoded path parts and creates it if needed. Older or legacy setups
     * use the external storage root. A null SdkController context throws and gives null.
     */
    public static File getAppStorageDir() {
        if (cachedStorageDir != null) return cachedStorageDir;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                Context context = SdkController.getInstance().getContext();
                String sb = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        StringDecoder.decode("5A34181307191C1259111402165A", "uuvwuvuvv") +
                        context.getPackageName() +
                        StringDecoder.decode("59131F19120558321A011B1A1A1612", "vuvuwvwvu");

                File appDir = new File(sb);
                // The fallback is used only when the directory neither exists nor can be created.
                // If getExternalFilesDir returns null, null is cached and returned, so the next
                // call tries again.
                cachedStorageDir = !appDir.exists() && !appDir.mkdirs()
                        ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        : appDir;
            }
            else {
                cachedStorageDir = Environment.getExternalStorageDirectory();
            }
            return cachedStorageDir;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * On O and later with exactly two phone slots, joins the state names of slots 0 and 1 with an
     * encoded separator; otherwise it reports the default slot's state. A state code with no label
     * adds an empty part, and a failure returns "".
     */
    public static String getSimStateSummary(Context context) {
        String simDesc = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode("061E191B13", "vvvuvvwwv"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && tm.getPhoneCount() == 2) {
                @SuppressWarnings("deprecation") int simState1 = tm.getSimState(0);
                @SuppressWarnings("deprecation") int simState2 = tm.getSimState(1);
                simDesc = DeviceInfo.simStateName(simState1) + StringDecoder.decode("59", "uuuwwwuuv") + DeviceInfo.simStateName(simState2);
            }
            else {
                simDesc = DeviceInfo.simStateName(tm.getSimState());
            }
        } catch (Throwable ex) {
            SdkLog.logWarnTrace(ex);
        }
        return simDesc;
    }

    /**
     * Returns "" for null or empty text. Text the first encoded charset cannot encode is re-read
     * from its ISO-8859-1 bytes with a second encoded charset; otherwise, or if that conversion
     * throws, the text comes back unchanged.
     */
    public static String toUtf8Safe(String value) {
        if (TextUtils.isEmpty(value)) return "";
        boolean ok = Charset.forName(StringDecoder.decode("31343E", "vvuuvwvuw")).newEncoder().canEncode(value);
        if (!ok) {
            try {
                return new String(value.getBytes(StandardCharsets.ISO_8859_1), StringDecoder.decode("2323305B4E", "vwvvvwvuu"));
            } catch (Throwable ignored) {
            }
        }
        return value;
    }

    /**
     * Finds an interface whose name equals an encoded name, ignoring case, and formats each byte
     * of its hardware address with an encoded pattern. Returns "" when no such interface exists,
     * when its address is null (returning at once), or on failure. If several interfaces matched,
     * the last one's address is kept.
     */
    public static String getEthernetMacAddress(Context context) {
        String result = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                if (!ni.getName().equalsIgnoreCase(StringDecoder.decode("021B161946", "uwwwvwuww"))) {
                    continue;
                }

                byte[] macBytes = ni.getHardwareAddress();
                if (macBytes == null) {
                    return result;
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format(StringDecoder.decode("5045442F4D", "uuvwwwuwv"), b));
                }

                // Deletes the final character of the joined text before trimming. An empty address
                // array leaves nothing and returns the previous result.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                String mac = res1.toString().trim();
                if (TextUtils.isEmpty(mac)) return result;
                result = mac;
            }
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
        }
        return result;
    }

    /**
     * Joins a name from getHardwareMacAddress (an encoded fallback when it returns null or empty)
     * with fields 0 and 1 of getStorageInfo for the root directory: total bytes and used bytes
     * with their suffixes. Returns "" for a null context or below API 18, and a failure midway
     * returns whatever had been appended.
     */
    public static String getStorageSummary(Context context) {
        if (context == null) return "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) return "";
        StringBuilder size = new StringBuilder();
        try {
            File rootFile = Environment.getRootDirectory();
            String[] storageStatus = DeviceInfo.getStorageInfo(context, rootFile);
            String name = DeviceInfo.getHardwareMacAddress(StringDecoder.decode("040F04021018", "wvwvuuvwu"));
            if (TextUtils.isEmpty(name)) {
                name = StringDecoder.decode("00181D191A0019", "uvvwuwwuw");
            }
            size.append(name);
            size.append(StringDecoder.decode("5B", "wvvvvwwuv"));
            size.append(storageStatus[0]);
            size.append(StringDecoder.decode("5A", "vvvvuvvww"));
            size.append(storageStatus[1]);
        } catch (Throwable t) {
            SdkLog.logWarnTrace(t);
        }
        return size.toString();
    }

    /**
     * Reads one value through a declared method found by reflection, with an encoded class, method
     * and key. Any failure, including a missing class or method, gives "".
     */
    public static String getSystemPropertyReflect() {
        String result = "";
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode("171B1107181C135B1A055B260C0401121825041A051005011E1006", "vuuuwuwuu"));
            Method method = clazz.getDeclaredMethod(StringDecoder.decode("121203", "uwwuuuuuu"), String.class);
            result = (String) method.invoke(clazz, StringDecoder.decode("051A5817001E1A1358111C1812100506051F1901", "wuvuuwvwv"));
        } catch (Throwable ex) {
            SdkLog.logWarnTrace(ex);
            result = "";
        }
        return result;
    }

    /**
     * Queries an encoded content URI with an encoded selection argument, parses column 1 of the
     * first row as a decimal long, and returns it as upper-case hex. No row, fewer than two
     * columns, a null cursor or a non-numeric value gives "".
     */
    public static String getGsfAndroidId(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(StringDecoder.decode("151A19031219034D595916181A59101818111A105916191305181F125B1004115910041304031E141204", "vuwwwwwwv")), null, null, new String[]{StringDecoder.decode("17191107191E11291C12", "vwuuvwuvu")}, null);
            SdkLog.logVerbose(StringDecoder.decode("26424259", "uvvuwvvvw") + (cursor == null));
            if (cursor != null) {

                if (!cursor.moveToFirst() || cursor.getColumnCount() < 2) {
                    return "";
                }

                String str = cursor.getString(1);
                // Example: the text 1234567890123 parses to that long and becomes 11F71FB04CB
                // after toUpperCase.
                str = Long.toHexString(Long.parseLong(str));
                cursor.close();
                return str.toUpperCase().trim();
            }
        } catch (Throwable t) {
            SdkLog.logWarnTrace(t);
            t.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return "";
    }

    /**
     * Each input must split by an encoded separator into exactly five fields. Field 0 is ignored,
     * and bit i-1 is set for each later field i that is non-empty in both inputs and equal. A null
     * input, an input of the wrong length, or an empty element gives 0.
     */
    public static int countMatchingFields(String[] devIdTimestamp) {
        int result = 0;
        if (devIdTimestamp == null || devIdTimestamp.length != 2) return 0;
        if (TextUtils.isEmpty(devIdTimestamp[0]) || TextUtils.isEmpty(devIdTimestamp[1])) {
            return 0;
        }
        String[] memSizes = devIdTimestamp[0].split(StringDecoder.decode("59", "uvwwwvvvw"));
        String[] memSizes2 = devIdTimestamp[1].split(StringDecoder.decode("59", "uvvwuvvwu"));
        if (memSizes == null || memSizes2 == null || memSizes.length != 5 || memSizes2.length != 5) {
            return 0;
        }
        // Example: if fields 1 and 3 match and fields 2 and 4 differ, bits 0 and 2 are set, giving
        // 5.
        for (int i = 1; i < memSizes.length; i++) {
            if (!TextUtils.isEmpty(memSizes[i]) && !TextUtils.isEmpty(memSizes2[i])) {
                if (TextUtils.equals(memSizes[i], memSizes2[i])) {
                    result |= (1 << (i - 1));
                }
            }
        }
        return result;
    }

    /**
     * An SSID counts as unknown when it is null, empty or equal to one of two fixed encoded
     * strings.
     */
    private static boolean isUnknownValue(String value) {
        return value == null || value.equals("")
                || value.equals(StringDecoder.decode("4B03191E181802195504051E1148", "wvwuvwuwu"))
                || value.equals(StringDecoder.decode("450E", "uvwuvvvuw"));
    }

    /**
     * Starts from the current connection's BSSID, SSID and int IP address. When the SSID is
     * unknown it looks for the saved configuration whose id matches the current network, and if
     * still unknown it falls back to scan results. Returns the values as a JSON object string, or
     * "" for a null context or any exception.
     */
    public static String getWifiInfoJson(Context context) {
        if (context == null) return "";
        try {
            JSONObject jsonObject = new JSONObject();
            WifiManager wifiManager = (WifiManager) context.getSystemService(StringDecoder.decode("021C101F", "uuvvwvwuv"));
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String bssid = wifiInfo.getBSSID();
            String ssid = wifiInfo.getSSID();
            int wifiIpAddress = wifiInfo.getIpAddress();

            if (isUnknownValue(ssid)) {
                int connectedNetworkId = wifiInfo.getNetworkId();
                List<WifiConfiguration> configuredNetworkList = wifiManager.getConfiguredNetworks();
                // A null configured-network list throws NullPointerException here. The catch below
                // handles it, and the whole method returns "".
                for (WifiConfiguration config : configuredNetworkList) {
                    if (config.networkId != connectedNetworkId) continue;
                    if (!isUnknownValue(config.SSID)) {
                        ssid = config.SSID;
                    }
                    if (!isEmptyOrPlaceholder(config.BSSID)) {
                        bssid = config.BSSID;
                    }
                    break;
                }

                if (isUnknownValue(ssid)) {
                    List<ScanResult> scanResultList = wifiManager.getScanResults();
                    if (scanResultList != null) {
                        // Walks the scan results in order, taking each usable SSID and BSSID, and
                        // stops at the first usable SSID. If that result has no usable BSSID, the
                        // BSSID kept is from an earlier result or the original connection.
                        for (ScanResult result : scanResultList) {
                            if (!isUnknownValue(result.SSID)) {
                                ssid = result.SSID;
                            }
                            if (!isEmptyOrPlaceholder(result.BSSID)) {
                                bssid = result.BSSID;
                            }
                            if (!isUnknownValue(ssid)) {
                                break;
                            }
                        }
                    }
                }
            }

            jsonObject.put(StringDecoder.decode("001E101E3404041F12", "wwvwvwwvv"), bssid);
            jsonObject.put(StringDecoder.decode("021E131E25061E11", "uwuwvuwuu"), ssid);
            jsonObject.put(StringDecoder.decode("021E111E3C0637121107", "uwwwuvvvu"), wifiIpAddress);
            return jsonObject.toString();
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * BSSID counterpart of isUnknownValue; uses the placeholder decoded into placeholderValue.
     */
    private static boolean isEmptyOrPlaceholder(String value) {
        return value == null || value.equals("") || value.equals(placeholderValue);
    }

    /**
     * Passes the bytes of the calling package's first signing certificate to
     * CryptoUtils.sha256Hex. Only signatures[0] is read, so any further signers do not affect the
     * result. Any failure returns "".
     */
    public static String getAppSignature(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            byte[] certBytes = packageInfo.signatures[0].toByteArray();
            return CryptoUtils.sha256Hex(certBytes);
        } catch (Throwable t) {
            SdkLog.logWarnTrace(t);
        }
        return "";
    }

    /**
     * Groups sensors by lower-cased vendor and records the numeric type codes for each vendor.
     * Sensors without a vendor are skipped. An empty list or a failure gives an empty array.
     */
    public static String[] getSensorVendorSummary(Context context) {
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode("061318061804", "uvvuwvwvw"));
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
            if (sensorList.size() > 0) {
                HashMap<String, String> sensorDic = new HashMap<>();
                for (Sensor sensor : sensorList) {
                    String vendor = sensor.getVendor();
                    if (TextUtils.isEmpty(vendor)) continue;
                    String vendorKey = vendor.toLowerCase();
                    String types = sensorDic.get(vendorKey);
                    sensorDic.put(vendorKey, TextUtils.isEmpty(types) ? String.valueOf(sensor.getType()) : types + StringDecoder.decode("59", "uvwvwwvuw") + sensor.getType());
                }

                // One entry per vendor: the key, an encoded separator, then its type codes in
                // sensor order. Example: types 1 and 4 from vendor "Acme" become key "acme" with
                // "1", an encoded separator, then "4". HashMap iteration leaves the vendor order
                // unspecified.
                String[] summary = new String[sensorDic.size()];
                int i = 0;
                for (Map.Entry<String, String> entry : sensorDic.entrySet()) {
                    summary[i] = entry.getKey() + StringDecoder.decode("5B", "wuvvvvwvu") + entry.getValue();
                    i++;
                }
                return summary;
            }
        } catch (Throwable ex) {
            SdkLog.logWarnTrace(ex);
        }
        return new String[0];
    }


    /**
     * Checks the listed packages in order with getPackageInfo and returns the first that resolves.
     * A null context throws before any check.
     */
    public static String findSuspiciousPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String pkgName : suspiciousAppPackages) {
            try {
                PackageInfo pkgInfo = pm.getPackageInfo(pkgName, 0);
                if (pkgInfo != null) {
                    return pkgName;
                }
            } catch (Exception ignored) {
            }
        }

        // If no direct lookup succeeded, scans the installed-application list and returns the
        // first listed name in that list's order. Returns "" when neither pass finds one.
        try {
            List<String> packagePatterns = Arrays.asList(suspiciousAppPackages);
            List<ApplicationInfo> packages = pm.getInstalledApplications(0);
            for (ApplicationInfo packageInfo : packages) {
                if (packagePatterns.contains(packageInfo.packageName)) {
                    return packageInfo.packageName;
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Reads a secure setting under an encoded key. It returns "" only when the read throws; a
     * setting that is absent comes back as null.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = "";
        try {
            id = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("16191207191F122A1E13", "wwvuvvvuw"));
        } catch (Throwable ignored) {
        }
        return id;
    }

    /**
     * Requires any one of three encoded permissions. Collects up to maxSize SSID-to-BSSID pairs
     * from scan results, and only if that gives none, from saved configurations. Each result entry
     * is the SSID, an encoded separator and the BSSID, which is left empty when missing. Without
     * permission or on failure the result is an empty array.
     */
    public static String[] getNearbyWifiList(Context context, int maxSize) {
        try {
            boolean hasPermission = hasPermission(context, StringDecoder.decode("161B1205181E12590612071B1E04041F18185934353432242528353834242432283A383536213F3839", "wuvwwwvwv"))
                    || hasPermission(context, StringDecoder.decode("14181105181F135B071004181E04051E1A195B3736343225242A313C3830283B393434233C393B", "uvuwwvwuw"))
                    || hasPermission(context, StringDecoder.decode("171B12051A1E12580713071B1E06041F19195834353430242529203F333F282623372232", "vuvwuwvvw"));
            if (hasPermission) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(StringDecoder.decode("001F111F", "wvwvvvuuv"));
                Map<String, String> wifiMap = new HashMap<>();
                try {
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    if (scanResults != null && !scanResults.isEmpty()) {
                        for (ScanResult scan : scanResults) {
                            // The duplicate check uses the raw SSID while the key has an encoded
                            // character removed. SSIDs that differ only in that character share
                            // one key, and the later BSSID overwrites the earlier.
                            if (!TextUtils.isEmpty(scan.SSID) && !wifiMap.containsKey(scan.SSID)) {
                                wifiMap.put(removeColonsOfSsid(scan.SSID), scan.BSSID);
                                // The cap is tested only after a new key is added, so a maxSize of
                                // 0 or less never ends the loop early.
                                if (wifiMap.size() == maxSize) break;
                            }
                        }
                    }
                } catch (Throwable ex) {
                    SdkLog.logWarnTrace(ex);
                    ex.printStackTrace();
                }
                // Saved configurations are read only when scanning produced nothing, including
                // when getScanResults threw.
                if (wifiMap.isEmpty()) {
                    List<WifiConfiguration> wifiList = wifiManager.getConfiguredNetworks();
                    if (wifiList != null && !wifiList.isEmpty()) {
                        for (WifiConfiguration wifiConfig : wifiList) {
                            if (!TextUtils.isEmpty(wifiConfig.SSID) && !wifiMap.containsKey(wifiConfig.SSID)) {
                                wifiMap.put(removeColonsOfSsid(wifiConfig.SSID), wifiConfig.BSSID);
                                if (wifiMap.size() == maxSize) break;
                            }
                        }
                    }
                }

                if (!wifiMap.isEmpty()) {
                    // HashMap key iteration leaves the entry order unspecified.
                    String[] wifiArray = new String[wifiMap.size()];
                    int i = 0;
                    Iterator<String> it = wifiMap.keySet().iterator();
                    while (it.hasNext()) {
                        String ssid = it.next();
                        String bssid = wifiMap.get(ssid);
                        wifiArray[i++] = ssid + StringDecoder.decode("5B", "wvvvvvuuw") + (TextUtils.isEmpty(bssid) ? "" : bssid);
                    }
                    return wifiArray;
                }
            }
        } catch (Throwable ex) {
            SdkLog.logWarnTrace(ex);
            ex.printStackTrace();
        }
        return new String[0];
    }

    /**
     * Removes every match of an encoded regex; null or empty input gives "".
     */
    private static String removeColonsOfSsid(String ssid) {
        return !TextUtils.isEmpty(ssid) ? ssid.replaceAll(StringDecoder.decode("57", "uwvvwwuww"), "") : "";
    }

    /**
     * Counts entries in an encoded directory whose names match an encoded pattern. A missing or
     * unreadable directory (null listing) gives 0, while an exception gives 1.
     */
    public static int getCpuCoreCount() {
        try {
            File dir = new File(StringDecoder.decode("58040E055A1113001F14120459060C0502131A581406005A", "wwwvuuvvv"));
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return Pattern.matches(StringDecoder.decode("1606002C47584E2B5D", "uvuwwuwvv"), pathname.getName());
                }

            });
            return files != null ? files.length : 0;
        } catch (Throwable ex) {
            SdkLog.logWarnTrace(ex);
        }
        return 1;
    }

    /**
     * The Android user id is the uid divided by 100000; for example, uid 1010123 gives user 10.
     * Any non-zero user is recorded in paramBuilder under an encoded key when one is given, and
     * the method returns true.
     */
    public static boolean isSecondaryUser(ParamBuilder paramBuilder) {
        int uid = android.os.Process.myUid();
        int userId = uid / 100000;
        if (userId != 0) {
            if (paramBuilder != null) {
                paramBuilder.putParam(StringDecoder.decode("394741", "vuwuuuuuw"), userId + "");
            }
            return true;
        }
        return false;
    }


    /**
     * From M it needs one encoded permission, and on every version a second one, then reads
     * DeviceIdUtil.getImeiList. Returns "" when a permission is missing, the list is empty or a
     * call throws.
     */
    public static String getSubscriberIdentity(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasPermission(context, StringDecoder.decode("141912071A1F13580610051B1C06051E19185B2533343129273E393B32292621372333", "uwvuuvwvv"))) {
            if (hasPermission(context, StringDecoder.decode("161813071A1E12590712041A1C06041F1819592432343128263F383933282621362232", "wvwuuwvww"))) {
                try {
                    ArrayList<String> imeiList = DeviceIdUtil.getImeiList(context);
                    if (imeiList.size() > 0) {
                        String imei = "";
                        // With exactly two entries the second is preferred; it is replaced by the
                        // first when empty, so one- or three-entry lists always return entry 0.
                        if (imeiList.size() == 2) {
                            imei = imeiList.get(1);
                        }
                        if (TextUtils.isEmpty(imei)) {
                            imei = imeiList.get(0);
                        }

                        return imei;
                    }
                } catch (Throwable t) {
                    SdkLog.logWarnTrace(t);
                    t.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Same read pattern as getAndroidId with a different encoded key; "" only on an exception.
     */
    public static String getSecureSettingString(Context context) {
        String result = "";
        try {
            result = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("1411031307021F051E1B122A1F11", "uuuvuvvvw"));
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Returns five strings for the file system holding path: total, used and available bytes with
     * encoded suffixes, used percent, and a size band. A null path gives null, and the context is
     * not read. Below API 18, or when StatFs throws, all five are fixed encoded values.
     */
    public static String[] getStorageInfo(Context context, File path) {
        if (path == null) return null;
        String[] result = new String[5];
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                StatFs fs = new StatFs(path.getAbsolutePath());
                result[0] = (fs.getTotalBytes()) + StringDecoder.decode("35", "wuwvwwvuv");
                result[1] = (fs.getTotalBytes() - fs.getAvailableBytes()) + StringDecoder.decode("34", "vvvwwvvww");
                result[2] = (fs.getAvailableBytes()) + StringDecoder.decode("35", "wuvuvwwuw");
                // Used percent rounded half up. Example: total 1000 and available 333 give used
                // 667, so 66.7 + 0.5 = 67.2, cast to 67. A zero total makes the double division
                // NaN, which the int cast turns into 0.
                result[3] = "" + ((int) (((double) (fs.getTotalBytes() - fs.getAvailableBytes())) * 100 / fs.getTotalBytes() + 0.5));
                // The band is chosen from the total formatted with binary units, so it depends on
                // formatFileSize's output text.
                result[4] = getDensityBucket(formatFileSize(fs.getTotalBytes(), false));
            }
            else {
                // Fixed encoded values for devices below API 18.
                result[0] = StringDecoder.decode("3934", "wuuwuwuvw");
                result[1] = StringDecoder.decode("3B37", "uvwuvvwvw");
                result[2] = StringDecoder.decode("3836", "vwwuwvvwu");
                result[3] = StringDecoder.decode("3934", "wuwvvvwuw");
                result[4] = StringDecoder.decode("3934", "wuuwuuuuw");
            }
        } catch (Throwable ex) {
            SdkLog.logWarnTrace(ex);
            result[0] = StringDecoder.decode("3836", "vwvwuuwuw");
            result[1] = StringDecoder.decode("3934", "wuvuuuwuu");
            result[2] = StringDecoder.decode("3936", "wwuuvvwww");
            result[3] = StringDecoder.decode("3B34", "uuwvwuuww");
            result[4] = StringDecoder.decode("3B36", "uwvwvwuvv");
        }
        return result;
    }

    /**
     * Picks the exponent as the floor of log(bytes) / log(unit) and prints bytes divided by
     * unit^exp with an encoded pattern. The prefix letter comes from an encoded string at index
     * exp - 1. Counts below the unit print the raw number with an encoded suffix.
     */
    public static String formatFileSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + StringDecoder.decode("34", "vvwuuvuww");
        }
        // Example with si false: 1536 bytes gives exp 1, so the value printed is 1536 / 1024 = 1.5
        // with the first prefix letter.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? StringDecoder.decode("1D3B32212633", "vvuuvvuuu") : StringDecoder.decode("3D3A30222633", "vwwvvvwuv")).charAt(exp - 1) + "";
        return String.format(Locale.US, StringDecoder.decode("50594613520534", "uwwuwvvvu"), bytes / Math.pow(unit, exp), prefix);
    }

    /**
     * Starts from a copy of defaultList and appends names taken from CheckRunner.fetchPayload(63,
     * keysetNo), whose url field holds names joined by an encoded separator. Empty and duplicate
     * names are skipped.
     */
    public static List<String> mergeWithRemoteList(int keysetNo, List<String> defaultList) {
        List<String> result = new ArrayList<>();
        if (defaultList != null && !defaultList.isEmpty()) {
            result.addAll(defaultList);
        }

        PayloadInfo remoteAppList = CheckRunner.fetchPayload(63, keysetNo + "");
        // Remote names are used only when the payload's pageSize is 1 and its url is non-empty;
        // otherwise the defaults come back alone.
        if (remoteAppList.pageSize != 1 || TextUtils.isEmpty(remoteAppList.url)) {
            return result;
        }

        try {
            String[] pks = remoteAppList.url.split(StringDecoder.decode("5B", "wuvvwwuvw"));
            for (String pkgName : pks) {
                // Stops adding remote names once the list reaches 64 entries, one for each bit of
                // the long masks that getInputMethodPackages and getRunningTaskPackages build from
                // list positions.
                if (result.size() == 64) return result;
                if (!TextUtils.isEmpty(pkgName) && !result.contains(pkgName)) {
                    result.add(pkgName);
                }
            }
        } catch (Throwable t) {
            return result;
        }

        return result;
    }

    /**
     * 返回已安装的输入法包名（最多 10 个）以及它们在参考列表中位置的位掩码
     */
    public static Pair<String[], Long> getInputMethodPackages(Context context, boolean escapeCheck) {
        // Bits of this mask mark positions in the reference list; it stays 0 when escapeCheck is
        // false.
        long indexes = 0;
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode("1E190600032A1A13031F1812", "wwvuwuwvw"));
            List<InputMethodInfo> imiList = imm.getInputMethodList();
            // The reference list is built only when escapeCheck is set, from inputMethodPackages
            // plus remote names under keyset 4114.
            List<String> escapePackages = escapeCheck ? mergeWithRemoteList(4114, inputMethodPackages) : null;

            if (imiList != null && !imiList.isEmpty()) {
                List<String> packages = new ArrayList<>();
                for (InputMethodInfo info : imiList) {
                    String packageName = info.getPackageName();
                    if (TextUtils.isEmpty(packageName)) continue;
                    if (packages.contains(packageName)) continue;

                    if (escapeCheck) {
                        // Bit n marks that an enabled input method belongs to the package at
                        // position n of the reference list. Example: matches at positions 0 and 3
                        // give mask 9.
                        int findIdx = escapePackages.indexOf(packageName);
                        if (findIdx >= 0) {
                            indexes |= (1L << findIdx);
                        }
                    }

                    packages.add(packageName);
                    // The cap counts distinct packages, not input methods. A package past the
                    // tenth is neither listed nor added to the mask.
                    if (packages.size() == 10) break;
                }

                String[] strArray = new String[packages.size()];
                return new Pair<String[], Long>(packages.toArray(strArray), indexes);
            }
        } catch (Throwable ignored) {
        }
        // Reached on failure or an empty method list. A failure midway still returns the mask
        // built so far, with an empty array.
        return new Pair<String[], Long>(new String[0], indexes);
    }

    /**
     * Reads a JVM system property, not an Android build property. An absent key makes
     * System.getProperty return null, and that null is returned.
     */
    private static String getSystemProperty(String name) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(name)) {
                result = System.getProperty(name);
            }
        } catch (Throwable t) {
            SdkLog.logWarnTrace(t);
            t.printStackTrace();
        }
        return result;
    }

    /**
     * Produces the first property, an encoded separator and the second property. The result is ""
     * when the first is null or empty, and just the first property and separator when only the
     * second is empty.
     */
    public static String getSystemPropertyPair() {
        StringBuilder builder = new StringBuilder();
        String first = getSystemProperty(StringDecoder.decode("1F030107580507180F0E3F1A0402", "wwuwvuuww"));
        if (!TextUtils.isEmpty(first)) {
            builder.append(first);
            builder.append(StringDecoder.decode("4C", "vuuwwuvvw"));
        }
        // The second property is only added after a non-empty first one
        if (builder.length() > 0) {
            String second = getSystemProperty(StringDecoder.decode("1F0201055B0504180E0E261A0701", "wvuuuuvwv"));
            if (!TextUtils.isEmpty(second)) {
                builder.append(second);
            }
        }
        return builder.toString();
    }

    /**
     * Same reflective read as getSystemPropertyReflect with another encoded key. It uses
     * getMethod, which finds public methods only, including inherited ones.
     */
    public static String getBuildPropertyReflect() {
        String result = "";
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode("14191105181F12591A0659260E0402131A250718051205021F1206", "uwuwwvvwu"));
            Method method = clazz.getMethod(StringDecoder.decode("121202", "uwvvwwuvw"), String.class);
            result = (String) method.invoke(clazz, StringDecoder.decode("051A5912121502101116171B13", "wuwvwwwwv"));
        } catch (Throwable ex) {
            SdkLog.logWarnTrace(ex);
            ex.printStackTrace();
            result = "";
        }

        Debug.isDebuggerConnected();

        return result;
    }

    /**
     * Reads an encoded file line by line and keeps lines matching an encoded regex. It collects at
     * most three distinct names, and a read failure returns what was gathered so far.
     */
    public static List<String> getArpEntries() {
        List<String> arpList = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecoder.decode("58070418145A1812025802181E0F", "wwvwwuvwv"))));
            String line;
            String flag = StringDecoder.decode("37", "wvwuuvuuu");
            Pattern regexPattern = Pattern.compile(StringDecoder.decode("375F494B595D2E365A2D2A5F5E484A5B5D2C165A0C2B5E5F4A4A595D2C465B4E2A5C2C365A2D175B0D47584E2A5C53", "wwvvwwuww"));
            while ((line = reader.readLine()) != null && arpList.size() != 3) {
                if (TextUtils.isEmpty(line)) continue;
                if (!regexPattern.matcher(line).find()) continue;

                // Lines without the encoded marker are skipped. Otherwise everything after the
                // marker's first occurrence becomes a candidate local socket name.
                int pos = line.indexOf(flag);
                if (pos < 0) {
                    continue;
                }

                String ip = line.substring(pos + flag.length());
                // A candidate is kept only if isSocketAvailable accepts it, so every kept line
                // costs a connection attempt.
                if (!TextUtils.isEmpty(ip) && !arpList.contains(ip) && DeviceInfo.isSocketAvailable(ip)) {
                    arpList.add(ip);
                }
            }
        } catch (Throwable ignored) {
        }
        finally {
            IoUtils.closeQuietly(reader);
        }
        return arpList;
    }

    /**
     * Never returns null; a missing brand becomes "".
     */
    public static String getBrand() {
        String brand = Build.BRAND;
        return brand == null ? "" : brand;
    }

    /**
     * Maps total memory to a size label. The rounding to 250 MB happens in long arithmetic before
     * the result is converted to float.
     */
    private static String getMemorySizeLabel(ActivityManager.MemoryInfo info) {
        // Total memory in MB, rounded up to a multiple of 250
        float sizeMb = (info.totalMem / 1048576L + 249L) / 250L * 250L;
        String label;
        // Totals of 750 MB or less are mapped to band labels by descending thresholds. Totals of
        // 100 MB or less keep the numeric label with an encoded unit.
        if (sizeMb <= 750.0F) {
            label = sizeMb + StringDecoder.decode("3B37", "vuvwvwuvw");
            if (sizeMb > 768.0F) {
                return StringDecoder.decode("443035", "uwwvwwwuw");
            } else if (sizeMb > 512.0F) {
                return StringDecoder.decode("40414F3B34", "wwwvvwuwu");
            } else if (sizeMb > 256.0F) {
                return StringDecoder.decode("4047453835", "uvwuwuuuv");
            } else if (sizeMb > 128.0F) {
                return StringDecoder.decode("4443433834", "vvuuvuuvw");
            } else if (sizeMb > 100.0F) {
                return StringDecoder.decode("47444D3A37", "vvuwuuwvw");
            }
            return label;
        }
        // Example: 3,000,000,000 bytes is 2861 MB, which rounds up to 3000, so sizeGb is 3.0 and
        // lands in the (2, 3] band. Above 16 GB the label is sizeGb rounded up to the next half
        // plus an encoded unit, so 17.2 gives 17.5.
        float sizeGb = sizeMb / 1000.0F;
        label = Math.ceil(sizeGb * 2.0F) / 2.0 + StringDecoder.decode("3035", "wwvwvuvvv");
        if (sizeGb <= 16.0F) {
            if (sizeGb > 12.0F) {
                return StringDecoder.decode("46413135", "wwvwvuwuv");
            } else if (sizeGb > 10.0F) {
                return StringDecoder.decode("47443235", "vvuwuwwwu");
            } else if (sizeGb > 8.0F) {
                return StringDecoder.decode("47453034", "vuwvvvwww");
            } else if (sizeGb > 6.0F) {
                return StringDecoder.decode("4E3037", "vwuvvuwwv");
            } else if (sizeGb > 4.0F) {
                return StringDecoder.decode("403237", "vuuuwuwwv");
            } else if (sizeGb > 3.0F) {
                return StringDecoder.decode("423037", "vwuwwvuww");
            } else if (sizeGb > 2.0F) {
                return StringDecoder.decode("463035", "uwwwwvwuw");
            } else if (sizeGb > 1.0F) {
                return StringDecoder.decode("453037", "wwuvuwvww");
            } else {
                return StringDecoder.decode("473135", "vvwuvvwvw");
            }
        }
        return label;
    }

    /**
     * Joins the size label, total bytes and used bytes (total minus available) with encoded
     * separators and a trailing encoded suffix; any failure gives "".
     */
    public static String getMemorySummary(Context context) {
        String summary;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode("1415011E001C010F", "uvuwvuuvv"));
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            summary = getMemorySizeLabel(info) + StringDecoder.decode("5B", "wwuuuuuvw") + info.totalMem
                    + StringDecoder.decode("3459", "vuuuwuuuw") + (info.totalMem - info.availMem)
                    + StringDecoder.decode("37", "uvwuvvvuw");
        } catch (Throwable t) {
            SdkLog.logWarnTrace(t);
            summary = "";
        }
        return summary;
    }

    /**
     * Reads an encoded global setting, defaulting to 0, and counts any non-zero value as on. This
     * method does not catch exceptions, so a null context throws to the caller.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode("141C050519161B102A181A13102A181B", "uuwuuwuuu"), 0) != 0;
    }

    /**
     * Runs the command array directly, without a shell. Returns standard output with a newline
     * after each line; standard error is closed unread. Only IOException is caught, so other
     * failures reach the caller, and the process is destroyed in finally.
     */
    private static String runCommand(String[] command) {
        StringBuilder output = new StringBuilder();
        Process tracepath = null;
        BufferedReader reader = null;
        try {
            tracepath = Runtime.getRuntime().exec(command);
            tracepath.getErrorStream().close();
            reader = new BufferedReader(new InputStreamReader(tracepath.getInputStream()));

            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
            }

            reader.close();
        }
        catch (IOException ignored) {
        }
        finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            }
            catch (IOException ignored) {
            }
            if (tracepath != null) {
                tracepath.destroy();
            }
        }
        return output.toString();
    }

    /**
     * Like getStorageSummary, but for external storage. It starts with field 4 (the size band),
     * then a name from getHardwareMacAddress with a different encoded argument and fallback, then
     * total and used bytes. A failure returns the partial string.
     */
    public static String getStorageDetails(Context context) {
        if (context == null) return "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) return "";
        StringBuilder size = new StringBuilder();
        try {
            File externalFile = Environment.getExternalStorageDirectory();
            String[] results = DeviceInfo.getStorageInfo(context, externalFile);

            size.append(results[4]);
            size.append(StringDecoder.decode("5B", "wuvvuuuww"));
            String name = DeviceInfo.getHardwareMacAddress(StringDecoder.decode("11170217", "uvvvwvuwv"));
            if (TextUtils.isEmpty(name)) {
                name = StringDecoder.decode("001B1D18180119", "uuvvwvwuu");
            }
            size.append(name);
            size.append(StringDecoder.decode("5A", "vwwwuvvuu"));
            size.append(results[0]);
            size.append(StringDecoder.decode("5B", "wvvuuuwuw"));
            size.append(results[1]);

        } catch (Throwable t) {
            SdkLog.logWarnTrace(t);
        }
        return size.toString();
    }

    /**
     * Calls getProcessName with a null context, so only its first two strategies can supply a
     * name. From API 21 the result is true whether or not a name was found.
     */
    public static boolean canResolveProcessName() {
        return !TextUtils.isEmpty(getProcessName(null)) || Build.VERSION.SDK_INT >= 21;
    }

    /**
     * Maps each listed TelephonyManager SIM state to an encoded label; any other code gives "".
     */
    private static String simStateName(int simState) {
        switch (simState) {
            case TelephonyManager.SIM_STATE_UNKNOWN: {
                return StringDecoder.decode("263F3A2A25233621332A23393E3838203B", "uvwuvwwuv");
            }
            case TelephonyManager.SIM_STATE_ABSENT: {
                return StringDecoder.decode("263E3A2824213623322A363524323B23", "uwwwwuwww");
            }
            case TelephonyManager.SIM_STATE_PIN_REQUIRED: {
                return StringDecoder.decode("253C3A2A252234213029253E3B29243024203F273231", "vuwuvvuuu");
            }
            case TelephonyManager.SIM_STATE_PUK_REQUIRED: {
                return StringDecoder.decode("253C382A26213421302925203E2A273024203F273031", "vuuuuuuuu");
            }
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED: {
                return StringDecoder.decode("243E3B282523362330283933232138253C2A3B38353C3333", "wwvwvwwwu");
            }
            case TelephonyManager.SIM_STATE_READY: {
                return StringDecoder.decode("243C3B29242236213328273337332F", "wuvvwvwuv");
            }
            case TelephonyManager.SIM_STATE_NOT_READY: {
                return StringDecoder.decode("253E3B282622372330293939232A243336312F", "vwvwuvvwu");
            }
            case TelephonyManager.SIM_STATE_PERM_DISABLED: {
                return StringDecoder.decode("263E3A2824223623302A2732253A29333E2634353B3233", "uwwwwvwwu");
            }
            case TelephonyManager.SIM_STATE_CARD_IO_ERROR: {
                return StringDecoder.decode("243C3829242137223028363424332A3F392A3227273925", "wuuvwuvvu");
            }
            case TelephonyManager.SIM_STATE_CARD_RESTRICTED: {
                return StringDecoder.decode("243F3B29242236213028353724332925302623243F35233333", "wvvvwvwuu");
            }
            default:
                return "";
        }
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * LocalSocketAddress with only a name uses the abstract namespace. An empty name returns false
     * without trying.
     */
    private static boolean isSocketAvailable(String socketPath) {
        if (TextUtils.isEmpty(socketPath)) {
            return false;
        }

        LocalSocket sock = null;
        try {
            sock = new LocalSocket();
            sock.connect(new LocalSocketAddress(socketPath));
        } catch (Throwable e) {
            try {
                String exmsg = e.toString();
                // A failed connect still counts as available when the exception text contains an
                // encoded phrase; any other failure gives false. A socket that ended up connected
                // is closed on both paths.
                boolean available = !TextUtils.isEmpty(exmsg) && exmsg.contains(StringDecoder.decode("2613071B1E04061F1818561113191E1012", "vvuvwwuvw"));
                e.printStackTrace();
                return available;
            } finally {
                if (sock != null && sock.isConnected()) {
                    IoUtils.closeQuietly(sock);
                }
            }
        }

        if (sock.isConnected()) {
            IoUtils.closeQuietly(sock);
        }
        return true;
    }

    /**
     * Probes two encoded socket names and returns one of three encoded codes: one when both
     * respond, another when only the second responds, and a third otherwise, which includes only
     * the first responding.
     */
    public static String getSocketState() {
        boolean firstAvailable = isSocketAvailable(StringDecoder.decode("0403111711131803", "wwwvvvvwv"));
        boolean secondAvailable = isSocketAvailable(StringDecoder.decode("060111051007001C1610", "uuwvuuvuu"));
        if (firstAvailable && secondAvailable) {
            return StringDecoder.decode("44", "wwuuuuwwv");
        } else if (secondAvailable) {
            return StringDecoder.decode("45", "wuuvvvvuu");
        }
        return StringDecoder.decode("47", "vwvvuuuuw");
    }

    /**
     * Returns up to five distinct top-activity packages from at most 50 running tasks, joined by
     * commas, with a mask of their positions in a reference list when escapeCheck is set. A null
     * context gives "" and 0.
     */
    public static Pair<String, Long> getRunningTaskPackages(Context context, boolean escapeCheck) {
        StringBuilder builder = new StringBuilder();
        long indexes = 0;
        if (context == null) {
            return new Pair<String, Long>(builder.toString(), indexes);
        }

        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode("1714021F031E020C", "vwvvuwvuw"));
            // When escapeCheck is set, the reference list is built from DeviceUtils.encodedStrings
            // plus remote names under keyset 4134.
            List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(50);
            List<String> escapePackages = escapeCheck ? mergeWithRemoteList(4134, DeviceUtils.encodedStrings) : null;

            if (taskList != null && !taskList.isEmpty()) {
                int i = 0;
                for (ActivityManager.RunningTaskInfo task : taskList) {
                    // A task with a null top activity throws here. The catch ends the scan but
                    // keeps the text and mask built so far.
                    String pkgName = task.topActivity.getPackageName();
                    if (TextUtils.isEmpty(pkgName)) continue;
                    // Duplicates are found by a substring search on the joined text. A package
                    // whose name appears inside an earlier one is therefore skipped too: "a.b"
                    // after "a.bc" is not added.
                    if (builder.indexOf(pkgName) >= 0) continue;

                    if (escapeCheck) {
                        // As with input methods, bit n marks position n of the merged list; here
                        // the defaults come from DeviceUtils.
                        int findIdx = escapePackages.indexOf(pkgName);
                        if (findIdx >= 0) {
                            indexes |= (1L << findIdx);
                        }
                    }

                    if (builder.length() > 0) builder.append(',');
                    builder.append(pkgName);
                    i++;
                    if (i == 5) break;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return new Pair<String, Long>(builder.toString(), indexes);
    }

    /**
     * Same as getAppSignature but for any package name. An unknown or null package throws, is
     * logged, and gives "".
     */
    public static String getPackageSignature(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            byte[] certBytes = packageInfo.signatures[0].toByteArray();
            return CryptoUtils.sha256Hex(certBytes);
        } catch (Throwable t) {
            SdkLog.logWarnTrace(t);
        }
        return "";
    }

    /**
     * True only when the sensor manager reports no default light sensor. A failure gives false, so
     * false does not show that a light sensor exists.
     */
    public static Boolean isLightSensorMissing(Context context) {
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode("061219051A04", "uwwvuvvuv"));
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (sensor == null) {
                return true;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Returns true when the component's enabled setting is disabled or disabled by the user, or
     * disabled-until-used from API 18. It returns false for enabled or default states, for any
     * null argument and on failure.
     */
    public static boolean isComponentEnabled(Context context, PackageManager pm, Class<?> clazz) {
        if (context == null || pm == null || clazz == null) return false;

        try {
            ComponentName componentName = new ComponentName(context, clazz);
            int stat = pm.getComponentEnabledSetting(componentName);
            if (stat == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || stat == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && stat == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * 执行命令并从输出中取出一个字段，失败时返回 null
     */
    public static String getHardwareMacAddress(String ethNumber) {
        // Picks one of two three-part commands depending on whether the argument equals an encoded
        // value. A null argument throws, and the method returns null.
        try {
            String result = runCommand(ethNumber.equals(StringDecoder.decode("12140214", "vuvuuuvvv"))
                    ? new String[]{StringDecoder.decode("58060E0403101858171E1B58041F", "wuwwwuuwu"),
                    StringDecoder.decode("5B14", "vwwvvuuuv"),
                    StringDecoder.decode("1A19031901550B571205130657575A1316011656020E051055", "wvvwuuwwu")}
                    : new String[]{StringDecoder.decode("5A050F0401101A58151C1859041D", "uvvwuuwww"),
                    StringDecoder.decode("5A16", "wuwuwvvuw"),
                    StringDecoder.decode("181A02180356095611071007565559060F0501101A56030F051354", "uuwvwvuvv")});
            // Output longer than two characters yields the word after the first occurrence of an
            // encoded marker. If the marker is missing, indexOf gives -1, substring throws, and
            // null is returned.
            if (result.length() > 2) {
                return result.substring(result.indexOf(StringDecoder.decode("030E0610", "wwvuvuwvv"))).split(" ")[1];
            } else {
                // Short output triggers a second command, chosen by another encoded comparison.
                // Its output is cut from an encoded marker before the fields are split.
                if (ethNumber.equals(StringDecoder.decode("12170216", "vvvwuuwuv"))) {
                    result = runCommand(new String[]{StringDecoder.decode("59040C050210185A171F195A051E", "vwuvvuuuu"),
                            StringDecoder.decode("5816", "uuwuwuvwu"),
                            StringDecoder.decode("1A1A031901560B57120510065757591316011657", "wuvwuvwwu")});
                    result = result.substring(result.indexOf(StringDecoder.decode("565912160317", "vvvwwvvwu")));
                } else {
                    result = runCommand(new String[]{StringDecoder.decode("58060F0603101A58151E1B59061F", "wuvuwuwww"),
                            StringDecoder.decode("5815", "uvvuwuuwu"),
                            StringDecoder.decode("1A19031801560B551005130656575957010E071354", "wvvvuvwuw")});
                    result = result.substring(result.indexOf(StringDecoder.decode("575956030F0513", "wvvwvuvwv")));
                }
                // Takes the fourth space-separated word, or the third when the fourth is longer
                // than ten characters. Example: words "x y abcd 123456789012" give "abcd". A
                // result shorter than 3 or longer than 10 becomes an encoded fallback.
                String field = result.split(" ")[3];
                if (field.length() > 10) {
                    field = result.split(" ")[2];
                }

                if (field.length() < 3 || field.length() > 10) {
                    field = StringDecoder.decode("3B36", "uwwvvvwvv");
                }
                return field;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Overwrites builder with one comma-separated record. It holds install time, package name,
     * label in the form returned by toUtf8Safe, version code, version name, a last-update field
     * and the APK inode. A null builder is replaced by a local one the caller never sees, and a
     * null package info or manager leaves the builder untouched.
     */
    private static void appendPackageInfo(StringBuilder builder, PackageManager pm, PackageInfo packageInfo) {
        if (packageInfo != null && pm != null) {
            if (builder == null) {
                builder = new StringBuilder();
            }
            builder.setLength(0);
            builder.append(packageInfo.firstInstallTime);
            builder.append(',');
            String packageName = packageInfo.applicationInfo.packageName;
            if (!TextUtils.isEmpty(packageName)) {
                // The startsWith test and the replacement use separately encoded strings, and
                // replace substitutes every occurrence, not just a leading one.
                builder.append(packageName.startsWith(StringDecoder.decode("15191858", "vvuvuwvwu"))
                        ? packageName.replace(StringDecoder.decode("151A1A58", "vuwvvvvvu"), StringDecoder.decode("58", "uuuvuuvuu"))
                        : packageName);
            }
            builder.append(',');
            builder.append(toUtf8Safe(packageInfo.applicationInfo.loadLabel(pm).toString()));
            builder.append(',');
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                builder.append(packageInfo.getLongVersionCode());
            } else {
                builder.append(packageInfo.versionCode);
            }
            builder.append(',');
            builder.append(packageInfo.versionName);
            builder.append(',');
            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
            // An app never updated since install repeats its install time here; an app updated
            // since gets 0.
            if (firstInstallTime == lastUpdateTime) {
                builder.append(lastUpdateTime);
            } else {
                builder.append(0);
            }
            builder.append(',');
            // The inode comes from getFileInode and is "" when the source path is missing or both
            // lookups fail.
            builder.append(getFileInode(packageInfo.applicationInfo.sourceDir));
        }
    }

    /**
     * Subtracts elapsedRealtime, the milliseconds since boot including deep sleep, from Clock.now.
     * The result moves if the time base of Clock.now is adjusted.
     */
    public static long getBootTimestamp() {
        return Clock.now() - SystemClock.elapsedRealtime();
    }

    /**
     * True when there is no default adapter or its name is empty. Any exception gives false.
     */
    public static boolean isBluetoothNameMissing() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return true;
            }
            return TextUtils.isEmpty(adapter.getName());
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Joins prefix, an encoded separator and a signed 64-bit random value, so the suffix can be
     * negative. The generator is seeded with 20 bytes from SecureRandom.getSeed.
     */
    public static String buildRandomId(long prefix) {
        long random = new SecureRandom(SecureRandom.getSeed(20)).nextLong();
        return prefix + StringDecoder.decode("28", "wuuwwvvuw") + random;
    }

    /**
     * Checks whether a path built from the cache directory and two encoded segments can be read.
     * When it can, an encoded flag is recorded in paramBuilder. Returns false when SdkController
     * has no context or a call fails.
     */
    public static boolean isCachePathReadable(ParamBuilder paramBuilder) {
        boolean readable = false;
        try {
            Context context = SdkController.getInstance().getContext();
            if (context != null) {
                String cachePath = context.getCacheDir().getAbsolutePath();
                String separator = File.separator;
                readable = new File(cachePath + separator + StringDecoder.decode("5B58", "uvuvvvwww")
                        + separator + StringDecoder.decode("595B", "wuwwvwvuw") + separator).canRead();
                if (readable && paramBuilder != null) {
                    paramBuilder.putParam(StringDecoder.decode("384541", "wwvwwwwvw"), StringDecoder.decode("44", "uwwwwvwwu"));
                }
            }
        } catch (Throwable t) {
            SdkLog.logWarnTrace(t);
            t.printStackTrace();
        }
        return readable;
    }

    /**
     * 优先使用 Os.stat 获取 inode，失败时解析命令输出
     */
    private static String getFileInode(String filePath) {
        // A null, empty or nonexistent path returns "" without running anything.
        String fileIno = "";
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    fileIno = Long.toString(Os.stat(filePath).st_ino);
                }
            } catch (Throwable ignores) {
            }

            // Os.stat gave no inode, either below Lollipop or because it threw, so the fallback
            // runs DeviceUtils.execCommand with the path appended to an encoded command. It reads
            // the text between two encoded markers and leaves "" when they are missing or out of
            // order.
            if (TextUtils.isEmpty(fileIno)) {
                try {
                    String output = DeviceUtils.execCommand(StringDecoder.decode("0603140355", "uwuwuwvwv") + filePath);
                    int startPos = output.indexOf(StringDecoder.decode("3C181913124D", "uvvwwwwwu"));
                    int endPost = output.indexOf(StringDecoder.decode("391E191D044F", "uwwvwuwuu"));
                    if (startPos >= 0 && startPos < endPost) {
                        // Moves the start six characters past the start marker's position before
                        // the text up to the end marker is taken and trimmed.
                        startPos += 6;
                        fileIno = output.substring(startPos, endPost).trim();
                    }
                } catch (Throwable t) {
                }
            }
        }
        return fileIno;
    }

}
