/*
 * Walks a directory tree recursively and returns its files ordered by last-modified time, newest
 * first.
 */
@file:JvmName("HermesToolKt")

package com.dalveren.apm.hermes.tool

import java.io.File
import kotlin.sequences.Sequence

/**
 * Each file's time is read once before sorting, and the lazy walk runs in full when the first
 * element is requested.
 */
fun listFilesNewestFirst(fileBasePath: File): Sequence<File> {
    return fileBasePath.walk()
        .filter { it.isFile }
        .map { it to it.lastModified() }
        .sortedByDescending { it.second }
        .map { it.first }
}
