/*
 * Receives either the decoded result or an error status code and message.
 */
package com.dalveren.net.base.interfaces;

public interface ResultCallback<T> {

  void onSuccess(T t);

  void onError(int statusCode, String errorMessage);
}
