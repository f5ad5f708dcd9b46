/*
 * Supplies an OkHttpClient to HttpManager; a null result makes HttpManager ignore it.
 */
package com.dalveren.sz.loguploader.net;

import okhttp3.OkHttpClient;

public interface OkHttpProvider {
    OkHttpClient provideClient();
}
