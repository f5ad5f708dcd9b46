/*
 * Exposes one cache directory, both as a File and as its path string.
 */
package com.dalveren.apm.filecache.service

import java.io.File

interface CacheLocation {
  val directory: File
  val path: String
}
