/*
 * Holds the code and msg values that Gson fills from the JSON keys of the same names; toString
 * prints both.
 */
package com.dalveren.bke.lib.net.bean;

import com.google.gson.annotations.SerializedName;

public class BaseParseData{

    @SerializedName("code")
    public String code;

    @SerializedName("msg")
    public String msg;

    @Override
    public String toString() {
        return "BaseParseData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
