/*
 * Bundle key strings both ends must agree on: argument prefix, callback marker, message slot.
 */
package com.dalveren.bke.lib.toolkit.rpc;

public final class RpcKeys {
    public static final String PARAM_KEY_PREFIX = "remote_param_key";
    public static final String CALLBACK_PARAM_KEY = "remote_param_callback";
    public static final String MESSAGE_DATA_KEY = "remote_param_message_data";
}
