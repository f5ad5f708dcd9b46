/*
 * Applies cache commands to one of two key-value stores: onCacheArgs sends type 0 to MMKV and type
 * 2 to shared-preference files, and ignores other types. Each writer picks its store from the
 * identifier, or a default when that is empty. It then either wipes the whole store, or applies
 * the typed updates followed by the removes. Keys on both paths pass through resolveKey, which
 * fills in the #uid and #env placeholders. Entry type codes map the same way on both paths: 0 and
 * 1 int, 2 float, 3 long, 4 boolean, 5 string.
 */
package com.dalveren.bke.digitalbank.command;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.databean.cache.CacheCmdArgs;
import com.dalveren.bke.lib.cmd.handler.cache.CacheCommandHandler;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.util.PreferencesUtils;
import com.tencent.mmkv.MMKV;

public class CacheCommandInterfaceImpl implements CacheCommandHandler.CacheCommandInterface {
    public static final String TAG = "CacheCommandInterfaceImpl";

    private void writeToMmkv(CacheCmdArgs cacheCmdArgs) {

        MMKV mmkv;
        // A null or empty identifier falls back to the default MMKV instance.
        if (!TextUtils.isEmpty(cacheCmdArgs.identifier)) {
            mmkv = StorageManager2.getInstance().getMMKV(cacheCmdArgs.identifier);
        } else {
            mmkv = StorageManager2.getInstance().getDefaultMMKV();
        }

        // Clear is honoured only on its own: with any updates or removes present, the store is not
        // wiped and only those changes are applied.
        if (cacheCmdArgs.clear && (cacheCmdArgs.updates == null || cacheCmdArgs.updates.size() <= 0)
                && (cacheCmdArgs.removes == null || cacheCmdArgs.removes.size() <= 0)) {
            mmkv.clear();
        } else {

            if (cacheCmdArgs.updates != null) {
                try {
                    // One try covers the whole loop, so the first bad entry, such as "abc" under
                    // type 0, is logged and the remaining updates are skipped, while the removes
                    // below still run.
                    for (CacheCmdArgs.CacheEntry entry : cacheCmdArgs.updates) {

                        String key = resolveKey(entry.key);
                        int type = entry.type;
                        Object value = entry.value;

                        // Codes outside 0 to 5 match no case, so such an entry writes nothing.
                        switch (type) {
                            case 0: {
                                if (value instanceof String) {
                                    // String values are parsed, for example "42" becomes 42; any
                                    // other value must already be an Integer, because the cast
                                    // unboxes it.
                                    mmkv.putInt(key, Integer.parseInt((String) value));
                                } else {
                                    mmkv.putInt(key, (int) value);
                                }
                            }
                            break;

                            case 1: {
                                if (value instanceof String) {
                                    mmkv.putInt(key, Integer.parseInt((String) value));
                                } else {
                                    mmkv.putInt(key, (int) value);
                                }
                            }
                            break;

                            case 2: {
                                if (value instanceof String) {
                                    mmkv.putFloat(key, Float.parseFloat((String) value));
                                } else {
                                    mmkv.putFloat(key, (float) value);
                                }
                            }
                            break;

                            case 4: {
                                if (value instanceof String) {
                                    // parseBoolean gives true only for "true" in any letter case,
                                    // so "yes" is stored as false.
                                    mmkv.putBoolean(key, Boolean.parseBoolean((String) value));
                                } else {
                                    mmkv.putBoolean(key, (boolean) value);
                                }
                            }
                            break;

                            case 5: {
                                // A non-String value here throws ClassCastException, which the
                                // catch below logs.
                                mmkv.putString(key, (String) value);
                            }
                            break;

                            case 3: {
                                if (value instanceof String) {
                                    mmkv.putLong(key, Long.parseLong((String) value));
                                } else {
                                    // The cast needs a boxed Long; an Integer value such as 5
                                    // throws ClassCastException instead of widening.
                                    mmkv.putLong(key, (long) value);
                                }
                            }
                            break;

                        }

                    }

                } catch (Exception e) {
                    AdapterCore.getLogHandler().logError(TAG, "cache execute", e);
                }
            }

            if (cacheCmdArgs.removes != null) {
                // Removes run after the updates, so a key that appears in both ends up removed.
                for (String key : cacheCmdArgs.removes)
                    mmkv.remove(resolveKey(key));
            }
        }

    }

