package com.dalveren.apm.filecache.service.extension

import java.io.File

/**
 * Helpers for working with path separators.
 *
 */

fun String.withTrailingSeparator(): String {
    // A string that already ends with the separator is returned unchanged, so repeated calls add
    // only one separator.
    return if (endsWith(File.separator)) {
        this
    } else {
        this + File.separator
    }
}
