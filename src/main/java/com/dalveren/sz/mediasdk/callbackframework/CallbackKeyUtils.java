package com.dalveren.sz.mediasdk.callbackframework;

/**
 * Utility class providing methods to work with {@link CallbackKey}.
 */
public final class CallbackKeyUtils {

  /**
   * Returns a string describing the key; currently always empty.
   *
   * @param key the key to describe
   * @return a string describing the key
   */
  public static String describeKey(CallbackKey key) {
    // The key is never read, so any key, null included, gives an empty string.
    return "";
  }
}
