/*
 * Exposes string operations to React Native JavaScript under the name SDBRNStringMethods. Most
 * operations come as a promise method plus a blocking synchronous twin, and both share one private
 * helper. Almost every helper passes its arguments straight to NativeEncryptUtilsWrapper and
 * returns that result unchanged, so the real behaviour lives there. This class only converts
 * bridge types: JS numbers arrive as double and are cast to int, ReadableArray becomes a Java
 * array, and results go back as WritableArray or WritableNativeMap. copy is the only path that
 * reaches the clipboard.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.utils.NativeEncryptUtilsWrapper;
import com.dalveren.bke.lib.toolkit.util.ClipboardUtils;

import org.json.JSONException;

@ReactModule(name = StringModule.NAME)
public class StringModule extends NativeGAStringMethodsTurboSpec {

    /**
     * JavaScript looks the module up by this key, and getName returns it, so renaming it breaks
     * every JS caller.
     */
    public final static String NAME = "SDBRNStringMethods";
    private static final String TAG = "StringModule";
    /**
     * Keys read from the options map given to joinArray; a missing key is treated as an empty
     * array rather than an error.
     */
    private static final String PARAM_TEXT_ARRAY = "textArray";
    private static final String PARAM_FLAG_ARRAY = "flagArray";
    /**
     * Keys for search: data and str are read from its options, while result, item and indexes
     * shape the map it resolves with.
     */
    private static final String PARAM_SEARCH_DATA = "data";
    private static final String PARAM_SEARCH_STRING = "str";
    private static final String PARAM_SEARCH_RESULT = "result";
    private static final String PARAM_SEARCH_RESULT_ITEM = "item";
    private static final String PARAM_SEARCH_RESULT_INDEXES = "indexes";

    public StringModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    @Override
    public void copy(@NonNull String encodeContent, Promise promise) {
        // Empty input resolves false without calling the native wrapper at all.
        if (TextUtils.isEmpty(encodeContent)) {
            promise.resolve(false);
            return;
        }
        try {
            // The decrypted chars become a String, and an empty result is also reported as false,
            // with a warning, instead of clearing the clipboard.
            char[] decodeContent = NativeEncryptUtilsWrapper.decryptToChars(encodeContent);
            String content = String.valueOf(decodeContent);
            if (TextUtils.isEmpty(content)) {
                promise.resolve(false);
                AdapterCore.getLogHandler().warn(TAG, "copy string is empty");
            } else {
                // The clipboard is written only on this branch, i.e. when the decrypted text is
                // non-empty.
                ClipboardUtils.copyText(content);
                promise.resolve(true);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "toUpperCase failed", e);
            promise.resolve(false);
        }
    }

    @ReactMethod
    @Override
    public void encrypt(@NonNull String data, Promise promise) {
        // 字符串加密，将明文转换为代码，如abc轻泌为密文
        promise.resolve(encryptInternal(data));
    }

    /**
     * A blocking synchronous method runs on the JS thread and returns its value directly, so JS
     * waits until the native call finishes.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String encryptSync(@NonNull String data) {
        // 字符串加密，将明文转换为代码，如abc轻泌为密文
        return encryptInternal(data);
    }

    /**
     * 字符串加密，将明文转换为代码，如abc轻泌为密文
     */
    private String encryptInternal(@NonNull String str) {
        return NativeEncryptUtilsWrapper.encryptString(str);
    }

    @ReactMethod
    @Override
    public void firstUpperCase(@NonNull String encodeContent, Promise promise) {
        promise.resolve(firstUpperCaseInternal(encodeContent));
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String firstUpperCaseSync(@NonNull String encodeContent) {
        return firstUpperCaseInternal(encodeContent);
    }

    /**
     * 首字母转大写，传入字符串上上首字母转换为大写，返回新的字符串
     */
    private String firstUpperCaseInternal(@NonNull String encodeContent) {
        // The result is exactly what decryptStringOrEmpty returns; no case change happens in Java.
        return NativeEncryptUtilsWrapper.decryptStringOrEmpty(encodeContent);
    }

    @ReactMethod
    @Override
    public void getStrLength(@NonNull String encodeContent, Promise promise) {
        promise.resolve(getStrLengthInternal(encodeContent));
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public double getStrLengthSync(@NonNull String encodeContent) {
        // JS numbers are doubles, so the int from the helper is widened here.
        return getStrLengthInternal(encodeContent);
    }

    /**
     * The value comes from NativeEncryptUtilsWrapper.checksum, not from String.length, so callers
     * get whatever that helper computes.
     */
    private int getStrLengthInternal(@NonNull String encodeContent) {
        // 获取字符串长度
        return NativeEncryptUtilsWrapper.checksum(encodeContent);
    }

    @ReactMethod
    @Override
    public void join(@NonNull String encodeContent, @NonNull String data, double step, Promise promise) {
        // The cast truncates toward zero: step 2.9 becomes 2, -1.5 becomes -1, and NaN becomes 0.
        promise.resolve(joinInternal(encodeContent, data, (int) step));
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String joinSync(@NonNull String encodeContent, @NonNull String data, double step) {
        return joinInternal(encodeContent, data, (int) step);
    }

    private String joinInternal(@NonNull String encodeContent, @NonNull String data, int step) {
        // 将字符串加上字符串拼接
        return NativeEncryptUtilsWrapper.decodeWithStep(encodeContent, data, step);
    }

    /**
     * Unlike most methods here, failures reject with the code "joinArray failed" and the exception
     * message instead of resolving a fallback.
     */
    @Override
    public void joinArray(ReadableMap options, Promise promise) {
        try {
            promise.resolve(joinArrayInternal(options));
        } catch (Exception e) {
            promise.reject("joinArray failed", e.getMessage());
            AdapterCore.getLogHandler().error(TAG, "joinArray failed", e);
        }
    }

    @Override
    public String joinArraySync(ReadableMap options) {
        try {
            return joinArrayInternal(options);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "joinArraySync failed", e);
            // On failure the sync form returns an empty string, so JS cannot tell a failure from
            // an empty join.
            return "";
        }
    }

    private String joinArrayInternal(@NonNull ReadableMap options) throws JSONException {
        // 待拼接字符串数组
        ReadableArray readableArray = null;
        // hasKey is checked before getArray so a missing key leaves the array null and the join
        // runs on zero elements.
        if (options.hasKey(PARAM_TEXT_ARRAY)) {
            readableArray = options.getArray(PARAM_TEXT_ARRAY);
        }
        String[] textArray = new String[0];
        if (readableArray != null) {
            // Each element is read with getString into a Java array of the same size, keeping the
            // JS order.
            textArray = new String[readableArray.size()];
            for (int i = 0; i < readableArray.size(); i++) {
                textArray[i] = readableArray.getString(i);
            }
        }
        // 拼接标记数组
        ReadableArray flagArray = null;
        if (options.hasKey(PARAM_FLAG_ARRAY)) {
            flagArray = options.getArray(PARAM_FLAG_ARRAY);
        }
        int[] intFlagArray = new int[0];
        // Flags are copied the same way as ints; a missing flagArray yields a zero-length int
        // array.
        if (flagArray != null) {
            intFlagArray = new int[flagArray.size()];
            for (int i = 0; i < flagArray.size(); i++) {
                intFlagArray[i] = flagArray.getInt(i);
            }
        }
        // Texts and flags go to the native call as parallel arrays; their lengths are not compared
        // here, so 3 texts with 2 flags are passed as they are.
        return NativeEncryptUtilsWrapper.decryptSegments(textArray, intFlagArray);
    }

    @ReactMethod
    @Override
    public void regexMatch(@NonNull String encodeContent, @NonNull String regex, Promise promise) {
        promise.resolve(regexMatchInternal(encodeContent, regex));
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public boolean regexMatchSync(@NonNull String encodeContent, @NonNull String regex) {
        return regexMatchInternal(encodeContent, regex);
    }

    /**
     * 字符串正则匹配，找到字符串中满足正则表达式的字符
     */
    private boolean regexMatchInternal(@NonNull String encodeContent, @NonNull String regex) {
        // regexMatch delegates to containsRegex, while regexSearch below delegates to
        // matchesRegex; the two JS names map to different native calls.
        return NativeEncryptUtilsWrapper.containsRegex(encodeContent, regex);
    }

    @ReactMethod
    @Override
    public void regexReplace(@NonNull String encodeContent, @NonNull String regex,
                             @NonNull String newValue, boolean encrypt, Promise promise) {
        promise.resolve(regexReplaceInternal(encodeContent, regex, newValue, encrypt));
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String regexReplaceSync(@NonNull String encodeContent, @NonNull String regex,
                                   @NonNull String newValue, boolean encrypt) {
        return regexReplaceInternal(encodeContent, regex, newValue, encrypt);
    }

    /**
     * 字符串正则替换，满足正则表达式的字符串都替换为给定的字符
     */
    private String regexReplaceInternal(@NonNull String encodeContent, @NonNull String regex,
                                        @NonNull String newValue, boolean encrypt) {
        // The encrypt flag is passed through untouched; this class does not interpret it.
        return NativeEncryptUtilsWrapper.regexReplace(encodeContent, regex, newValue, encrypt);
    }

    @ReactMethod
    @Override
    public void regexSearch(@NonNull String encodeContent, @NonNull String regex, Promise promise) {
        promise.resolve(regexSearchInternal(encodeContent, regex));
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public boolean regexSearchSync(@NonNull String encodeContent, @NonNull String regex) {
        return regexSearchInternal(encodeContent, regex);
    }

    /**
     * 字符串正则匹配，找到字符串中满足正则表达式的字，找到了返回true，没有找到返回false
     */
    private boolean regexSearchInternal(@NonNull String encodeContent, @NonNull String regex) {
        return NativeEncryptUtilsWrapper.matchesRegex(encodeContent, regex);
    }

    @Override
    public void search(ReadableMap options, Promise promise) {
        try {
            // 待搜索字符串数组
            ReadableArray readableArray = null;
            if (options.hasKey(PARAM_SEARCH_DATA)) {
                readableArray = options.getArray(PARAM_SEARCH_DATA);
            }
            // 待匹配字符串
            String stringToSearch = "";
            if (options.hasKey(PARAM_SEARCH_STRING)) {
                stringToSearch = options.getString(PARAM_SEARCH_STRING);
            }
            String[] textArray = new String[0];
            if (readableArray != null) {
                textArray = new String[readableArray.size()];
                for (int i = 0; i < readableArray.size(); i++) {
                    textArray[i] = readableArray.getString(i);
                }
            }
            // Each row of the result holds the positions found in the text at the same index of
            // textArray.
            int[][] result = NativeEncryptUtilsWrapper.searchPositions(textArray, stringToSearch);
            WritableNativeMap searchResult = new WritableNativeMap();
            WritableNativeArray resultList = new WritableNativeArray();
            for (int i = 0; i < result.length; i++) {
                int[] indexes = result[i];
                // Rows with no positions are dropped, but item keeps the original index: for data
                // [a, b, c] with hits only in a and c, result is [{item: 0, ...}, {item: 2, ...}].
                if (indexes.length > 0) {
                    WritableNativeMap obj = new WritableNativeMap();
                    WritableNativeArray indexArray = new WritableNativeArray();
                    for (int index : indexes) {
                        indexArray.pushInt(index);
                    }
                    obj.putInt(PARAM_SEARCH_RESULT_ITEM, i);
                    obj.putArray(PARAM_SEARCH_RESULT_INDEXES, indexArray);
                    resultList.pushMap(obj);
                }
            }
            searchResult.putArray(PARAM_SEARCH_RESULT, resultList);
            promise.resolve(searchResult);
        } catch (Exception e) {
            // Any failure, including a non-string element in data, rejects the promise with the
            // code "search failed".
            promise.reject("search failed", e.getMessage());
            AdapterCore.getLogHandler().error(TAG, "search failed", e);
        }
    }

    @ReactMethod
    @Override
    public void splitStr(@NonNull String encodeContent, @NonNull String data, boolean encrypt,
                         Promise promise) {
        promise.resolve(splitStrInternal(encodeContent, data, encrypt));
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public WritableArray splitStrSync(@NonNull String encodeContent, @NonNull String data, boolean encrypt) {
        return splitStrInternal(encodeContent, data, encrypt);
    }

    /**
     * 字符串分割，传入字符串数组，将字符串中间按照类型拼加字符串，返回新的字符串, encrypt 判断分割的数组中的项 是否为加密字符串
     */
    private WritableArray splitStrInternal(@NonNull String encodeContent, @NonNull String data,
                                           boolean encrypt) {
        // The encrypt flag tells the native split whether the pieces are encrypted strings; it is
        // not used in Java.
        String[] list = NativeEncryptUtilsWrapper.splitDecrypt(encodeContent, data, encrypt);
        // Each returned string is copied into a bridge array in order, and an empty native result
        // gives an empty JS array.
        WritableArray writableArray = Arguments.createArray();
        for (String item : list) {
            writableArray.pushString(item);
        }
        return writableArray;
    }

    @ReactMethod
    @Override
    public void subString(@NonNull String encodeContent, double newStart, Promise promise) {
        // The start index is truncated toward zero by the cast, so 1.8 starts at 1.
        promise.resolve(subStringInternal(encodeContent, (int) newStart));
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String subStringSync(@NonNull String encodeContent, double newStart) {
        return subStringInternal(encodeContent, (int) newStart);
    }

    /**
     * 从下标到字符串结尾截取
     */
    private String subStringInternal(@NonNull String encodeContent, int newStart) {
        return NativeEncryptUtilsWrapper.decryptFromIndex(encodeContent, newStart);
    }

    @ReactMethod
    @Override
    public void subStringWithEnd(@NonNull String encodeContent, double newStart, double newEnd, Promise promise) {
        promise.resolve(subStringWithEndInternal(encodeContent, (int) newStart, (int) newEnd));
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String subStringWithEndSync(@NonNull String encodeContent, double newStart, double newEnd) {
        return subStringWithEndInternal(encodeContent, (int) newStart, (int) newEnd);
    }

    /**
     * 截取字符串，传入字符串和开始index及结束index，返回新的字符串
     */
    private String subStringWithEndInternal(@NonNull String encodeContent, int newStart, int newEnd) {
        // Start and end are cast independently, so 0.9 and 3.9 arrive as 0 and 3.
        return NativeEncryptUtilsWrapper.decryptRange(encodeContent, newStart, newEnd);
    }

    @ReactMethod
    @Override
    public void toUpperCase(@NonNull String encodeContent, Promise promise) {
        promise.resolve(toUpperCaseInternal(encodeContent));
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String toUpperCaseSync(@NonNull String encodeContent) {
        return toUpperCaseInternal(encodeContent);
    }

    /**
     * 字符串转大写，返回解码后的字符串
     */
    private String toUpperCaseInternal(@NonNull String encodeContent) {
        // The result is what decryptRaw returns; no uppercasing happens in Java.
        return NativeEncryptUtilsWrapper.decryptRaw(encodeContent);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

}
