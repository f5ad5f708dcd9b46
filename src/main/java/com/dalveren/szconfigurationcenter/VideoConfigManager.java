/*
 * Keeps the remote video configuration in memory and answers switch, blacklist and upload queries
 * from it. refreshConfig registers the inner receiver as the parser's listener. After a delay it
 * parses a cached JSON file and, unless that data is still within its stored interval, fetches
 * fresh JSON from the network. The receiver's onEvent stores each model by type code in this
 * singleton's fields, and its onMessage writes text back to the cache file. Queries walk the
 * stored model chain and fall back to 0, false or null when a link is absent, as they do before
 * any data is delivered.
 */
package com.dalveren.szconfigurationcenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sdk.util.ThreadUtils;
import com.dalveren.sz.loguploader.SpHelper;
import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.CommonNetApi;
import com.dalveren.szconfigurationcenter.network.CommonNetworkCallback;
import com.dalveren.szconfigurationcenter.network.CommonUtilsApi;
import com.dalveren.szconfigurationcenter.network.SSZCommonSwitchModel;
import com.dalveren.szconfigurationcenter.network.SSZVideoUploadModel;
import com.dalveren.szconfigurationcenter.network.model.SSZCommonModel;
import com.dalveren.szconfigurationcenter.network.model.SSZConfigureData;
import com.dalveren.szconfigurationcenter.network.model.SSZConvertSdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZConvertSdkModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPlaySdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPlaySdkModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkModel;
import com.dalveren.szconfigurationcenter.parser.VideoConfigParser;

import java.io.File;
import java.util.Map;

/**
 * @brief: 配置帮助类
 */

public class VideoConfigManager {
  /**
   * Used only by the cache file read and save logs; the other methods log under the literal tag
   * VideoConfig.
   */
  private static final String TAG = "VideoConfigManager";
  private static final String CONFIG_FILE_NAME = "sszsdkconfig";
  /**
   * Appended to CommonUtilsApi.buildConfigUrl() with no separator inserted between the two.
   */
  private static final String SDK_CONFIG_PATH = "sdkapi/v1/sdk_config";
  private static final String CDN_DIR = "sszcdn";
  /**
   * Keys kept through SpHelper: the millisecond time captured when a refresh began, and the expire
   * time of the data that refresh produced. Both read as 0 when they have never been written.
   */
  private static final String UPDATE_TIME_KEY = "sszconfig_update_time";
  private static final String UPDATE_INTERVAL_KEY = "update_interval";
  /**
   * Volatile so that the double-checked locking in getInstance publishes a fully constructed
   * object to other threads.
   */
  private static volatile VideoConfigManager instance;
  /**
   * An inner-class instance, so its callbacks write this manager's model fields; it is registered
   * with the parser only inside refreshConfig.
   */
  private ConfigEventReceiver receiver = new ConfigEventReceiver();
  private VideoConfigParser parser = new VideoConfigParser();

  /**
   * These fields stay null until the receiver gets the matching event with a payload of the
   * expected type, and each later such event replaces them.
   */
  private SSZConfigureData configureData;
  private SSZPushSdkModel pushModel;
  private SSZConvertSdkModel convertModel;
  private SSZPlaySdkModel playModel;
  private SSZCommonModel commonModel;

  private VideoConfigManager() {
  }

  /**
   * The unsynchronised first check skips locking once the instance exists; the second check, made
   * under the lock, stops two threads that both saw null from each building an instance.
   */
  public static VideoConfigManager getInstance() {
    if (instance == null) {
      synchronized (VideoConfigManager.class) {
        if (instance == null) {
          instance = new VideoConfigManager();
        }
      }
    }
    return instance;
  }

  /**
   * Does nothing when ConfigAppHolder has no instance. Null or empty file content is skipped;
   * otherwise it is parsed with false as the second argument, where the network path in
   * refreshConfig passes true.
   */
  private void readLocalConfigFile() {
    ConfigContextApp contextApp = ConfigAppHolder.getInstance();
    if (contextApp != null) {
      Context context = contextApp.getAppContext();
      String key = CommonUtilsApi.getAppKey();
      // The path is filesDir/sszcdn/<app key>/sszsdkconfig. saveLocalConfigFile builds the same
      // path, so a change here must be made there too or saved data is never read back.
      String path = context.getFilesDir() + File.separator + CDN_DIR + File.separator + key + File.separator + CONFIG_FILE_NAME;
      String configJson = CommonUtilsApi.readFile(path);
      Log.d(TAG, "read local video config file = " + configJson);
      if (!TextUtils.isEmpty(configJson)) {
        parser.onResponse(configJson, false);
      }
    }
  }

