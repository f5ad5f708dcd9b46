/*
 * Adapts a stream of ResponseHolder values to success and error callbacks: code 0 goes to
 * onSuccess with the data, and any other code goes to onError. A null holder or a thrown error
 * maps to code -1, and completion is ignored.
 */
package com.dalveren.net.live;

import androidx.annotation.Nullable;

import com.dalveren.live.StreamObserver;
import com.dalveren.net.base.interfaces.ResultCallback;

public abstract class ResponseCallback<T> implements StreamObserver<ResponseHolder<T>>, ResultCallback<T> {

    @Override
    public void onError(Throwable error) {
        onError(-1, error.getMessage());
    }

    @Override
    public void onChanged(@Nullable ResponseHolder<T> mixin) {
        if (mixin == null) {
            onError(-1, "response is null, please check stack.");
            return;
        }
        if (mixin.getCode() == 0) {
            onSuccess(mixin.getData());
        } else {
            onError(mixin.getCode(), mixin.getError());
        }
    }

    @Override
    public void onComplete() {

    }
}
