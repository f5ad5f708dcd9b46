/*
 * Exposes NativeEncryptUtilsWrapper operations to JavaScript as the module GAStringMethods. Most
 * operations come in three parts: a private Internal method holding the single native call, an
 * async bridge method that resolves a promise with its result, and a Sync variant that returns the
 * same value directly. Method names do not describe the work; each one does exactly what its
 * native call does, so read the call, not the name. joinArray and search take JSON strings, and
 * copy decrypts text and places it on the clipboard.
 */
package com.dalveren.bke.lib.react.module;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.utils.NativeEncryptUtilsWrapper;
import com.dalveren.bke.lib.toolkit.util.ClipboardUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GAStringMethods")
public class StringModule extends ReactContextBaseJavaModule {
    private static final String TAG = "StringModule";

    /**
     * JSON keys read by joinArray (textArray, flagArray) and by search (data, str), and written
     * into the search result (result, item, indexes).
     */
    private static final String PARAM_TEXT_ARRAY = "textArray";
    private static final String PARAM_FLAG_ARRAY = "flagArray";
    private static final String PARAM_SEARCH_DATA = "data";
    private static final String PARAM_SEARCH_STRING = "str";
    private static final String PARAM_SEARCH_RESULT = "result";
    private static final String PARAM_SEARCH_RESULT_ITEM = "item";
    private static final String PARAM_SEARCH_RESULT_INDEXES = "indexes";

    @NonNull
    @Override
    public String getName() {
        return "GAStringMethods";
    }

    private String encryptInternal(@NonNull String s) {
        return NativeEncryptUtilsWrapper.encryptString(s);
    }

    @ReactMethod
    public void encrypt(@NonNull String s, Promise promise) {
        promise.resolve(encryptInternal(s));
    }

    /**
     * Blocking synchronous methods run on the JavaScript thread and hold it until the native call
     * returns.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String encryptSync(@NonNull String s) {
        return encryptInternal(s);
    }

    /**
     * Returns decryptStringOrEmpty of s; no case change happens here.
     */
    private String firstUpperCaseInternal(@NonNull String s) {
        return NativeEncryptUtilsWrapper.decryptStringOrEmpty(s);
    }

