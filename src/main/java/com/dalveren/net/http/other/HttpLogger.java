/*
 * Builds multi-line Android log entries for an OkHttp exchange. logResponse writes the URL, the
 * round-trip time and a PB2 or PB3 label, then the request section from formatRequest and the
 * response section from formatResponse. It chooses debug or error level by the outcome.
 * logRequestFailure pairs the request section with a failure code and message. Headers are
 * indented one tab, and bodies go through HttpFormatter with the same protocol type.
 */
package com.dalveren.net.http.other;

import android.util.Log;

import com.dalveren.net.base.interfaces.Payload;

import okhttp3.Request;
import okhttp3.Response;

public class HttpLogger {

  private static String TAG = "HttpPbLog";
  /**
   * Protocol selectors that HttpFormatter.format also switches on to pick its layout.
   */
  public static final int PROTOCOL_PB2 = 2;
  public static final int PROTOCOL_PB3 = 3;

  /**
   * Request detail logging hook; currently does nothing.
   *
   * @param request the request .
   * @param payload the payload.
   * @param code the code .
   * @param message the message.
   */
  public static void logRequestDetail(Request request, Payload payload, int code, String message) {
  }

  /**
   * Response detail logging hook; currently does nothing.
   *
   * @param response the response .
   * @param payload the payload.
   * @param state the state.
   * @param message the message.
   */
  public static void logResponseDetail(Response response, Payload payload, Boolean state, String message) {
  }

  /** Logs a response together with its request. */
  private static void logResponse(
      int type, Response response, String payload, Boolean state, String message) {
    if (response == null) {
      return;
    }
    StringBuilder logFormat = new StringBuilder();
    logFormat.append(" \n");
    logFormat.append(response.request().url());
    logFormat.append(" ");
    logFormat.append("[");
    // Round-trip time from OkHttp's timestamps; for example, received 1250 minus sent 1000 prints
    // [250ms].
    logFormat.append(response.receivedResponseAtMillis() - response.sentRequestAtMillis());
    logFormat.append("ms] ");

    // Any other type leaves this null, which appends the text null.
    String typeDescription = null;

    if (type == PROTOCOL_PB2) {
      typeDescription = "PB2";
    } else if (type == PROTOCOL_PB3) {
      typeDescription = "PB3";
    }
    logFormat.append(typeDescription);
    logFormat.append("\n");
    logFormat.append(formatRequest(type, response.request(), payload));
    logFormat.append(formatResponse(type, response, state, message));

    // Debug level needs a 2xx status, an A-Rsp-Code header equal to 0 and state true. For a
    // non-2xx response the header is not read; a 2xx response needs it present and numeric for
    // parseInt.
    if (response.isSuccessful() && Integer.parseInt(response.headers().get("A-Rsp-Code")) == 0
            && (state != null && state)) {
      Log.d(HttpLogger.TAG, logFormat.toString());
    } else {
      Log.e(HttpLogger.TAG, logFormat.toString());
    }
  }

  private static String formatRequest(int type, Request request, String payload) {
    StringBuilder sb = new StringBuilder();
    sb.append("request -> \n");
    sb.append("\t");
    sb.append(request.method());
    sb.append(" ");
    sb.append("\n");
    sb.append("request - head -> \n");
    sb.append(HttpFormatter.indent(request.headers().toString(), 1));
    sb.append("request - body -> \n");
    // A null or empty body prints a tab and null instead.
    if (payload != null && !payload.isEmpty()) {
      sb.append(HttpFormatter.format(type, payload, 1));
    } else {
      sb.append("\tnull");
    }
    sb.append("\n");
    return sb.toString();
  }

  private static String formatFailure(int code, String message) {
    StringBuilder sb = new StringBuilder();
    sb.append("response -> \n");
    sb.append("\tCode: ");
    sb.append(code);
    sb.append("\n");
    sb.append("\tHTTP FAILED: ");
    sb.append(message);
    sb.append("\n");
    return sb.toString();
  }

  private static String formatResponse(int type, Response response, Boolean state, String payload) {
    StringBuilder sb = new StringBuilder();
    sb.append("response <- \n");
    sb.append("\t");
    sb.append(response.code());
    sb.append(" ");
    sb.append(response.protocol());
    sb.append("\n");
    sb.append("response - head <- \n");
    sb.append(HttpFormatter.indent(response.headers().toString(), 1));
    sb.append("response - body <- \n");
    // The body is shown only when A-Rsp-Code is 0. With state true it prints the text passed in,
    // which logResponse supplies from its message; otherwise it prints rsp parse error. A nonzero
    // code adds nothing, and a missing header prints null.
    if (response.header("A-Rsp-Code") != null) {
      if (Integer.parseInt(response.header("A-Rsp-Code")) == 0) {
        if (state != null && state) {
          if (payload != null && !payload.isEmpty()) {
            sb.append(HttpFormatter.format(type, payload, 1));
          } else {
            sb.append("\tnull");
          }
        } else {
          sb.append("\trsp parse error");
        }
      }
    } else {
      sb.append("\tnull");
    }
    sb.append("\n ");
    return sb.toString();
  }

  private static void logRequestFailure(
      int type, Request request, String payload, int code, String message) {
    // A null request logs nothing; otherwise everything goes out as one error-level entry.
    if (request == null) {
      return;
    }
    String requestUrl = String.valueOf(request.url());
    String requestInfo = formatRequest(type, request, payload);
    String errorMessage = formatFailure(code, message);
    Log.e(HttpLogger.TAG, " \n" + requestUrl + " \n" + requestInfo + errorMessage);
  }
}
