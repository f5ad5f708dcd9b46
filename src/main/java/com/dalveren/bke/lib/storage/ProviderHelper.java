/*
 * Wraps storage operations as ContentResolver.call requests to the URI from
 * BkeStorageProvider.getCallUri. Each public method picks a method name string, fills the string
 * arg and/or an extras Bundle, sends them through callProvider, and reads one key from the
 * returned Bundle. callProvider catches any exception and returns null, so each returning wrapper
 * has its own fallback for that case: false, true, "", null, 0 or the caller's default, depending
 * on the method. Several wrappers pass the caller's phone or key through DeviceUtils.md5 before it
 * becomes the call arg, so related wrappers must apply the same transform to address the same
 * value.
 */
package com.dalveren.bke.lib.storage;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.storage.provider.BkeStorageProvider;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通过 ContentResolver.call 调用 BkeStorageProvider 的辅助方法
 */
public class ProviderHelper {
    private static final String TAG = "ProviderHelper";

   /**
    * Returns true when the call fails, unlike most wrappers here, which fall back to false. If a
    * Bundle comes back without the result key, getBoolean yields false instead.
    */
   public  static boolean getFirstNotLoggedSet  () {
     Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"set_first_notloggged",null,null);
     if(bundle != null) {
         return bundle.getBoolean("set_first_notloggged_result");
     }
     return true;
    }

    /**
     * Falls back to false on failure, while getFirstOpen falls back to true.
     */
    public  static boolean getFirstOpenSet  () {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"set_first_open",null,null);
        if(bundle != null) {
            return bundle.getBoolean("set_first_open_result");
        }
        return false;
    }


    /**
     * Returns "" when the call fails but null when the returned Bundle lacks the result key, so
     * callers can see either value. The other String getters that fall back to "" behave the same
     * way.
     */
    public static String getSoftTokenSeedKey() {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_soft_token_seed_key",null,null );
        if(bundle != null) {
            return bundle.getString("get_soft_token_seed_key_result");
        }
        return "";
    }

    public static boolean cleanReportCrash() {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"clean_report_crash",null,null );
        if(bundle != null) {
            return bundle.getBoolean("clean_report_crash_result");
        }
        return false;
    }

    public static boolean clearSoftTokenKey() {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"clear_soft_token_key",null,null );
        if(bundle != null) {
            return bundle.getBoolean("clear_soft_token_key_result");
        }
        return false;
    }

    /**
     * The key is sent as DeviceUtils.md5(key). setSoftTokenSeed and getSoftTokenSeed apply the
     * same transform to their phone argument, so passing the same raw string here gives the same
     * call arg.
     */
    public static boolean deleteSoftTokenSeed(String key) {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"delete_soft_token_seed",  DeviceUtils.md5(key),null );
        if(bundle != null) {
            return bundle.getBoolean("delete_soft_token_seed_result");
        }
        return false;
    }

    /**
     * Unlike the soft token calls, the key is sent as given, without DeviceUtils.md5. Returns null
     * on failure.
     */
    public static String getBioMap(String key) {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_bio_map",key,null );
        if(bundle != null) {
            return bundle.getString("get_bio_map_result");
        }
        return null;
    }

    /**
     * Returns 0 on failure, which cannot be told apart from a stored count of zero.
     */
    public static int getCrashCount() {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_crash_count",null,null );
        if(bundle != null) {
            return  bundle.getInt("get_crash_count_result");
        }
        return 0;
    }

    /**
     * The flag travels in extras under the same name as the method string, and the arg slot stays
     * null.
     */
    public static boolean setHermesStatus(boolean status) {
        Bundle in = new Bundle();
        in.putBoolean("set_hermes_status",status);
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"set_hermes_status",null,in );
        if(bundle != null) {
            return  bundle.getBoolean("set_hermes_status_result");
        }
        return false;
    }

    /**
     * The URL string goes in the arg slot, not in extras.
     */
    public static boolean setHostUrl(String status) {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"set_host_url",status,null );
        if(bundle != null) {
            return  bundle.getBoolean("set_host_url_result");
        }
        return false;
    }

    /**
     * The default is sent as the arg and is also returned locally when the call fails. A Bundle
     * without the result key yields null, not the default.
     */
    public static String getCyCode(String defaultCycode) {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_cy_code",defaultCycode,null );
        if(bundle != null) {
            return  bundle.getString("get_cy_code_result");
        }
        return defaultCycode;
    }

    public static String getDeviceId() {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_device_id",null,null );
        if(bundle != null) {
            return  bundle.getString("get_device_id_result");
        }
        return "";
    }

    /**
     * Both scene and time go in extras, and the arg slot stays null.
     */
    public static boolean addNetError(String scene, long time) {
        Bundle in = new Bundle();
        in.putLong("time",time);
        in.putString("scene",scene);
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"add_net_error",null,in );
        if(bundle != null) {
            return  bundle.getBoolean("add_net_error_result");
        }
        return false;
    }

    /**
     * The result Bundle is discarded, so a failed call shows up only in the log line written by
     * callProvider.
     */
    public static void bindPhoneWithUid(String key,String uid) {
        Bundle in = new Bundle();
        in.putString("uid",uid);
        callProvider( BkeStorageProvider.getCallUri(),"bind_phone_with_uid",key,in );
    }

    public static String getDeviceType() {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_device_type",null,null );
        if(bundle != null) {
            return  bundle.getString("get_device_type_result");
        }
        return "";
    }

    public static boolean getEnablePhoneRuleCheck() {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_enable_phone_rule_check","",null);
        if(bundle != null) {
            return bundle.getBoolean("get_enable_phone_rule_check_result");
        }
        return false;
    }

    /**
     * Applies DeviceUtils.md5 to the phone, which is the same transform getUid applies, so both
     * send the same arg for one phone.
     */
    public static void bindPhone(String phone,String uid) {
        ProviderHelper.bindPhoneWithUid(DeviceUtils.md5(phone),uid);
    }

    /**
     * Central call path for every wrapper. It fetches the ContentResolver from the application
     * held by AppProxy on each call. Any exception from the call is logged with the URI, method,
     * arg and extras, and then turned into a null return. A null result therefore covers both a
     * failed call and a provider that returned no Bundle.
     */
    public static Bundle callProvider(Uri uri, String method, String key,Bundle data) {
        ContentResolver cR = AppProxy.getInstance().getApplication().getContentResolver();
        Bundle bundle = null;
        try {
            bundle = cR.call(uri, method, key,data);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG,"call uri:" + uri+"  fail, method is "+method + " arg:" + key + " extras="+data ,e);
        }
        return bundle;
    }

    public static boolean getEnableTouchIdFun() {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_enable_touch_id_fun","",null);
        if(bundle != null) {
            return bundle.getBoolean("get_enable_touch_id_fun_result");
        }
        return false;
    }


    /**
     * The time travels in extras under "time", the same key addNetError uses.
     */
    public static boolean  setReportCrash(long time) {
        Bundle in = new Bundle();
        in.putLong("time",time);
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"set_report_crash",null,in );
        if(bundle != null) {
            return  bundle.getBoolean("set_report_crash_result");
        }
        return false;
    }

    /**
     * The phone is sent as DeviceUtils.md5(phone) in the arg, and the seed goes in extras under
     * "seed". getSoftTokenSeed applies the same transform, so both calls carry the same arg for
     * one phone.
     */
    public static boolean setSoftTokenSeed(String phone,String seed) {
        Bundle in = new Bundle();
        in.putString("seed",seed);
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"set_soft_token_seed",  DeviceUtils.md5(phone),in );
        if(bundle != null) {
            return  bundle.getBoolean("set_soft_token_seed_result");
        }
        return false;
    }

    public static boolean deleteSoftTokenSeedKey() {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"delete_soft_token_seed_key",null,null );
        if(bundle != null) {
            return bundle.getBoolean("delete_soft_token_seed_key_result");
        }
        return false;
    }


    /**
     * The key is sent as given.
     */
    public static String getAppInfo(String key) {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_app_info",key,null );
        if(bundle != null) {
            return bundle.getString("get_app_info_result");
        }
        return "";
    }


    /**
     * getUid applies DeviceUtils.md5 first, while getUidWithPhone expects a value that has already
     * been transformed, such as the one bindPhone sends.
     */
    public static String getUid(String phone) {
        return getUidWithPhone(DeviceUtils.md5(phone));

    }

    public static String getUidWithPhone(String key) {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_uid_with_phone",key,null );
        if(bundle != null) {
            // Reads the key "uid" rather than a *_result key like the other getters do. This is
            // the same string bindPhoneWithUid uses for its extras.
            return bundle.getString("uid");
        }
        return "";

    }

    public static boolean getHermesStatus() {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_hermes_status",null,null );
        if(bundle != null) {
            // Defaults to true both when the call fails and when the returned Bundle lacks the
            // key.
            return bundle.getBoolean("get_hermes_status_result",true);
        }
        return true;
    }

    /**
     * The value comes from Bundle.getSerializable, so the caller has to cast it. Returns null on
     * failure or when the key is absent.
     */
    public static Serializable  getUserInfo() {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_user_info",null,null );
        if(bundle != null) {
            return bundle.getSerializable("get_user_info_result");
        }
        return null;
    }

    public static boolean setSoftTokenSeedKey(String key) {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"set_soft_token_seed_key",key,null );
        if(bundle != null) {
            return bundle.getBoolean("set_soft_token_seed_key_result");
        }
        return false;

    }

    public static boolean  cleanNetError(String scene) {
        Bundle in = new Bundle();
        in.putString("scene",scene);
        Bundle  bundle =   callProvider( BkeStorageProvider.getCallUri(),"clean_net_error",null,in );
        if(bundle != null) {
            return bundle.getBoolean("clean_net_error_result");
        }
        return false;
    }

    /**
     * A null info sends null extras instead of an empty Bundle.
     */
    public static boolean saveUserInfo(Serializable info) {
        Bundle in = null;
        if(info != null){
            in = new Bundle();
            in.putSerializable("user_info",info );
        }
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"save_user_info",null,in);
        if(bundle != null) {
            return bundle.getBoolean("save_user_info_result");
        }
        return false;
    }

    public static String getHostUrl() {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_host_url",null,null );
        if(bundle != null) {
            return bundle.getString("get_host_url_result");
        }
        return "";
    }

    /**
     * The scene is sent in extras under "scene", the same key addNetError and cleanNetError use.
     */
    public static Serializable   getNetError(String scene) {
        Bundle in = new Bundle();
        in.putString("scene",scene);
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_net_error",null,in);
        if(bundle != null) {
            return bundle.getSerializable("get_net_error_result");
        }
        return null;
    }

    /**
     * Falls back to true, as getFirstNotLoggedSet does.
     */
    public static boolean isFirstNotLogged() {
      Bundle bundle  =  callProvider(BkeStorageProvider.getCallUri(),"is_first_notloggged",null,null);
        if(bundle != null) {
            return bundle.getBoolean("is_first_notloggged_result");
        }
        return true;
    }


    /**
     * Falls back to true, the opposite of getFirstOpenSet.
     */
    public static boolean getFirstOpen() {
        Bundle bundle  =  callProvider(BkeStorageProvider.getCallUri(),"get_first_open",null,null);
        if(bundle != null) {
            return bundle.getBoolean("get_first_open_result");
        }
        return true;
    }


    public static boolean setAppInfo(String key,String info) {
        Bundle in = new Bundle();
        in.putString("info",info);
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"set_app_info",key,in);
        if(bundle != null) {
            return bundle.getBoolean("set_app_info_result");
        }
        return false;
    }

    /**
     * The info goes in extras under "bio", and the reply is read from set_bio_map_result rather
     * than a key named after save_bio_map, so a provider change must keep that reply key.
     */
    public static boolean saveBioMap(String key,String info) {
        Bundle in = new Bundle();
        in.putString("bio",info);
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"save_bio_map",key,in);
        if(bundle != null) {
            return bundle.getBoolean("set_bio_map_result");
        }
        return false;
    }

    /**
     * The count travels in extras under "count".
     */
    public static boolean setCrashCount(int count) {
        Bundle in = new Bundle();
        in.putInt("count",count);
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"set_crash_count",null,in);
        if(bundle != null) {
            return bundle.getBoolean("set_crash_count_result");
        }
        return false;
    }

    public static  Serializable  getReportCrash() {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_report_crash",null,null);
        if(bundle != null) {
            return bundle.getSerializable("get_report_crash_result");
        }
        return null;
    }

    /**
     * Rejects any cycode containing a non-digit character before calling the provider. matches()
     * requires the whole string to fit [0-9]*, so "086" passes, while "86a" is logged and returns
     * false without any call.
     */
    public static boolean setCyCode(String cycode) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(cycode);
        if( !isNum.matches() ) {
            AdapterCore.getLogHandler().i(TAG,"call setCycode:"+cycode+" 存在非数字内容");
            return false;
        }

        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"set_cy_code",cycode,null);
        if(bundle != null) {
            return bundle.getBoolean("set_cy_code_result");
        }
        return false;
    }

    /**
     * The arg is a fixed string, and the flag travels in extras under "enable".
     */
    public static boolean setEnablePhoneRuleCheck( boolean enablePhoneNumRuleCheck) {
        AdapterCore.getLogHandler().i(TAG,"call setEnablePhoneNumRuleCheck:"+enablePhoneNumRuleCheck+"");
        Bundle in = new Bundle();
        in.putBoolean("enable",enablePhoneNumRuleCheck);
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"set_enable_phone_rule_check","setEnablePhoneNumRuleCheck",in);
        if(bundle != null) {
            return bundle.getBoolean("set_enable_phone_rule_check_result");
        }
        return false;
    }

    /**
     * Has the same shape as setEnablePhoneRuleCheck: the same fixed arg and the same "enable"
     * extras key, but a different method string and result key.
     */
    public static boolean setEnableTouchIdFun( boolean enableTouchIDFun) {
        AdapterCore.getLogHandler().i(TAG,"call setEnablePhoneNumRuleCheck:"+enableTouchIDFun+"");
        Bundle in = new Bundle();
        in.putBoolean("enable",enableTouchIDFun);
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"set_enable_touch_id_fun","setEnablePhoneNumRuleCheck",in);
        if(bundle != null) {
            return bundle.getBoolean("set_enable_touch_id_fun_result");
        }
        return false;
    }

    /**
     * Returns "" on failure. The phone is transformed exactly as in setSoftTokenSeed.
     */
    public static String  getSoftTokenSeed(String phone) {
        Bundle bundle =   callProvider( BkeStorageProvider.getCallUri(),"get_soft_token_seed", DeviceUtils.md5(phone),null);
        if(bundle != null) {
            return bundle.getString("get_soft_token_seed_result");
        }
        return "";
    }



}
