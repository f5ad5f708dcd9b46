/*
 * Builds a zip of today's debug data on the IO pool, then reports where it went on the main
 * thread. Files come from the APM cache root, the APM data root and a HamsterNet folder, each
 * scanned by name for today's date string. At most one FLogger log, chosen by its modification
 * date, is added. The archive goes to the external storage root, and a toast shows its path only
 * if zipping succeeds.
 */
package com.dalveren.hamster.base.debug

import android.os.Environment
import android.widget.Toast
import com.dalveren.android.filecache.service.extension.FileNameFormats
import com.dalveren.android.filecache.service.extension.resetFile
import com.dalveren.android.filecache.service.path.PathProviders
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.cache.HamsterApmCache
import com.dalveren.hamster.base.log.HamsterLog
import com.dalveren.hamster.base.thread.ThreadDispatchers
import com.dalveren.hamster.base.utils.ZipUtils
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object ExportHelper {

    private const val TAG = "ExportHelper"

    // Collects the entries one and two levels below each sub folder of apmDir whose names contain timeStr.
    private fun collectFilesByTime(apmDir: String, timeStr: String): List<File> {
        val files = mutableListOf<File>()
        val folders = File(apmDir)
        if (!folders.exists()) {
            return files
        }
        val subFolders = folders.listFiles()
        if (subFolders.isNullOrEmpty()) {
            return files
        }
        for (subFolder in subFolders) {
            // A first-level entry whose name matches is added whole, and a directory is only
            // searched one level deeper when its own name does not match.
            subFolder.listFiles()?.forEach { dayDirFile ->
                if (dayDirFile.name.contains(timeStr)) {
                    files.add(dayDirFile)
                } else {
                    if (dayDirFile.isDirectory) {
                        dayDirFile.listFiles()?.forEach { dayFile ->
                            if (dayFile.name.contains(timeStr)) {
                                files.add(dayFile)
                            }
                        }
                    }
                }
            }
        }
        return files
    }

    private fun todayLog(dayStr: String): File? {
        val debugLogPath = "${HamsterBase.instance.appContext
            .getExternalFilesDir(null)}/FLogger/FLogger_main/"
        val root = File(debugLogPath)
        if (!root.exists() || !root.isDirectory) {
            return null
        }
        // walk() recurses through the whole tree, but only the first file modified on dayStr is
        // returned, so other logs from that day are left out.
        return root.walk().filter { it.isFile }.firstOrNull {
            // Uses the same formatter as exportToday, so a file modified today gives exactly
            // todayDay and the string comparison matches.
            val logFileDateStr = FileNameFormats.dateFormat.format(it.lastModified())
            logFileDateStr == dayStr
        }
    }

    /**
     * Returns the launched Job, and the caller need not wait for it.
     */
    fun exportToday() = GlobalScope.launch(ThreadDispatchers.ioPool) {
        val todayDay = FileNameFormats.dateFormat.formatNow()
        val rootCache = HamsterApmCache.instance.getRootCachePath()
        val rootData = HamsterApmCache.instance.getRootDataPath()

        val infoFile = PathProviders.provider.getPath("", true) + "HamsterNet/"

        // The name holds only the day, so a second export on the same day writes to the same path.
        val zipPath = Environment.getExternalStorageDirectory().absolutePath +
                "/Hamster-$todayDay" + ".zip"
        val zipFile = File(zipPath)
        zipFile.resetFile()

        val pathList = mutableListOf<File>()
        pathList.addAll(collectFilesByTime(rootCache, todayDay))
        pathList.addAll(collectFilesByTime(rootData, todayDay))
        pathList.addAll(collectFilesByTime(infoFile, todayDay))
        todayLog(todayDay)?.let {
            pathList.add(it)
        }
        try {
            // A zip failure is logged and the export ends without showing the path.
            ZipUtils.zipFiles(pathList, zipFile.absolutePath)
        } catch (e: Exception) {
            HamsterLog.error(TAG, e)
            // Returning from the outer launch skips the toast, so a failed export shows nothing to
            // the user.
            return@launch
        }
        // Toast is built and shown on the main dispatcher rather than on the IO pool thread.
        GlobalScope.launch(ThreadDispatchers.mainDispatcher) {
            Toast.makeText(
                HamsterBase.instance.appContext,
                "export to ${zipFile.absolutePath}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
