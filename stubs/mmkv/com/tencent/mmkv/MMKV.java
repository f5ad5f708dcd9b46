// Stand-in for com.tencent:mmkv (MMKV), whose native library cannot load on this JVM. Each
// instance keeps its values in a properties file under <files dir>/mmkv, written on every change
// and re-read when another process has changed it, so values survive a restart. The crypt key is
// accepted and not applied.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * File-backed key-value store with MMKV's API (encode/decode*, and SharedPreferences with its
 * Editor).
 */
public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static String rootDir;

    private final String mmapID;
    private final File file;
    private final Properties values = new Properties();
    private long loadedModified = -1;

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
    }

    /**
     * Sets the root directory to <files dir>/mmkv and returns it.
     */
    public static String initialize(Context context) {
        return initialize(new File(context.getFilesDir(), "mmkv").getAbsolutePath());
    }

    public static String initialize(String dir) {
        File root = new File(dir);
        root.mkdirs();
        synchronized (INSTANCES) {
            rootDir = root.getAbsolutePath();
            INSTANCES.clear();
        }
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV defaultMMKV(int mode, @Nullable String cryptKey) {
        return mmkvWithID(DEFAULT_ID, mode, cryptKey);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE, null);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID, mode, null);
    }

    /**
     * One instance per id. Throws IllegalStateException when initialize has not run, as MMKV does.
     */
    public static MMKV mmkvWithID(String mmapID, int mode, @Nullable String cryptKey) {
        synchronized (INSTANCES) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = INSTANCES.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, new File(rootDir, mmapID + ".properties"));
                INSTANCES.put(mmapID, kv);
            }
            return kv;
        }
    }

    public String mmapID() {
        return mmapID;
    }

    // Re-reads the file when it changed since the last read or write.
    private void reload() {
        long modified = file.exists() ? file.lastModified() + file.length() : 0;
        if (modified == loadedModified) {
            return;
        }
        values.clear();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                values.clear();
            }
        }
        loadedModified = modified;
    }

    private void save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return;
        }
        tmp.renameTo(file);
        loadedModified = file.lastModified() + file.length();
    }

    private synchronized String read(String key) {
        reload();
        return values.getProperty(key);
    }

    private synchronized boolean write(String key, String value) {
        reload();
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        save();
        return true;
    }

    // Values are kept with a one-letter type prefix: s string, i int, l long, f float, d double,
    // b boolean, t string set, y bytes.
    private String typed(String key, char type) {
        String raw = read(key);
        return raw != null && raw.length() > 1 && raw.charAt(0) == type && raw.charAt(1) == ':' ? raw.substring(2) : null;
    }

    public boolean encode(String key, boolean value) {
        return write(key, "b:" + value);
    }

    public boolean encode(String key, int value) {
        return write(key, "i:" + value);
    }

    public boolean encode(String key, long value) {
        return write(key, "l:" + value);
    }

    public boolean encode(String key, float value) {
        return write(key, "f:" + value);
    }

    public boolean encode(String key, double value) {
        return write(key, "d:" + value);
    }

    public boolean encode(String key, @Nullable String value) {
        return write(key, value == null ? null : "s:" + value);
    }

    public boolean encode(String key, @Nullable Set<String> value) {
        if (value == null) {
            return write(key, null);
        }
        StringBuilder sb = new StringBuilder();
        for (String item : value) {
            sb.append(Base64.encodeToString(item.getBytes(), Base64.NO_WRAP)).append(',');
        }
        return write(key, "t:" + sb);
    }

    public boolean encode(String key, @Nullable byte[] value) {
        return write(key, value == null ? null : "y:" + Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public boolean encode(String key, @Nullable Parcelable value) {
        if (value == null) {
            return write(key, null);
        }
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return encode(key, bytes);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = typed(key, 'b');
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        String v = typed(key, 'i');
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = typed(key, 'l');
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        String v = typed(key, 'f');
        return v == null ? defaultValue : Float.parseFloat(v);
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        String v = typed(key, 'd');
        return v == null ? defaultValue : Double.parseDouble(v);
    }

    @Nullable
    public String decodeString(String key) {
        return decodeString(key, null);
    }

    @Nullable
    public String decodeString(String key, @Nullable String defaultValue) {
        String v = typed(key, 's');
        return v == null ? defaultValue : v;
    }

    @Nullable
    public Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    @Nullable
    public Set<String> decodeStringSet(String key, @Nullable Set<String> defaultValue) {
        String v = typed(key, 't');
        if (v == null) {
            return defaultValue;
        }
        Set<String> set = new HashSet<>();
        for (String item : v.split(",")) {
            if (!item.isEmpty()) {
                set.add(new String(Base64.decode(item, Base64.NO_WRAP)));
            }
        }
        return set;
    }

    @Nullable
    public byte[] decodeBytes(String key) {
        String v = typed(key, 'y');
        return v == null ? null : Base64.decode(v, Base64.NO_WRAP);
    }

    @Nullable
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, @Nullable T defaultValue) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null) {
            return defaultValue;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Field creator = tClass.getField("CREATOR");
            return ((Parcelable.Creator<T>) creator.get(null)).createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public boolean containsKey(String key) {
        return read(key) != null;
    }

    public synchronized String[] allKeys() {
        reload();
        return values.stringPropertyNames().toArray(new String[0]);
    }

    public synchronized long count() {
        reload();
        return values.size();
    }

    public void removeValueForKey(String key) {
        write(key, null);
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        reload();
        for (String key : keys) {
            values.remove(key);
        }
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    public void sync() {
    }

    public void async() {
    }

    // SharedPreferences

    @Override
    public Map<String, ?> getAll() {
        throw new UnsupportedOperationException("use allKeys() instead, getAll() not implement because type-erasure inside mmkv");
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return decodeString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return decodeStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return decodeInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return decodeLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return decodeFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return decodeBool(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return containsKey(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    // SharedPreferences.Editor: every change is written at once.

    @Override
    public Editor putString(String key, @Nullable String value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor putStringSet(String key, @Nullable Set<String> values) {
        encode(key, values);
        return this;
    }

    @Override
    public Editor putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor putFloat(String key, float value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor remove(String key) {
        removeValueForKey(key);
        return this;
    }

    @Override
    public Editor clear() {
        clearAll();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }
}
