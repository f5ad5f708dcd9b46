/*
 * Server reply in which data stays an untyped JSON tree, beside an encrypted string and a
 * reEncryptedList array; code is 0 when absent.
 */
package com.dalveren.bke.lib.compactmodule.util;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class EncryptedResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public JsonElement data;

    @SerializedName("encrypted")
    public String encrypted;

    @SerializedName("reEncryptedList")
    public String[] reEncryptedList;
}
