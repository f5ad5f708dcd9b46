/*
 * Builds cache file paths under a CacheLocation from an optional prefix, an optional extension and
 * either the current time or the process start time, then wraps each path in a File. Each create
 * function passes its built string to ensureFile, which constructs the File and calls
 * makeDirsSafely on it before returning it. Each safeCreate counterpart calls the matching create
 * function and catches any Throwable. It then logs the message at debug level through
 * DelegatingLogger, only once FileCacheConfig reports initialization, and returns null. The
 * location's path is joined to names by plain concatenation, so it is expected to end with a
 * separator.
 */
package com.dalveren.android.filecache.service.extension

import com.dalveren.android.filecache.service.CacheLocation
import com.dalveren.android.filecache.service.FileCacheConfig
import com.dalveren.android.filecache.service.extension.FileNameFormats.DOT
import com.dalveren.android.filecache.service.extension.FileNameFormats.UNDERSCORE
import com.dalveren.android.filecache.service.extension.FileNameFormats.dateFormat
import com.dalveren.android.filecache.service.extension.FileNameFormats.dateTimeFormat
import com.dalveren.android.filecache.service.extension.FileNameFormats.startTime
import com.dalveren.android.filecache.service.extension.FileNameFormats.timeFormat
import com.dalveren.android.filecache.service.log.DelegatingLogger
import java.io.File

//==========================
// 下面的扩展方法是基于路径的文件创建方法
//==========================

fun CacheLocation.createCurrentFile(): File = ensureFile(buildCurrentPath())

/**
 * Repeated calls with the same name give the same path; unlike getNamedFile, this also runs
 * ensureFile on it.
 */
fun CacheLocation.createNamedFile(name: String): File = ensureFile(buildNamedPath(name))

fun CacheLocation.createFile(
    prefix: String? = null,
    ext: String? = null,
    dailyClassify: Boolean = false,
): File = ensureFile(buildPath(prefix, ext, dailyClassify))

fun CacheLocation.createDatedFile(prefix: String? = null, ext: String? = null): File =
    ensureFile(buildDatedPath(prefix, ext))

/**
 * Unlike createFile, the timestamp comes from FileNameFormats.startTime, so every call in one
 * process with the same arguments produces the same path.
 */
fun CacheLocation.createClassifiedFile(
    prefix: String? = null,
    ext: String? = null,
    dailyClassify: Boolean = false,
): File = ensureFile(buildClassifiedPath(prefix, ext, dailyClassify))

fun CacheLocation.safeCreateCurrentFile(): File? = try {
    createCurrentFile()
} catch (t: Throwable) {
    // Logging happens only when FileCacheConfig is initialized; otherwise the failure is dropped
    // silently, and null is returned in both cases.
    if (FileCacheConfig.isInitialized) DelegatingLogger.debug("safelyCreate", "${t.message}")
    null
}

fun CacheLocation.safeCreateNamedFile(name: String): File? = try {
    createNamedFile(name)
} catch (t: Throwable) {
    if (FileCacheConfig.isInitialized) DelegatingLogger.debug("safelyCreate", "${t.message}")
    null
}

fun CacheLocation.safeCreateFile(
    prefix: String? = null,
    ext: String? = null,
    dailyClassify: Boolean = false,
): File? = try {
    createFile(prefix, ext, dailyClassify)
} catch (t: Throwable) {
    if (FileCacheConfig.isInitialized) DelegatingLogger.debug("safelyCreate", "${t.message}")
    null
}

fun CacheLocation.safeCreateDatedFile(prefix: String? = null, ext: String? = null): File? = try {
    createDatedFile(prefix, ext)
} catch (t: Throwable) {
    if (FileCacheConfig.isInitialized) DelegatingLogger.debug("safelyCreate", "${t.message}")
    null
}

fun CacheLocation.safeCreateClassifiedFile(
    prefix: String? = null,
    ext: String? = null,
    dailyClassify: Boolean = false,
): File? = try {
    createClassifiedFile(prefix, ext, dailyClassify)
} catch (t: Throwable) {
    if (FileCacheConfig.isInitialized) DelegatingLogger.debug("safelyCreate", "${t.message}")
    null
}

/**
 * Builds the same path as createNamedFile but skips ensureFile, so makeDirsSafely is not called.
 */
fun CacheLocation.getNamedFile(name: String): File = File(buildNamedPath(name))

private fun ensureFile(path: String): File {
    val file = File(path)
    file.makeDirsSafely()
    return file
}

/**
 * Gives path + date + separator + time with no prefix or extension, for example
 * <path>yyyy-MM-dd/HH-mm-ss-SSS.
 */
private fun CacheLocation.buildCurrentPath() =
    this.path + dateFormat.formatNow() + File.separator + timeFormat.formatNow()

private fun CacheLocation.buildNamedPath(name: String) =
    this.path + name

private fun CacheLocation.buildPath(
    prefix: String? = null,
    ext: String? = null,
    dailyClassify: Boolean = false,
): String {
    return buildString {
        append(this@buildPath.path)
        // With dailyClassify the date becomes a subdirectory and the name holds only the time, so
        // prefix log and ext txt give <path>yyyy-MM-dd/log_HH-mm-ss-SSS.txt; otherwise the name is
        // log_yyyy-MM-dd_HH-mm-ss-SSS.txt directly under the path.
        if (dailyClassify) {
            append(dateFormat.formatNow())
            append(File.separator)
            prefix?.let {
                append(it)
                append(UNDERSCORE)
            }
            append(timeFormat.formatNow())
        } else {
            prefix?.let {
                append(it)
                append(UNDERSCORE)
            }
            append(dateTimeFormat.formatNow())
        }
        // A null ext adds no dot, leaving the name without an extension.
        ext?.let {
            append(DOT)
            append(it)
        }
    }
}

/**
 * Only the date is used, so every call on the same day with the same prefix and ext returns the
 * same path.
 */
private fun CacheLocation.buildDatedPath(prefix: String? = null, ext: String? = null): String =
    buildString {
        append(this@buildDatedPath.path)
        prefix?.let {
            append(it)
            append(UNDERSCORE)
        }
        append(dateFormat.formatNow())
        ext?.let {
            append(DOT)
            append(it)
        }
    }

private fun CacheLocation.buildClassifiedPath(
    prefix: String? = null,
    ext: String? = null,
    dailyClassify: Boolean = false,
): String {
    return buildString {
        append(this@buildClassifiedPath.path)
        if (dailyClassify) {
            append(dateFormat.formatTime(startTime))
            append(File.separator)
            prefix?.let {
                append(it)
                append(UNDERSCORE)
            }
            append(timeFormat.formatTime(startTime))
        } else {
            prefix?.let {
                append(it)
                append(UNDERSCORE)
            }
            append(dateTimeFormat.formatTime(startTime))
        }
        ext?.let {
            append(DOT)
            append(it)
        }
    }
}
