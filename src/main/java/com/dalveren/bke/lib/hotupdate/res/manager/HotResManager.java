/*
 * Process-wide singleton cache of resource strings held in a ConcurrentHashMap. Every writer
 * prepends the current keyPrefix to the key, but getValue looks the key up exactly as given, so
 * readers must add the prefix themselves. putAllFormatted also rewrites placeholder tokens before
 * storing.
 */
package com.dalveren.bke.lib.hotupdate.res.manager;

import android.text.TextUtils;

import com.dalveren.bke.lib.hotupdate.res.log.LogManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HotResManager {
    private static final String LOG_TAG = "HotResManager";
    private static volatile HotResManager instance;
    /**
     * Applied only when a value is stored; changing it later leaves keys already in the cache
     * unchanged.
     */
    private String keyPrefix = "";
    private ConcurrentHashMap<String, String> cache;

    private HotResManager() {
        this.cache = new ConcurrentHashMap<>();
    }

    public static HotResManager getInstance() {
        if (instance == null) {
            synchronized (HotResManager.class) {
                if (instance == null) {
                    instance = new HotResManager();
                }
            }
        }
        return instance;
    }

    public void putValue(String key, String value) {
        // A null value throws NullPointerException because ConcurrentHashMap rejects nulls; the
        // same holds in putAllWithPrefix.
        cache.put(keyPrefix + key, value);
    }

    public void putAllWithPrefix(HashMap<String,String> resHashMap){
        Set<Map.Entry<String,String>> entrySet = resHashMap.entrySet();
        for(Map.Entry<String,String> entry : entrySet){
            cache.put(keyPrefix + entry.getKey(), entry.getValue());
        }
    }


    /**
     * Example: with prefix "app_", putValue("title", v) stores "app_title", so getValue("title")
     * returns null and getValue("app_title") returns v.
     */
    public String getValue(String key) {
        return cache.get(key);
    }


    public void putAllFormatted(HashMap<String, String> resHashMap) {

        for (Map.Entry<String, String> entry : resHashMap.entrySet()) {
            String uglyStr = entry.getValue();
            // Null or empty values are skipped, so any value already cached under that key stays.
            if(TextUtils.isEmpty(uglyStr)){
                continue;
            }
            // Turns these placeholders into Java format specifiers; for example "%1$@ has %lu
            // items" becomes "%1$s has %d items".
            String beautifulString = uglyStr.replaceAll("\\$@", "\\$s").replaceAll("%lu", "%d").replaceAll("%@", "%s");
            String rawKey = entry.getKey();
            String key = keyPrefix + rawKey;
            LogManager.logHandler.debug(LOG_TAG, String.format("%s value is: %s", key, beautifulString), null);
            cache.put(key, beautifulString);
        }
    }

    public void clear(){
        if(cache != null){
            cache.clear();
        }
    }

    public void setKeyPrefix(String prefix){
        keyPrefix = prefix;
    }
}
