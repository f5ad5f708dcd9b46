/*
 * Process-wide holder of one value and its error handler, created lazily with double-checked
 * locking. The volatile INSTANCE keeps another thread from seeing a half-built object. getInstance
 * returns the raw type, so type arguments are unchecked.
 */
package com.dalveren.net.base;

import com.dalveren.net.base.interfaces.ErrorHandler;
import com.dalveren.net.base.interfaces.ResultHolder;

public class NetResultHolder<T, K extends ErrorHandler> implements ResultHolder<T, K> {

  private volatile static NetResultHolder INSTANCE;
  public K error;
  public T value;

  private NetResultHolder() {
  }

  public static NetResultHolder getInstance() {
    if (INSTANCE == null) {
      synchronized (NetResultHolder.class) {
        if (INSTANCE == null) {
          INSTANCE = new NetResultHolder();
        }
      }
    }

    return INSTANCE;
  }

  @Override
  public K getError() {
    return this.error;
  }

  @Override
  public T getData() {
    return this.value;
  }

  @Override
  public void setResult(T netClient, K clientError) {
    // A null value is rejected, but a null error is accepted.
    if (netClient == null) {
      throw new RuntimeException("net client is null error !");
    }

    this.error = clientError;
    this.value = netClient;
  }
}
