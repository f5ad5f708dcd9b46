/*
 * Downloads one file and checks it against its expected MD5, logs its timing and outcome into the
 * shared JSON list, and raises the caller's failure or success flag.
 */
package com.dalveren.library.dsmodeldownloader

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref

fun runDownloadTask(
    file: String,
    filesToDownloadMD5: ArrayList<String>,
    index: Int,
    filesInfoList: JsonArray,
    fail1Check: Ref.BooleanRef,
    success1Check: Ref.BooleanRef
) {
    val fileOutput = JsonObject()
    fileOutput.addProperty(
        "start_time",
        System.currentTimeMillis()
    )
    // The MD5 is looked up by position, so filesToDownloadMD5 must line up with the caller's list
    // of file names.
    val fileMd5 = filesToDownloadMD5[index]
    val result = DSModelDownloader.downloadFile(file, fileMd5, DSModelDownloader.modelDirectory)
    fileOutput.addProperty(
        "finish_time",
        System.currentTimeMillis()
    )
    fileOutput.addProperty("status", result.statusCode.name)
    fileOutput.addProperty("status_message", result.statusMessage)
    fileOutput.addProperty("name", file)
    filesInfoList.add(fileOutput)
    if (result.statusCode != Code.success) {
        // The flags are only ever set, never cleared, so a single failure stays visible after
        // later successes.
        fail1Check.element = true
    } else {
        success1Check.element = true
    }

    DSModelDownloader.pendingFiles.remove(file)
}
