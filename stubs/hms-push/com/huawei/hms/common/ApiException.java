// Stand-in for Huawei HMS Core's ApiException (com.huawei.hms.common.ApiException): HMS is not
// served.
package com.huawei.hms.common;

/**
 * A failed HMS call with its status code.
 */
public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
