/*
 * Callback with empty onSuccess, onBytes and onError hooks; getType returns T only for a subclass
 * like new TypeCallback<List<String>>(){}, otherwise the ParameterizedType cast throws.
 */
package com.dalveren.sz.mediasdk.file.cache;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeCallback<T> {
    public Type getType() {
        Type type = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type realType = parameterizedType.getActualTypeArguments()[0];
        return realType;
    }

    public void onSuccess(T obj) {

    }

    public void onBytes(byte[] obj) {

    }

    public void onError(String message) {

    }
}