  /**
   * Writes the content unchanged to the same per-app-key path that readLocalConfigFile loads;
   * nothing is written when ConfigAppHolder has no instance.
   */
  private void saveLocalConfigFile(String content) {
    ConfigContextApp contextApp = ConfigAppHolder.getInstance();
    if (contextApp != null) {
      Context context = contextApp.getAppContext();
      String key = CommonUtilsApi.getAppKey();
      String path = context.getFilesDir() + File.separator + CDN_DIR + File.separator + key + File.separator + CONFIG_FILE_NAME;
      Log.d(TAG, "save local video config file = " + content);
      CommonUtilsApi.writeFile(path, content);
    }
  }

  public class ConfigEventReceiver implements ConfigListener {

    private ConfigEventReceiver() {
    }

    @Override
    public void onEvent(Object object, @ConfigEventType int type) {
      // Each case keeps the payload only when it has the expected class, so a null or mismatched
      // object leaves the earlier model untouched. Other codes, including the switch codes, fall
      // to default and are ignored.
      switch (type) {
                /* resolved configure json, save pushmodel */
        case ConfigEventType.EVENT_PUSH_MODEL:
          if (object instanceof SSZPushSdkModel) {
            pushModel = (SSZPushSdkModel) object;
          }
          break;
                /* resolved configure json, save convertModel */
        case ConfigEventType.EVENT_CONVERT_MODEL:
          if (object instanceof SSZConvertSdkModel) {
            convertModel = (SSZConvertSdkModel) object;
          }
          break;
                /* resolved configure json, save playModel */
        case ConfigEventType.EVENT_PLAY_MODEL:
          if (object instanceof SSZPlaySdkModel) {
            playModel = (SSZPlaySdkModel) object;
          }
          break;
                /* resolved configure json, save commonModel */
        case ConfigEventType.EVENT_COMMON_MODEL:
          if (object instanceof SSZCommonModel) {
            commonModel = (SSZCommonModel) object;
          }
          break;
                /* resolved configure json, save configureData */
        case ConfigEventType.EVENT_FULL_DATA:
          Log.d("VideoConfig", " received full data");
          if (object instanceof SSZConfigureData) {
            Log.d("VideoConfig", " object intanceof SSZConfigureData");
            configureData = (SSZConfigureData) object;
          }
          break;
        default:
          break;
      }
    }

    @Override
    public void onMessage(String msg) {
      // Persists the text as the cache that readLocalConfigFile parses on the next refreshConfig.
      saveLocalConfigFile(msg);
    }

    @Override
    public void onError(int code, String message) {

    }
  }

  /* judge push agora switch and return boolean value */
  public boolean isAgoraEnabled(boolean isCapture) {
    // Capture reads switch key 0x0007, otherwise key 0x0008, and any value above 0 counts as
    // enabled: 2 gives true and 0 gives false. A missing push model, extend model or switch model
    // also gives false.
    if (pushModel != null) {
      SSZPushSdkExtendModel extendModel = pushModel.getExtendModel();
      if (extendModel != null) {
        SSZCommonSwitchModel agoraSwitchModel = extendModel.getAgoraSwitchModel();
        if (agoraSwitchModel != null) {
          Log.d("VideoConfig", "agoraSwitchModel:" + agoraSwitchModel.useInfoMap.toString());
          return agoraSwitchModel.getSwitchValue(isCapture ? ConfigListener.ConfigEventType.EVENT_AGORA_SWITCH : ConfigListener.ConfigEventType.EVENT_SWITCH_8) > 0;
        }
      }
    }
    return false;
  }

  public SSZConfigureData getConfigureData() {
    return configureData;
  }

  public SSZPushSdkModel getPushModel() {
    return pushModel;
  }

  public SSZConvertSdkModel getConvertModel() {
    return convertModel;
  }

  /**
   * Returns 0 when the push model or its extend model is absent, so callers cannot tell that apart
   * from a configured 0.
   */
  public int getPushExtendValue() {
    int templateValue = 0;
    if (pushModel != null) {
      SSZPushSdkExtendModel extendModel = pushModel.getExtendModel();
      if (extendModel != null) {
        templateValue = extendModel.getTemplateValue();
      }
    }

    return templateValue;
  }

  /**
   * The same 0 fallback applies: a missing convert model, extend model or upload model yields 0.
   */
  public int getConvertFailFileSize() {
    int mValue = 0;
    if (convertModel != null && convertModel.getExtendModel() != null) {
      SSZVideoUploadModel uploadModel = convertModel.getExtendModel().getVideoUploadModel();
      if (uploadModel != null) {
        mValue = uploadModel.getFailFileSize();
      }
    }
    return mValue;
  }

