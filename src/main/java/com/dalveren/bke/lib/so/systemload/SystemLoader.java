/*
 * Loads the SDK's native libraries through System.loadLibrary, picking either a plain set or an
 * algorithm-suffixed (encrypted) set. init stores the context and app id, opens the default MMKV
 * store and parses a raw config resource into two static name lists, so loadSo finds names only
 * after init has run. loadSo reads two MMKV flags to choose a set, falls back to the plain set
 * when anything throws, then writes the has-flag as false. A callback, if set, is told which set
 * finished.
 */
package com.dalveren.bke.lib.so.systemload;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.so.strategy.resolve.SoConfigResolver;
import com.dalveren.bke.lib.so.systemload.callback.ILoadSoCallback;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK so加载器，在该类中将统一执行so的System.loadLibrary(soName);方法
 */
public class SystemLoader {
  private static final String LOG_TAG = "NativeLib";
  private static final String SEPARATOR = "_";
  private static final String SO_SUFFIX = ".so";
  private static final String KEY_LAST_SO_LOAD_ENCRYPT = "KeyLastSoLoadEncrypt";
  private static final int VALUE_SUCCESS_LAST_SO_LOAD_ENCRYPT = 1;
  private static final int VALUE_LOAD_FAILED = 2;
  private static final int VALUE_LOAD_PENDING = 3;
  private static final String KEY_HAS_SO_LOAD_ENCRYPT = "KeyHasSoLoadEncrypt";
  private static final String LIBRARY_NAME = "systemload";
  private static final boolean ENABLED = BuildConfig.DEBUG;
  private static Context appContext;
  private static String appId;
  private static List<String> noEncryptSoList = new ArrayList<>();
  private static List<String> encryptSoList = new ArrayList<>();
  private static MMKV mmkv;
  private static ILoadSoCallback callback;

  public static SystemLoader getInstance() {
    return Holder.getInstance();
  }

  public static void init(Context context, String appId) {
    SystemLoader.appContext = context;
    SystemLoader.appId = appId;
    mmkv = StorageManager2.getInstance().getDefaultMMKV();
    fetchSoListFromEncryptStrategy(appId);
  }

  /** 获取加壳算法的配置文件 */
  public static void fetchSoListFromEncryptStrategy(String appId) {
    AdapterCore.getLogHandler().info(LOG_TAG, "fetchSoListFromEncryptStrategy");
    try {
      // Without init the context is null, both lists stay empty, and loadSo then loads no library
      // at all.
      if (appContext == null) {
        return;
      }
      ConcurrentHashMap<String, String[]> map =
          SoConfigResolver.parseAlgorithmConfigFromStream(
              appContext.getResources().openRawResource(R.raw.so_encryption_algorithm_config),
              appId).getAlgorithmMap();
      // If the config has no such entry, Arrays.asList gets null and throws; the catch below then
      // leaves both lists unchanged.
      String[] loadLibFromNoSdkWhiteLista = map.get("NOENCRYPTION");
      // The list is only appended to, never cleared, so each call adds the names again.
      noEncryptSoList.addAll(Arrays.asList(loadLibFromNoSdkWhiteLista));

      for (String algorithm : map.keySet()) {
        String[] soArray = map.get(algorithm);
        for (int i = 0; i < soArray.length; i++) {
          String soName = soArray[i];
          if ("NOENCRYPTION".equalsIgnoreCase(algorithm)) {
            continue;
          }
          // A name without ".so" makes substring throw, which ends parsing through the catch.
          // Example: "libfoo.so" under key ALG becomes "libfoo_ALG.so".
          soName = soName.substring(0, soName.lastIndexOf(SO_SUFFIX));
          soName = soName + SEPARATOR + algorithm + SO_SUFFIX;
          if (!encryptSoList.contains(soName)) {
            encryptSoList.add(soName);
          }
        }
      }
    } catch (Exception e) {
      AdapterCore.getLogHandler()
          .error(LOG_TAG, "fetchSoListFromEncryptStrategy catch exception: " + e.getMessage());
    }
  }

  private static void loadNoEncryptSo() {
    AdapterCore.getLogHandler().info(LOG_TAG, "start loadNoEncryptSo");
    if (!noEncryptSoList.isEmpty()) {
      for (int i = 0; i < noEncryptSoList.size(); i++) {
        String soName = noEncryptSoList.get(i);
        // Drops the first three characters and the suffix, since loadLibrary takes the bare name:
        // "libfoo.so" gives "foo", so each entry needs a three-character prefix.
        soName = soName.substring(3, soName.lastIndexOf(SO_SUFFIX));
        AdapterCore.getLogHandler().info(LOG_TAG, "start loadSo in NoEncryptSoList, systemLoadSoName: " + soName);
        System.loadLibrary(soName);
      }

      if (callback != null) {
        callback.onNoEncryptSoLoaded();
      }
    }
  }

