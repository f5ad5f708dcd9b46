package com.dalveren.shpssdk.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers; each answers null when the class, member or call fails.
 */
public final class Reflect {

    private Reflect() {
    }

    public static Object invokeStaticNoArgByName(String className, String methodName) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName);
            method.setAccessible(true);
            return method.invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }

    public static Object invokeStaticWithArg(String className, String methodName, Class<?> argType, Object arg) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, argType);
            method.setAccessible(true);
            return method.invoke(null, arg);
        } catch (Throwable t) {
            return null;
        }
    }

    public static Object invokeWithArg(Object target, String methodName, Class<?> argType, Object arg) {
        try {
            Method method = target.getClass().getMethod(methodName, argType);
            method.setAccessible(true);
            return method.invoke(target, arg);
        } catch (Throwable t) {
            return null;
        }
    }

    public static Object getStaticField(Class<?> clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (Throwable t) {
            return null;
        }
    }
}
