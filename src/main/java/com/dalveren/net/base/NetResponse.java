/*
 * Response envelope whose code, message and timestamp come from the A-Rsp-* headers through
 * parseHeaders; the decoded body is set separately.
 */
package com.dalveren.net.base;

import com.google.gson.annotations.SerializedName;
import com.dalveren.log.AppLog;

import okhttp3.Headers;

/**
 * 数据返回的通用结构 包含了一些请求出错的通用基本信息
 */
public class NetResponse<T> {

  public static final String HEADER_CODE = "A-Rsp-Code";
  public static final String HEADER_MSG = "A-Rsp-msg";
  public static final String HEADER_TIMESTAMP = "A-Rsp-Timestamp";
  /**
   * Timestamp used when the header is missing or is not a number.
   */
  public static final int DEFAULT_TIMESTAMP = -3;
  @SerializedName(HEADER_CODE)
  public int code;

  @SerializedName(HEADER_MSG)
  public String msg;

  @SerializedName(HEADER_TIMESTAMP)
  public long timestamp;

  private T body;
  private Headers headers;

  public T getBody() {
    return body;
  }

  public Headers getHeaders() {
    return headers;
  }

  @SuppressWarnings("unused")
  public boolean isSuccess() {
    return code == 0;
  }

  public void parseHeaders(Headers headers) {
    if (headers == null) {
      code = NetConstants.CODE_ERROR;
    } else {
      try {
        // A missing header gives null, which parseInt rejects with NumberFormatException, so code
        // becomes -1. For example "A-Rsp-Code: 12" gives 12, and isSuccess is then false.
        code = Integer.parseInt(headers.get(HEADER_CODE));
      } catch (NumberFormatException e) {
        code = NetConstants.CODE_ERROR;
        msg = NetConstants.PARSE_ERROR_MSG;
        AppLog.logException(e);
      }
      // Assigned after the code is parsed, so it replaces any parse-error message with the header
      // value, or null when the header is absent.
      msg = headers.get(HEADER_MSG);

      try {
        timestamp = Long.parseLong(headers.get(HEADER_TIMESTAMP));
      } catch (NumberFormatException e) {
        timestamp = DEFAULT_TIMESTAMP;
        AppLog.logException(e);
      }

      this.headers = headers;
    }
  }

  public void setBody(T body) {
    this.body = body;
  }
}
