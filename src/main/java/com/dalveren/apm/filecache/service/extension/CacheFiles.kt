/*
 * Builds timestamped or named file paths under a CacheLocation and returns File objects for them.
 * Every path is location.path followed by an optional "prefix_", a date or time stamp from
 * FileNameFormats (or a given name), and an optional ".ext". The get* functions pass the File
 * through ensureFileExists, while the new* functions return it untouched. The formatted variants
 * stamp with the fixed START_TIME_MILLIS and the raw and simple variants stamp with the current
 * clock. The *Safely wrappers turn any thrown failure into a debug log and a null result.
 */
package com.dalveren.apm.filecache.service.extension

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.filecache.service.CacheLocation
import com.dalveren.apm.filecache.service.extension.FileNameFormats.DATE_TIME_FORMAT
import com.dalveren.apm.filecache.service.extension.FileNameFormats.DAY_FORMAT
import com.dalveren.apm.filecache.service.extension.FileNameFormats.DOT
import com.dalveren.apm.filecache.service.extension.FileNameFormats.START_TIME_MILLIS
import com.dalveren.apm.filecache.service.extension.FileNameFormats.TIME_FORMAT
import com.dalveren.apm.filecache.service.extension.FileNameFormats.UNDERSCORE
import java.io.File

/**
 * File extensions.
 *
 */

private fun buildFileName(
    location: CacheLocation,
    prefix: String? = null,
    ext: String? = null
): String {
    // Only the day is stamped here, so calls on the same day with the same prefix and ext get the
    // same path, e.g. prefix "crash", ext "txt" gives path + "crash_<yyyy-MM-dd>.txt".
    val sb = StringBuilder()
    // No separator is inserted after location.path, so that path must already end with one or the
    // name merges into the last directory name.
    sb.append(location.path)

    if (prefix != null) {
        sb.append(prefix)
        sb.append(UNDERSCORE)
    }


    sb.append(DAY_FORMAT.formatNow())

    if (ext != null) {
        sb.append(DOT)
        sb.append(ext)
    }
    return sb.toString()
}

private fun createFile(path: String): File {
    // Each get* function ends here, so the File has gone through ensureFileExists before it is
    // returned, whereas the new* functions skip this step.
    return File(path).apply(File::ensureFileExists)
}

fun CacheLocation.getSimpleFile(
    prefix: String? = null,
    ext: String? = null,
): File {
    return createFile(buildFileName(this, prefix, ext))
}

private fun joinWithRoot(location: CacheLocation, name: String): String {
    // The result is plain concatenation, e.g. path "/c/" and name "a.bin" give "/c/a.bin".
    return location.path + name
}

fun CacheLocation.getFileNamed(name: String): File {
    return createFile(joinWithRoot(this, name))
}

fun CacheLocation.newFileNamed(name: String): File {
    // Unlike getFileNamed, this only builds the File object and calls nothing on it.
    return File(joinWithRoot(this, name))
}

fun CacheLocation.getFormattedFile(
    prefix: String? = null,
    ext: String? = null,
    dailyClassify: Boolean = false
): File {
    return createFile(buildFormattedPath(this, prefix, ext, dailyClassify))
}

// Uses the process start time, so every call yields the same name.
private fun buildFormattedPath(
    location: CacheLocation,
    prefix: String? = null,
    ext: String? = null,
    dailyClassify: Boolean = false
): String {
    val sb = StringBuilder()

    sb.append(location.path)

    // With dailyClassify the day becomes a subdirectory, e.g. prefix "t", ext "log" gives path +
    // "<yyyy-MM-dd>/t_<HH-mm-ss-SSS>.log"; without it, path + "t_<yyyy-MM-dd_HH-mm-ss-SSS>.log".
    if (dailyClassify) {
        sb.append(DAY_FORMAT.formatTime(START_TIME_MILLIS))
        sb.append(File.separator)

        if (prefix != null) {
            sb.append(prefix)
            sb.append(UNDERSCORE)
        }

        // Only the time of day is used here because the date is already carried by the directory
        // name.
        sb.append(TIME_FORMAT.formatTime(START_TIME_MILLIS))
    } else {
        if (prefix != null) {
            sb.append(prefix)
            sb.append(UNDERSCORE)
        }

        sb.append(DATE_TIME_FORMAT.formatTime(START_TIME_MILLIS))
    }

    if (ext != null) {
        sb.append(DOT)
        sb.append(ext)
    }

    return sb.toString()
}

fun CacheLocation.getRawFile(
    prefix: String? = null,
    ext: String? = null,
    dailyClassify: Boolean = false
): File {
    return createFile(buildRawPath(this, prefix, ext, dailyClassify))
}

fun CacheLocation.newFile(
    prefix: String? = null,
    ext: String? = null,
    dailyClassify: Boolean = false
): File {
    // The path is rebuilt from the clock on every call, so two calls a millisecond apart name
    // different files.
    return File(buildRawPath(this, prefix, ext, dailyClassify))
}

// Uses the current time at each call.
private fun buildRawPath(
    location: CacheLocation,
    prefix: String? = null,
    ext: String? = null,
    dailyClassify: Boolean = false
): String {
    val sb = StringBuilder()

    sb.append(location.path)

    if (dailyClassify) {
        // Same layout as buildFormattedPath, but each format call reads the current time on its
        // own.
        sb.append(DAY_FORMAT.formatNow())
        sb.append(File.separator)

        if (prefix != null) {
            sb.append(prefix)
            sb.append(UNDERSCORE)
        }

        sb.append(TIME_FORMAT.formatNow())
    } else {
        if (prefix != null) {
            sb.append(prefix)
            sb.append(UNDERSCORE)
        }

        sb.append(DATE_TIME_FORMAT.formatNow())
    }

    if (ext != null) {
        sb.append(DOT)
        sb.append(ext)
    }

    return sb.toString()
}

/**
 * runCatching catches any Throwable from building the path or from ensureFileExists, and the
 * caller gets null instead of an exception.
 */
fun CacheLocation.getSimpleFileSafely(
    prefix: String? = null,
    ext: String? = null,
) = runCatching { getSimpleFile(prefix, ext) }
    .onFailure {
        // The message is logged only when the configured level is at least DEBUG, and the failure
        // is dropped either way.
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug("safelyCreate", it.message.toString())
        }
    }
    .getOrNull()

/**
 * Same null-on-failure wrapping as getSimpleFileSafely, applied to getFileNamed.
 */
fun CacheLocation.getFileNamedSafely(name: String) =
    runCatching { getFileNamed(name) }
        .onFailure {
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug("safelyCreate", it.message.toString())
            }
        }
        .getOrNull()

/**
 * Same null-on-failure wrapping, applied to getFormattedFile.
 */
fun CacheLocation.getFormattedFileSafely(
    prefix: String? = null,
    ext: String? = null,
    dailyClassify: Boolean = false
) = runCatching { getFormattedFile(prefix, ext, dailyClassify) }
    .onFailure {
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug("safelyCreate", it.message.toString())
        }
    }
    .getOrNull()

/**
 * Same null-on-failure wrapping, applied to getRawFile.
 */
fun CacheLocation.getRawFileSafely(
    prefix: String? = null,
    ext: String? = null,
    dailyClassify: Boolean = false
) = runCatching { getRawFile(prefix, ext, dailyClassify) }
    .onFailure {
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug("safelyCreate", it.message.toString())
        }
    }
    .getOrNull()
