/*
 * Recursively sums byte sizes; a directory whose listing fails adds zero.
 */
package com.dalveren.libdeviceinfo.extensions

import java.io.File

fun File.getTotalSize(): Long {
    return if (isFile) {
        length()
    } else {
        var totalSize = 0L
        listFiles()?.forEach {
            totalSize += it.getTotalSize()
        }
        totalSize
    }
}
