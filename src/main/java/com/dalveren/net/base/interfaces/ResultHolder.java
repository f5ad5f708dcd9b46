/*
 * Holds a data value and an error handler, set together and read separately.
 */
package com.dalveren.net.base.interfaces;

public interface ResultHolder<T,K extends ErrorHandler> {

  void setResult(T t, K error);

  K getError();

  T getData();
}
