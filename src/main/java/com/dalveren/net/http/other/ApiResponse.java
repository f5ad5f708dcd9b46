/*
 * Response envelope parsed by Gson: a status code, a message and data of type T.
 */
package com.dalveren.net.http.other;

public class ApiResponse<T> {
    public int code;
    public String message;
    public T data;
}
