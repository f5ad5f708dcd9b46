package com.dalveren.shpssdk.core.callback;

import com.dalveren.shpssdk.callback.ResultCallback;

/**
 * Pairs a setter for a ResultCallback<T> with a getter returning a T.
 */
public interface ResultProvider<T> {
    void setCallback(ResultCallback<T> callback);

    T getResult();
}
