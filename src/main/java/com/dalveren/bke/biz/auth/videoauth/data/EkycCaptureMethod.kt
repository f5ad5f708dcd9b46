/*
 * Capture modes for Ekyc, each carrying a lowercase string form in value.
 */
package com.dalveren.bke.biz.auth.videoauth.data

enum class EkycCaptureMethod(val value: String) {
    MANUAL("manual"),
    AUTO("auto")
}
