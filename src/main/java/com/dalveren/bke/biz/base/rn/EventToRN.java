/*
 * String constants naming a React Native event type and its parameter key.
 */
package com.dalveren.bke.biz.base.rn;

public class EventToRN {
    public interface Type {
        String TYPE_LOAD_BUNDLE_SUCCESS = "loadBundleSuccess";
    }

    public interface ParamName {
        String BUNDLE_NAME = "bundleName";
    }
}
