package com.dalveren.bke.lib.net;

/**
 * A business failure of a V2 endpoint: the server's code (a string, e.g. "401") and message.
 */
public class ApiV2Error extends RuntimeException {

    private final String code;
    private final String msg;

    public ApiV2Error(String code, String msg) {
        super(code + ":" + msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
