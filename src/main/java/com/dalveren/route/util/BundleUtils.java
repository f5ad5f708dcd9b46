/*
 * Converts between Bundles and plain objects. uriToBundle turns a uri's query parameters into
 * String extras. bundleToObject creates an instance through allocateInstance, which runs no
 * constructor, and fills it by matching each key to a declared field of the same name. Each value
 * passes through its string form, so numeric fields are parsed back from text.
 */
package com.dalveren.route.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public class BundleUtils {

    /**
     * Returns null for null arguments or an outer failure. Each key runs in its own try, so only
     * that key is skipped when there is no matching declared field (getDeclaredField does not
     * search superclasses), a parse fails or the types do not match. Example: {age="30", name="x"}
     * on a class with an int age and a String name gives age=30 and name="x".
     */
    public static <T> T bundleToObject(Bundle bundle, Class<T> clazz) {
        if (bundle == null || clazz == null) {
            return null;
        }
        try {
            Set<String> set = bundle.keySet();
            T obj = allocateInstance(clazz);
            for (String key : set) {
                try {
                    // A null value becomes the text "null", which numeric parsing rejects and a
                    // String field receives unchanged.
                    String value = String.valueOf(bundle.get(key));
                    Field field = clazz.getDeclaredField(key);
                    field.setAccessible(true);
                    Class<?> fieldType = field.getType();
                    if (fieldType == int.class || fieldType == Integer.class) {
                        if (!TextUtils.isEmpty(value)) {
                            field.set(obj, Integer.parseInt(value));
                        }
                    } else if (fieldType == long.class || fieldType == Long.class) {
                        if (!TextUtils.isEmpty(value)) {
                            field.set(obj, Long.parseLong(value));
                        }
                    } else if (fieldType == double.class || fieldType == Double.class) {
                        if (!TextUtils.isEmpty(value)) {
                            field.set(obj, Double.parseDouble(value));
                        }
                    } else if (fieldType == float.class || fieldType == Float.class) {
                        if (!TextUtils.isEmpty(value)) {
                            field.set(obj, Float.parseFloat(value));
                        }
                    } else if (fieldType == short.class || fieldType == Short.class) {
                        if (!TextUtils.isEmpty(value)) {
                            field.set(obj, Short.valueOf(value));
                        }
                    } else {
                        field.set(obj, value);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return obj;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as bundleToObject, limited by the type bound to Serializable classes.
     */
    public static <T extends Serializable> T bundleToSerializable(Bundle bundle, Class<T> clazz) {
        return bundleToObject(bundle, clazz);
    }

    /**
     * Tries three reflective routes in turn to create an instance without running a constructor:
     * sun.misc.Unsafe.allocateInstance, then ObjectStreamClass getConstructorId with newInstance,
     * then ObjectInputStream.newInstance. A failed route falls through to the next one. If all
     * three fail it returns null, every field write in bundleToObject then fails, and
     * bundleToObject returns that null.
     */
    private static <T> T allocateInstance(Class<T> clazz) {
        Class<?> _class = TypeToken.get((Type) clazz).getRawType();
        try {
            Class<?> axecUnsafe = Class.forName("sun.misc.Unsafe");
            Field field = axecUnsafe.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafeInstance = field.get(null);
            Method allocateInstance = axecUnsafe.getMethod("allocateInstance", Class.class);
            Object object = allocateInstance.invoke(unsafeInstance, _class);
            // Primitives.wrap leaves a non-primitive class unchanged, so this is a checked cast to
            // clazz.
            return Primitives.wrap(clazz).cast(object);
        } catch (Exception exception1) {
            try {
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                newInstance.setAccessible(true);
                int constructorId = (int) newInstance.invoke(null, Object.class);
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                getConstructorId.setAccessible(true);
                Object object = getConstructorId.invoke(null, _class, constructorId);
                return Primitives.wrap(clazz).cast(object);
            } catch (Exception exception) {
                try {
                    Method newInstance = ObjectInputStream.class
                            .getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);
                    Object object = newInstance.invoke(null, _class, Object.class);
                    return Primitives.wrap(clazz).cast(object);
                } catch (Exception exception2) {
                    return null;
                }
            }
        }
    }

    /**
     * Each query parameter becomes a String extra holding its first value. A null uri, or one with
     * no query, gives null rather than an empty bundle. Example: "?id=7&id=8&tab=a" gives id="7"
     * and tab="a".
     */
    public static Bundle uriToBundle(Uri uri) {
        if (uri != null) {
            Set<String> keys = uri.getQueryParameterNames();
            if (keys != null && !keys.isEmpty()) {
                Bundle bundle = new Bundle();
                for (String key : keys) {
                    bundle.putString(key, uri.getQueryParameter(key));
                }
                return bundle;
            }
        }
        return null;
    }
}
