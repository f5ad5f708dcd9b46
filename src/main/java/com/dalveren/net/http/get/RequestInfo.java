/*
 * Payload carrying a GET URL and optional headers, stored as given; a null header map adds no
 * headers to the request.
 */
package com.dalveren.net.http.get;

import com.dalveren.net.base.interfaces.Payload;

import java.util.Map;

public class RequestInfo implements Payload {

  private String url;
  private Map<String, String> headers;

  public RequestInfo(String url, Map<String, String> headers) {
    this.url = url;
    this.headers = headers;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public String getUrl() {
    return url;
  }

}
