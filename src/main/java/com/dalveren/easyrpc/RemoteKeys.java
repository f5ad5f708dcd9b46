/*
 * Bundle keys shared by proxy and service: argument prefix, callback marker, message slot.
 */
package com.dalveren.easyrpc;

public final class RemoteKeys {
    public static final String KEY_PARAM_PREFIX = "remote_param_key";
    public static final String KEY_CALLBACK = "remote_param_callback";
    public static final String KEY_MESSAGE_DATA = "remote_param_message_data";
}
