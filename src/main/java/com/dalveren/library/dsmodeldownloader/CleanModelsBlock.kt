/*
 * Runs the clean flow as a callable block. It first passes the init, storage, fetch and parse
 * gates, and each one returns early on a non-success status. It then deletes files from the app
 * storage directory through removeTargetFile and collects the names it removed. keepMode decides
 * which files are candidates: either the directory listing minus the backend names, or the backend
 * names themselves. The first removal that reports cleanFailure ends the run, and its message
 * lists the files already removed, because those deletions are not undone.
 */
package com.dalveren.library.dsmodeldownloader

/**
 * Orchestrates the clean flow: verifies the SDK is initialized, prepares
 * storage, fetches the per-feature model metadata, then removes stale model
 * files from app storage. When [keepMode] is true, only files not referenced by
 * the backend are removed; otherwise every model file claimed by the backend is
 * removed. Returns a [DownloadResult] describing the outcome.
 */
class CleanModelsBlock internal constructor(
    private val appnameRegion: String,
    private val ivFeature: String,
    private val productLine: String,
    private val modelType: String,
    private val keepMode: Boolean,
) : () -> DownloadResult {
    override fun invoke(): DownloadResult {
        // Holds only names whose removal returned cleanSuccess. It feeds both the partial-failure
        // message and the final success message.
        val cleanedFileList: ArrayList<String> = ArrayList()
        val parsedFileNameList: ArrayList<String> = ArrayList()
        val initStatus = DSModelDownloader.initStatus
        if (initStatus.statusCode != Code.success) {
            return initStatus
        }

        val setupStatus =
            DSModelDownloader.setupStorageDir(DSModelDownloader.appStorageDirectory)
        if (setupStatus.statusCode != Code.success) {
            return setupStatus
        }

        val getStatus =
            DSModelDownloader.fetchModelFileListJSONBE(
                DSModelDownloader.authHeaderValue,
                appnameRegion,
                ivFeature,
                productLine,
                modelType,
            )

        if (getStatus.statusCode != Code.success) {
            return getStatus
        }

        val parsedJSON = getStatus.output.jsonOrNull
        if (parsedJSON != null) {
            val parseStatus =
                DSModelDownloader.parseFileNameListFromJSON(parsedJSON, parsedFileNameList)
            if (parseStatus.statusCode != Code.success) {
                return parseStatus
            }
            // Example with keepMode: the directory holds a.bin, b.bin and old.bin, and the backend
            // lists a.bin and b.bin, so only old.bin is removed.
            if (keepMode) {
                // File.list returns null when the path is not a readable directory, and that case
                // ends with cleanSuccessFileEmpty. An existing empty directory gives an empty
                // array instead, so it falls through to the success message with no files removed.
                val clientFileList =
                    DSModelDownloader.appStorageDirectory.list()
                        ?: return DownloadResult(
                            statusCode = Code.cleanSuccessFileEmpty,
                            statusMessage = "App storage directory is already empty",
                        )

                // forEach is inline, so the return inside the lambda leaves invoke itself and
                // skips the remaining deletions.
                clientFileList.forEach {
                    if (!parsedFileNameList.contains(it)) {
                        val removeStatus =
                            DSModelDownloader.removeTargetFile(
                                it,
                                DSModelDownloader.appStorageDirectory,
                            )
                        // A code other than cleanFailure or cleanSuccess neither stops the loop
                        // nor adds the name to the cleaned list.
                        if (removeStatus.statusCode == Code.cleanFailure) {
                            return DownloadResult(
                                statusCode = Code.cleanFailure,
                                statusMessage =
                                    removeStatus.statusMessage +
                                        ", however, the following files were successfully removed: $cleanedFileList",
                            )
                        } else if (removeStatus.statusCode == Code.cleanSuccess) {
                            cleanedFileList.add(it)
                        }
                    }
                }
            } else {
                // Remove every file listed by the backend
                parsedFileNameList.forEach {
                    // Every listed name is passed here, even if the file is absent from storage.
                    // Only a cleanSuccess result counts it as removed.
                    val removeStatus =
                        DSModelDownloader.removeTargetFile(it, DSModelDownloader.appStorageDirectory)
                    if (removeStatus.statusCode == Code.cleanFailure) {
                        return DownloadResult(
                            statusCode = Code.cleanFailure,
                            statusMessage =
                                removeStatus.statusMessage +
                                    ", however, the following files were successfully removed: $cleanedFileList",
                        )
                    } else if (removeStatus.statusCode == Code.cleanSuccess) {
                        cleanedFileList.add(it)
                    }
                }
            }
            // Both branches return success and differ only in the message, which lists the removed
            // names when there are any.
            if (cleanedFileList.size == 0) {
                return DownloadResult(
                    statusCode = Code.success,
                    statusMessage = "Clean success. No files were removed as the target files do not exist in the app storage directory",
                )
            } else {
                return DownloadResult(
                    statusCode = Code.success,
                    statusMessage =
                        "Clean success. The following files were successfully removed: $cleanedFileList",
                )
            }
        } else {
            // A successful fetch whose output has no JSON is reported as a generic failure before
            // anything is deleted.
            return DownloadResult(statusCode = Code.failure, statusMessage = "parsed JSON is null")
        }
    }
}
