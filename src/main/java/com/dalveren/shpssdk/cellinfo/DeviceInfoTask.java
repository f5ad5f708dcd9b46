/*
 * Gathers device and environment signals for the SDK's risk task and hands them to ValueStore.
 * runTask first runs collectRootInfo, which records the outcome of a duplicated-app scan, a
 * file-descriptor symlink check and a reflection probe straight into ValueStore, then fills
 * deviceParams from a shell-output parse, an intent resolution check, FrameworkDetector and
 * DeviceProperties. Only when debugMode is set does collectSystemParams add build, hardware and
 * identifier values to systemParams. The two ParamBuilder fields are the state shared across these
 * methods; after collection each non-empty one goes into a single list recorded under key 4152.
 * String keys, shell commands and paths are produced by StringDecoder.decode at the point of use.
 */
package com.dalveren.shpssdk.cellinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkController;
import com.dalveren.shpssdk.core.DeviceInfoUtils;
import com.dalveren.shpssdk.core.SdkLog;
import com.dalveren.shpssdk.core.DeviceUtils;
import com.dalveren.shpssdk.core.SystemInfo;
import com.dalveren.shpssdk.core.DeviceProperties;
import com.dalveren.shpssdk.core.AccessibilityServiceScanner;
import com.dalveren.shpssdk.core.JsonUtils;
import com.dalveren.shpssdk.core.FrameworkDetector;
import com.dalveren.shpssdk.core.ntp.Clock;
import com.dalveren.shpssdk.core.callback.Task;
import com.dalveren.shpssdk.core.callback.ValueStore;
import com.dalveren.shpssdk.event.ParamBuilder;
import com.dalveren.shpssdk.event.RiskConfig;
import com.dalveren.shpssdk.network.core.body.IoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoTask implements Task {
    /**
     * Decoded once when the class loads and returned by getType.
     */
    public static final String TASK_NAME = StringDecoder.decode("3325", "wwwuwwvuu");
    /**
     * The two builders are built with different constructor arguments and kept apart so runTask
     * can leave out whichever one stays empty; deviceParams is filled inside collectRootInfo,
     * systemParams by collectSystemParams and collectAppInfo.
     */
    private final ParamBuilder deviceParams = new ParamBuilder(0);
    private final ParamBuilder systemParams = new ParamBuilder(1);
    /**
     * Gates collectSystemParams in runTask; with false, only the deviceParams side and the
     * ValueStore flags are collected.
     */
    private final boolean debugMode;

    public DeviceInfoTask(boolean debugMode) {
        this.debugMode = debugMode;

    }

    /**
     * Each value is written under its own decoded key. One try block covers every step, so a throw
     * at any point stops the remaining puts but keeps those already written, and the error only
     * goes to SdkLog and the stack trace.
     */
    private void collectSystemParams() {
        try {
            Context context = SdkController.getInstance().getContext();
            systemParams.putParam(StringDecoder.decode("2545", "vwuvwvuvw"),
                    DeviceProperties.getAndroidId(context));
            String macAddres  = DeviceProperties.getMacAddress(context);
            systemParams.putParam(StringDecoder.decode("2645", "uvuvwuuvw"),macAddres );
            String mimacAddres  = DeviceProperties.getCidMacAddress(context);
            systemParams.putParam(StringDecoder.decode("2645", "uuvwuuvwu"),mimacAddres );

            String manufacturer=DeviceProperties.normalize(Build.MANUFACTURER);
            systemParams.putParam(StringDecoder.decode("244F", "wvuwwwvvu"),manufacturer );

            String deviceType=DeviceProperties.normalize(DeviceProperties.getDeviceType());
            systemParams.putParam(StringDecoder.decode("244747", "wvwuwwvvw"),deviceType);

            systemParams.putParam(StringDecoder.decode("254747", "vvuuvuwww"),
                    Build.VERSION.RELEASE);
            String imei  = DeviceProperties.getImei();
            systemParams.putParam(StringDecoder.decode("254742", "vvuvuwuwu"),imei );

            boolean isUsingAccessibilityService
                    = AccessibilityServiceScanner.isAccessibilityEnabled(context);
            systemParams.putParam(StringDecoder.decode("244146", "wuvwvwwuw"),
                    String.valueOf(isUsingAccessibilityService));

            // A null or empty array takes the else path and writes empty strings under two keys; a
            // one-element array writes an empty string in place of the second ID.
            String[] cellIds = DeviceProperties.getCellIds();
            if (cellIds != null && cellIds.length > 0) {
                systemParams.putParam(StringDecoder.decode("26444C", "uuuvvvuuw"), cellIds[0]);
                if (cellIds.length > 1) {
                    systemParams.putParam(
                            StringDecoder.decode("254546", "vwvuuvvvw"), cellIds[1]);
                } else {
                    systemParams.putParam(
                            StringDecoder.decode("254746", "vuvvuuwwu"), "");
                }
            } else {
                systemParams.putParam(StringDecoder.decode("25474C", "vvuvuuvvv"), "");
                systemParams.putParam(StringDecoder.decode("264445", "uvuvuwvwu"), "");
            }

            // Concatenating with "" turns the result into a String whatever getCpuArchitecture
            // returns, with null becoming the text "null".
            systemParams.putParam(StringDecoder.decode("264547", "uwvvvvuuu"),
                    "" + DeviceProperties.getCpuArchitecture());


            String deviceName= DeviceProperties.getDeviceName();
            systemParams.putParam(StringDecoder.decode("244741", "wuwuvwwuu"),deviceName );

            String SDKVersion=DeviceProperties.getSdkVersion(context);
            systemParams.putParam(StringDecoder.decode("254741", "vuvwvvwuw"),SDKVersion );
            String cpuSerialNo = DeviceProperties.getCpuSerialNo(context);
            systemParams.putParam(StringDecoder.decode("24444E", "wvvvuuvvv"), cpuSerialNo);

            String wanChaVesion  = DeviceProperties.getWanChaVersion(context);
            systemParams.putParam(StringDecoder.decode("264347", "uuvvvwvvw"), wanChaVesion);

            String baseVesion  = SystemInfo.getBasebandVersion(context);
            systemParams.putParam(StringDecoder.decode("244341", "wwwvvvvuu"), baseVesion);

            String opeesVesion = SystemInfo.getOpenGlesVersion(context);
            systemParams.putParam(StringDecoder.decode("26404F", "uuwuwuwuw"),opeesVesion);
            String kernelBersion  = SystemInfo.getKernelVersion();
            systemParams.putParam(StringDecoder.decode("264342", "uvvwuwuuv"), kernelBersion);

            systemParams.putParam(StringDecoder.decode("254340", "vwwuwuvwu"),
                    Build.getRadioVersion());

            systemParams.putParam(StringDecoder.decode("25434E", "vwvvuwwvw"),
                    String.valueOf(Build.DISPLAY));

            systemParams.putParam(StringDecoder.decode("25404C", "vuuwuvuvu"),
                    String.valueOf(Build.BOARD));

            systemParams.putParam(StringDecoder.decode("244046", "wvvuvuuvw"),
                    String.valueOf(Build.DEVICE));

            // Build.TIME is milliseconds since the epoch, stored here as a decimal string.
            systemParams.putParam(StringDecoder.decode("26414E", "uuwwwvvuw"),
                    "" + Build.TIME);

            systemParams.putParam(StringDecoder.decode("244347", "wvwuwuvuu"),
                    Build.TAGS);

            systemParams.putParam(StringDecoder.decode("254247", "vwvvwuvwu"),
                    Build.HARDWARE);

            systemParams.putParam(StringDecoder.decode("244045", "wuwvvvuwv"),
                    Build.BRAND);

            systemParams.putParam(StringDecoder.decode("244044", "wuwuvvvww"),
                    Build.PRODUCT);

            systemParams.putParam(StringDecoder.decode("24454C", "wwuvwuwvw"),
                    "" + Clock.now());

            systemParams.putParam(StringDecoder.decode("264F4E", "uwwuvwvvu"),
                    "" + Build.VERSION.SDK_INT);

            // the value is decoded with a key chosen by the check result
            systemParams.putParam(StringDecoder.decode("3A4644", "uuuwvuvww"),
                    StringDecoder.decode("47",
                    DeviceUtils.fileExists(StringDecoder.decode("58050E0603121A591A1E1458191E151F1903131F191C590418",
                    "wvwuwwwvv")) ? "vwuvvvuuv" : "wvvvwuvwu"));

            systemParams.putParam(StringDecoder.decode("12141F123305071905", "uuvvvwuvw"),
                    String.valueOf(DeviceInfoUtils.getPlayServicesStatus(context)));

            // The pair's second element is cast to String and the first converted with
            // String.valueOf; a non-String second element throws ClassCastException, which the
            // outer catch absorbs, ending collection at this point.
            Pair ramSizePair = DeviceInfoUtils.getAdvertisingIdInfo(context);

            systemParams.putParam(StringDecoder.decode("11161F11", "vwvuwuwvu"), (String) ramSizePair.second);
            systemParams.putParam(StringDecoder.decode("10161C1133191415191213", "wwuuvwuwu"),
                    String.valueOf(ramSizePair.first));


        } catch (Throwable e) {
            SdkLog.logError(e);
            e.printStackTrace();
        }
    }


    /**
     * Null or empty input gives false; "0123" gives true. Character.isDigit also accepts non-ASCII
     * digits, so a true result does not by itself guarantee Integer.valueOf will succeed.
     */
    private boolean isDigits(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses findProcessName to get a token, runs a decoded command, and for each output line whose
     * text before the first space equals that token takes the text after the last space as a
     * package name. A package is kept only if the file built from it with the decoded pattern
     * exists, and only its first line is stored. More than one distinct package writes a JSON
     * entry into jsonObject, records the joined lines under 4256 and returns true; every other
     * path returns false.
     */
    private boolean collectDuplicateApps(JSONObject jsonObject) {
        String pidProcessName = findProcessName();
        if(TextUtils.isEmpty(pidProcessName)) {
            return false;
        }
        String output = execCommand(StringDecoder.decode("0506", "uuvwuuwvu"));
        if(TextUtils.isEmpty(output))
            return false;
        String[] lines = output.split("\n");

        if(lines.length <= 0)
            return false;

        HashMap<String, String> lineMap = new HashMap<>();
        for (String line : lines) {
            if(line.contains(pidProcessName)) {
                int pidValueEndIndex = line.indexOf(" ");
                // A line with no space gives an empty pidValue, which cannot equal the non-empty
                // token, so that line is skipped.
                if(pidValueEndIndex < 0) pidValueEndIndex = 0;
                String pidValue = line.substring(0, pidValueEndIndex);
                if(pidValue.equals(pidProcessName)) {
                    int packageValueStartIndex = line.lastIndexOf(" ");
                    // With no space, or only a leading one, the whole line is taken as the package
                    // name.
                    if(packageValueStartIndex <= 0) packageValueStartIndex = 0;
                    else packageValueStartIndex += 1;
                    String packageName = line.substring(packageValueStartIndex, line.length());
                    File packageFile = new File(String.format(Locale.ENGLISH,
                            StringDecoder.decode("5A121603165A11140314595204", "uvwwwuuuw"), packageName));
                    if(packageFile.exists() && !lineMap.containsKey(packageName)) {
                        lineMap.put(packageName, line);
                    }
                }
            }
        }

        // A single matching package is not enough; two or more distinct packages are needed for a
        // positive result.
        if(lineMap.size() > 1) {
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode("101C1A031205", "vuvwwwuvu"), pidProcessName);
                JSONArray array = new JSONArray();

                StringBuilder virtualApps = new StringBuilder();
                int count = 0;
                for (String s : lineMap.values()) {
                    array.put(s);
                    virtualApps.append(s).append(StringDecoder.decode("5B", "wvvuwuwvv"));
                    count += 1;
                    // At most ten lines are reported; HashMap iteration order decides which ten.
                    if(count == 10) {
                        break;
                    }
                }

                object.put(StringDecoder.decode("1A1C191204", "vuwwwwwwu"), array);
                jsonObject.put(StringDecoder.decode("001E12", "uwvwuwvww"), object);
                // Removes the separator appended after the last entry; lineMap holds at least two
                // entries here, so the builder is never empty.
                virtualApps.deleteCharAt(virtualApps.length() - 1);
                ValueStore.getInstance().recordValue(4256, virtualApps.toString());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns "" for an empty command, a null output stream or any exception, and otherwise the
     * whole stdout read to end of stream. Runtime.exec(String) splits the command on whitespace.
     * In every case where a process was started, its stdin is closed and the process destroyed.
     */
    private String execCommand(String command) {
        
        if(TextUtils.isEmpty(command)) {
            return "";
        }

        BufferedInputStream inputStream;
        Process process = null;
        try {

            process = Runtime.getRuntime().exec(command);
            InputStream input = process.getInputStream();
            if(input == null) {
                return "";
            }

            inputStream = new BufferedInputStream(input);
            return readStream(inputStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                IoUtils.closeQuietly(process.getOutputStream());
                process.destroy();
            }
        }
        return "";
    }

    /**
     * Runs a command built from this process's pid and reads stdout line by line until end of
     * stream or a decoded sentinel line, keeping the last line that starts with the decoded flag.
     * That line, with the flag and regex matches removed, is stored in deviceParams unless it ends
     * up empty or equal to a decoded constant; true means a value was stored.
     */
    private boolean collectProcessInfo() {
        int pid =android.os.Process.myPid();
        String pidString = String.valueOf(pid);
        Process process = null;
        try
        {

            String command = StringDecoder.decode("14160257580605191658", "wwvwwvwvu") + pidString
                    + StringDecoder.decode("5A050114010304", "uvuuuvwwu");
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            String packageInfo = "";
            String flag = StringDecoder.decode("230414151204261E134D", "wvuvwvvww");
            while (((line = reader.readLine()) != null)
                    && !line.equals(StringDecoder.decode("1803191B", "vvuwuwvwu"))) {
                // Later matching lines overwrite earlier ones, so the last match before the
                // sentinel wins.
                if (line.startsWith(flag))
                {
                    packageInfo = line;
                }
            }

            if (!TextUtils.isEmpty(packageInfo) )
            {
                // Trimming first lets the flag be removed even when the line carried surrounding
                // whitespace.
                packageInfo = packageInfo.trim().replace(flag, "")
                        .replaceAll(StringDecoder.decode("2A055F", "vvuuuvuww"), "");
                if (!TextUtils.isEmpty(packageInfo)
                        && !packageInfo.equals(StringDecoder.decode("45", "uvwwwuwww")))
                {
                    deviceParams.putParam(StringDecoder.decode("38464D", "wwuuwwuww"), packageInfo);
                    return true;
                }
            }
            reader.close();
        }
        catch (Throwable e)
        {
            SdkLog.logError(e);
            e.printStackTrace();
        }
        finally
        {
            if (process != null) {
                IoUtils.closeQuietly(process.getOutputStream());
                process.destroy();
            }
        }
        return false;
    }

    /**
     * Takes the text starting four characters after the last occurrence of one decoded marker and
     * ending at the last occurrence of a second marker, or at the end of output when that marker
     * is missing or at index 0. After newlines are removed the text must be all digits; 10000 is
     * then subtracted and the result formatted with a decoded pattern, so "10123" passes 123. An
     * empty output, a missing first marker or a non-digit result gives "".
     */
    private String findProcessName() {
        String runningProcessInfo = execCommand(
                StringDecoder.decode("141702565906071A145805131A1059161205180306", "wvvvvvuuw"));
        if(runningProcessInfo.length() == 0) {
            return "";
        }
        int from = runningProcessInfo.lastIndexOf(StringDecoder.decode("031F11", "vvuuuvwwv"));
        int fromFinal = runningProcessInfo.lastIndexOf(StringDecoder.decode("59061F12", "vvvvuwvvw"));

        if(from < 0) { 
            return "";
        }
        if(fromFinal <= 0) {
            fromFinal = runningProcessInfo.length();
        }
        String line = runningProcessInfo.substring(from + 4, fromFinal);
        try {

            String tmpIdString = line.replaceAll("\n", "");

            if (isDigits(tmpIdString))
            {

                // A digit string too long for int throws NumberFormatException, which the catch
                // turns into an empty result.
                int tmpId = Integer.valueOf(tmpIdString);
                return String.format(Locale.ENGLISH, StringDecoder.decode("024529145213", "wuvuwwwvv"),
                        tmpId - 10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Both checks run on separate lines before the if, so both can add entries to rootInfo; 4238
     * is true with the JSON under 4239 when either fires, otherwise only 4238 is set to false. A
     * single try covers the whole sequence, so an exception in an early step skips every later
     * one, including the deviceParams fills.
     */
    private void collectRootInfo() {
        try {
            Context context = SdkController.getInstance().getContext();

            JSONObject rootInfo = new JSONObject();
            boolean hasDupApp = collectDuplicateApps(rootInfo);
            String dataDir = context.getApplicationInfo().dataDir;
            boolean hasSymlinkEscape = checkSymlinkEscape(dataDir, rootInfo);
            if (hasDupApp || hasSymlinkEscape) {
                ValueStore.getInstance().recordValue(4238, true);
                ValueStore.getInstance().recordValue(4239, rootInfo.toString());
            } else
            {
                ValueStore.getInstance().recordValue(4238, false);
            }

            ValueStore.getInstance().recordValue(4232, hasSuspiciousMethod());
            Intent intent = new Intent(
                    StringDecoder.decode("171B1107191C11581E1801101B025B1415031F1A1B5B323C343A", "vuuuvuuvw"),
                    Uri.parse(StringDecoder.decode("0212194C474745414040", "vwuvvuvuu")));
            // A null result means no installed activity handles this intent, and only then is the
            // decoded flag added to deviceParams.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                deviceParams.putParam(StringDecoder.decode("394546", "vwwvvvwww"),
                        StringDecoder.decode("46", "vvuwvvuuw"));
            }

            collectProcessInfo();
            FrameworkDetector.getInstance().runDetection(deviceParams);
            DeviceProperties.fillParams(deviceParams);
            DeviceProperties.fillExtraParams(deviceParams);
        } catch (Throwable e) {
            SdkLog.logError(e);
            e.printStackTrace();
        }
    }


    /**
     * Below API 28 this returns false without probing. Otherwise it returns true only when the
     * named class loads and declares a method of the decoded name taking String[];
     * ClassNotFoundException, NoSuchMethodException or any other exception gives false.
     */
    private boolean hasSuspiciousMethod() {
        
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        try {
            Class<?> c = Class.forName(
                    StringDecoder.decode("12141B011C1D59060F0501121A5B203A270318011E1A10", "vuwwuvwuv"));
            c.getDeclaredMethod(StringDecoder.decode("0612033F1E1312121934071E320F121B07031C181904", "uwwwwwvww"),
                    String[].class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reading continues until end of stream. Bytes are decoded with the
     * platform default charset.
     */
    private static String readStream(BufferedInputStream inputStream) {
        // A null stream yields ""; an exception mid-read returns whatever was appended before it.
        if(inputStream == null) {
            return "";
        }
        byte[] buffer = new byte[512];
        StringBuilder output = new StringBuilder();
        int len;
        try {
            // A return of -1 ends the loop without
            // appending anything.
            do {
                len = inputStream.read(buffer);
                if(len > 0) {
                    output.append(new String(buffer, 0, len));
                }
            } while (len >= 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output.toString();
    }

    /**
     * Needs API 26 because java.nio.file is used. Creates or truncates a file in the app's data
     * directory, reads the integer behind its FileDescriptor through a private field, formats that
     * into a path and resolves it as a symbolic link. A final path component other than the test
     * file's name records details and returns true; otherwise a sibling path derived from the
     * resolved link is checked for readability.
     */
    private boolean checkSymlinkEscape(String dataDir, JSONObject rootInfo) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }

        if(TextUtils.isEmpty(dataDir)) {
            return false;
        }

        FileOutputStream fos = null;
        JSONObject jsonObject = new JSONObject();
        try {
            String testFile = StringDecoder.decode("060C2A01100502", "uvuuuvvuv");
            String safeFilePath = dataDir + File.separator + testFile;
            // FileOutputStream creates the file when absent and truncates it when present; the
            // stream is closed in finally.
            fos = new FileOutputStream(safeFilePath);

            FileDescriptor fd = fos.getFD();
            Field fdInteger = fd.getClass().getDeclaredField(
                    StringDecoder.decode("13130615071C07021A05", "wvuvuuwvu"));
            fdInteger.setAccessible(true);
            int digit = (Integer) fdInteger.get(fd);
            String procSelfPath = String.format(
                    Locale.ENGLISH,
                    StringDecoder.decode("5A05041A155A06131A135A1011595011", "uuvuvuuvv"),
                    digit);
            String escapePath = Files.readSymbolicLink(Paths.get(procSelfPath)).toString();

            // Compares only the last component, including its leading separator, so a resolved
            // path ending in "/" plus the test file name passes regardless of the directories
            // before it.
            if(!escapePath.substring(escapePath.lastIndexOf(File.separator))
                    .equals(File.separator + testFile))  {
                jsonObject.put(StringDecoder.decode("1312", "uvuwuvwwv"),
                        StringDecoder.decode("3139355A24394C", "wwvvwwvwv") + File.separator + testFile
                        + StringDecoder.decode("575B24264D", "wwvvwwvvu")
                        + escapePath.substring(escapePath.lastIndexOf(File.separator)));
                rootInfo.put(StringDecoder.decode("1111", "wuwvuvwvw"), jsonObject);
                return true;
            } else {
                // String.replace substitutes every occurrence of the test file name in the
                // resolved path, not just the final one.
                String rootPath = escapePath.replace(testFile, StringDecoder.decode("585B", "vuuuwwuuu"));
                File suFile = new File(rootPath);
                if(suFile.canRead()) {
                    jsonObject.put(StringDecoder.decode("1012", "vvuwwuwwu"),
                            StringDecoder.decode("31313424", "wuwvwwvvu"));
                    rootInfo.put(StringDecoder.decode("1012", "vvuvvvwvv"), jsonObject);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                jsonObject.put(StringDecoder.decode("11122913", "wvvvvvvww"), e.getMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } finally {
            IoUtils.closeQuietly(fos);
        }
        return false;
    }

    /**
     * Delegates to runTask, so the returned Object is always null.
     */
    @Override
    public Object execute() {
        return runTask();
    }

    /**
     * collectRootInfo runs before collectSystemParams, and builders are listed with deviceParams
     * first. When both builders are empty, nothing is recorded under 4152.
     */
    public Void runTask() {
        collectRootInfo();
        if (debugMode) {
            collectSystemParams();
        }

        List<ParamBuilder> recordValue = new ArrayList<>();
        for(ParamBuilder param : new ParamBuilder[] {deviceParams, systemParams}) {
            if(param != null ) {
                if(!param.getParams().isEmpty()) {
                    recordValue.add(param);
                }
            }
        }

        if (!recordValue.isEmpty()) {
            ValueStore.getInstance().recordValue(4152, recordValue);
        }

        return null;
    }

    /**
     * runTask does not call this, so it must run before runTask for the config JSON to be included
     * in the systemParams recorded under 4152.
     */
    public void collectAppInfo() {
        systemParams.putParam(StringDecoder.decode("254C46", "vuvwuuwwv"),
                JsonUtils.toJsonStringOrDefault(new RiskConfig().loadConfig()));
    }

    @Override
    public String getType() {
        return TASK_NAME;
    }

    /**
     * Ignores the supplied map; no parameters affect collection.
     */
    @Override
    public void setParams(HashMap params) {

    }

    /**
     * Does nothing, so a collection already in progress runs to completion.
     */
    @Override
    public void cancel() {

    }

}
