/*
 * Mutable event of an int code plus an optional payload T; the code-only constructor leaves the
 * payload null, and the setters allow changes after construction.
 */
package com.dalveren.notification;

public class NotificationEvent<T> {

  private int code;
  private T payload;

  public NotificationEvent(int code) {
    this.code = code;
  }

  public NotificationEvent(int code, T payload) {
    this.code = code;
    this.payload = payload;
  }

  public int getCode() {
    return code;
  }

  public T getPayload() {
    return payload;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setPayload(T payload) {
    this.payload = payload;
  }

}
