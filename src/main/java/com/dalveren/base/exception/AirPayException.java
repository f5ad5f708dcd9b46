package com.dalveren.base.exception;

/**
 * Checked failure with a numeric code, thrown by the TCP connection (10000 socket/TLS setup,
 * 10001 send, 10002 unknown host, 10003 already connected).
 */
public class AirPayException extends Exception {

    private final int code;

    public AirPayException(int code, String message) {
        super(message);
        this.code = code;
    }

    public AirPayException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