    @ReactMethod
    public void firstUpperCase(@NonNull String s, Promise promise) {
        promise.resolve(firstUpperCaseInternal(s));
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String firstUpperCaseSync(@NonNull String s) {
        return firstUpperCaseInternal(s);
    }

    /**
     * Returns the native checksum of s, not its character count.
     */
    private int getStrLengthInternal(@NonNull String s) {
        return NativeEncryptUtilsWrapper.checksum(s);
    }

    @ReactMethod
    public void getStrLength(@NonNull String s, Promise promise) {
        promise.resolve(getStrLengthInternal(s));
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getStrLengthSync(@NonNull String s) {
        return getStrLengthInternal(s);
    }

    /**
     * Passes s, separator and step unchanged to decodeWithStep.
     */
    private String joinInternal(@NonNull String s, @NonNull String separator, int step) {
        return NativeEncryptUtilsWrapper.decodeWithStep(s, separator, step);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String joinSync(@NonNull String s, @NonNull String separator, int step) {
        return joinInternal(s, separator, step);
    }

    @ReactMethod
    public void join(@NonNull String s, @NonNull String separator, int step, Promise promise) {
        promise.resolve(joinInternal(s, separator, step));
    }

    /**
     * Expects {"textArray":[strings],"flagArray":[ints]}; for example,
     * {"textArray":["x","y"],"flagArray":[1,0]} yields textArray ["x","y"] and flagArray [1,0],
     * which are passed together to decryptSegments. The two lengths are not compared here. A
     * missing key, or a flag that cannot be read as an int, throws JSONException.
     */
    private String joinArrayInternal(@NonNull String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        JSONArray textArrayJson = jsonObject.getJSONArray(PARAM_TEXT_ARRAY);
        String[] textArray = new String[textArrayJson.length()];
        for (int i = 0; i < textArrayJson.length(); i++) {
            textArray[i] = textArrayJson.getString(i);
        }

        JSONArray flagArrayJson = jsonObject.getJSONArray(PARAM_FLAG_ARRAY);
        int[] flagArray = new int[flagArrayJson.length()];
        for (int j = 0; j < flagArrayJson.length(); j++) {
            flagArray[j] = flagArrayJson.getInt(j);
        }
        return NativeEncryptUtilsWrapper.decryptSegments(textArray, flagArray);
    }

    /**
     * Parse or native errors reject with code "joinArray failed" and the exception message.
     */
    @ReactMethod
    public void joinArray(@NonNull String data, Promise promise) {
        try {
            promise.resolve(joinArrayInternal(data));
        } catch (Exception e) {
            promise.reject("joinArray failed", e.getMessage());
            AdapterCore.getLogHandler().logError(TAG, "joinArray failed", e);
        }
    }

    /**
     * The sync variant has no promise to reject, so any error is logged and an empty string is
     * returned instead.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String joinArraySync(@NonNull String data) {
        try {
            return joinArrayInternal(data);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError(TAG, "joinArraySync failed", e);
        }
        return "";

    }

    /**
     * regexMatch maps to containsRegex, while regexSearch below maps to matchesRegex.
     */
    private boolean regexMatchInternal(@NonNull String s, @NonNull String regex) {
        return NativeEncryptUtilsWrapper.containsRegex(s, regex);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean regexMatchSync(@NonNull String s, @NonNull String regex) {
        return regexMatchInternal(s, regex);
    }

    @ReactMethod
    public void regexMatch(@NonNull String s, @NonNull String regex, Promise promise) {
        promise.resolve(regexMatchInternal(s, regex));
    }

    /**
     * convertToEncryptedString is passed through. The async variant names its replacement argument
     * replace and the sync one names it out; both go to the same parameter.
     */
    private String regexReplaceInternal(@NonNull String s, @NonNull String regex, @NonNull String out,
                                        boolean convertToEncryptedString) {
        return NativeEncryptUtilsWrapper.regexReplace(s, regex, out, convertToEncryptedString);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String regexReplaceSync(@NonNull String s, @NonNull String regex, @NonNull String out, boolean convertToEncryptedString) {
        return regexReplaceInternal(s, regex, out, convertToEncryptedString);
    }

    @ReactMethod
    public void regexReplace(@NonNull String s, @NonNull String regex, @NonNull String replace,
                             boolean convertToEncryptedString, Promise promise) {
        promise.resolve(regexReplaceInternal(s, regex, replace, convertToEncryptedString));
    }

    private boolean regexSearchInternal(@NonNull String s, @NonNull String regex) {
        return NativeEncryptUtilsWrapper.matchesRegex(s, regex);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean regexSearchSync(@NonNull String s, @NonNull String regex) {
        return regexSearchInternal(s, regex);
    }

    @ReactMethod
    public void regexSearch(@NonNull String s, @NonNull String regex, Promise promise) {
        promise.resolve(regexSearchInternal(s, regex));
    }

    /**
     * Copies the native String[] into a WritableArray in the same order; the bridge hands it to
     * JavaScript as an array.
     */
    private WritableArray splitStrInternal(@NonNull String s, @NonNull String subString, boolean encrypted) {
        String[] array = NativeEncryptUtilsWrapper.splitDecrypt(s, subString, encrypted);
        WritableArray result = Arguments.createArray();
        for (String str : array) {
            result.pushString(str);
        }
        return result;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableArray splitStrSync(@NonNull String s, @NonNull String subString, boolean encrypted) {
        return splitStrInternal(s, subString, encrypted);
    }

    @ReactMethod
    public void splitStr(@NonNull String s, @NonNull String subString, boolean encrypted, Promise promise) {
        promise.resolve(splitStrInternal(s, subString, encrypted));
    }

    /**
     * subString maps to decryptFromIndex, and start goes to the native side without a range check
     * here.
     */
    private String subStringInternal(@NonNull String s, int start) {
        return NativeEncryptUtilsWrapper.decryptFromIndex(s, start);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String subStringSync(@NonNull String s, int start) {
        return subStringInternal(s, start);
    }

    @ReactMethod
    public void subString(@NonNull String s, int start, Promise promise) {
        promise.resolve(subStringInternal(s, start));
    }

    /**
     * Maps to decryptRange, with start and end passed as given.
     */
    private String subStringWithEndInternal(@NonNull String s, int start, int end) {
        return NativeEncryptUtilsWrapper.decryptRange(s, start, end);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String subStringWithEndSync(@NonNull String s, int start, int end) {
        return subStringWithEndInternal(s, start, end);
    }

    @ReactMethod
    public void subStringWithEnd(@NonNull String s, int start, int end, Promise promise) {
        promise.resolve(subStringWithEndInternal(s, start, end));
    }

    /**
     * toUpperCase maps to decryptRaw; no case conversion happens in Java.
     */
    private String toUpperCaseInternal(@NonNull String s) {
        return NativeEncryptUtilsWrapper.decryptRaw(s);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String toUpperCaseSync(@NonNull String s) {
        return toUpperCaseInternal(s);
    }

    @ReactMethod
    public void toUpperCase(@NonNull String s, Promise promise) {
        promise.resolve(toUpperCaseInternal(s));
    }

    /**
     * Input is {"data":[strings],"str":string}. searchPositions returns an array of int arrays,
     * and each non-empty one becomes {"item":i,"indexes":[...]}. If the native result is
     * [[0],[],[3,5]], the resolved string is
     * {"result":[{"item":0,"indexes":[0]},{"item":2,"indexes":[3,5]}]}. Errors reject with code
     * "search failed".
     */
    @ReactMethod
    public void search(@NonNull String params, Promise promise) {
        try {
            JSONObject jsonParams = new JSONObject(params);
            JSONArray dataArray = jsonParams.getJSONArray(PARAM_SEARCH_DATA);
            String str = jsonParams.getString(PARAM_SEARCH_STRING);
            // JS 传递数组
            String[] strArray = new String[dataArray.length()];
            for (int i = 0; i < dataArray.length(); i++) {
                strArray[i] = dataArray.getString(i);
            }
            int[][] indexes = NativeEncryptUtilsWrapper.searchPositions(strArray, str);
            JSONObject result = new JSONObject();
            JSONArray resultArray = new JSONArray();
            for (int i = 0; i < indexes.length; i++) {
                // Empty entries are left out, so item keeps the original array index and the
                // result can be shorter than data.
                if (indexes[i].length <= 0) {
                    continue;
                }
                JSONObject item = new JSONObject();
                JSONArray indexesItem = new JSONArray();
                for (int index : indexes[i]) {
                    indexesItem.put(index);
                }
                item.put(PARAM_SEARCH_RESULT_ITEM, i);
                item.put(PARAM_SEARCH_RESULT_INDEXES, indexesItem);
                resultArray.put(item);
            }
            result.put(PARAM_SEARCH_RESULT, resultArray);
            promise.resolve(result.toString());
        } catch (Exception e) {
            promise.reject("search failed", e.getMessage());
            AdapterCore.getLogHandler().logError(TAG, "search failed", e);
        }
    }

    /**
     * 复制加密文本
     *
     * @param encryptedString 密文
     * @param promise         返回布尔值
     */
    @ReactMethod
    public void copy(@NonNull String encryptedString,
                     Promise promise) {
        // Empty input resolves false without calling native code.
        if (TextUtils.isEmpty(encryptedString)) {
            promise.resolve(false);
            return;
        }
        try {
            // A null char array would make String.valueOf throw; like any native error, it ends in
            // the catch and resolves false.
            char[] chars = NativeEncryptUtilsWrapper.decryptToChars(encryptedString);
            String raw = String.valueOf(chars);
            // Empty plaintext is not copied; true means text was handed to ClipboardUtils.
            if (TextUtils.isEmpty(raw)) {
                promise.resolve(false);
            } else {
                ClipboardUtils.copyText(raw);
                promise.resolve(true);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError(TAG, "toUpperCase failed", e);
            promise.resolve(false);
        }
    }
}
