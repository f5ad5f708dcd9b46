// Stand-in for React Native (react-android): com.facebook.react.uimanager.ReactStylesDiffMap.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

/**
 * The props JavaScript set or changed on a view.
 */
public class ReactStylesDiffMap {

    public final ReadableMap mBackingMap;

    public ReactStylesDiffMap(ReadableMap props) {
        mBackingMap = props;
    }

    public HashMap<String, Object> toMap() {
        return mBackingMap.toHashMap();
    }

    public boolean hasKey(String name) {
        return mBackingMap.hasKey(name);
    }

    public boolean isNull(String name) {
        return mBackingMap.isNull(name);
    }

    @Override
    public String toString() {
        return "{ " + getClass().getSimpleName() + ": " + mBackingMap.toString() + " }";
    }
}
