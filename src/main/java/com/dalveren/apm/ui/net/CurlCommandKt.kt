/*
 * Turns a captured request into a curl command: toCurl appends the method, headers, body and URL
 * in that order. Each helper returns either an empty string or a fragment that starts with a
 * space, so the pieces join without separators.
 */
package com.dalveren.apm.ui.net

import com.dalveren.apm.net.process.NetProcessInfo
import java.util.Locale

const val CONTENT_TYPE_HEADER = "Content-Type"

const val CONTENT_TYPE_LOWER = "content-type"

const val METHOD_FORMAT = "-X %1\$s"

const val DATA_FORMAT = "-d '%1\$s'"

const val HEADER_FORMAT = "-H '%1\$s:%2\$s'"

const val COMPRESSED_FORMAT = "--compressed '%1\$s'"

/** Builds a curl command line that reproduces this request. */
@Suppress("ComplexMethod")
fun NetProcessInfo.toCurl(): String {
    return with(StringBuilder()) {
        append("curl ")
        append(methodOption(method))
        // The headers are copied with toMutableMap, so a missing Content-Type can be added without
        // changing the request's own map.
        append(headerOptions(requestHeader?.toMutableMap(), contentType))
        append(formatData(requestBody))
        // A non-blank first Content-Encoding value in the response adds --compressed before the
        // URL, and a null URL becomes ''.
        append(compressedOption(responseHeader?.get("Content-Encoding")?.firstOrNull(), netInfo.url ?: ""))
        toString()
    }
}

private fun headerOptions(headersMap: MutableMap<String, List<String>>?, contentType: String?): String {
    val headers = headersMap ?: return ""
    if (headers.isEmpty()) {
        return ""
    }
    // A non-blank contentType is added only when the headers hold neither key spelling. For
    // example, {Accept} plus "application/json" gains -H 'Content-Type:application/json'.
    if (!headers.containsKey(CONTENT_TYPE_HEADER) && !headers.containsKey(CONTENT_TYPE_LOWER) && !contentType.isNullOrBlank()) {
        headers[CONTENT_TYPE_HEADER] = listOf(contentType)
    }
    val headerOptions = headers
        .filter {
            it.value.isNotEmpty()
        }.map {
            // Only each header's first value is written, since empty lists were filtered out
            // above.
            HEADER_FORMAT.format(it.key, it.value.first().toString())
        }.joinToString(" ")
    return " $headerOptions"
}

private fun methodOption(method: String): String {
    val m = method.uppercase(Locale.getDefault())
    return METHOD_FORMAT.format(m)
}

private fun formatData(data: String?): String {
    return if (data.isNullOrBlank()) {
        ""
    } else {
        " ${DATA_FORMAT.format(data)}"
    }
}

private fun compressedOption(contentEncoding: String?, url: String): String {
    return if (contentEncoding.isNullOrBlank()) {
        " '$url'"
    } else {
        " ${COMPRESSED_FORMAT.format(url)}"
    }
}
