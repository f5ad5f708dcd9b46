/*
 * Runs a built request and decodes its result into the given class for the callback.
 */
package com.dalveren.net.base.interfaces;

public interface RequestExecutor extends Cancelable {
  <T> void execute(Class<T> dataClass, ResultCallback<T> resultCallback);
}