    private void writeToSharedPrefs(CacheCmdArgs cacheCmdArgs) {
        String name;
        if (!TextUtils.isEmpty(cacheCmdArgs.identifier)) {
            name = cacheCmdArgs.identifier;
        } else {
            name = "default_sp_file";
        }

        if (cacheCmdArgs.clear && (cacheCmdArgs.updates == null || cacheCmdArgs.updates.size() <= 0)
                && (cacheCmdArgs.removes == null || cacheCmdArgs.removes.size() <= 0)) {
            PreferencesUtils.getInstance().clearFile(name);
        } else {

            if (cacheCmdArgs.updates != null) {
                // Nothing catches errors on this path, so a parse failure leaves onCacheArgs and
                // skips the remaining updates and all removes.
                for (CacheCmdArgs.CacheEntry entry : cacheCmdArgs.updates) {

                    Object newV = entry.value;
                    int type = entry.type;
                    switch (type) {
                        case 0: {
                            if (newV instanceof String) {
                                newV = Integer.parseInt((String) newV);
                            }
                            PreferencesUtils.getInstance().putValue(name, resolveKey(entry.key), newV);
                        }
                        break;
                        case 1: {
                            if (newV instanceof String) {
                                newV = Integer.parseInt((String) newV);
                            }
                            PreferencesUtils.getInstance().putValue(name, resolveKey(entry.key), newV);
                        }
                        break;
                        case 2: {
                            if (newV instanceof String) {
                                newV = Float.parseFloat((String) newV);
                            }
                            PreferencesUtils.getInstance().putValue(name, resolveKey(entry.key), newV);
                        }
                        break;
                        case 3: {
                            if (newV instanceof String) {
                                newV = Long.parseLong((String) newV);
                            }
                            PreferencesUtils.getInstance().putValue(name, resolveKey(entry.key), newV);
                        }
                        break;
                        case 4: {
                            if (newV instanceof String) {
                                newV = Boolean.parseBoolean((String) newV);
                            }
                            PreferencesUtils.getInstance().putValue(name, resolveKey(entry.key), newV);
                        }
                        break;
                        // Type 5 and any unknown code store the raw value unconverted, whereas the
                        // MMKV path skips unknown codes.
                        default: {
                            PreferencesUtils.getInstance().putValue(name, resolveKey(entry.key), entry.value);
                        }
                        break;

                    }

                }
            }

            if (cacheCmdArgs.removes != null) {
                for (String key : cacheCmdArgs.removes)
                    PreferencesUtils.getInstance().removeFromFile(name, resolveKey(key));
            }
        }
    }

    /**
     * Null or empty keys are returned unchanged. Every occurrence of each placeholder is replaced,
     * for example "s_#uid_#env" with user "u1" and env "test" becomes "s_u1_test".
     */
    private String resolveKey(String key) {
        if (TextUtils.isEmpty(key))
            return key;

        if (key.contains("#uid") || key.contains("#env"))
            return key.replace("#uid", AdapterCore.getUserHandler().getUserId())
                    .replace("#env", AdapterCore.getAppEnvHandler().getEnvName());
        else
            return key;
    }

    @Override
    public void onCacheArgs(CacheCmdArgs cacheCmdArgs) {

        if (cacheCmdArgs == null)
            return;

        // Only types 0 and 2 are handled; a command of any other type changes nothing.
        switch (cacheCmdArgs.type) {
            case 0: {
                writeToMmkv(cacheCmdArgs);
            }
            break;

            case 2: {
                writeToSharedPrefs(cacheCmdArgs);
            }
        }

    }

}
