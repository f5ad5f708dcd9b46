/*
 * Checks every model in a product line and gathers all of their file paths into one flat map. It
 * runs the same config and manifest checks as single-model loading, then walks a two-level
 * descriptor: each top-level key names a model, and that model's object maps file keys to
 * [fileName, md5] arrays. Keys at both levels are translated through fileKeyMap, and each checked
 * file is stored under a key built from both translated names. The first unknown key, missing
 * file, bad checksum or parse error returns a failure, so partial results are never returned.
 */
package com.dalveren.library.dsmodeldownloader

import java.io.File
import java.util.Locale

internal class LoadProductLineModelsTask(
    private val appnameRegion: String,
    private val ivFeature: String,
    private val productLine: String
) : () -> DownloadResponse {
    override fun invoke(): DownloadResponse {
        val filePathDict = mutableMapOf<String, String>()

        if (DSModelDownloader.configResult.statusCode != Code.success)
            return DSModelDownloader.configResult

        val manifestResult = DSModelDownloader.loadManifest(DSModelDownloader.modelDirectory)
        if (manifestResult.statusCode != Code.success)
            return manifestResult

        val productLineDescriptorResult = DSModelDownloader.loadProductLineDescriptor(
            DSModelDownloader.configJson,
            appnameRegion,
            ivFeature,
            productLine
        )
        if (productLineDescriptorResult.statusCode != Code.success)
            return productLineDescriptorResult

        val productLineDescriptor = productLineDescriptorResult.output.json

        try {
            productLineDescriptor?.let {
                val modelKeys = productLineDescriptor.keys()
                while (modelKeys.hasNext()) {
                    val modelKey = modelKeys.next()
                    // getJSONObject runs before the key lookup, so a value that is not an object
                    // throws and is reported by the catch even when its key is also unknown.
                    val model = productLineDescriptor.getJSONObject(modelKey)
                    val modelName = DSModelDownloader.fileKeyMap[modelKey] ?: return DownloadResponse(
                        statusCode = Code.loadFailure,
                        statusMessage = "key '$modelKey' is an unexpected value, JSON might be corrupt"
                    )

                    val fileKeys = model.keys()
                    while (fileKeys.hasNext()) {
                        val fileKey = fileKeys.next()
                        val fileType = DSModelDownloader.fileKeyMap[fileKey] ?: return DownloadResponse(
                            statusCode = Code.loadFailure,
                            statusMessage = "key '$fileKey' is an unexpected value, JSON might be corrupt"
                        )

                        val value = model.getJSONArray(fileKey)

                        // Uses the same [fileName, md5] layout as a single model. A malformed
                        // array throws and is reported by the catch.
                        val fileName = value[0] as String
                        val fileMD5 = value[1] as String

                        val file = File(DSModelDownloader.modelDirectory, fileName)
                        if (!file.exists())
                            return DownloadResponse(
                                Code.loadFailure,
                                "File with '$fileType': '$fileName' does not exist in app directory"
                            )

                        // The hash is recomputed for every reference, so a file listed under
                        // several models is read and hashed once for each of them.
                        val md5 = DSModelDownloader.computeMd5(file)
                        if (md5 != fileMD5)
                            return DownloadResponse(
                                Code.checksumFailure,
                                "File with '$fileType': '$fileName' failed MD5 check, file might be corrupted."
                            )

                        // Key combines model name and file type, e.g. "<model><FileType>Path"
                        filePathDict["${modelName}${fileType.capitalize(Locale.getDefault())}Path"] = file.path
                    }
                }
            } ?: return DownloadResponse(
                statusCode = Code.failure,
                statusMessage = "parsed JSON is null"
            )
        } catch (e: Exception) {
            // The catch covers both levels, so a JSON or cast error in any one model aborts the
            // whole product line.
            return DownloadResponse(
                statusCode = Code.loadFailure,
                statusMessage = "Unknown error while parsing JSON to form filePathDict. Error - ${e.message}"
            )
        }

        // The copy keeps the order in which the files were checked, which follows the descriptor's
        // key iteration.
        return DownloadResponse(
            statusCode = Code.success,
            statusMessage = "Model files loaded",
            output = ResponseOutput(
                filePathDict = LinkedHashMap(filePathDict)
            )
        )
    }
}