  /**
   * Both scenes log every switch entry, then return the value under key 0x0005. Other scene types
   * return 0, as does a null push or convert model or a null switch model. A null sceneType throws
   * NullPointerException at the enum switch.
   */
  public int getSwitchValue(SceneType sceneType) {
    int switchValue = 0;
    switch (sceneType) {
            /* gain push switch value */
      case SCENE_PUSH:
        if (pushModel != null) {
          SSZCommonSwitchModel useInfoModel = pushModel.getExtendModel().getSwitchModel();
          StringBuilder builder = new StringBuilder();
          if (useInfoModel != null) {
            for (Map.Entry<String, Integer> entry : useInfoModel.useInfoMap.entrySet()) {
              builder.append(entry.getKey() + ":" + entry.getValue() + " ,");
            }
            Log.d("VideoConfig", "current push switchModel set = " + builder.toString());
            return useInfoModel.getSwitchValue(ConfigListener.ConfigEventType.EVENT_SWITCH_5);
          }
        }
        break;
            /* gain convert switch value */
      case SCENE_CONVERT:
        if (convertModel != null && convertModel.getExtendModel() != null) {
          SSZCommonSwitchModel commonModel = convertModel.getExtendModel().getSwitchModel();
          StringBuilder builder = new StringBuilder();
          if (commonModel != null) {
            for (Map.Entry<String, Integer> entry : commonModel.useInfoMap.entrySet()) {
              builder.append(entry.getKey() + ":" + entry.getValue() + "\n");
            }
            Log.d("VideoConfig", "current convert switchModel set = " + builder.toString());
            return commonModel.getSwitchValue(ConfigListener.ConfigEventType.EVENT_SWITCH_5);
          }
        }

        break;
    }
    return switchValue;
  }

  /**
   * Returns the blacklist model from the scene's extend model, or null when the chain is
   * incomplete. SCENE_COMMON and any other unlisted type reach the default case and always get
   * null.
   */
  public CommonBlackListModel getBlackList(SceneType sceneType) {
    switch (sceneType) {
            /* gain push blaclist config resolve file */
      case SCENE_PUSH:
        if (pushModel != null) {
          SSZPushSdkExtendModel extendModel = pushModel.getExtendModel();
          if (extendModel != null) {
            return extendModel.getBlackList();
          }
        }
        break;
            /* gain convert blaclist config resolve file */
      case SCENE_CONVERT:
        if (convertModel != null) {
          SSZConvertSdkExtendModel extendModel = convertModel.getExtendModel();
          if (extendModel != null) {
            return extendModel.getBlackList();
          }
        }
        break;
            /* gain play blaclist config resolve file */
      case SCENE_PLAYER:
        if (playModel != null) {
          SSZPlaySdkExtendModel extendModel = playModel.getExtendModel();
          if (extendModel != null) {
            return extendModel.getBlackList();
          }
        }
        break;
      default:
        break;
    }
    return null;
  }

  /**
   * Enabled only when key 0x0005 holds exactly 1. For example, 2 gives false here, whereas the
   * capture-switch check above counts any value above 0. A missing play, extend or switch model
   * gives false.
   */
  public boolean isTransportUserEnabled() {
    if (playModel != null && playModel.getExtendModel() != null) {
      SSZCommonSwitchModel commonSwitchModel = playModel.getExtendModel().getSwitchModel();
      StringBuilder builder = new StringBuilder();
      boolean enable = false;
      if (commonSwitchModel != null) {
        for (Map.Entry<String, Integer> entry : commonSwitchModel.useInfoMap.entrySet()) {
          builder.append(entry.getKey() + ":" + entry.getValue() + " ,");
        }
        Log.d("VideoConfig", "TransportSdkuser model set = " + builder.toString());
        enable = commonSwitchModel.getSwitchValue(ConfigListener.ConfigEventType.EVENT_SWITCH_5) == 1;
      }
      return enable;
    }
    return false;
  }

  /**
   * The upload model makes the decision from the three arguments; without a configured convert
   * chain the answer is false.
   */
  public boolean isVideoUploadNeeded(int failedTimes, int failedSize, boolean isNetworkAvailable) {
    if (convertModel != null && convertModel.getExtendModel() != null) {
      SSZVideoUploadModel uploadModel = convertModel.getExtendModel().getVideoUploadModel();
      if (uploadModel != null) {
        return uploadModel.isVideoUploadNead(failedTimes, failedSize, isNetworkAvailable);
      }
    }
    return false;
  }

  public SSZPlaySdkModel getPlayModel() {
    return playModel;
  }

