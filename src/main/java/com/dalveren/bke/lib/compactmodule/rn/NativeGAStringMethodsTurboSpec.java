/*
 * Declares the native interface of a string-utility module for React Native as abstract methods
 * that a concrete subclass must implement. Most operations come in pairs. A ...Sync variant is
 * marked as a blocking synchronous method and returns its value straight to JS, while its twin
 * delivers the value through a Promise. copy and search exist only in the Promise form. JS numbers
 * arrive as double, so implementations must convert indexes and counts themselves. @DoNotStrip
 * keeps these methods from being removed by ProGuard shrinking, so the bridge can still find them.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactModuleWithSpec;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeGAStringMethodsTurboSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec, TurboModule {
  public NativeGAStringMethodsTurboSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * Blocks the JS thread until it returns; the length comes back as double because JS numbers are
   * doubles.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  abstract public double getStrLengthSync(String x);

  @ReactMethod
  @DoNotStrip
  abstract public void getStrLength(String x, Promise promise);

  /**
   * The array is built by the implementation; this spec fixes only the argument types, not how
   * padding is interpreted.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  abstract public WritableArray splitStrSync(String x, String separator, boolean padding);

  @ReactMethod
  @DoNotStrip
  abstract public void splitStr(String x, String separator, boolean padding, Promise promise);

  /**
   * start arrives as a JS number, so an implementation must convert it to an int index, for
   * example 2.0 to 2.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  abstract public String subStringSync(String x, double start);

  @ReactMethod
  @DoNotStrip
  abstract public void subString(String x, double start, Promise promise);

  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  abstract public String subStringWithEndSync(String x, double start, double end);

  @ReactMethod
  @DoNotStrip
  abstract public void subStringWithEnd(String x, double start, double end, Promise promise);

  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  abstract public String toUpperCaseSync(String x);

  @ReactMethod
  @DoNotStrip
  abstract public void toUpperCase(String x, Promise promise);

  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  abstract public String firstUpperCaseSync(String x);

  @ReactMethod
  @DoNotStrip
  abstract public void firstUpperCase(String x, Promise promise);

  @ReactMethod
  @DoNotStrip
  abstract public void copy(String x, Promise promise);

  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  abstract public String encryptSync(String x);

  @ReactMethod
  @DoNotStrip
  abstract public void encrypt(String x, Promise promise);

  /**
   * pieces is a single string and count a double; how they combine is defined by the
   * implementation.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  abstract public String joinSync(String delimiter, String pieces, double count);

  @ReactMethod
  @DoNotStrip
  abstract public void join(String delimiter, String pieces, double count, Promise promise);

  /**
   * The map's expected keys are a contract between the implementation and its JS callers, not
   * declared here.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  abstract public String joinArraySync(ReadableMap map);

  @ReactMethod
  @DoNotStrip
  abstract public void joinArray(ReadableMap map, Promise promise);

  /**
   * Promise-only, with no synchronous twin.
   */
  @ReactMethod
  @DoNotStrip
  abstract public void search(ReadableMap map, Promise promise);

  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  abstract public boolean regexMatchSync(String text, String regex);

  @ReactMethod
  @DoNotStrip
  abstract public void regexMatch(String text, String regex, Promise promise);

  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  abstract public boolean regexSearchSync(String text, String pattern);

  @ReactMethod
  @DoNotStrip
  abstract public void regexSearch(String text, String pattern, Promise promise);

  /**
   * Returns the replaced text directly; isReg is passed through for the implementation to
   * interpret.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  abstract public String regexReplaceSync(String text, String regex, String replace, boolean isReg);

  @ReactMethod
  @DoNotStrip
  abstract public void regexReplace(String text, String regex, String replace, boolean isReg, Promise promise);

}
