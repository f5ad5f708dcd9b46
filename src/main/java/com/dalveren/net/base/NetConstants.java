/*
 * Shared result codes and messages: 0 is success and failures are negative.
 */
package com.dalveren.net.base;

public class NetConstants {

  public static final int CODE_SUCCESS = 0;
  public static final int CODE_ERROR = -1;
  public static final int CODE_NO_NETWORK = -2;
  public static final int CODE_PARSE_ERROR = -3;

  public static final String PARSE_ERROR_MSG = "rsp parse error";
  public static final String NO_NETWORK_MSG = "No internet connection, try again.";
}
