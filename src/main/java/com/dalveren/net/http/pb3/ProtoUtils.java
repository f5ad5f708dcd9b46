/*
 * Stores protobuf messages in Intents and Bundles as byte arrays and reads them back by reflective
 * parsing. The put methods do nothing when the container or message is null or the key is empty.
 * The get methods return null for those inputs, for a missing key and for any parse failure.
 */
package com.dalveren.net.http.pb3;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.protobuf.MessageLite;
import com.dalveren.log.AppLog;

import java.io.Serializable;
import java.lang.reflect.Method;

public class ProtoUtils {

  private static final String TAG = "com.dalveren.net.http.pb3.t";

  public static void putToBundle(
      Bundle bundle, String key, MessageLite body) {
    if (bundle != null && !TextUtils.isEmpty(key) && body != null) {
      bundle.putByteArray(key, body.toByteArray());
    }
  }

  public static void putToIntent(
      Intent intent, String key, MessageLite body) {
    if (intent != null && !TextUtils.isEmpty(key) && body != null) {
      intent.putExtra(key, body.toByteArray());
    }
  }

  public static <T> T getFromIntent(Intent intent, String key, Class<T> clazz) {
    if (intent == null || TextUtils.isEmpty(key) || clazz == null) {
      return null;
    }

    // A missing extra yields null, which parseFrom turns into a null result.
    byte[] data = intent.getByteArrayExtra(key);
    return parseFrom(data, clazz);
  }

  public static <T> T getFromBundle(Bundle bundle, String key, Class<T> clazz) {
    if (bundle == null || TextUtils.isEmpty(key) || clazz == null) {
      return null;
    }

    byte[] data = bundle.getByteArray(key);
    return parseFrom(data, clazz);
  }

  /**
   * The Serializable bound only narrows the type; the value still travels as proto bytes, not as a
   * Bundle serializable.
   */
  public static <T extends Serializable> T getSerializableFromBundle(
      Bundle bundle, String key, Class<T> clazz) {
    return getFromBundle(bundle, key, clazz);
  }

  public static <T extends Serializable> T getSerializableFromIntent(
      Intent intent, String key, Class<T> clazz) {
    return getFromIntent(intent, key, clazz);
  }

  // Calls the message class's static parseFrom(byte[]) reflectively.
  public static <T> T parseFrom(byte[] data, Class<T> clazz) {
    if (data == null || clazz == null) {
      return null;
    }
    try {
      // getMethod finds only a public parseFrom(byte[]). The receiver passed to invoke is ignored
      // because that method is static.
      Method method = clazz.getMethod("parseFrom", byte[].class);
      return (T) method.invoke(clazz, data);
    } catch (Throwable e) {
      AppLog.e(TAG, "parse data Exception : " + e);
      e.printStackTrace();
    }
    return null;
  }
}
