// Stand-in for React Native (react-android): com.facebook.react.bridge.JSIModulePackage.
package com.facebook.react.bridge;

import java.util.List;

/**
 * Supplies modules installed straight into the JavaScript runtime.
 */
public interface JSIModulePackage {
    List<Object> getJSIModules(ReactApplicationContext reactApplicationContext, Object jsContext);
}
