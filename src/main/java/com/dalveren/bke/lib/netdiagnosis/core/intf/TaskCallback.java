/*
 * Receives the result of a diagnosis task, typed by result class.
 */
package com.dalveren.bke.lib.netdiagnosis.core.intf;

public interface TaskCallback<T> {

    void onResult(T result);
}
