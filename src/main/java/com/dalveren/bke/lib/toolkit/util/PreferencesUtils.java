/*
 * Reads and writes typed values in named SharedPreferences files of the application obtained
 * through AppProxy, falling back to "default_sp_file" when no name is given. Supported value types
 * are String, Integer, Boolean, Float and Long. Reads and writes choose the matching typed
 * accessor from the runtime class of the default or stored value. The putValue family stores with
 * apply and returns nothing, while the put family stores with commit and returns its result.
 * Serializable objects are saved by Java-serialising them, Base64-encoding the bytes and storing
 * them as a String through put; getSerializable reverses those steps.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Set;

public class PreferencesUtils {
    private static final String TAG = "PreferencesUtils";



    /**
     * Used by every overload that takes no file name.
     */
    private static final String DEFAULT_SP_FILE_NAME = "default_sp_file";

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first touched, which is the first
     * getInstance call.
     */
    public static class SingletonHolder {
        public static PreferencesUtils INSTANCE = new PreferencesUtils();

        private SingletonHolder() {
        }
    }
    //singleton
    public static PreferencesUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }
    private PreferencesUtils() {
    }

    /**
     * read value by type
     */
    private Object readValue(SharedPreferences sp, String key, Object defaultObject) {
        // The type is chosen from the default's simple class name, so the default decides which
        // typed getter runs. For example, a default of 5 (Integer) calls getInt. A null default,
        // or a type outside the five supported ones such as Double, gives null without reading the
        // file.
        if (defaultObject == null) {
            return null;
        }
        String type = defaultObject.getClass().getSimpleName();
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * put value by type，support object by base type
     */
    private void putValueToEditor(SharedPreferences.Editor editor, String key, Object object) {
        // Unsupported types fall through without a put, but apply is still called on the unchanged
        // editor.
        if (object == null) {
            return;
        }

        String type = object.getClass().getSimpleName();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // apply writes to memory at once and to disk asynchronously, so callers get no success
        // result.
        editor.apply();
    }

    private void removeKey(SharedPreferences.Editor editor, String key) {
        editor.remove(key);
        editor.apply();
    }

    /**
     * put value by type，support object by base type, and commit synchronously
     */
    private boolean commitValue(SharedPreferences.Editor editor, String key, Object object) {
        // Same type dispatch as putValueToEditor, but an unsupported type returns false before
        // anything is written, and the write is synchronous.
        if (object == null) {
            return false;
        }

        String type = object.getClass().getSimpleName();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float)object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        } else {
            return false;
        }
        return editor.commit();
    }

    private void clearEditor(SharedPreferences.Editor editor) {
        // The boolean returned by commit is discarded, so clearFile cannot report failure.
        editor.clear().commit();
    }

    /**
     * object implements the {@link Serializable} interface, making the persistent
     *
     * Note: This method cannot judge whether the stored object is correct，can only make sure it is persistent
     */
    public synchronized boolean putSerializable(String fileName, String key, Serializable obj) {
        // A null object is stored as an empty String; getSerializable treats an empty value as
        // absent and returns null, so the two round-trip.
        if (obj == null) {
            getInstance().put(fileName, key, "");
            return true;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;

            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                oos.flush();
                // Base64.DEFAULT wraps long output with line breaks; Base64.decode with DEFAULT on
                // the read side accepts that.
                String tmpV = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                getInstance().put(fileName, key, tmpV);
                return true;
            } catch (Exception e) {
                // Any serialisation failure, for example a non-serialisable field, is logged and
                // ends in the false returned after the finally block; streams are closed either
                // way.
                AdapterCore.getLogHandler().error(TAG, "saveSerializable is throw: ", e);
            } finally {
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (IOException e) {
                        AdapterCore.getLogHandler().error(TAG, "saveSerializable is throw: ", e);
                    }
                }

                try {
                    baos.close();
                } catch (IOException e) {
                    AdapterCore.getLogHandler().error(TAG, "saveSerializable is throw: ", e);
                }

            }

            return false;
        }
    }

    /**
     * get the string value of the key in the assigned file
     */
    public String getString(String fileName, String key, String defaultObject) {
        // The String default makes readValue call getString; a null default returns null without
        // touching the file.
        return (String) getValue(fileName, key, defaultObject);
    }

    /**
     * get the string value of the key in the default file
     */
    public String getString(String key, String defaultObject) {
        return getString(DEFAULT_SP_FILE_NAME, key, defaultObject);
    }

    /**
     * download according to the string key, and deserialize the object
     * Note: This method cannot judge whether the stored object is correct，can only make sure it is persistent
     */
    public synchronized Serializable getSerializable(String fileName, String key) {

        // Uses the empty String as the "missing" default, which is the same marker putSerializable
        // stores for null.
        String tmpV = getInstance().getString(fileName, key, "");
        if (TextUtils.isEmpty(tmpV)) {
            return null;
        } else {
            Serializable obj = null;
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;

            try {
                bais = new ByteArrayInputStream(Base64.decode(tmpV, Base64.DEFAULT));
                ois = new ObjectInputStream(bais);
                obj = (Serializable) ois.readObject();
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "readSerializable is throw: ", e);
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        AdapterCore.getLogHandler().error(TAG, "readSerializable is throw: ", e);
                    }
                }

                if (bais != null) {
                    try {
                       bais.close();
                    } catch (IOException e) {
                        AdapterCore.getLogHandler().error(TAG,  "readSerializable is throw: ", e);
                    }
                }

            }

            return obj;
        }
    }

    /**
     * delete the value assigned by the key
     */
    public void remove(String key) {
        removeFromFile(DEFAULT_SP_FILE_NAME, key);
    }

    public void removeFromFile(String fileName, String key) {
        removeFromFileWithMode(fileName, key, Context.MODE_PRIVATE);
    }

    public void removeFromFileWithMode(String fileName, String key, int mode) {
        // Removal is applied asynchronously through removeKey, with no success result.
        SharedPreferences sp = AppProxy.getInstance().getApplication().getSharedPreferences(fileName,
                mode);
        SharedPreferences.Editor editor = sp.edit();
        removeKey(editor, key);
    }

    /**
     * get the value of corresponding key by type
     */
    public Object getValue(String key, Object defaultObject) {
        return getValue(DEFAULT_SP_FILE_NAME, key, defaultObject);
    }

    public Object getValue(String fileName, String key, Object defaultObject) {
        return getValueWithMode(fileName, key, defaultObject, Context.MODE_PRIVATE);
    }

    /**
     * The SharedPreferences instance is fetched on each call; the mode is only passed through to
     * getSharedPreferences.
     */
    public Object getValueWithMode(String fileName, String key, Object defaultObject, int mode) {
        SharedPreferences sp = AppProxy.getInstance().getApplication().getSharedPreferences(
                fileName, mode);

        return readValue(sp, key, defaultObject);
    }

    public int getInt(String key, int defaultObject) {
        return getInt(DEFAULT_SP_FILE_NAME, key, defaultObject);
    }


    public int getInt(String fileName, String key, int defaultObject) {
        // The int default is boxed to Integer, so readValue uses getInt and the result unboxes
        // back to int. If the key already holds another type, SharedPreferences.getInt throws
        // ClassCastException.
        return (int)getValue(fileName, key, defaultObject);
    }
    public long getLong(String key, long defaultObject) {
        return getLong(DEFAULT_SP_FILE_NAME, key, defaultObject);
    }

    public long getLong(String fileName, String key, long defaultObject) {
        return (long)getValue(fileName, key, defaultObject);
    }

    public void putValue(String key, Object obj) {
        putValue(DEFAULT_SP_FILE_NAME, key, obj);
    }

    public void putValue(String fileName, String key, Object obj) {
        putValueWithMode(fileName, key, obj, Context.MODE_PRIVATE);
    }

    public void putValueWithMode(String fileName, String key, Object obj, int mode) {
        // A null value is ignored rather than removing the key; use remove for that.
        if (obj == null) {
            return;
        }
        SharedPreferences sp = AppProxy.getInstance().getApplication().getSharedPreferences(
                fileName, mode);
        SharedPreferences.Editor editor = sp.edit();
        putValueToEditor(editor, key, obj);
    }
    /**
     * put a single value
     */
    public boolean put(String key, Object obj) {
        return put(DEFAULT_SP_FILE_NAME, key, obj);
    }

    public boolean put(String fileName, String key, Object obj) {
        return putWithMode(fileName, key, obj, Context.MODE_PRIVATE);
    }

    /**
     * Unlike putValueWithMode, this returns whether the commit succeeded; null or unsupported
     * types return false without opening an editor.
     */
    public boolean putWithMode(String fileName, String key, Object obj, int mode) {
        if (obj == null) {
            return false;
        }
        SharedPreferences sp = AppProxy.getInstance().getApplication().getSharedPreferences(
                fileName, mode);

        SharedPreferences.Editor editor = sp.edit();
        return commitValue(editor, key, obj);
    }

    public float getFloat(String key, float defValue){
        return getFloat(DEFAULT_SP_FILE_NAME, key, defValue);
    }
    public float getFloat(String fileName, String key, float defValue){
       return (float)getValue(fileName, key, defValue);
    }
    public boolean getBoolean(String key, boolean defValue) {
        return getBoolean(DEFAULT_SP_FILE_NAME, key, defValue);
    }

    public boolean getBoolean(String fileName, String key, boolean defValue) {
       return (boolean)getValue(fileName, key, defValue);
    }

    /**
     * determine whether the key exists in the default file，return true if there is
     * @return true if in, otherwise false
     */
    public synchronized boolean contains(String key) {
        // Synchronised on the singleton, like the Serializable methods.
        return containsInFile(key, DEFAULT_SP_FILE_NAME);
    }

    /**
     * determine whether the key exists in the assigned file，return true if there is
     */
    public synchronized boolean containsInFile(String key, String fileName) {
        // Always opens the file with MODE_PRIVATE, whatever mode was used to write it.
        return AppProxy.getInstance().getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE).contains(key);
    }

    /**
     * clear all mapping in the assigned file
     */
    public void clearFile(String fileName) {
        SharedPreferences sp = AppProxy.getInstance().getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        clearEditor(editor);
    }

    /**
     * get the string set from specified file
     * @param preferencesName file name
     */
    public Set<String> getStringSet(String preferencesName, String key,
                                       Set<String> defaultObjects) {
        SharedPreferences sp = AppProxy.getInstance().getApplication().getSharedPreferences(
                preferencesName, Context.MODE_PRIVATE);
        // SharedPreferences documents that the returned set must not be modified by the caller.
        return sp.getStringSet(key, defaultObjects);
    }

    /**
     * get the string set from default file
     */
    public Set<String> getStringSet(String key, Set<String> defaultObject) {
        return getStringSet(DEFAULT_SP_FILE_NAME, key, defaultObject);
    }

}
