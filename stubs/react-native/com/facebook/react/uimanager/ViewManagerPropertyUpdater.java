// Stand-in for React Native (react-android): com.facebook.react.uimanager.ViewManagerPropertyUpdater.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.annotations.ReactPropGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Applies props to a view through the view manager's @ReactProp (view, value) and
 * @ReactPropGroup (view, index, value) setters, found by reflection once per class. A null
 * value gives the setter the annotation's default.
 */
public class ViewManagerPropertyUpdater {

    /** One setter: the method, the index in its group (or -1), and the defaults. */
    private static final class PropSetter {
        final Method method;
        final int index;
        final boolean defaultBoolean;
        final int defaultInt;
        final float defaultFloat;
        final double defaultDouble;

        PropSetter(Method method, int index, boolean defaultBoolean, int defaultInt, float defaultFloat,
                   double defaultDouble) {
            this.method = method;
            this.index = index;
            this.defaultBoolean = defaultBoolean;
            this.defaultInt = defaultInt;
            this.defaultFloat = defaultFloat;
            this.defaultDouble = defaultDouble;
        }
    }

    private static final Map<Class<?>, Map<String, PropSetter>> CACHE = new HashMap<>();

    public static void updateProps(ViewManager manager, View view, ReactStylesDiffMap props) {
        Map<String, PropSetter> setters = settersOf(manager.getClass());
        ReadableMapKeySetIterator iterator = props.mBackingMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            PropSetter setter = setters.get(key);
            if (setter == null) {
                continue;
            }
            Class<?>[] types = setter.method.getParameterTypes();
            Object value = convert(valueOf(props.mBackingMap, key), types[types.length - 1], setter);
            try {
                if (setter.index >= 0) {
                    setter.method.invoke(manager, view, setter.index, value);
                } else {
                    setter.method.invoke(manager, view, value);
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException("Error while updating prop " + key + " of a view managed by "
                    + manager.getName(), e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
    }

    /** A prop's value as the bridge hands it on: Double, Boolean, String, ReadableMap, ReadableArray or null. */
    static Object valueOf(ReadableMap map, String key) {
        switch (map.getType(key)) {
            case Boolean:
                return map.getBoolean(key);
            case Number:
                return map.getDouble(key);
            case String:
                return map.getString(key);
            case Map:
                return map.getMap(key);
            case Array:
                return map.getArray(key);
            default:
                return null;
        }
    }

    private static Object convert(Object value, Class<?> type, PropSetter setter) {
        if (type == boolean.class) {
            return value == null ? setter.defaultBoolean : (Boolean) value;
        } else if (type == int.class) {
            return value == null ? setter.defaultInt : ((Number) value).intValue();
        } else if (type == float.class) {
            return value == null ? setter.defaultFloat : ((Number) value).floatValue();
        } else if (type == double.class) {
            return value == null ? setter.defaultDouble : ((Number) value).doubleValue();
        } else if (type == Integer.class) {
            return value == null ? null : ((Number) value).intValue();
        } else if (type == Float.class) {
            return value == null ? null : ((Number) value).floatValue();
        } else if (type == Double.class) {
            return value == null ? null : ((Number) value).doubleValue();
        } else if (type == Boolean.class) {
            return value;
        }
        return value;
    }

    private static synchronized Map<String, PropSetter> settersOf(Class<?> managerClass) {
        Map<String, PropSetter> setters = CACHE.get(managerClass);
        if (setters != null) {
            return setters;
        }
        setters = new HashMap<>();
        for (Method method : managerClass.getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop != null) {
                setters.put(prop.name(), new PropSetter(method, -1, prop.defaultBoolean(), prop.defaultInt(),
                    prop.defaultFloat(), prop.defaultDouble()));
            }
            ReactPropGroup group = method.getAnnotation(ReactPropGroup.class);
            if (group != null) {
                String[] names = group.names();
                for (int i = 0; i < names.length; i++) {
                    setters.put(names[i], new PropSetter(method, i, false, group.defaultInt(),
                        group.defaultFloat(), group.defaultDouble()));
                }
            }
        }
        CACHE.put(managerClass, setters);
        return setters;
    }
}
