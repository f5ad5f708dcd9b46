/*
 * Wraps a page URL and gives the address to display. URLs judged to be PDFs are routed through the
 * Google Docs viewer, and all others pass unchanged.
 */
package com.dalveren.sz.livechatcontainer

import android.net.Uri
import android.text.TextUtils

class WebUrl(var url: String) {

    var resolvedUrl: String? = null

    val viewerUrl: String
        get() = if (isPdfUrl(url)) {
            toGoogleDocsViewerUrl(url)
        } else {
            url
        }

    companion object {

        fun toGoogleDocsViewerUrl(url: String): String {
            return "https://docs.google.com/gview?embedded=true&url=$url"
        }

        fun isPdfUrl(url: String): Boolean {
            return if (TextUtils.isEmpty(url)) {
                false
            } else if (url.contains(".pdf") && Uri.parse(url).lastPathSegment?.endsWith(".pdf") == true) {
                true
            } else {
                url.contains("format=pdf") && "pdf" == Uri.parse(url).getQueryParameter("format")
            }
        }
    }
}
