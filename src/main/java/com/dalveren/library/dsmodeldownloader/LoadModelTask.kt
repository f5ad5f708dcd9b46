/*
 * Checks that one model's files exist locally and are intact, then maps each file type to its
 * path. It reuses the config result and config JSON stored by loadConfigJson, so that must run
 * first. It then loads the manifest and resolves a descriptor whose keys name file types and whose
 * values are [fileName, md5] arrays. The first unknown key, missing file, checksum mismatch or
 * parse error returns a failure, so a path map is only returned when every entry passes.
 */
package com.dalveren.library.dsmodeldownloader

import java.io.File

internal class LoadModelTask(
    private val appnameRegion: String,
    private val ivFeature: String,
    private val productLine: String,
    private val modelType: String
) : () -> DownloadResponse {
    override fun invoke(): DownloadResponse {
        val filePathDict = mutableMapOf<String, String>()

        // A failed config load is passed back as it is, so callers see the original config error.
        if (DSModelDownloader.configResult.statusCode != Code.success)
            return DSModelDownloader.configResult

        val manifestResult = DSModelDownloader.loadManifest(DSModelDownloader.modelDirectory)
        if (manifestResult.statusCode != Code.success) {
            return manifestResult
        }

        val modelResult = DSModelDownloader.loadModelDescriptor(
            DSModelDownloader.configJson,
            appnameRegion,
            ivFeature,
            productLine,
            modelType
        )
        if (modelResult.statusCode != Code.success)
            return modelResult

        val modelDescriptor = modelResult.output.json

        modelDescriptor?.let {
            try {
                val keys = it.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // An unknown descriptor key stops the whole load instead of being skipped.
                    val fileType = DSModelDownloader.fileKeyMap[key] ?: return DownloadResponse(
                        statusCode = Code.loadFailure,
                        statusMessage = "key '$key' is an unexpected value, JSON might be corrupt"
                    )
                    val value = it.getJSONArray(key)

                    // The file name must sit at index 0 and the MD5 at index 1. A short array or a
                    // non-string entry throws, and the catch below reports it.
                    val fileName = value[0] as String
                    val fileMD5 = value[1] as String

                    val file = File(DSModelDownloader.modelDirectory, fileName)
                    if (!file.exists())
                        return DownloadResponse(
                            Code.loadFailure,
                            "File with '$fileType': '$fileName' does not exist in app directory"
                        )

                    val md5 = DSModelDownloader.computeMd5(file)
                    if (md5 != fileMD5)
                        return DownloadResponse(
                            Code.checksumFailure,
                            "File with '$fileType': '$fileName' failed MD5 check, file might be corrupted."
                        )

                    // Entries are keyed by the mapped file type, so two descriptor keys that map
                    // to the same type keep only the last path.
                    filePathDict.put(
                        fileType,
                        file.path
                    )
                }
            } catch (e: Exception) {
                return DownloadResponse(
                    statusCode = Code.loadFailure,
                    statusMessage = "Unknown error while parsing JSON to form filePathDict. Error - ${e.message}"
                )
            }

        } ?: return DownloadResponse(
            statusCode = Code.failure,
            statusMessage = "parsed JSON is null"
        )

        return DownloadResponse(
            statusCode = Code.success,
            statusMessage = "Model files loaded",
            output = ResponseOutput(
                filePathDict = LinkedHashMap(filePathDict)
            )
        )
    }
}
