/*
 * Forwards results to a wrapped ResultCallback only while the target, held through a
 * WeakReference, has not been cleared; after that both onError and onSuccess do nothing.
 */
package com.dalveren.net.base;

import androidx.annotation.NonNull;

import com.dalveren.net.base.interfaces.ResultCallback;

import java.lang.ref.WeakReference;

public class WeakCallback<K, T> implements ResultCallback<T> {

  private WeakReference<K> target;
  private ResultCallback<T> callback;

  public WeakCallback(@NonNull K target, @NonNull ResultCallback<T> call) {
    this.target = new WeakReference<>(target);
    // A null callback fails at construction instead of at the first result.
    if (call == null) {
      throw new RuntimeException("call is null error !");
    } else {
      callback = call;
    }
  }

  @Override
  public void onError(int code, String msg) {
    // target 存在才进行回调即可
    if (target.get() != null && callback != null) {
      callback.onError(code, msg);
    }
  }

  @Override
  public void onSuccess(T t) {
    if (target.get() != null && callback != null) {
      callback.onSuccess(t);
    }
  }
}
