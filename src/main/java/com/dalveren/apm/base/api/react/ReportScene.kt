package com.dalveren.apm.base.api.react

/**
 * Who asks for a React block report: the SDK itself or a proxy on the app side.
 */
enum class ReportScene {
    SDK,
    PROXY
}
