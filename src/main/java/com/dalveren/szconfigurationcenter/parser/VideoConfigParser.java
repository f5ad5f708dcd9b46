/*
 * Turns a configuration-center response string into models and hands them to a ConfigListener.
 * onResponse parses the outer JSON with Gson. It then decodes each SDK section's extend string
 * with org.json through the parse helpers and reports each section through onEvent with a kind
 * number: 1 push, 2 convert, 3 play, 12 common, then 11 for the whole data. Any failure is
 * reported through onError with code -1. setListener must be called before either callback runs,
 * because every path uses the listener without a null check.
 */
package com.dalveren.szconfigurationcenter.parser;

import android.util.Log;

import com.dalveren.szconfigurationcenter.ConfigListener;
import com.dalveren.szconfigurationcenter.JsonDefaults;
import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.CommonNetworkCallback;
import com.dalveren.szconfigurationcenter.network.SSZCommonSwitchModel;
import com.dalveren.szconfigurationcenter.network.SSZDeviceModel;
import com.dalveren.szconfigurationcenter.network.SSZVideoUploadModel;
import com.dalveren.szconfigurationcenter.network.model.SSZCommonModel;
import com.dalveren.szconfigurationcenter.network.model.SSZConfigureCenterModel;
import com.dalveren.szconfigurationcenter.network.model.SSZConfigureData;
import com.dalveren.szconfigurationcenter.network.model.SSZConvertSdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZConvertSdkModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPlaySdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPlaySdkModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoConfigParser implements CommonNetworkCallback {
    /**
     * Shared by both callbacks; the extend helpers also receive it as a parameter so they can
     * report their own failures.
     */
    public ConfigListener listener;
    private static final String KEY_BLACKLIST = "blacklist";
    private static final String KEY_TRANSPORT_SDK_USE_INFO = "TransportSdkUseInfo";
    private static final String KEY_AGC_DATA = "agcdata";
    private static final String KEY_OPENH264_USE_INFO = "OpenH264UseInfo";
    private static final String KEY_UPLOAD_VIDEO_INFO = "UploadVideoInfo";
    private static final String KEY_AGORA_SWITCH = "AgoraSwitch";
    private static final String KEY_DROP_FRAME_STRATEGY = "dropFrameStrategy";
    private static final String TAG = "SSZVideoConfigParser";
    /**
     * Used for failures found while parsing here, so the listener can tell them apart from codes
     * passed straight through onError.
     */
    private static final int ERROR_CODE = -1;

    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }


    @Override
    public void onError(int code, String msg) {
        // Network errors are passed on with their own code and message, unchanged.
        listener.onError(code, msg);
    }

    @Override
    public void onResponse(String result, boolean isCache) {
        try {
            // If Gson yields a null model, the getCode call below throws, and the catch at the end
            // reports it as code -1.
            SSZConfigureCenterModel configureCenterModel = JsonDefaults.gson.fromJson(result, SSZConfigureCenterModel.class);
            // This check runs before any event is dispatched, so a non-zero code reaches neither
            // the listener events nor onMessage.
            if (configureCenterModel.getCode() != 0) {
                Log.e(TAG, "ConfigureCenterModel is null or code is not 0 ");
                return;
            }
            SSZConfigureData configureData = configureCenterModel.getData();
            // With no data section no events are sent, but a cached result still reaches onMessage
            // below.
            if (configureData != null) {
                // Each section checks for a null extend string before passing it to the
                // JSONObject constructor.
                if (configureData.getPushSdk() != null && configureData.getPushSdk().getExtendJson() != null) {
                    SSZPushSdkModel pushSdkModel = configureData.getPushSdk();
                    if (pushSdkModel != null) {
                        String extendJson = pushSdkModel.getExtendJson();
                        // new JSONObject throws on a malformed extend string; that jumps to the
                        // outer catch and skips every later section. If the helper fails instead,
                        // it has already called onError and returns null, and the push event is
                        // then withheld.
                        SSZPushSdkExtendModel pushSdkExtendModel = parsePushSdkExtend(new JSONObject(extendJson), listener);
                        pushSdkModel.setExtend(pushSdkExtendModel);
                        configureData.setPushSdk(pushSdkModel);
                        if (pushSdkExtendModel != null) {
                            listener.onEvent(pushSdkModel, 1);
                        }

                    }
                }
                if (configureData.getConvertSdk() != null && configureData.getConvertSdk().getExtendJson() != null) {
                    SSZConvertSdkModel convertSdkModel = configureData.getConvertSdk();
                    if (convertSdkModel != null) {
                        String extendJson = convertSdkModel.getExtendJson();
                        SSZConvertSdkExtendModel convertSdkExtendModel = parseConvertSdkExtend(new JSONObject(extendJson), listener);
                        convertSdkModel.setExtend(convertSdkExtendModel);
                        configureData.setConvertSdk(convertSdkModel);
                        // Unlike the push section, this event is sent even when the helper
                        // returned null. The listener can therefore get onError and then a convert
                        // model whose extend is null.
                        listener.onEvent(convertSdkModel, 2);
                    }
                }
                if (configureData.getPlaySdk() != null && configureData.getPlaySdk().getExtendJson() != null) {
                    SSZPlaySdkModel playSdkModel = configureData.getPlaySdk();
                    if (playSdkModel != null) {
                        String extendJson = playSdkModel.getExtendJson();
                        SSZPlaySdkExtendModel playSdkExtendModel = parsePlaySdkExtend(new JSONObject(extendJson), listener);
                        playSdkModel.setExtend(playSdkExtendModel);
                        configureData.setPlaySdk(playSdkModel);
                        // As with convert, the play event is sent even if the extend failed to
                        // parse.
                        listener.onEvent(playSdkModel, 3);
                    }
                }
                // The common section has no extend string, so it is passed on as Gson built it.
                if (configureData.getCommon() != null) {
                    SSZCommonModel commonModel = configureData.getCommon();
                    if (commonModel != null) {
                        listener.onEvent(commonModel, 12);
                    }
                }
                // Sent last, so the listener gets the whole data object with every extend model
                // that was already attached above.
                listener.onEvent(configureData, 11);

            }

            // The raw string goes to onMessage only for cached results, and only after all events
            // have been sent.
            if (isCache) {
                listener.onMessage(result);
            }
        } catch (Exception e) {
            Log.e(TAG, "onResponse exception:" + Log.getStackTraceString(e));
            listener.onError(ERROR_CODE, "");
        }

    }

    /**
     * Fills only the fields whose keys are present, so a missing key leaves its field unset. If
     * blacklist exists but is not an array, optJSONArray gives null and parseBlacklist stores
     * null.
     */
    private SSZPlaySdkExtendModel parsePlaySdkExtend(JSONObject jsonObject, ConfigListener listener) {

        SSZPlaySdkExtendModel playSdkExtendModel = new SSZPlaySdkExtendModel();

        try {
            if (jsonObject.has(KEY_BLACKLIST)) {
                CommonBlackListModel blackListModel = parseBlacklist(jsonObject.optJSONArray(KEY_BLACKLIST));
                playSdkExtendModel.setBlacklist(blackListModel);
            }
            if (jsonObject.has(KEY_TRANSPORT_SDK_USE_INFO)) {
                SSZCommonSwitchModel transportSdkUseInfoModel = parseCommonSwitch(jsonObject.optJSONObject(KEY_TRANSPORT_SDK_USE_INFO));
                playSdkExtendModel.setTransportSdkUseInfo(transportSdkUseInfoModel);
            }
        } catch (Exception e) {
            listener.onError(ERROR_CODE, "");
            Log.e(TAG, Log.getStackTraceString(e));
            return null;
        }
        return playSdkExtendModel;
    }

    /**
     * Reads up to five keys. A failure in any one of them reports -1 and drops the whole push
     * extend, including keys that parsed fine before it.
     */
    private SSZPushSdkExtendModel parsePushSdkExtend(JSONObject jsonObject, ConfigListener listener) {
        SSZPushSdkExtendModel pushSdkExtendModel = new SSZPushSdkExtendModel();
        try {
            if (jsonObject.has(KEY_BLACKLIST)) {
                CommonBlackListModel blackListModel = parseBlacklist(jsonObject.optJSONArray(KEY_BLACKLIST));
                pushSdkExtendModel.setBlacklist(blackListModel);
            }

            if (jsonObject.has(KEY_AGC_DATA)) {
                // If agcdata is present but not an object, optJSONObject returns null and the
                // chained call throws. The catch below then turns that into a failed push extend.
                CommonBlackListModel agcBlacklist = parseBlacklist(jsonObject.optJSONObject(KEY_AGC_DATA).optJSONArray(KEY_BLACKLIST));
                pushSdkExtendModel.setAgcBlacklist(agcBlacklist);
            }
            if (jsonObject.has(KEY_OPENH264_USE_INFO)) {
                SSZCommonSwitchModel openH264UseInfoModel = parseCommonSwitch(jsonObject.optJSONObject(KEY_OPENH264_USE_INFO));
                pushSdkExtendModel.setOpenH264UseInfo(openH264UseInfoModel);
            }
            if (jsonObject.has(KEY_AGORA_SWITCH)) {
                SSZCommonSwitchModel agoraSwitch = parseCommonSwitch(jsonObject.optJSONObject(KEY_AGORA_SWITCH));
                pushSdkExtendModel.setAgoraSwitch(agoraSwitch);
            }
            if (jsonObject.has(KEY_DROP_FRAME_STRATEGY)) {
                // optInt converts numeric strings, so "3" becomes 3; a value it cannot convert
                // becomes 0.
                int dropStrategy = jsonObject.optInt(KEY_DROP_FRAME_STRATEGY);
                pushSdkExtendModel.setDropFrameStrategy(dropStrategy);
            }
        } catch (Exception e) {
            listener.onError(ERROR_CODE, "");
            Log.e(TAG, Log.getStackTraceString(e));
            return null;
        }

        return pushSdkExtendModel;
    }

    /**
     * Copies every key of the object into useInfoMap as an int, so non-numeric values become 0.
     * For example, {"a":1,"b":"x"} gives a=1 and b=0. A null input gives a null model rather than
     * an empty one.
     */
    private SSZCommonSwitchModel parseCommonSwitch(JSONObject jsonObject) {
        SSZCommonSwitchModel commonSwitchModel = null;
        if (jsonObject != null) {
            commonSwitchModel = new SSZCommonSwitchModel();
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                int tempValue = jsonObject.optInt(key);
                commonSwitchModel.useInfoMap.put(key, tempValue);

            }
        }
        return commonSwitchModel;
    }

    /**
     * Expects a non-null object. The caller passes the result of optJSONObject, so a non-object
     * UploadVideoInfo throws at the first optJSONObject call here and is caught in
     * parseConvertSdkExtend. It writes into the switch model and lists that the new
     * SSZVideoUploadModel already holds.
     */
    private SSZVideoUploadModel parseVideoUpload(JSONObject jsonObject) {
        SSZVideoUploadModel uploadModel = new SSZVideoUploadModel();
        JSONObject commonJsonObject = jsonObject.optJSONObject("UseInfo");
        if (commonJsonObject != null) {
            SSZCommonSwitchModel sszCommonSwitchModel = uploadModel.sszCommonSwitchModel;
            Iterator iterator = commonJsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                int tempValue = commonJsonObject.optInt(key);
                sszCommonSwitchModel.useInfoMap.put(key, tempValue);
            }
        }
        JSONArray array = jsonObject.optJSONArray("CodeInfo");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Elements that are not numbers are added as 0 rather than skipped.
                uploadModel.codeList.add(array.optInt(i));
            }
        }
        JSONArray userIdArray = jsonObject.optJSONArray("UserId");
        if (userIdArray != null) {
            for (int j = 0; j < userIdArray.length(); j++) {
                uploadModel.userIdList.add(userIdArray.optLong(j));
            }
        }
        // A missing key leaves 0 or false here.
        uploadModel.fsizeMax = jsonObject.optInt("fsizeMax");
        uploadModel.isNeadWifi = jsonObject.optBoolean("isNeadWifi");
        uploadModel.failFileSize = jsonObject.optInt("failFileSize");
        return uploadModel;
    }

    /**
     * A null array gives null, while an empty array gives a model with an empty list. Each element
     * must be an object: if it is not, optJSONObject(i) is null, the call throws, and the calling
     * extend parser catches it. A missing man or model key is stored as an empty string.
     */
    private CommonBlackListModel parseBlacklist(JSONArray array) {
        if (array != null) {
            CommonBlackListModel commonBlackListModel = new CommonBlackListModel();
            List<SSZDeviceModel> model = new ArrayList<>();
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    SSZDeviceModel deviceModel = new SSZDeviceModel();
                    deviceModel.setMan(array.optJSONObject(i).optString("man"));
                    deviceModel.setModel(array.optJSONObject(i).optString("model"));
                    model.add(deviceModel);
                }
            }

            commonBlackListModel.setBlacklist(model);
            return commonBlackListModel;
        }
        return null;
    }

    /**
     * Same pattern as the push and play helpers, but its failure message names the convert
     * section.
     */
    private SSZConvertSdkExtendModel parseConvertSdkExtend(JSONObject jsonObject, ConfigListener listener) {
        SSZConvertSdkExtendModel convertSdkExtendModel = new SSZConvertSdkExtendModel();

        try {
            if (jsonObject.has(KEY_BLACKLIST)) {
                CommonBlackListModel blackListModel = parseBlacklist(jsonObject.optJSONArray(KEY_BLACKLIST));
                convertSdkExtendModel.setBlacklist(blackListModel);
            }
            if (jsonObject.has(KEY_OPENH264_USE_INFO)) {
                SSZCommonSwitchModel openH264UseInfoModel = parseCommonSwitch(jsonObject.optJSONObject(KEY_OPENH264_USE_INFO));
                convertSdkExtendModel.setOpenH264UseInfo(openH264UseInfoModel);
            }
            if (jsonObject.has(KEY_UPLOAD_VIDEO_INFO)) {
                SSZVideoUploadModel uploadModel = parseVideoUpload(jsonObject.optJSONObject(KEY_UPLOAD_VIDEO_INFO));
                convertSdkExtendModel.setUploadVideoInfo(uploadModel);
            }
        } catch (Exception e) {
            listener.onError(ERROR_CODE, "parseConvertSdk info failed");
            Log.e(TAG, Log.getStackTraceString(e));
            return null;
        }

        return convertSdkExtendModel;
    }

}
