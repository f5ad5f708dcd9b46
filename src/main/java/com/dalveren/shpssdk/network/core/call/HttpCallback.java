package com.dalveren.shpssdk.network.core.call;

/**
 * Callback of an enqueued call: the response, or the exception that stopped it.
 */
public interface HttpCallback extends ResultCallback {
}
