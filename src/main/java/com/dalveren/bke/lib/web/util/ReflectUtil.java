/*
 * Reads fields and calls methods by class name through Java reflection, turning every caught
 * failure into a logged warning and a null result. Field lookups use getField, so they see only
 * public fields, inherited ones included. Method lookups use getDeclaredMethod with
 * setAccessible(true), so they reach non-public methods, but only those declared directly on the
 * named class. A null return can therefore mean a failure, a null value or a void method.
 */
package com.dalveren.bke.lib.web.util;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {
    private static final String TAG = "ReflectUtil";

    public static final Object getFieldValue(String clzName, Object obj, String filedName) {
        // A null instance returns null before any lookup, rather than reaching Field.get, which
        // throws for an instance field.
        if(obj == null) return null;
        try{
            Class<?> cls = Class.forName(clzName);
            Field field = cls.getField(filedName);
            if(null != field){
                return field.get(obj);
            }
        }catch (Exception e){
            AdapterCore.getLogHandler().warn(TAG, "Exception:", e);
        }
        return null;
    }

    public static final Object getStaticFieldValue(String clzName, String filedName) {
        try{
            Class<?> cls = Class.forName(clzName);
            Field field = cls.getField(filedName);
            if(null != field){
                // Field.get ignores its argument for a static field, so any object works as the
                // receiver here.
                return field.get("");
            }
        }catch (Exception e){
            AdapterCore.getLogHandler().warn(TAG, "Exception:", e);
        }
        return null;
    }

    public static Object invokeMethod(String clzName,
                                      String methodName,
                                      Object methodReceiver,
                                      Class<?>[] methodParamTypes,
                                      Object ... methodParamValues) {
        // A null receiver returns null before any lookup, so static methods go through
        // invokeStaticMethod instead.
        if(null == methodReceiver) return null;
        try{
            Class<?> cls = Class.forName(clzName);
            // methodParamTypes must match the declared parameter types exactly, e.g. int.class
            // rather than Integer.class for an int parameter.
            Method method = cls.getDeclaredMethod(methodName, methodParamTypes);
            if(null != method){
                method.setAccessible(true);
                // An exception thrown by the target method arrives wrapped in
                // InvocationTargetException and is caught below like any lookup failure.
                return method.invoke(methodReceiver, methodParamValues);
            }
        }catch(Exception e){
            AdapterCore.getLogHandler().warn(TAG, "Exception:", e);
        }
        return null;
    }

    public static Object invokeStaticMethod(String clzName,
                                      String methodName,
                                      Class<?>[] methodParamTypes,
                                      Object ... methodParamValues) {
        try{
            Class<?> cls = Class.forName(clzName);
            Method method = cls.getDeclaredMethod(methodName, methodParamTypes);
            if(null != method){
                method.setAccessible(true);
                // Method.invoke takes null as the receiver for a static method.
                return method.invoke(null, methodParamValues);
            }
        }catch(Exception e){
            AdapterCore.getLogHandler().warn(TAG, "Exception:", e);
        }
        return null;
    }
}
