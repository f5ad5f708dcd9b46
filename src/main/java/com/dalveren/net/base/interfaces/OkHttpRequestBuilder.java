/*
 * A request builder that can also be given the OkHttp client to use.
 */
package com.dalveren.net.base.interfaces;

import okhttp3.OkHttpClient;

public interface OkHttpRequestBuilder extends RequestBuilder {
  OkHttpRequestBuilder withClient(OkHttpClient client);
}
