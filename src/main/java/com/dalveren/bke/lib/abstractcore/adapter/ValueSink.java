package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * T types only onValue, onValueWithType and onItem; the other callbacks take Object, String, long
 * or boolean.
 */
public interface ValueSink<T> {

    void onNamedValue(String value, long flag);

    void onValue(T value, long extraInfo);

    void onValueWithType(T value, long flag, int extraInfo);

    void onItem(T value);

    void onObject(Object value, String extraInfo);

    void onFlag(boolean flag);

    void onObjectNamed(Object value, String extraInfo);

    void onMessage(String value);

    void onWarning(String value);

    void onTime(long value);

    void onError(String value);

    void onNamedFlag(String value, boolean flag);

}
