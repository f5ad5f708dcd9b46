package com.dalveren.bke.lib.storage.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Key-value store shared by all of the app's processes, reached through ContentResolver.call (see
 * ProviderHelper). Each method answers under "&lt;method&gt;_result"; the values live in a
 * multi-process MMKV instance.
 */
public class BkeStorageProvider extends ContentProvider {
    private static final String TAG = "BkeStorageProvider";
    private static final String AUTHORITY_SUFFIX = ".bkestorage";
    private static final String MMAP_ID = "bke_storage_provider";
    private static final String DEVICE_TYPE = "android";

    /**
     * content://&lt;package&gt;.bkestorage, the authority declared in the manifest.
     */
    public static Uri getCallUri() {
        return Uri.parse("content://" + AppProxy.getInstance().getApplication().getPackageName() + AUTHORITY_SUFFIX);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private MMKV mmkv() {
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(getContext());
        }
        return MMKV.mmkvWithID(MMAP_ID, MMKV.MULTI_PROCESS_MODE);
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        MMKV kv = mmkv();
        Bundle in = extras == null ? new Bundle() : extras;
        Bundle out = new Bundle();
        String result = method + "_result";
        switch (method) {
            case "is_first_notloggged":
                out.putBoolean(result, kv.decodeBool("first_notloggged", true));
                break;
            case "set_first_notloggged":
                out.putBoolean(result, kv.encode("first_notloggged", false));
                break;
            case "get_first_open":
                out.putBoolean(result, kv.decodeBool("first_open", true));
                break;
            case "set_first_open":
                out.putBoolean(result, kv.encode("first_open", false));
                break;
            case "get_soft_token_seed_key":
                out.putString(result, kv.decodeString("soft_token_seed_key"));
                break;
            case "set_soft_token_seed_key":
                out.putBoolean(result, kv.encode("soft_token_seed_key", arg));
                break;
            case "clear_soft_token_key":
            case "delete_soft_token_seed_key":
                kv.removeValueForKey("soft_token_seed_key");
                out.putBoolean(result, true);
                break;
            case "get_soft_token_seed":
                out.putString(result, kv.decodeString("soft_token_seed_" + arg));
                break;
            case "set_soft_token_seed":
                out.putBoolean(result, kv.encode("soft_token_seed_" + arg, in.getString("seed")));
                break;
            case "delete_soft_token_seed":
                kv.removeValueForKey("soft_token_seed_" + arg);
                out.putBoolean(result, true);
                break;
            case "get_bio_map":
                out.putString(result, kv.decodeString("bio_map_" + arg));
                break;
            case "save_bio_map":
                out.putBoolean("set_bio_map_result", kv.encode("bio_map_" + arg, in.getString("bio")));
                break;
            case "get_crash_count":
                out.putInt(result, kv.decodeInt("crash_count", 0));
                break;
            case "set_crash_count":
                out.putBoolean(result, kv.encode("crash_count", in.getInt("count")));
                break;
            case "get_hermes_status":
                out.putBoolean(result, kv.decodeBool("hermes_status", true));
                break;
            case "set_hermes_status":
                out.putBoolean(result, kv.encode("hermes_status", in.getBoolean(method)));
                break;
            case "get_host_url":
                out.putString(result, kv.decodeString("host_url"));
                break;
            case "set_host_url":
                out.putBoolean(result, kv.encode("host_url", arg));
                break;
            case "get_cy_code":
                out.putString(result, kv.decodeString("cy_code", arg));
                break;
            case "set_cy_code":
                out.putBoolean(result, kv.encode("cy_code", arg));
                break;
            case "get_device_id":
                out.putString(result, getDeviceId(kv));
                break;
            case "get_device_type":
                out.putString(result, DEVICE_TYPE);
                break;
            case "add_net_error":
                out.putBoolean(result, addTime(kv, "net_error_" + in.getString("scene"), in.getLong("time")));
                break;
            case "get_net_error":
                out.putSerializable(result, readSerializable(kv, "net_error_" + in.getString("scene")));
                break;
            case "clean_net_error":
                kv.removeValueForKey("net_error_" + in.getString("scene"));
                out.putBoolean(result, true);
                break;
            case "bind_phone_with_uid":
                out.putBoolean(result, kv.encode("phone_uid_" + arg, in.getString("uid")));
                break;
            case "get_uid_with_phone":
                out.putString("uid", kv.decodeString("phone_uid_" + arg));
                break;
            case "get_enable_phone_rule_check":
                out.putBoolean(result, kv.decodeBool("enable_phone_rule_check", false));
                break;
            case "set_enable_phone_rule_check":
                out.putBoolean(result, kv.encode("enable_phone_rule_check", in.getBoolean("enable")));
                break;
            case "get_enable_touch_id_fun":
                out.putBoolean(result, kv.decodeBool("enable_touch_id_fun", false));
                break;
            case "set_enable_touch_id_fun":
                out.putBoolean(result, kv.encode("enable_touch_id_fun", in.getBoolean("enable")));
                break;
            case "set_report_crash":
                out.putBoolean(result, addTime(kv, "report_crash", in.getLong("time")));
                break;
            case "get_report_crash":
                out.putSerializable(result, readSerializable(kv, "report_crash"));
                break;
            case "clean_report_crash":
                kv.removeValueForKey("report_crash");
                out.putBoolean(result, true);
                break;
            case "get_app_info":
                out.putString(result, kv.decodeString("app_info_" + arg));
                break;
            case "set_app_info":
                out.putBoolean(result, kv.encode("app_info_" + arg, in.getString("info")));
                break;
            case "get_user_info":
                out.putSerializable(result, readSerializable(kv, "user_info"));
                break;
            case "save_user_info":
                out.putBoolean(result, writeSerializable(kv, "user_info", in.getSerializable("user_info")));
                break;
            default:
                AdapterCore.getLogHandler().logWarn(TAG, "unknown method " + method);
                return null;
        }
        return out;
    }

    // The device id is made once and then kept.
    private String getDeviceId(MMKV kv) {
        String deviceId = kv.decodeString("device_id");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtils.getDeviceId(getContext());
            kv.encode("device_id", deviceId);
        }
        return deviceId;
    }

    // Appends a time to the list of times kept under the key.
    @SuppressWarnings("unchecked")
    private boolean addTime(MMKV kv, String key, long time) {
        Serializable old = readSerializable(kv, key);
        ArrayList<Long> times = old instanceof ArrayList ? (ArrayList<Long>) old : new ArrayList<>();
        times.add(time);
        return writeSerializable(kv, key, times);
    }

    private Serializable readSerializable(MMKV kv, String key) {
        byte[] bytes = kv.decodeBytes(key);
        if (bytes == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (Serializable) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            AdapterCore.getLogHandler().logError(TAG, "read " + key + " failed", e);
            return null;
        }
    }

    // A null value removes the key.
    private boolean writeSerializable(MMKV kv, String key, Serializable value) {
        if (value == null) {
            kv.removeValueForKey(key);
            return true;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            AdapterCore.getLogHandler().logError(TAG, "write " + key + " failed", e);
            return false;
        }
        return kv.encode(key, bytes.toByteArray());
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
