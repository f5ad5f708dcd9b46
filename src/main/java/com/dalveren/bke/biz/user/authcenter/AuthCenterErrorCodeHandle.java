/*
 * Keeps four synchronized maps from a category key to arrays of code strings and answers which
 * category a given code belongs to. The maps start empty. notifyListener, which setListener calls,
 * refills each one from the built-in defaults in applyDefaultConfig and hands it to the listener,
 * so lookups find codes only after that has run at least once. Each find method scans one map and
 * returns the first category whose array contains the code, or an empty string. One shared
 * instance is reached through getInstance, and the notify and find methods synchronize on it.
 */
package com.dalveren.bke.biz.user.authcenter;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AuthCenterErrorCodeHandle {
    private static final String TAG = "AuthCenterErrorCodeHandle";

    /**
     * Receives each map right after it is refilled; the argument is the field's map object itself,
     * so changes a listener makes to it are seen by later lookups.
     */
    public interface Listener {
        void onCaCodes(Map<String, String[]> codes);

        void onDaCodes(Map<String, String[]> codes);

        void onRwaCodes(Map<String, String[]> codes);

        void onFacialCodes(Map<String, String[]> codes);
    }

    /**
     * Class-holder idiom: INSTANCE is created when SingletonHolder is first initialized, which the
     * JVM does once and thread-safely.
     */
    public static class SingletonHolder {
        private static final AuthCenterErrorCodeHandle INSTANCE = new AuthCenterErrorCodeHandle();

        private SingletonHolder() {
        }

        public static AuthCenterErrorCodeHandle getInstance() {
            return INSTANCE;
        }
    }

    public static AuthCenterErrorCodeHandle getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Selectors for applyDefaultConfig, one per map; any other value only logs and changes
     * nothing.
     */
    public static final int TYPE_CATEGORY_A = 1;
    public static final int TYPE_CATEGORY_B = 2;
    public static final int TYPE_FACIAL = 3;
    public static final int TYPE_RWA = 4;

    /**
     * Public and mutable, so code outside this class can replace or edit these maps; lookups read
     * whatever they hold at call time.
     */
    public Map<String, String[]> categoryCodesA = Collections.synchronizedMap(new HashMap());

    public Map<String, String[]> rwaCodes = Collections.synchronizedMap(new HashMap());

    public Map<String, String[]> categoryCodesB = Collections.synchronizedMap(new HashMap());

    public Map<String, String[]> facialCodes = Collections.synchronizedMap(new HashMap());

    private void applyDefaultConfig(int type) {
        AdapterCore.getLogHandler().log(TAG, "AuthCenter getDefaultConfig by default config:" + type);
        // Each case clears its map before putting the defaults, so a refill replaces earlier
        // contents instead of merging with them.
        switch (type) {
            case TYPE_CATEGORY_A:
                String[] CA = new String[]{
                        "4066026",
                        "4065002",
                        "4065003",
                        "4065004",
                        "4065021",
                        "4065019",
                        "4020013",
                        "4020030"};
                String[] RA = new String[]{"4065103"};
                String[] BT = new String[]{
                        "4065151",
                        "4065017",
                        "4065014",
                        "4065141",
                        "4065071",
                        "4065093"};
                categoryCodesA.clear();
                categoryCodesA.put("CA", CA);
                categoryCodesA.put("RA", RA);
                categoryCodesA.put("BT", BT);
                break;
            case TYPE_CATEGORY_B:
                String[] DA = new String[]{
                        "4020051"};
                String[] SA = new String[]{
                        "4021004",
                        "4021006",
                        "4020063",
                        "4020091",
                        "4020090",
                        "4020065",
                        "4020066",
                        "4021012",
                        "4021013",
                        "4021014",
                        "4021015",
                        "4021016",
                        "4021017",
                        "4021018",
                        "4021010",
                        "4021019",
                        "4021020",
                        "4021021",
                        "4021022",
                        "4021023",
                        "4021024",
                        "4021025",
                        "4021026",
                        "4021027",
                        "4021028",
                        "4020071",
                        "4020070",
                        "4020045"};
                String[] UI = new String[]{
                        "4100004",
                        "4100020",
                        "4100021",
                        "4100022",
                        "4065001",
                        "4100005",
                        "4100006",
                        "4100023",
                        "4100007"};
                // TP gets an empty array, and the find methods skip arrays of length zero, so no
                // code resolves to TP.
                String[] TP = new String[0];
                String[] TMA = new String[]{
                        "4020067"};
                categoryCodesB.clear();
                categoryCodesB.put("DA", DA);
                categoryCodesB.put("SA", SA);
                categoryCodesB.put("UI", UI);
                categoryCodesB.put("TP", TP);
                categoryCodesB.put("TMA", TMA);
                break;
            case TYPE_FACIAL:
                String[] FACIAL_CODES = new String[]{
                        "FACIAL_VERIFICATION"};
                facialCodes.clear();
                // Facial entries are stored under the SA key, so
                // findFacialCategory("FACIAL_VERIFICATION") returns "SA".
                facialCodes.put("SA", FACIAL_CODES);
                break;
            case TYPE_RWA:
                String[] RWA_CODE = new String[]{
                        "4065001"};
                String[]  RIA_CODE= new String[]{
                        "4065018"};
                rwaCodes.clear();
                rwaCodes.put("RWA", RWA_CODE);
                rwaCodes.put("RIA", RIA_CODE);
                break;
        }
    }

    /**
     * Setting a listener, even null, immediately refills all four maps and reports them to it.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
        notifyListener();
    }

    /**
     * Refills and reports in a fixed order: A, RWA, B, then facial, and each callback gets its map
     * only after that map is rebuilt. Because this method and the find methods all synchronize on
     * the instance, no lookup can run halfway through a refill.
     */
    public synchronized void notifyListener() {
        applyDefaultConfig(TYPE_CATEGORY_A);
        if (listener != null)
            listener.onCaCodes(categoryCodesA);

        applyDefaultConfig(TYPE_RWA);
        if (listener != null)
            listener.onRwaCodes(rwaCodes);

        applyDefaultConfig(TYPE_CATEGORY_B);
        if (listener != null)
            listener.onDaCodes(categoryCodesB);

        applyDefaultConfig(TYPE_FACIAL);
        if (listener != null)
            listener.onFacialCodes(facialCodes);
    }

    /**
     * Scans rwaCodes. With the defaults, "4065001" returns "RWA" and "4065018" returns "RIA"; a
     * null or unknown code matches nothing and returns "".
     */
    public synchronized String findRwaCategory(String code) {
        if (!rwaCodes.isEmpty()) {
            Iterator it = rwaCodes.keySet().iterator();
            while (it.hasNext()) {
                String category = (String) it.next();
                String[] codes = rwaCodes.get(category);
                if (codes != null && codes.length > 0)
                    for (String temp : codes) {
                        if (temp.equals(code))
                            return category;
                    }
            }
        }
        return "";
    }

    public synchronized String findFacialCategory(String action) {
        if (!facialCodes.isEmpty()) {
            Iterator it = facialCodes.keySet().iterator();
            while (it.hasNext()) {
                String category = (String) it.next();
                String[] actions = facialCodes.get(category);
                if (actions != null && actions.length > 0)
                    for (String temp : actions) {
                        if (temp.equals(action))
                            return category;
                    }
            }
        }
        return "";
    }

    /**
     * Only categoryCodesA is searched; for example "4065151" is in the BT array, so the result is
     * "BT".
     */
    public synchronized String findCaCategory(String code) {
        if (!categoryCodesA.isEmpty()) {
            Iterator it = categoryCodesA.keySet().iterator();
            while (it.hasNext()) {
                String category = (String) it.next();
                String[] codes = categoryCodesA.get(category);
                if (codes != null && codes.length > 0)
                    for (String temp : codes) {
                        if (temp.equals(code))
                            return category;
                    }
            }
        }
        return "";
    }

    /**
     * Searches all of categoryCodesB, not only the DA entry, so with the defaults it can return
     * DA, SA, UI or TMA. The same code may sit in several maps: "4065001" yields "UI" here but
     * "RWA" from findRwaCategory.
     */
    public synchronized String findDaCategory(String code) {
        if (!categoryCodesB.isEmpty()) {
            Iterator it = categoryCodesB.keySet().iterator();
            while (it.hasNext()) {
                String category = (String) it.next();
                String[] codes = categoryCodesB.get(category);
                if (codes != null && codes.length > 0)
                    for (String temp : codes) {
                        if (temp.equals(code))
                            return category;
                    }
            }
        }
        return "";
    }

    /**
     * Read on every refill; null is allowed and just skips the callbacks.
     */
    private Listener listener;

}
