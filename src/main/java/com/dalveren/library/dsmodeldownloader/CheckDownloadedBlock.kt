/*
 * Runs the check-only flow as a callable block, and each step returns its own DownloadResult early
 * when that result's status code is not success. The init status, storage setup, backend fetch and
 * JSON parse must run in that order, because each later step reads what the earlier one produced.
 * The result comes from comparing each file named by the backend against the disk: the file must
 * exist, and its MD5 must match the MD5 the backend sent.
 */
package com.dalveren.library.dsmodeldownloader

import java.io.File

/**
 * Orchestrates the check-only flow: verifies the SDK is initialized, prepares
 * storage, fetches the per-feature model metadata, and confirms every model
 * file claimed by the backend is already present on disk with a matching MD5.
 * Returns a [DownloadResult] whose status indicates success, or which files
 * are missing or stale.
 */
class CheckDownloadedBlock internal constructor(
    private val appnameRegion: String,
    private val ivFeature: String,
    private val productLine: String,
    private val modelType: String,
) : () -> DownloadResult {
    override fun invoke(): DownloadResult {
        // Filled by parseFileListFromJSON together with the MD5 list below. Index i of both lists
        // describes the same file, and the loop relies on that pairing.
        val parsedFileNameList: ArrayList<String> = ArrayList()
        val parsedFileMd5List: ArrayList<String> = ArrayList()

        // Built in parallel, so missingMd5List[i] is always the expected MD5 of
        // missingFileList[i].
        val missingFileList: ArrayList<String> = ArrayList()
        val missingMd5List: ArrayList<String> = ArrayList()

        val initStatus = DSModelDownloader.initStatus
        if (initStatus.statusCode != Code.success) {
            return initStatus
        }

        val setupStatus = DSModelDownloader.setupStorageDir(DSModelDownloader.appStorageDirectory)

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
                DSModelDownloader.parseFileListFromJSON(
                    parsedJSON,
                    parsedFileNameList,
                    parsedFileMd5List,
                )
            if (parseStatus.statusCode != Code.success) {
                return parseStatus
            }

            // A file needs download when it is absent or when its MD5 differs. Example: the
            // backend lists a.bin and b.bin, a.bin exists with a matching MD5 and b.bin is absent,
            // so only b.bin and its expected MD5 go into the missing lists.
            var missing = false
            for (i in parsedFileNameList.indices) {
                val file = File(DSModelDownloader.appStorageDirectory, parsedFileNameList[i])
                if (!file.exists()) {
                    missing = true
                    missingFileList.add(parsedFileNameList[i])
                    missingMd5List.add(parsedFileMd5List[i])
                } else {
                    // The whole file is hashed on every check. The comparison is exact string
                    // equality, so any difference in format from the backend value counts as a
                    // mismatch.
                    val localFileMd5 = DSModelDownloader.calculateMD5FromFile(file)
                    if (localFileMd5 != parsedFileMd5List[i]) {
                        missing = true
                        missingFileList.add(parsedFileNameList[i])
                        missingMd5List.add(parsedFileMd5List[i])
                    }
                }
            }

            // The payload returns the missing names and their MD5s, paired by index.
            return if (missing) {
                DownloadResult(
                    statusCode = Code.checkSuccessDownloadNeeded,
                    statusMessage = "Missing files: $missingFileList",
                    output =
                        ResultPayload(
                            fileList = missingFileList,
                            fileMD5List = missingMd5List,
                        ),
                )
            } else {
                // An empty backend list also reaches this branch and reports success with nothing
                // checked.
                DownloadResult(
                    statusCode = Code.success,
                    statusMessage = "All files downloaded and available in KYC folder",
                )
            }
        } else {
            // A successful fetch that carries no JSON is reported as a generic failure.
            return DownloadResult(
                statusCode = Code.failure,
                statusMessage = "parsedJSON is null",
            )
        }
    }
}
