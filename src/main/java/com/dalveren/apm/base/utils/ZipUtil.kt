/*
 * Packs files into one output: a zip with one best-compression entry per file, or a gzip stream of
 * the files' bytes back to back with no names. zipFiles and zipFileList both turn their input into
 * absolute paths for zipFilePathList, which opens the output, copies each existing path, then
 * always closes the stream.
 */
package com.dalveren.apm.base.utils

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtil {
    private const val TAG = "ZipUtil"

    // Files still being written carry this suffix and are left out of an export.
    private const val PERF_MONITOR_IGNORE_SUFFIX = ".tmp"

    /**
     * Source files are deleted only when zipping succeeds. Errors during
     * deletion are ignored.
     */
    @JvmName("zipFileList")
    inline fun zipFileList(
        fileList: List<File>,
        outputPath: String,
        isGzip: Boolean = false,
        isDeleteSource: Boolean = false,
    ): Boolean {
        // Only files that exist now are passed on, as absolute paths.
        val zipped = zipFilePathList(fileList.filter { it.exists() }.map { it.absolutePath }, outputPath, isGzip)
        if (isDeleteSource && zipped) {
            try {
                // A delete that returns false is not checked, so remaining files can stay on disk
                // without affecting the result.
                fileList.forEach { if (it.exists()) it.delete() }
            } catch (ignore: Exception) {
            }
        }
        return zipped
    }

    @JvmName("zipFilePathList")
    fun zipFilePathList(filePathList: List<String>, outputPath: String, isGzip: Boolean = false): Boolean {
        val dst: DeflaterOutputStream
        var success = true
        // A failure to open the output returns false at once.
        try {
            dst =
                if (isGzip) {
                    val fos = FileOutputStream(File(outputPath))
                    val bos = BufferedOutputStream(fos)
                    GZIPOutputStream(bos)
                } else {
                    val fos = FileOutputStream(File(outputPath))
                    ZipOutputStream(BufferedOutputStream(fos))
                }
        } catch (e: IOException) {
            ApmLog.logDetails(TAG, "outputPath: $outputPath", e)
            return false
        }
        // write each existing source file; failures are logged and make the result false
        try {
            filePathList.filter { File(it).exists() }.forEach { filePath ->
                val srcFile = File(filePath)

                if (!isGzip) {
                    val zos = dst as? ZipOutputStream

                    // Entries are named by file name only, so two paths with the same name make
                    // putNextEntry throw, which stops the copy and makes the result false.
                    val entry = ZipEntry(srcFile.name)
                    zos?.putNextEntry(entry)
                    zos?.setLevel(Deflater.BEST_COMPRESSION)
                }

                srcFile.inputStream().use {
                    // Copies through a 20 KiB buffer straight into the compressing stream; in gzip
                    // mode each file follows the previous one with no separator.
                    it.copyTo(dst, 20 * 1024)
                }

                dst.flush()

                if (!isGzip) {
                    val zos = dst as? ZipOutputStream
                    zos?.closeEntry()
                }
            }
        } catch (e: Throwable) {
            success = false
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug("safelyUse", e.message.toString())
            }
        }

        // Closing also writes the gzip trailer or the zip central directory, so the output is only
        // complete once this succeeds.
        try {
            dst.close()
        } catch (e: Throwable) {
            success = false
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug("safelyUse", e.message.toString())
            }
        }

        // Returns false when copying or closing failed.
        return success
    }

    /**
     * Not recursive, and names ending in .tmp in any case are skipped; an unlistable directory
     * gives false with no output.
     */
    fun zipFiles(dir: String, outputPath: String, isGzip: Boolean = false): Boolean {
        return File(dir).listFiles()?.asSequence()?.filter { it.isFile }
            ?.filter { !it.name.endsWith(PERF_MONITOR_IGNORE_SUFFIX, true) }
            ?.map { it.absolutePath }?.toList()?.let { zipFilePathList(it, outputPath, isGzip) } ?: false
    }
}