  private static void loadEncryptSo() {
    AdapterCore.getLogHandler().info(LOG_TAG, "start loadEncryptSo");
    if (!encryptSoList.isEmpty()) {
      for (int i = 0; i < encryptSoList.size(); i++) {
        String soName = encryptSoList.get(i);
        // "libfoo_ALG.so" gives "foo_ALG".
        soName = soName.substring(3, soName.lastIndexOf(SO_SUFFIX));
        AdapterCore.getLogHandler().info(LOG_TAG, "start loadSo in EncryptSoList, systemLoadSoName: " + soName);
        System.loadLibrary(soName);
      }

      AdapterCore.getLogHandler().info(LOG_TAG, "start loadSo of " + LIBRARY_NAME);
      // The systemload library loads only after every encrypted library has loaded without
      // throwing.
      System.loadLibrary(LIBRARY_NAME);

      if (callback != null) {
        callback.onEncryptSoLoaded();
      }

      if (mmkv != null) {
        AdapterCore.getLogHandler().info(LOG_TAG, "encode VALUE_SUCCESS_LAST_SO_LOAD_ENCRYPT");
        // Written only on full success, so the next loadSo picks the encrypted set again.
        mmkv.encode(KEY_LAST_SO_LOAD_ENCRYPT, VALUE_SUCCESS_LAST_SO_LOAD_ENCRYPT);
        mmkv.apply();
      }
    }
  }

  public static void loadSo() {
    AdapterCore.getLogHandler().info(LOG_TAG, "start loadSo");
    try {
      if (mmkv == null) {
        AdapterCore.getLogHandler().warn(LOG_TAG, "sMmkv is null and then getInstance");
        mmkv = StorageManager2.getInstance().getDefaultMMKV();
      }

      // The plain set is chosen only when the last-encrypt value is not 1 and the has-flag is
      // true. With both keys absent, decodeInt gives 0 and decodeBool gives false, so the
      // encrypted set loads.
      if (mmkv.decodeInt(KEY_LAST_SO_LOAD_ENCRYPT) == VALUE_SUCCESS_LAST_SO_LOAD_ENCRYPT || !mmkv.decodeBool(KEY_HAS_SO_LOAD_ENCRYPT)) {
        loadEncryptSo();
      } else {
        loadNoEncryptSo();
      }
    } catch (Throwable ex) {
      AdapterCore.getLogHandler()
          .error(LOG_TAG, "loadEncryptSo catch Throwable and then loadNoEncryptSo: " + ex.getMessage());
      // Also runs when loadLibrary throws an UnsatisfiedLinkError partway through the encrypted
      // set, in which case the success value is not written.
      loadNoEncryptSo();
    }

    if (mmkv != null) {
      AdapterCore.getLogHandler().info(LOG_TAG, "encode VALUE_HAS_SO_LOAD_ENCRYPT");
      // Written after either branch, including the fallback.
      mmkv.encode(KEY_HAS_SO_LOAD_ENCRYPT, false);
      mmkv.apply();
    }

    AdapterCore.getLogHandler().info(LOG_TAG, "end loadSo");
  }

  /** 清空所有存储在mmkv的so业务相关的数据 */
  public static void clearMmkvOfSoData() {
    if (mmkv != null) {
      AdapterCore.getLogHandler().info(LOG_TAG, "clearMmkvOfSoData");
      // With both keys removed, the next loadSo takes the absent-key case and loads the encrypted
      // set.
      mmkv.remove(KEY_LAST_SO_LOAD_ENCRYPT);
      mmkv.remove(KEY_HAS_SO_LOAD_ENCRYPT);
      mmkv.apply();
    }
  }

  public void setCallback(ILoadSoCallback callback) {
    // The field is static, so every instance shares one callback and the last call wins.
    this.callback = callback;
  }

  /**
   * Holder idiom: INSTANCE is built when getInstance first touches this class.
   */
  public static class Holder {
    private static final SystemLoader INSTANCE = new SystemLoader();

    private Holder() {}

    public static SystemLoader getInstance() {
      return INSTANCE;
    }
  }
}
