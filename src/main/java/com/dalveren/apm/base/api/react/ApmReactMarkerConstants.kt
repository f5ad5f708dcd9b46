package com.dalveren.apm.base.api.react

/**
 * The React Native bundle-loading markers the monitor logs.
 */
enum class ApmReactMarkerConstants {
    CREATE_REACT_CONTEXT_START,
    CREATE_REACT_CONTEXT_END,
    RUN_JS_BUNDLE_START,
    RUN_JS_BUNDLE_END,
    CONTENT_APPEARED
}
