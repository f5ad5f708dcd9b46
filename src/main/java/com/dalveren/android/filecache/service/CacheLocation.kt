/*
 * Exposes a cache directory as a path string and a File.
 */
package com.dalveren.android.filecache.service

import java.io.File

interface CacheLocation {
    val path: String
    val file: File
}
