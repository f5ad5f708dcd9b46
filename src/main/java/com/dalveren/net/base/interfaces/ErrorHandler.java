/*
 * Lets a shared handler take an error; returning true stops the caller's own callback.
 */
package com.dalveren.net.base.interfaces;

public interface ErrorHandler {
  boolean handleError(int code, String message);
}
