// Stand-in for React Native (react-android): com.facebook.react.modules.network.OkHttpClientFactory.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

/**
 * Makes the OkHttp client that React Native's networking uses.
 */
public interface OkHttpClientFactory {
    OkHttpClient createNewNetworkModuleClient();
}
