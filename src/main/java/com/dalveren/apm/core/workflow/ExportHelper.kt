/*
 * Zips today's APM data on an IO coroutine, then reports the outcome with a toast on the main
 * thread. exportToday uses collectMatchingFiles to gather entries whose names contain today's day
 * string from the cache, data and network roots. It adds one log file modified today and zips
 * everything into Apm-<date>.zip under the app's external files directory.
 */
package com.dalveren.apm.core.workflow

import android.widget.Toast
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.utils.ZipUtil
import com.dalveren.apm.filecache.service.extension.FileNameFormats
import com.dalveren.apm.filecache.service.extension.recreateEmptyFile
import com.dalveren.apm.filecache.service.path.PathProviders
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ExportHelper {
    private const val TAG = "ExportHelper"

    private fun collectMatchingFiles(apmDir: String, timeStr: String): MutableList<File> {
        val list = mutableListOf<File>()
        val dir = File(apmDir)

        // A missing root contributes an empty list, so an absent module directory just adds
        // nothing.
        if (!dir.exists()) return list

        // Scans two levels below the root. A plugin's entry whose name contains timeStr is added
        // whole, even if it is a directory. Otherwise, if the entry is a directory, its children
        // are checked by name.
        dir.listFiles()?.takeIf { it.isNotEmpty() }?.forEach { pluginDir ->
            pluginDir.listFiles()?.forEach { dayDirFile ->
                when {
                    dayDirFile.name.contains(timeStr) -> list.add(dayDirFile)
                    dayDirFile.isDirectory -> dayDirFile.listFiles()
                        ?.filter { it.name.contains(timeStr) }
                        ?.forEach { list.add(it) }
                }
            }
        }
        return list
    }

    /**
     * Returns the first regular file under the log directory whose last-modified time formats to
     * dayStr, or null if the directory is missing or nothing matches.
     */
    private fun todayLog(dayStr: String): File? {
        val logDir = "${ApmContext.appContext.getExternalFilesDir(null)}/FLogger/FLogger_main/"
        return File(logDir).takeIf { it.exists() && it.isDirectory }
            ?.walk()
            ?.filter { it.isFile }
            ?.find { FileNameFormats.DAY_FORMAT.formatTime(it.lastModified()) == dayStr }
    }

    fun exportToday(): Job {
        return GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            val date = FileNameFormats.DAY_FORMAT.formatNow()
            var outputFile: File

            // run makes ROOT_CACHE_PATH and ROOT_DATA_PATH available as receiver members of
            // ApmCache.
            ApmCache.run {
                val cachePath = ROOT_CACHE_PATH
                val internalPath = ROOT_DATA_PATH
                val netPath = "${PathProviders.DEFAULT.resolvePath("", true)}ApmNet/"

                outputFile = File("${ApmContext.appContext.getExternalFilesDir(null)}/Apm-$date.zip")
                outputFile.recreateEmptyFile()

                val allFiles = mutableListOf<File>()
                allFiles.addAll(collectMatchingFiles(cachePath, date))
                allFiles.addAll(collectMatchingFiles(internalPath, date))
                allFiles.addAll(collectMatchingFiles(netPath, date))

                todayLog(date)?.let { allFiles.add(it) }

                val res = ZipUtil.zipFileList(allFiles, outputFile.absolutePath)

                // Toasts must be shown on the main thread, so a separate launch on mainHandler
                // posts it; if res is false, the toast reads "zip failed".
                GlobalScope.launch(ApmDispatchers.mainHandler) {
                    Toast.makeText(
                        ApmContext.appContext,
                        if (res) "export to ${outputFile.absolutePath}" else "zip failed",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
