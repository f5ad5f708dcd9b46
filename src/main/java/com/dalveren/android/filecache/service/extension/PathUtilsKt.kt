/*
 * Appends the platform file separator to a path string only when it does not already end with one.
 */
package com.dalveren.android.filecache.service.extension

import java.io.File

/**
 * 文件路径通常是以系统分隔符结尾.
 */
fun String.withTrailingSeparator(): String {
    val separator = File.separator
    return endsWith(separator).let { if (it) this else "$this$separator" }
}