  /**
   * Runs only while configureData is null. Each such call re-registers the receiver and schedules
   * another delayed task, so several calls made before data arrives queue several loads, and each
   * of them may fetch.
   */
  public void refreshConfig() {
    if (configureData == null) {
      parser.setListener(receiver);
      ThreadUtils.runDelayed(new Runnable() {
        @Override
        public void run() {
          // Parses the cached file first; the check below sees that data only if the parser has
          // delivered the full-data event to the receiver by the time readLocalConfigFile returns.
          readLocalConfigFile();
          // Captured before any request, so the stored update time marks when this refresh
          // started, not when the response came back.
          final long saveTime = System.currentTimeMillis();
          Log.d("VideoConfig", "diff Time = " + Math.abs(SpHelper.getInstance(ConfigAppHolder.getInstance().getAppContext()).getLong(UPDATE_TIME_KEY, 0) - saveTime));
          Log.d("VideoConfig", "current Time = " + SpHelper.getInstance(ConfigAppHolder.getInstance().getAppContext()).getLong(UPDATE_TIME_KEY, 0));
          // Skips the network only when data exists and |stored time - now| is within the stored
          // interval. On the first run both values read 0, so the difference equals now, which
          // exceeds 0 and forces a fetch. With a stored time of 1000, now at 5000 and an interval
          // of 3000, the difference is 4000 > 3000, which is also a fetch.
          if (!(configureData != null && Math.abs(SpHelper.getInstance(ConfigAppHolder.getInstance().getAppContext()).getLong(UPDATE_TIME_KEY, 0) - saveTime) <=
                  SpHelper.getInstance(ConfigAppHolder.getInstance().getAppContext()).getLong(UPDATE_INTERVAL_KEY, 0))) {
            CommonNetApi.getInstance().fetchConfig(CommonUtilsApi.buildConfigUrl() + SDK_CONFIG_PATH, new CommonNetworkCallback() {

              @Override
              public void onResponse(String content, boolean isFull) {
                if (!TextUtils.isEmpty(content)) {
                  parser.onResponse(content, true);
                }
                // If the response left no full data, the cache is read again. Otherwise the time
                // and interval are recorded, even when configureData came from the earlier local
                // read rather than this response.
                if (configureData == null) {
                  Log.d("VideoConfig", "mConfigureData is null.");
                  readLocalConfigFile();
                } else {
                  SpHelper.getInstance(ConfigAppHolder.getInstance().getAppContext()).putLong(UPDATE_TIME_KEY, saveTime);
                  // The expire time is stored unconverted and is later compared directly against a
                  // millisecond difference.
                  SpHelper.getInstance(ConfigAppHolder.getInstance().getAppContext()).putLong(UPDATE_INTERVAL_KEY, configureData.getExpireTime());
                  Log.d("VideoConfig", "expireTime = " + configureData.getExpireTime());
                  Log.d("VideoConfig", " config content from net: " + content + "saveTime = " + saveTime);
                }
              }

              @Override
              public void onError(int code, String message) {

              }
            });
          }
        }
      }, 10 * 1000L);
    }
  }

  /**
   * With no configured blacklist for the scene, the four listed scene types fall back to
   * Pre17DeviceChecker.isLegacyDevice(). SCENE_COMMON always takes this path because getBlackList
   * has no case for it.
   */
  public boolean isInBlackList(SceneType sceneType) {
    CommonBlackListModel blackListModel = getBlackList(sceneType);
    Log.d("VideoConfig", "sceneType = " + sceneType);
    if (blackListModel != null) {
      return blackListModel.isInBlackList();
    } else {
      switch (sceneType) {
        case SCENE_PUSH:
        case SCENE_PLAYER:
        case SCENE_CONVERT:
        case SCENE_COMMON:
          Log.e("VideoConfig", "using default blackList.");
          return Pre17DeviceChecker.isLegacyDevice();
        default:
          return false;
      }
    }
  }

  /**
   * Reads the extend model's separate push blacklist rather than the one getBlackList(SCENE_PUSH)
   * returns, and has no legacy-device fallback: any missing link gives false.
   */
  public boolean isPushInBlackList() {
    boolean isInBlackList = false;
    if (pushModel != null) {
      SSZPushSdkExtendModel extendModel = pushModel.getExtendModel();
      if (extendModel != null) {
        CommonBlackListModel blackListModel = extendModel.getPushBlackList();
        if (blackListModel != null) {
          return blackListModel.isInBlackList();
        }
      }
    }
    return isInBlackList;
  }

  public SSZCommonModel getCommonModel() {
    return commonModel;
  }
}
