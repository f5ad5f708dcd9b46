// Stand-in for React Native (react-android): com.facebook.react.modules.network.CookieJarContainer.
package com.facebook.react.modules.network;

import okhttp3.CookieJar;

/**
 * A cookie jar that hands on to a replaceable one.
 */
public interface CookieJarContainer extends CookieJar {
    void setCookieJar(CookieJar cookieJar);

    void removeCookieJar();
}
