/*
 * Downloads the files listed in a CDN-hosted config JSON into a "kyc" folder in the app's private
 * storage and checks each file against its MD5 hash. init stores the paths, CDN URL and timeouts,
 * then starts background jobs that fetch config.json and endpoint.json; every public call needs
 * init and, where needed, waits on the config job. parseConfigJSON narrows the config by
 * salted-hash keys, collectFiles flattens it to name and MD5 lists, and checkDownloaded compares
 * these with local hashes. downloadBlock fetches the rest on a four-thread pool and can post an
 * audit log. All state lives in this singleton and is shared by every caller and thread.
 */
package com.dalveren.library.dsmodeldownloader

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.webkit.CookieManager
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dalveren.library.dsmodeldownloader.api.AuthCodeApi
import com.dalveren.library.dsmodeldownloader.api.countryDomains
import com.dalveren.library.dsmodeldownloader.api.environmentPrefixes
import com.dalveren.library.dsmodeldownloader.api.ModelDownloadApi
import java.io.DataInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLConnection
import java.net.UnknownHostException
import java.security.MessageDigest
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executors
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * All state is held in object-level fields, so a second init call replaces paths, cdnUrl and
 * timeouts for every later call, while coroutines already launched keep running with whatever they
 * have read.
 */
object DSModelDownloader {

    // Private parameters
    private lateinit var appFolderPath: File // parent folder of all downloaded files
    /**
     * Temporary download location: each file lands here first and is copied into appFolderPath
     * only after its MD5 matches, so a partial or corrupt download never replaces the file at its
     * destination.
     */
    private lateinit var cacheFolderPath: File
    /**
     * Set only when config.json loads successfully; read it only after checking
     * configJSONResponse, because a failed first load leaves this lateinit field unassigned.
     */
    private lateinit var configJSON: JSONObject // content of config.json
    /**
     * Checked by the audit-log coroutine in downloadBlock after endpointJSONTask has joined;
     * anything but Code.success skips the log.
     */
    private lateinit var endpointJSONResponse: DownloadResult // endpoint JSON download response
    /**
     * Stored without a trailing slash, because every URL is built as "$cdnUrl/$name".
     */
    private lateinit var cdnUrl: String // CDN url for config load, base file download
    /**
     * Built from the Context in init; supplies the fallback base URL, the app version used to pick
     * config keys, and the environment, country and device id used for the audit log.
     */
    lateinit var networkConfig: NetworkConfig
    /**
     * Used as the chunk size for every stream read in this object: MD5 hashing, file downloads,
     * config loading and file copying.
     */
    private const val DEFAULT_BUFFER_SIZE = 0x2000 /* 8kB */
    /**
     * Set to true only at the end of init; every public API returns Code.initFailure while it is
     * false, which also keeps them from touching the unassigned lateinit fields.
     */
    private var initialised: Boolean = false // boolean to keep track of whether init is called
    /**
     * Reset to a failure result by initializeConfigJson before each load, so any value other than
     * Code.success means "not loaded yet or failed"; the public APIs use this to decide whether to
     * wait on configJSONTask.
     */
    private lateinit var configJSONResponse: DownloadResult // config.json download response
    private lateinit var endpointJSON: JSONObject // content of the endpoint JSON
    /**
     * Deferred API work joins this so it runs only after the load ends; when it is no longer
     * active and the response is still a failure, the last load failed and the APIs start a new
     * one.
     */
    private lateinit var configJSONTask: Job // Job object for checking status / completion of config.json download
    /**
     * Joined only by the audit-log coroutine, so a slow endpoint.json delays logging but not the
     * downloads themselves.
     */
    private lateinit var endpointJSONTask: Job // Job object for checking status / completion of endpoint JSON download

    /**
     * Shared by the config loads, every file download and the audit-log coroutines; at most four
     * of them run at a time and the rest queue.
     */
    private val dispatcher = Executors.newFixedThreadPool(4).asCoroutineDispatcher() // create a Threadpool dispatcher with 4 max Threads
    /**
     * All background work is launched in this scope; the Job and Deferred objects it returns are
     * the only handles that callers receive.
     */
    private val scope = CoroutineScope(dispatcher) // initialise scope using the 4 Threads in dispatcher
    /**
     * Total time allowed to read config.json or endpoint.json, measured from the start of
     * fetchConfigFile and checked after each chunk.
     */
    private var configLoadTimeoutMs: Int = 10000 // timeout for config load
    /**
     * Checked only between chunks in downloadFile, so a stalled read can run up to
     * payloadIntervalTimeoutMs past this limit before the read itself times out.
     */
    private var downloadTimeoutMs: Int = 60000 // timeout for a whole file download
    /**
     * Applied as both connectTimeout and readTimeout on each URLConnection, so it limits the wait
     * for any single chunk, not the whole transfer.
     */
    private var payloadIntervalTimeoutMs: Int = 10000 // connect and read timeout of every connection
    /**
     * Holds the relative names of files being downloaded by any downloadBlock call. A name is
     * added under the list's lock before its task starts and removed when the task ends, so an
     * overlapping request skips files already in flight.
     */
    private val downloadingFiles: MutableList<String> = Collections.synchronizedList(arrayListOf()) // files currently being downloaded

    /** Folders within the downloader parent directory (appFolderPath = kyc) */
    private val subfolders: Array<String> = arrayOf(
            "model",
            "license",
            "config",
            "aurora",
            "qc",
            "silentAS",
            "ifd",
            "ifdBox",
            "ifdLandmark"
    )

    // {file name: md5sum} pairs of downloaded files
    private val md5Dict: MutableMap<String, String> by lazy { Collections.synchronizedMap(HashMap<String, String>()) }
    /**
     * Used only to parse trackingData into a JSON object for the audit record.
     */
    private val gson = Gson()

    /**
     * Built once, on first access, with the cdnUrl current at that time; a later init with another
     * URL does not rebuild it.
     */
    private val retrofitInstance: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("$cdnUrl/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }
    /**
     * Used by postLog to send the audit record.
     */
    private val logAPI: AuthCodeApi by lazy { retrofitInstance.create(AuthCodeApi::class.java) }
    /**
     * Used by fetchAuthCookieJson to exchange the WebView cookies for an auth response.
     */
    private val authAPI: ModelDownloadApi by lazy { retrofitInstance.create(ModelDownloadApi::class.java) }


    // UTILS
    /** MD5 calculator */
    // returns 32length MD5 hash
    private fun calculateMd5(file: File) : String {
        // Streams the file in 8 kB chunks, so large model files are hashed without being loaded
        // into memory.
        val alg = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var readBytes: Int
            do {
                readBytes = input.read(buffer)
                if (readBytes == -1) break // stop looping
                alg.update(buffer, 0, readBytes)
            } while (true)
        }
        // BigInteger(1, ...) treats the digest as positive and toString(16) drops leading zeros,
        // so padStart restores the fixed 32-character form; a digest whose first byte is 0x0a
        // would otherwise print as 31 characters.
        return BigInteger(1, alg.digest()).toString(16).padStart(32, '0')
    }

    /** Salted MD5 hash, used for the keys of the config and endpoint JSON */
    private fun saltHash(inputString: String): String {
        val alg = MessageDigest.getInstance("MD5")
        // Keys in config.json and endpoint.json are stored as these hashes, so every lookup hashes
        // the plain name (appnameRegion, productLine and so on) the same way before indexing the
        // JSON; the output format matches calculateMd5.
        val combinedString = "YOUR_SALT$inputString".toByteArray()
        return BigInteger(1, alg.digest(combinedString)).toString(16).padStart(32, '0')
    }

    // Compares 2 version strings, format "y.y.y" or "y-y-y"
    // returns -1 if version1 < version2, 1 if version1 > version2, 0 if version1 == version2
    private fun compareVersions(string1: String, string2: String): Int {
        // Non-conforming argument handling
        if (string1.isEmpty() || string2.isEmpty()) {
            // When exactly one side is empty, the empty one sorts lower; when both are empty the
            // result is 0.
            if (string2.isNotEmpty() && string1.isEmpty()) {
                return -1
            }
            else if (string1.isNotEmpty() && string2.isEmpty()) {
                return 1
            }
            return 0
        }

        // The character class matches any non-digit (it also lists '+'), and empty pieces are
        // dropped, so "1.2-beta3" becomes [1, 2, 3] and "v10" becomes [10].
        val split1 = string1.split(Regex("[\\D+]")).filter { it != "" } // split using delimiters
        val split2 = string2.split(Regex("[\\D+]")).filter { it != "" } // split using delimiters

        // Reached when a string holds no digits at all; plain String.compareTo order is then used,
        // mapped to -1, 0 or 1.
        if ((split1.isEmpty() || split2.isEmpty())) { // no numbers in a string, compare them alphanumerically
            return if (string1.compareTo(string2) > 0) 1 else if (string1.compareTo(string2) < 0) -1 else 0
        }

        else {
            // a longer version with equal leading numbers counts as the greater one
            return if (split1.size > split2.size) {
                // Only the shorter list's length is compared, and if all of those numbers match,
                // the longer version wins: "1.2.3" vs "1.2" gives 1, and "1.2" vs "1.2.0" gives
                // -1.
                for ((index, value) in split2.withIndex()) {
                    // Parts are compared as Ints, so "1.10" ranks above "1.9"; a part too long for
                    // Int throws NumberFormatException to the caller.
                    if (value.toInt() > split1[index].toInt()) return -1
                    if (value.toInt() < split1[index].toInt()) return 1
                }
                1
            } else if (split2.size > split1.size) {
                for ((index, value) in split1.withIndex()) {
                    if (value.toInt() > split2[index].toInt()) return 1
                    if (value.toInt() < split2[index].toInt()) return -1
                }
                -1
            } else {
                for ((index, value) in split1.withIndex()) {
                    if (value.toInt() > split2[index].toInt()) return 1
                    if (value.toInt() < split2[index].toInt()) return -1
                }
                // Same number of parts with all numbers equal, for example "2.0" and "2-0", gives
                // 0.
                0
            }
        }
    }

    // internal
    /** Determine subkey (version) closest to input appVersion version,
     *  returns Pair("0", "") if no key is compatible
     */
    private fun findVersionKey(truncatedJSON: JSONObject, appVersion: String): Pair<String, String> {
        // Starting from "0" means that only versions above 0 can be chosen, and a first value of
        // "0" in the result tells callers that no key qualified.
        var latestVersion = "0"
        var subKey = ""
        for (keyVersion in truncatedJSON.keys()) {
            try {
                // A key may carry extra comma-separated parts after the version; only the part
                // before the first comma is compared, and the full key is returned for the lookup.
                val configVersion: String = keyVersion.split(',')[0]
                val appVersionComparison = compareVersions(appVersion, configVersion)
                // Example: keys "1.0", "2.0,x" and "3.0" with appVersion "2.5" select "2.0,x",
                // because 3.0 is newer than the app and 2.0 beats 1.0. Equal versions keep the key
                // met first, since the second test needs strictly greater.
                val latestVersionComparison = compareVersions(configVersion, latestVersion)
                // keyVersion must not be more recent than appVersion, but more recent than current latestVersion
                if (appVersionComparison >= 0 && latestVersionComparison > 0) {
                    latestVersion = configVersion
                    subKey = keyVersion
                }
            }
            catch (e: Exception) {
                // A key that makes compareVersions throw is logged and ignored, so one malformed
                // key does not hide the others.
                Log.i("dsmodeldownloader", "Failed to parse appVersion key with name: $keyVersion")
                continue
            }
        }
        return Pair(latestVersion, subKey)
    }

    // productLine keys are comma-separated lists of salted product line hashes
    private fun findProductLineKey(truncatedJSON: JSONObject, productLineSaltHash: String): String {
        for (key in truncatedJSON.keys()) {
            // A key matches when any of its comma-separated hashes equals the hash exactly; the
            // first matching key is returned, and "" means that none matched.
            if (key.split(',').contains(productLineSaltHash)) {
                return key
            }
        }
        return ""
    }

    /** Match files to download in base level according to appVersion */
    private fun filterByAppVersion(truncatedJSON: JSONObject, appVersion: String): JSONObject {
        // Walks ivFeature, productLine, version, modelType and then the file entries, picking one
        // version per product line with findVersionKey, and flattens every file array found into a
        // single object.
        val filesToDownload = JSONObject()

        for (ivFeatureKey in truncatedJSON.keys()) {
            val ivFeatureJSON = truncatedJSON.getJSONObject(ivFeatureKey)
            for (productLineKey in ivFeatureJSON.keys()) {
                val productLineJSON = ivFeatureJSON.getJSONObject(productLineKey)
                // Only the key is used here; a product line with no fitting version contributes no
                // files, but the other product lines still do.
                val versionName = findVersionKey(productLineJSON, appVersion).second

                if (versionName != "") { // if no compatible appVersion found, then assign nothing to filesToDownload
                    val appVersionJSON = productLineJSON.getJSONObject(versionName)

                    for (modelTypeKey in appVersionJSON.keys()) {

                        val modelTypeJSON = appVersionJSON.getJSONObject(modelTypeKey)

                        for (fileNameKey in modelTypeJSON.keys()) {
                            try {
                                val valueJSONArray = modelTypeJSON.getJSONArray(fileNameKey)
                                // Keyed by the array's first element, so a file listed under
                                // several product lines or model types is stored once, with the
                                // later entry replacing the earlier one.
                                filesToDownload.put(valueJSONArray.get(0) as String, valueJSONArray)
                            } catch (e: JSONException) {
                                // An entry that is not an array is logged and skipped, so it does
                                // not fail the whole filter.
                                Log.i("dsmodeldownloader", "Error while parsing values in base level, JSON file might be corrupt")
                            }
                        }
                    }
                }
            }
        }
        // Return JSONObject of {file name : [file name, fileMD5hash]} pairs
        return filesToDownload
    }

    /** Whether fileName resolves to a path inside folder */
    private fun isInsideFolder(fileName: String, folder: File): Boolean {
        return try {
            // Both paths are canonicalised, so ".." segments and symbolic links are resolved
            // before the comparison.
            val basePath = folder.canonicalFile.path
            val targetPath = File(folder, fileName).canonicalFile.path
            // The separator suffix makes a sibling such as "kyc2" fail for the folder "kyc", and a
            // name that resolves to the folder itself, such as ".", also fails. "model/a.bin"
            // passes, while "../x" resolves outside and returns false.
            targetPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            // A path that cannot be canonicalised is treated as outside the folder.
            false
        }
    }

    /** Collect file names (and MD5 hashes) from all arrays within the JSON */
    private fun collectFiles(inputJSON: JSONObject, fileNameArray: ArrayList<String>, fileMD5Array: ArrayList<String>? = null): DownloadResult {
        // Fills the caller's lists in place, in key order. When fileMD5Array is given, position i
        // in both lists describes the same file, and checkDownloaded and downloadBlock rely on
        // this when they pair the lists by index.
        for (key in inputJSON.keys()) {

            try { // if can be converted to JSONObject, then recursively check for keys within
                val valueJSON = inputJSON.getJSONObject(key)
                // Nested objects, such as modelType levels, are descended into with the same
                // lists.
                collectFiles(valueJSON, fileNameArray, fileMD5Array)
            } catch (e: JSONException) {
                try { // if cannot be converted to JSONObject, then it must be a JSONArray of [file name, MD5]
                    val valueJSONArray = inputJSON.getJSONArray(key)
                    val fileName = valueJSONArray.get(0) as String
                    // A name that would land outside appFolderPath stops collection with a parse
                    // failure before it is added, so such names never enter the lists.
                    if (!isInsideFolder(fileName, appFolderPath)) {
                        return DownloadResult(Code.configJSONParseFailure, "File name '$fileName' does not resolve to a path within the data folder")
                    }
                    fileNameArray.add(fileName)
                    // Element 1 is read only when MD5s are wanted, so callers that only need names
                    // accept arrays holding just a file name.
                    if (fileMD5Array != null) {fileMD5Array.add(valueJSONArray.get(1) as String)}
                } catch (arrayError: JSONException) {
                    return DownloadResult(Code.configJSONParseFailure, "Value in key/value pair is not a string, JSON file might be corrupt")
                }
            } catch (e: Exception) {
                return DownloadResult(Code.configJSONParseFailure, "Unknown Failure. Error - ${e.message}")
            }
        }
        // Checks the index pairing described above before a success result is returned.
        if ((fileMD5Array != null) && (fileNameArray.size != fileMD5Array.size)) {
            return DownloadResult(Code.configJSONParseFailure, "Number of file name entries and number of file MD5 hashes do not match")
        }
        return DownloadResult(Code.success, "Retrieved all base child values from JSON")
    }

    // for running audit calls
    private fun buildAuditJson(
            transactionId: String,
            deviceId: String,
            appnameRegion: String,
            productLine: String,
            modelType: String,
            downloadTriggerTime: Long,
            overallDlStartTime: Long,
            overallDlFinishTime: Long,
            overallDownloadStatus: String,
            filesInfoList: JsonArray,
            appVersion: String,
            downloaderSettings: JsonObject,
            trackingData: String
    ): JsonObject {
        // The field names are the audit service's JSON keys; all times are epoch milliseconds from
        // System.currentTimeMillis.
        val auditJson = JsonObject()
        auditJson.addProperty("transaction_id", transactionId)
        auditJson.addProperty("device_id", deviceId)
        auditJson.addProperty("appname_region", appnameRegion)
        auditJson.addProperty("product_line", productLine)
        auditJson.addProperty("model_type", modelType)
        auditJson.addProperty("download_trigger_time", downloadTriggerTime)
        auditJson.addProperty("overall_start_time", overallDlStartTime)
        auditJson.addProperty("overall_finish_time", overallDlFinishTime)
        auditJson.addProperty("overall_dl_status", overallDownloadStatus)
        auditJson.add("files", filesInfoList)
        auditJson.addProperty("app_version", appVersion)
        auditJson.add("downloader_settings",downloaderSettings)
        // If trackingData fails to parse as a JSON object, null is stored instead, so a bad value
        // does not stop the audit record from being built.
        auditJson.add("tracking_data",  try { gson.fromJson(trackingData, JsonObject::class.java) } catch (e: Exception) { null })

        return auditJson
    }

    // Private methods
    /** Creates the appFolderPath if not created */
    private fun checkAppFolder(appFolderPath: File): DownloadResult {
        // Called at the start of each download run so that downloaded files and their subfolders
        // have a parent folder to go into.
        if (appFolderPath.exists()) {
            return DownloadResult(Code.success, "KYC data folder within app exists")
        } else {
            try {
                appFolderPath.mkdirs()
                return DownloadResult(Code.success, "KYC data folder successfully created within app")
            }
            catch (e: Exception) {
                return DownloadResult(Code.kycCacheCreateFailure, "KYC data folder could not be created. Error - ${e.message}")
            }
        }
    }

    /** Cleans a single file. */
    private fun cleanFile(fileName: String, appFolderPath: File): DownloadResult {
        // fileName is relative to appFolderPath and may include a subfolder, for example
        // "model/a.bin".
        val file = File(appFolderPath, fileName)
        // A missing file gets its own result code, which cleanModels treats as already cleaned.
        if (!file.exists()) { // base condition
            return DownloadResult(Code.cleanSuccessFileEmpty, "File is empty / not downloaded yet. No cleaning required")
        }
        try {
            file.delete() // delete file in appFolderPath
        } catch (e: Exception) { // clean failure when file deletion fails
            return DownloadResult(Code.cleanFailure, "File could not be cleaned. Error - ${e.message}")
        }
        return DownloadResult(Code.cleanSuccess, "File successfully cleaned.")
    }

    /** Download a single file into the cache, verify its MD5 and move it to appFolderPath */
    private fun downloadFile(fileName: String, fileMD5: String, appFolderPath: File): DownloadResult {
        // Initialise cache file, kept for the cleanup of an unexpected failure
        var tempFile: File? = null

        // Rejects names that resolve outside the data folder before any network or file work
        // starts.
        if (!isInsideFolder(fileName, appFolderPath)) {
            return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.cannotCreateFile.error}. File name does not resolve to a path within the data folder")
        }

        try {
            // Start time for this file; both the whole-download timeout and the reported
            // downloadTime are measured from here.
            val startTime = System.currentTimeMillis().toInt() // record start time, Long to Int cast
            // access new file from CDN
            val downloadURL = "$cdnUrl/$fileName"
            // Nested names keep their subfolder, so "model/a.bin" goes to kyc/model/a.bin;
            // moveFile creates any missing parent folders.
            val destPath = File(appFolderPath,fileName) // destination, if file downloaded successfully and md5 hash matches
            val tempDLPath = try {
                // Only the last path segment is used as the prefix, and createTempFile adds a
                // unique suffix, so parallel downloads do not share a temp file. A prefix shorter
                // than three characters makes createTempFile throw, which is reported as
                // cannotCreateFile.
                File.createTempFile(File(fileName).name, null, cacheFolderPath)
            } catch (e: Exception) {
                return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.cannotCreateFile.error}. Temp file could not be created")
            }
            // Kept in a variable outside the inner try so the final catch can still delete the
            // file after an unexpected exception.
            tempFile = tempDLPath

            val input: InputStream // input stream from cdn, initialise
            try {
                val url = URL(downloadURL)
                // The connection is wrapped by Firebase Performance for network monitoring; both
                // timeouts below come from payloadIntervalTimeoutMs.
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                connection.connectTimeout = payloadIntervalTimeoutMs // timeout for establishing the connection to CDN
                connection.readTimeout = payloadIntervalTimeoutMs // read timeout after connection is established
                // Reading inputStream opens the connection; for HTTP, a missing file surfaces here
                // as FileNotFoundException.
                input = connection.inputStream
            } catch (e: FileNotFoundException) {
                // Each of these failure paths deletes the still-empty temp file before returning,
                // so a failed connection leaves nothing in the cache folder.
                tempDLPath.delete()
                return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.fileNotFound.error}. URL is inaccessible")
            } catch (e: UnknownHostException) {
                tempDLPath.delete()
                return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.unknownHost.error}. Device has no internet connection or CDN server is down")
            } catch (e: SocketException) {
                tempDLPath.delete()
                return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.socketFailed.error}. Network disconnected due to ${e.message}")
            } catch (e: SocketTimeoutException) {
                tempDLPath.delete()
                return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.socketTimeout.error}. Establishing connection to CDN timed out, network might be disconnected midway while setting up data stream")
            }

            val dataInputStream = DataInputStream(input)

            val cachedData = ByteArray(DEFAULT_BUFFER_SIZE) // Size of each chunk ("payload") to download from CDN in bytes

            // read data from inputStream, write to file in byte arrays
            val fileOutputStream = tempDLPath.outputStream()

            // Every exit from this loop closes all three streams; the specific catches also delete
            // the partial temp file, while the generic catch rethrows so the outer catch can
            // delete it through tempFile.
            try { // Until download file has been read
                while (true) {
                    val byteContent = dataInputStream.read(cachedData)
                    if (byteContent == -1) break // End of file has been reached, now verify MD5
                    val nowTime = System.currentTimeMillis().toInt()
                    // With the default 60000 ms limit, a 50 MB file arriving at 500 kB/s needs
                    // about 100 s, so it fails with downloadTimeout even though no single read
                    // stalled.
                    if ((nowTime - startTime) > downloadTimeoutMs) { // whole download takes too long
                        input.close() // important to close() to release resources
                        dataInputStream.close()
                        fileOutputStream.close()
                        tempDLPath.delete()
                        return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.downloadTimeout.error}. Download timed out, connection speed might be too slow")
                    }
                    try {
                        fileOutputStream.write(cachedData, 0, byteContent)
                    } catch (writeEx: IOException) {
                        input.close()
                        dataInputStream.close()
                        fileOutputStream.close()
                        tempDLPath.delete()
                        return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.cannotWriteFile.error}. Write failed caused by ${writeEx.message}")
                    }
                }
            } catch (nullEx: NullPointerException) {
                input.close()
                dataInputStream.close()
                fileOutputStream.close()
                tempDLPath.delete()
                return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.fileIsNull.error}. No file found in URL specified")
            } catch (socketEx: SocketException) {
                input.close()
                dataInputStream.close()
                fileOutputStream.close()
                tempDLPath.delete()
                return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.socketFailed.error}. Network disconnected due to ${socketEx.message}")
            } catch (timeoutEx: SocketTimeoutException) {
                input.close()
                dataInputStream.close()
                fileOutputStream.close()
                tempDLPath.delete()
                return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.socketTimeout.error}. Establishing connection to CDN timed out, network might be disconnected midway during download")
            } catch (outOfMemEx: OutOfMemoryError) {
                input.close()
                dataInputStream.close()
                fileOutputStream.close()
                tempDLPath.delete()
                return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.outOfMemory.error}. Out of memory")
            } catch (readEx: Exception) {
                input.close()
                dataInputStream.close()
                fileOutputStream.close()
                // Rethrown to the outer catch, which deletes the temp file and reports
                // DownloadErrorCode.unknown.
                throw readEx
            }

            // Close inputStream and writer
            input.close()
            dataInputStream.close()
            fileOutputStream.flush()
            fileOutputStream.close()

            // after fully downloaded, check for empty
            if ((tempDLPath.length() == 0L)) {
                // An empty body is rejected here, before any MD5 comparison.
                tempDLPath.delete()
                return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.fileIsEmpty.error}. Downloaded file is empty")
            }

            // MD5 hash check
            val downloadedFileMD5 = calculateMd5(tempDLPath)

            // The local hash is lowercase 32-character hex from calculateMd5, so the MD5 in the
            // config must use the same form for the comparison to succeed.
            if (downloadedFileMD5 == fileMD5) { // Downloaded file is valid, move file from cache to appFolderPath
                // The file is copied rather than renamed, and the temp file is deleted only after
                // moveFile reports success.
                val moveFileResult = moveFile(tempDLPath, destPath)
                if (moveFileResult.statusCode != Code.success) { // copy fail
                    return moveFileResult
                }
                tempDLPath.delete()

                // Reported in the payload in seconds and kB: 2500 ms and 2,048,000 bytes give 2.5
                // and 2000.0.
                val downloadTime = (System.currentTimeMillis().toInt() - startTime).toFloat()/1000 // seconds
                val downloadSize = destPath.length().toFloat() / 1024 // kB

                return DownloadResult(Code.success, "File downloaded", ResultPayload(downloadTime = downloadTime, downloadSize = downloadSize))
            }
            else { // MD5 does not match, download failure
                tempDLPath.delete()
                // On a mismatch only the temp file is deleted, so any earlier file at destPath
                // stays untouched.
                return DownloadResult(Code.checksumFailure, "File Download Error - Downloaded file MD5 does not match")
            }


        }
        catch (unknown: Exception) {
            // tempFile is null only when the failure happened before the temp file was created.
            tempFile?.delete()
            return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.unknown.error}. Download process failed due to ${unknown.message}")
        }
    }

    /** Copies file from 1 path to another. If output path is inaccessible, prompt fail */
    private fun moveFile(src: File, dst: File): DownloadResult {
        // Copy from cache location to destination location
        dst.parentFile?.mkdirs()
        // Opens the source first; if the destination cannot be opened, the source stream is closed
        // before the exception is rethrown, and downloadFile's outer catch then reports it.
        val fileInputStream = src.inputStream()
        val fileOutputStream = try { dst.outputStream() } catch (openFail: Exception) { fileInputStream.close(); throw openFail }
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var readBytes: Int
        try {
            do {
                readBytes = fileInputStream.read(buffer)
                if (readBytes < 0) break // stop looping
                try { // catch IOExceptions from failed file writes
                    fileOutputStream.write(buffer, 0, readBytes)
                } catch (fileCopyFail: IOException) {
                    // A failed write returns a failure result right away, and the finally block
                    // still closes both streams.
                    return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.cannotMoveFile.error}. Write failed while moving file caused by ${fileCopyFail.message}")
                } catch (fileCopyFailUnknown: Exception) {
                    return DownloadResult(Code.downloadFailure, "File Download Error: ${DownloadErrorCode.cannotMoveFile.error}. Unknown Failure while moving file due to ${fileCopyFailUnknown.message}")
                }
            } while (true)
            fileOutputStream.flush()
        } finally {
            fileInputStream.close() // close io stream once no longer needed
            fileOutputStream.close()
        }
        return DownloadResult(Code.success, "File copied from temp to app directory successfully")
    }

    /** Download a JSON file from the CDN, the JSONObject is returned in the payload */
    private fun fetchConfigFile(jsonName: String): DownloadResult {
        // The config load timeout is measured from here and checked after each chunk, in the same
        // way as downloadFile's whole-download timeout.
        val startTime = System.currentTimeMillis().toInt() // Long to Int cast
        val downloadURL = "$cdnUrl/$jsonName"

        try {
            val input: InputStream
            try {
                val url = URL(downloadURL)
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                connection.connectTimeout = payloadIntervalTimeoutMs // timeout for establishing the connection to CDN
                connection.readTimeout = payloadIntervalTimeoutMs // read timeout after connection is established
                input = connection.inputStream
            } catch (e: FileNotFoundException) {
                return DownloadResult(Code.configJSONFailure, "No file found on URL")
            } catch (e: UnknownHostException) {
                return DownloadResult(Code.configJSONFailure, "Device has no internet connection or CDN server is down")
            } catch (e: SocketException) {
                return DownloadResult(Code.configJSONFailure, "Network disconnected. Error - ${e.message}")
            } catch (e: SocketTimeoutException) {
                return DownloadResult(Code.configJSONFailure, "Establishing connection to CDN timed out, network might be disconnected midway while setting up data stream")
            }

            // Read input stream and append to a single String
            val reader = input.reader()
            // The whole file is kept in memory as text; Kotlin's reader() decodes the bytes as
            // UTF-8.
            val stringBuffer = StringBuilder()
            val cachedData = CharArray(DEFAULT_BUFFER_SIZE) // Size of each chunk ("payload") to download from CDN

            try {
                while (true) {
                    val charContent = reader.read(cachedData)
                    if (charContent == -1) break // End of file has been reached
                    val nowTime = System.currentTimeMillis().toInt()
                    if ((nowTime - startTime) > configLoadTimeoutMs) { // loading takes too long
                        input.close()
                        return DownloadResult(Code.configJSONFailure, "Config loading timed out, connection speed might be too slow")
                    }
                    stringBuffer.appendRange(cachedData, 0, charContent)
                }
            } catch (socketEx: SocketException) {
                input.close()
                return DownloadResult(Code.configJSONFailure, "Network disconnected. Error - ${socketEx.message}")
            } catch (e: SocketTimeoutException) {
                input.close()
                return DownloadResult(Code.configJSONFailure, "Establishing connection to CDN timed out, network might be disconnected midway while reading JSON data")
            } catch (e: OutOfMemoryError) {
                input.close()
                return DownloadResult(Code.configJSONFailure, "Out of memory")
            }
            input.close()

            // Convert string to JSONObject
            val generatedJSON: JSONObject
            try {
                // Only a top-level JSON object is accepted; an array or an empty body fails here.
                generatedJSON = JSONObject(stringBuffer.toString())
            } catch (JSONParseFailure: JSONException) {
                return DownloadResult(Code.configJSONFailure, "Could not convert loaded file to JSONObject, Unexpected value in file buffer")
            }

            return DownloadResult(Code.success,"config.json successfully loaded from CDN", ResultPayload(dataJSON = generatedJSON))
        } catch (unknownFailure: Exception) {
            // Catches everything else, such as a malformed URL, and returns configJSONFailure
            // instead of throwing into the loading job.
            return DownloadResult(Code.configJSONFailure, "Unknown Failure. Error - ${unknownFailure.message}")
        }
    }

    // Parse auth code
    private fun parseAuthCode(responseBody: JsonObject): String? {
        try {
            // Expects a body shaped like {"data": {"auth_code": "..."}}. A missing or JSON-null
            // field at either level gives null, and a data value that is not an object throws and
            // is caught below.
            if (responseBody.has("data") &&
                !responseBody.get("data").isJsonNull &&
                responseBody.getAsJsonObject("data").has("auth_code") &&
                !responseBody.getAsJsonObject("data").get("auth_code").isJsonNull) {
                return responseBody.getAsJsonObject("data").get("auth_code").asString
            }
            Log.i("dsmodeldownloader", "Auth API - 'auth_code' field not available in Auth API response body.")
            return null
        }
        catch (e: Exception) {
            Log.i("dsmodeldownloader", "Auth API - Failed to parse auth API response. Error - $e")
            return null
        }
    }

    // Grab Cookie String from WebView
    private fun readCookies(baseUrl: String): Pair<String, JsonObject> {
        var cookiePairs: List<String>
        val cookieJSONString = JsonObject()

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Returns the cookies that the WebView cookie store holds for baseUrl as a single
        // "name=value; name2=value2" string, or null when there are none.
        val cookieString = cookieManager.getCookie(baseUrl)

        if (cookieString != null) { // split cookie string into cookie pairs
            cookiePairs = cookieString.split(';')
            for (cookie in cookiePairs) {
                // Splitting at the first "=" only keeps values that contain "=" intact; names are
                // trimmed because every pair after the first starts with a space, and pieces
                // without "=" are skipped.
                val splits = cookie.split(Pattern.compile("="), 2)
                if (splits.size > 1) {
                    cookieJSONString.addProperty(splits[0].trim(), splits[1])
                }
            }
        }

        return Pair(cookieString.orEmpty(), cookieJSONString) // "" if null
    }

    /**
     * Reads the WebView cookies for authUrl and, if they include csrftoken, posts the client id to
     * the access-token endpoint with that token, the page as referer and the raw cookie string. It
     * returns the body on HTTP 200 with a body and otherwise an empty JsonObject, which
     * parseAuthCode turns into null.
     */
    private fun fetchAuthCookieJson(authUrl: String): JsonObject {
        // read cookie string from WebView
        val cookiePair = readCookies(authUrl) // Pair(String, JSON)

        if (cookiePair.second.has("csrftoken")) {
            val csrfToken = cookiePair.second.get("csrftoken").asString
            val bodyJSON = JsonObject() // populate body
            bodyJSON.addProperty("client_id", "YOUR_CLIENT_ID")

            val authCall = authAPI.postRequest(
                    url = "$authUrl/api/v2/user/access_token/get/",
                    csrftoken = csrfToken,
                    referer = authUrl,
                    cookie = cookiePair.first,
                    jsonBody = bodyJSON
            )
            try {
                // execute() runs the call synchronously on the current pool thread.
                val authResponse = authCall.execute() // POST to API
                Log.i("dsmodeldownloader", "Auth API - Status: ${authResponse.code()} , Message: ${authResponse.message()}")
                if (authResponse.body() != null && authResponse.code() == 200) {
                    return authResponse.body() as JsonObject
                }
            }
            catch (authCallError: Exception) {
                Log.i("dsmodeldownloader", "Auth API - Failed to POST to auth API. Error - $authCallError")
            }
        }
        else {
            Log.i("dsmodeldownloader", "Auth API - Failed to retrieve csrftoken!")
        }
        return JsonObject()
    }

    /**
     * Sends the audit record to "$logUrl/upload" with the auth code and returns the body on HTTP
     * 200, or else an empty JsonObject; exceptions are only logged, and downloadBlock does not use
     * the return value.
     */
    private fun postLog(authCode: String, logUrl: String, requestBody: JsonObject): JsonObject {
        val logCall = logAPI.postAuthCode(
                url = "$logUrl/upload",
                authCode = authCode,
                body = requestBody
        )
        // post log
        try {
            val response = logCall.execute()
            Log.i("dsmodeldownloader", "Log API - Status: ${response.code()} , Message: ${response.message()} , Body: ${response.body()}")
            if (response.body() != null && response.code() == 200) {
                return response.body() as JsonObject
            }
        }
        catch (logCallError: Exception) {
            Log.i("dsmodeldownloader", "Log API - Failed to POST to log API. Error - $logCallError")
        }
        return JsonObject()
    }

    /** Build the auth endpoint from the predefined environment and region maps */
    private fun getAuthEndpoint(appEnvironment: String, appRegion: String): DownloadResult {
        if (environmentPrefixes.containsKey(appEnvironment)) {
            if (countryDomains.containsKey(appRegion)) {
                val endpointUrl = "https://mall." + environmentPrefixes[appEnvironment] + countryDomains[appRegion]
                return DownloadResult(Code.success, "Retrieved endpoint url successfully", ResultPayload(endpointUrl = endpointUrl))
            }
            return DownloadResult(Code.failure, "Failed to retrieve endpoint, $appRegion does not exist in predefined region map")
        }
        return DownloadResult(Code.failure, "Failed to retrieve endpoint, $appEnvironment does not exist in predefined environment map")
    }

    /** Look up the log endpoint in the endpoint JSON (productLine -> appRegion -> appEnvironment) */
    private fun getLogEndpoint(endpointJSON: JSONObject, productLine: String, appEnvironment: String, appRegion: String): DownloadResult {
        // The endpoint JSON is nested as productLine, then region, then environment, all three
        // keyed by salted hash, with the log URL as a string at the last level.
        val productLineSaltHash = saltHash(productLine)
        val appEnvSaltHash = saltHash(appEnvironment)
        val appRegionSaltHash = saltHash(appRegion)
        try {
            val truncatedJSON = try {
                endpointJSON.getJSONObject(productLineSaltHash)
            } catch (e: JSONException) {
                return DownloadResult(Code.configJSONParseFailure, "productLine key: '$productLine' not found in endpoint JSON")
            }
            val regionJSON = try {
                truncatedJSON.getJSONObject(appRegionSaltHash)
            } catch (e: JSONException) {
                return DownloadResult(Code.configJSONParseFailure, "appEnvironment key: '$appRegion' not found in endpoint JSON")
            }
            val endpointUrl = try {
                regionJSON.getString(appEnvSaltHash)
            } catch (e: JSONException) {
                return DownloadResult(Code.configJSONParseFailure, "appRegion key: '$appEnvironment' not found in endpoint JSON")
            }
            return DownloadResult(Code.success, "Retrieved endpoint url successfully", ResultPayload(endpointUrl = endpointUrl))
        } catch (e: Exception) {
            return DownloadResult(Code.configJSONParseFailure, "Unknown Failure. Error - ${e.message}")
        }
    }

    /** Truncate the config JSON down to the files of appnameRegion / ivFeature / productLine / modelType */
    private fun parseConfigJSON(inputJSON: JSONObject, appnameRegion: String, ivFeature: String? = null, productLine: String? = null, modelType: String? = null): DownloadResult {
        // The config is nested as appnameRegion, ivFeature, productLine, version, modelType and
        // then the file arrays; productLine keys are comma lists of hashes, version keys are plain
        // versions, and the other levels are single salted hashes.
        val appnameRegionSaltHash = saltHash(appnameRegion)
        var filesJSON: JSONObject
        try {
            val truncatedJSON = try {
                inputJSON.getJSONObject(appnameRegionSaltHash)
            } catch (e: JSONException) {
                return DownloadResult(Code.configJSONParseFailure, "appnameRegion key: '$appnameRegion' not found in JSON")
            }
            if (productLine != null) {
                // With a productLine, the path is followed one key at a time, and "alc" is used
                // when no ivFeature is given.
                val ivFeatureSaltHash = if (ivFeature == null) saltHash("alc") else saltHash(ivFeature)
                val ivFeatureJSON = try {
                    truncatedJSON.getJSONObject(ivFeatureSaltHash)
                } catch (e: JSONException) {
                    return DownloadResult(Code.configJSONParseFailure, "ivFeature key: '$ivFeature' not found in JSON")
                }
                val productLineKey = findProductLineKey(ivFeatureJSON, saltHash(productLine))
                if (productLineKey == "") {
                    return DownloadResult(Code.configJSONParseFailure, "productLine key: '$productLine' not found in JSON")
                }
                val productLineJSON = ivFeatureJSON.getJSONObject(productLineKey)
                // The app version comes from networkConfig, not from the caller; "0" in first
                // means that no version key is at or below it.
                val selectedKey = findVersionKey(productLineJSON, networkConfig.versionName)
                if (selectedKey.first == "0") {
                    return DownloadResult(Code.configJSONParseFailure, "No compatible appVersion key found for productLine key: '$productLine' , for host app version: '${networkConfig.versionName}'")
                }
                filesJSON = productLineJSON.getJSONObject(selectedKey.second)
                // Without modelType, the result is the whole version object, and collectFiles
                // later descends into each model type inside it.
                if (modelType != null) {
                    val modelTypeSaltHash = saltHash(modelType)
                    try {
                        filesJSON = filesJSON.getJSONObject(modelTypeSaltHash)
                    } catch (e: JSONException) {
                        return DownloadResult(Code.configJSONParseFailure, "modelType key: '$modelType' not found in JSON")
                    } catch (e: Exception) {
                        return DownloadResult(Code.configJSONParseFailure, "Unknown Failure. Error - ${e.message}")
                    }
                }
            } else {
                // Without productLine, ivFeature and modelType are ignored, and every product line
                // under appnameRegion contributes the files of its best-matching version.
                filesJSON = filterByAppVersion(truncatedJSON, networkConfig.versionName)
                // An empty result means no product line had a compatible version, which is
                // reported as an incompatible app version.
                if (filesJSON.length() == 0) {
                    return DownloadResult(Code.configJSONParseFailure, "No compatible appVersion key found for appnameRegion key: '$appnameRegion' , for host app version: '${networkConfig.versionName}'")
                }
            }
        } catch (e: Exception) {
            return DownloadResult(Code.configJSONParseFailure, "Unknown Failure. Error - ${e.message}")
        }
        // dataJSON holds the object that collectFiles flattens; callers use !! on it, which holds
        // because every success path assigns filesJSON.
        return DownloadResult(Code.success, "JSON parsing succeeded", ResultPayload(dataJSON = filesJSON))
    }

    /** Download all files that are missing or outdated, and post an audit log when a productLine is given */
    private fun downloadBlock(appnameRegion: String, ivFeature: String? = null, productLine: String? = null, modelType: String? = null, trackingData: String? = null): DownloadResult {
        // Recorded as the trigger time in the audit record, before any checks run.
        val downloadTriggerTime = System.currentTimeMillis()
        val filesToDownload = ArrayList<String>()
        val downloadTasks = ArrayList<Job>()
        // A snapshot of the current CDN URL and timeouts, sent in the audit record.
        val downloaderSettings = JsonObject()
        downloaderSettings.addProperty("cdnUrl", cdnUrl)
        downloaderSettings.addProperty("configLoadTimeoutMs", configLoadTimeoutMs.toString())
        downloaderSettings.addProperty("downloadTimeoutMs", downloadTimeoutMs.toString())
        downloaderSettings.addProperty("payloadIntervalTimeoutMs", payloadIntervalTimeoutMs.toString())
        // The order matters: the config must be loaded before checkDownloaded reads configJSON,
        // and the folder must exist before any task writes into it.
        if (configJSONResponse.statusCode != Code.success) {
            return configJSONResponse
        }
        val appFolderResult = checkAppFolder(appFolderPath)
        if (appFolderResult.statusCode != Code.success) {
            return appFolderResult
        }
        // Because the config check above passed, checkDownloaded runs synchronously here.
        // Code.success means nothing is missing and is returned as is, while
        // checkSuccessDownloadNeeded continues with only the missing or outdated files.
        val checkResult = checkDownloaded(appnameRegion, ivFeature, productLine, modelType)
        if (checkResult.statusCode != Code.checkSuccessDownloadNeeded) {
            return checkResult
        }
        val fileNameList = checkResult.payload.fileNameList
                ?: return DownloadResult(Code.failure, "Download needed but list of files to download is null")
        val fileMD5List = checkResult.payload.fileMD5List
                ?: return DownloadResult(Code.failure, "Download needed but list of MD5 of files to be downloaded is null")

        // Filled by several download tasks at once, hence the synchronized add; the audit
        // coroutine reads it only after joinAll.
        val filesInfoList = JsonArray(fileNameList.size)
        var failedAtLeast1 = false
        var succeededAtLeast1 = false
        val overallDlStartTime = System.currentTimeMillis()
        for ((index, fileName) in fileNameList.withIndex()) {
            // files already being downloaded by another call are skipped
            if (synchronized(downloadingFiles) { !downloadingFiles.contains(fileName) && downloadingFiles.add(fileName) }) {
                filesToDownload.add(fileName)
                // Each file downloads in its own coroutine and this method does not wait, so its
                // success result means the downloads were started, not finished.
                val downloadTask = scope.launch {
                    val fileMD5 = fileMD5List[index]
                    val downloadStartTime = System.currentTimeMillis()
                    val downloadResult = downloadFile(fileName, fileMD5, appFolderPath)
                    val downloadFinishTime = System.currentTimeMillis()
                    // The hash is recomputed from the moved file, so the audit record shows what
                    // is actually on disk next to cdn_md5.
                    val localMD5 = if (downloadResult.statusCode == Code.success) calculateMd5(File(appFolderPath, fileName)) else ""
                    val fileInfo = JsonObject()
                    fileInfo.addProperty("filepath", fileName)
                    fileInfo.addProperty("local_md5", localMD5)
                    fileInfo.addProperty("cdn_md5", fileMD5)
                    fileInfo.addProperty("download_start_time", downloadStartTime)
                    fileInfo.addProperty("download_finish_time", downloadFinishTime)
                    fileInfo.addProperty("download_status", downloadResult.statusCode.toString())
                    fileInfo.addProperty("file_size_KB", downloadResult.payload.downloadSize)
                    synchronized(filesInfoList) { filesInfoList.add(fileInfo) }
                    if (downloadResult.statusCode == Code.success) {
                        // Caching the verified hash lets the next checkDownloaded skip rehashing
                        // this file.
                        md5Dict[fileName] = localMD5
                        succeededAtLeast1 = true
                    } else {
                        failedAtLeast1 = true
                    }
                    // Removing the name lets a later request download this file again.
                    downloadingFiles.remove(fileName)
                }
                downloadTasks.add(downloadTask)
            }
        }
        // Empty means every needed file was already claimed by another run.
        if (filesToDownload.size == 0) {
            return DownloadResult(Code.downloadAlreadyInProgress, "Download already in progress")
        }
        // Only product-line and single-model requests are audited; downloadAllModels passes no
        // productLine and so posts no log.
        if (productLine != null) {
            scope.launch {
                // Waits for this run's downloads and then for endpoint.json; a failed endpoint
                // load, a missing log or auth URL, or a missing auth code ends the coroutine
                // without posting.
                downloadTasks.joinAll()
                val overallDlFinishTime = System.currentTimeMillis()
                endpointJSONTask.join()
                if (endpointJSONResponse.statusCode != Code.success) return@launch
                val appEnvironment = networkConfig.environment
                val appRegion = networkConfig.country
                val logEndpointResult = getLogEndpoint(endpointJSON, productLine, appEnvironment, appRegion)
                val authEndpointResult = getAuthEndpoint(appEnvironment, appRegion)
                val logUrl = logEndpointResult.payload.endpointUrl ?: return@launch
                val authUrl = authEndpointResult.payload.endpointUrl ?: return@launch
                val requestBody = buildAuditJson(
                        UUID.randomUUID().toString(),
                        networkConfig.deviceId,
                        appnameRegion,
                        productLine,
                        modelType.orEmpty(),
                        downloadTriggerTime,
                        overallDlStartTime,
                        overallDlFinishTime,
                        getOverallStatus(failedAtLeast1, succeededAtLeast1),
                        filesInfoList,
                        networkConfig.versionName,
                        downloaderSettings,
                        trackingData.orEmpty()
                )
                // The auth call runs only after the record is built and both URLs exist.
                val authCode = parseAuthCode(fetchAuthCookieJson(authUrl)) ?: return@launch
                postLog(authCode, logUrl, requestBody)
            }
        }
        return DownloadResult(Code.success, "Download triggered successfully. The following files will be downloaded: $fileNameList")
    }

    /**
     * Main APIs
     */
    /** initDownloader, initialises cdnUrl, the folder paths and starts loading the config JSON */
    fun init(context: Context, cdnUrl_: String, configLoadTimeoutMs_: Int? = null, downloadTimeoutMs_: Int? = null, payloadIntervalTimeoutMs_: Int? = null, trackingData: String? = null) :Unit {

        // Everything here overwrites object state, so calling init again switches paths, CDN URL
        // and timeouts for all later calls.
        networkConfig = NetworkConfig(context)
        val folder_name = "kyc" // parent folder name
        // All downloaded files live under filesDir/kyc, with the config's file names as relative
        // paths below it.
        appFolderPath = File(context.filesDir, folder_name)
        cacheFolderPath = context.cacheDir // Cache folder path

        // empty cdnUrl_ falls back to the network config url, a trailing "/" is removed
        if (cdnUrl_ == "") {
            cdnUrl = networkConfig.baseUrl
        } else if (cdnUrl_.endsWith("/")) {
            // Only a single trailing "/" is removed, so a URL ending in "//" keeps one.
            cdnUrl = cdnUrl_.substring(0, cdnUrl_.length - 1)
        } else {
            cdnUrl = cdnUrl_
        }

        // Initiate timeouts
        if (configLoadTimeoutMs_ != null) { configLoadTimeoutMs = configLoadTimeoutMs_ }
        // A null argument keeps the current value, which after an earlier init is that call's
        // setting rather than the default.
        if (downloadTimeoutMs_ != null) { downloadTimeoutMs = downloadTimeoutMs_ }
        if (payloadIntervalTimeoutMs_ != null) { payloadIntervalTimeoutMs = payloadIntervalTimeoutMs_ }

        // The loads start before initialised is set; until they finish, the public APIs see a
        // non-success configJSONResponse and queue their work behind configJSONTask.
        initializeConfigJson()
        initialised = true
    }

    /** Checks which files of the request are missing or outdated */
    fun checkDownloaded(appnameRegion: String, ivFeature: String? = null, productLine: String? = null, modelType: String? = null): DownloadResult {
        // Defined as a local function so it can run either right away or inside the deferred task
        // below.
        val checkDownloadedBlock = fun(): DownloadResult {
            val parseResult = parseConfigJSON(configJSON, appnameRegion, ivFeature, productLine, modelType)
            if (parseResult.statusCode != Code.success) {
                return parseResult
            }
            val fileNameList = ArrayList<String>()
            val fileMD5List = ArrayList<String>()
            val collectResult = collectFiles(parseResult.payload.dataJSON!!, fileNameList, fileMD5List)
            if (collectResult.statusCode != Code.success) {
                return collectResult
            }
            val filesToDownload = ArrayList<String>()
            val fileMD5sToDownload = ArrayList<String>()
            for ((index, fileName) in fileNameList.withIndex()) {
                val file = File(appFolderPath, fileName)
                // md5Dict caches hashes by relative name, so a file is hashed once until it is
                // cleaned or downloaded again. A missing file gives null, which never equals a
                // config hash, so it is always queued; a cached "abc..." against a config "abd..."
                // is queued too.
                val localMD5 = if (file.exists()) (md5Dict[fileName] ?: calculateMd5(file).also { md5Dict[fileName] = it }) else null
                if (localMD5 != fileMD5List[index]) {
                    filesToDownload.add(fileName)
                    fileMD5sToDownload.add(fileMD5List[index])
                }
            }
            if (filesToDownload.isEmpty()) {
                return DownloadResult(Code.success, "All files are downloaded")
            }
            // Both lists keep the index pairing that downloadBlock relies on.
            return DownloadResult(Code.checkSuccessDownloadNeeded, "Download needed", ResultPayload(fileNameList = filesToDownload, fileMD5List = fileMD5sToDownload))
        }

        if (!initialised) { return DownloadResult(Code.initFailure, "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs") }
        else if (configJSONResponse.statusCode != Code.success) { // check will only be done upon completion of config JSON loading
            // While config.json is not loaded, a new load starts if the previous one has ended,
            // and the check is deferred: payload.task gives the real result once the load
            // finishes.
            if (!configJSONTask.isActive) {
                initializeConfigJson()
            }
            val checkDeferred = scope.async {
                configJSONTask.join()
                checkDownloadedBlock()
            }
            return DownloadResult(Code.success, "Check downloaded attempt will be triggered after config JSON is loaded", ResultPayload(task = checkDeferred))
        }
        return checkDownloadedBlock()
    }

    /** Clean the files of the request, in keepMode the files of the request are kept and all others are cleaned */
    fun cleanModels(context: Context, keepMode: Boolean, appnameRegion: String, productLine: String? = null, modelType: String? = null, trackingData: String? = null, ivFeature: String? = null): DownloadResult {
        // Resolves the request's files in the same way as a download, then either deletes exactly
        // those files or, in keepMode, deletes every other file in the known subfolders.
        val cleanModelsBlock = fun(): DownloadResult {
            val parseResult = parseConfigJSON(configJSON, appnameRegion, ivFeature, productLine, modelType)
            if (parseResult.statusCode != Code.success) {
                return parseResult
            }
            val fileNameList = ArrayList<String>()
            val collectResult = collectFiles(parseResult.payload.dataJSON!!, fileNameList)
            if (collectResult.statusCode != Code.success) {
                return collectResult
            }
            if (keepMode) {
                for (subfolder in subfolders) {
                    // keepMode only walks the listed subfolders of appFolderPath, so files
                    // directly in it or in other subfolders stay.
                    for (file in File(appFolderPath, subfolder).walkTopDown()) {
                        if (!file.isFile) continue
                        // The relative path uses the platform separator, so it must match the
                        // config names exactly, as in "model/a.bin".
                        val fileName = file.relativeTo(appFolderPath).path
                        // Each unlisted file is removed and its cached hash dropped, so
                        // checkDownloaded hashes it afresh if it reappears.
                        if (!fileNameList.contains(fileName)) {
                            cleanFile(fileName, appFolderPath)
                            md5Dict.remove(fileName)
                        }
                    }
                }
            } else {
                for (fileName in fileNameList) {
                    val cleanResult = cleanFile(fileName, appFolderPath)
                    // Only cleanFailure stops the loop; files that are already missing count as
                    // cleaned.
                    if (cleanResult.statusCode == Code.cleanFailure) {
                        return cleanResult
                    }
                    md5Dict.remove(fileName)
                }
            }
            return DownloadResult(Code.cleanSuccess, "Files successfully cleaned.")
        }

        if (!initialised) { return DownloadResult(Code.initFailure, "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs") }
        else if (configJSONResponse.statusCode != Code.success) { // operation will only be done upon completion of config JSON loading
            // Unlike checkDownloaded, this fails at once without a network instead of queuing
            // behind a config load.
            if (!isNetworkAvailable(context)) { return DownloadResult(Code.configJSONFailure, "Device has no internet connection or CDN server is down") }
            if (!configJSONTask.isActive) { initializeConfigJson() }
            val cleanDeferred = scope.async {
                configJSONTask.join()
                cleanModelsBlock()
            }
            return DownloadResult(Code.success, "Clean attempt will be triggered after config JSON is loaded", ResultPayload(task = cleanDeferred))
        }
        return cleanModelsBlock()
    }

    /** Download Product line models specified by product_line **/
    fun downloadProductLineModels(context: Context, appnameRegion: String, productLine: String, trackingData: String? = null, ivFeature: String? = null ) : DownloadResult {
        // Like the other download APIs: with the config loaded the download starts now, otherwise
        // it runs after configJSONTask, and payload.task gives downloadBlock's result.
        if (!initialised) { return DownloadResult(Code.initFailure, "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs") }
        else if (configJSONResponse.statusCode != Code.success) { // download will only be done upon completion of config JSON loading
            if (!isNetworkAvailable(context)) { return DownloadResult(Code.configJSONFailure, "Device has no internet connection or CDN server is down") }
            if (!configJSONTask.isActive) { initializeConfigJson() }
            val dlDeferred = scope.async {
                configJSONTask.join()
                // No modelType is passed, so every model type of the matched version is
                // downloaded, and the run is audited.
                downloadBlock(appnameRegion, ivFeature, productLine, trackingData = trackingData)
            }
            return DownloadResult(Code.success, "Download attempt will be triggered after config JSON is loaded", ResultPayload(task = dlDeferred))
        }
        else {
             return downloadBlock(appnameRegion, ivFeature, productLine, trackingData = trackingData)
        }
    }


    /** download all models available in config **/
    fun downloadAllModels(context: Context, appnameRegion: String, trackingData: String? = null, ivFeature: String? = null ) : DownloadResult {
        if (!initialised) { return DownloadResult(Code.initFailure, "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs") }
        else if (configJSONResponse.statusCode != Code.success) { // download will only be done upon completion of config JSON loading
            if (!isNetworkAvailable(context)) { return DownloadResult(Code.configJSONFailure, "Device has no internet connection or CDN server is down") }
            if (!configJSONTask.isActive) { initializeConfigJson() }
            val dlDeferred = scope.async {
                configJSONTask.join()
                // Without productLine, parseConfigJSON takes every product line's compatible
                // files, and downloadBlock posts no audit record.
                downloadBlock(appnameRegion, ivFeature, trackingData = trackingData)
            }
            return DownloadResult(Code.success, "Download attempt will be triggered after config JSON is loaded", ResultPayload(task = dlDeferred))
        }

        else {
            return downloadBlock(appnameRegion, ivFeature, trackingData = trackingData)
        }

    }

    /** download the models of a single modelType **/
    fun downloadModel(context: Context, appnameRegion: String, productLine: String, modelType: String, trackingData: String? = null, ivFeature: String? = null): DownloadResult {
        if (!initialised) { return DownloadResult(Code.initFailure, "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs") }
        else if (configJSONResponse.statusCode != Code.success) { // download will only be done upon completion of config JSON loading
            if (!isNetworkAvailable(context)) { return DownloadResult(Code.configJSONFailure, "Device has no internet connection or CDN server is down") }
            if (!configJSONTask.isActive) { initializeConfigJson() }
            val dlDeferred = scope.async {
                configJSONTask.join()
                // All five values are passed, so only one modelType's files are downloaded, with
                // trackingData in the audit record.
                downloadBlock(appnameRegion, ivFeature, productLine, modelType, trackingData)
            }
            return DownloadResult(Code.success, "Download attempt will be triggered after config JSON is loaded", ResultPayload(task = dlDeferred))
        }
        else {
            return downloadBlock(appnameRegion, ivFeature, productLine, modelType, trackingData)
        }
    }

    // Network Connectivity Check
    private fun isNetworkAvailable(context: Context): Boolean {

        val isOnline: Boolean
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 23 and above, the active network counts as online when it uses Wi-Fi,
            // cellular, Ethernet or Bluetooth; only the transport is checked, not whether the
            // internet is reachable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork = connectivityManager.activeNetwork ?: return false
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
                isOnline = when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                    else -> false
                }
            } else {
                // Older APIs use the deprecated NetworkInfo, which also accepts a network that is
                // still connecting.
                @Suppress("DEPRECATION") val activeNetwork = connectivityManager.activeNetworkInfo ?: return false
                @Suppress("DEPRECATION")
                isOnline = activeNetwork.isConnectedOrConnecting
            }
            return isOnline
        }
        catch (e: Exception) {
            // If the connectivity service cannot be queried, an actual ping decides instead.
            return pingHost()
        }
    }

    /**
     * Runs the system ping binary for one packet and blocks the calling thread until it exits;
     * exit code 0 counts as reachable, and an IO or interrupt failure counts as offline.
     */
    fun pingHost(): Boolean {
        val runtime = Runtime.getRuntime()
        try {
            val ipProcess = runtime.exec("/system/bin/ping -c 1 connectivity-check.example")
            val exitValue = ipProcess.waitFor()
            return exitValue == 0
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return false
    }

    /**
    * Load the files of a modelType when the downloader is initialised and the files are downloaded
    * */
    fun loadModel(appnameRegion: String, productLine: String, modelType: String, trackingData: String? = null, ivFeature: String? = null): DownloadResult {
        // Does not wait for loading: while config.json is not loaded, its current failure result
        // is returned directly.
        val loadModelBlock = fun(): DownloadResult {
            if (configJSONResponse.statusCode != Code.success) {
                return configJSONResponse
            }
            val parseResult = parseConfigJSON(configJSON, appnameRegion, ivFeature, productLine, modelType)
            if (parseResult.statusCode != Code.success) {
                return parseResult
            }
            val fileNameList = ArrayList<String>()
            val collectResult = collectFiles(parseResult.payload.dataJSON!!, fileNameList)
            if (collectResult.statusCode != Code.success) {
                return collectResult
            }
            val filePaths = ArrayList<String>()
            // Stops at the first missing file, so success means every listed file exists; their
            // hashes are not checked here.
            for (fileName in fileNameList) {
                val file = File(appFolderPath, fileName)
                if (!file.exists()) {
                    return DownloadResult(Code.failure, "File not downloaded yet: $fileName")
                }
                filePaths.add(file.absolutePath)
            }
            // model name (its key in the config) to the path of its file
            val filePathDict = HashMap<String, String>()
            val modelJSON = parseResult.payload.dataJSON!!
            // Only the direct array entries of the modelType object are mapped, nested objects are
            // skipped, and each key is kept as it appears in the config.
            for (key in modelJSON.keys()) {
                val entry = modelJSON.optJSONArray(key) ?: continue
                filePathDict[key] = File(appFolderPath, entry.getString(0)).absolutePath
            }
            // fileNameList here holds absolute paths, not the relative names used elsewhere.
            return DownloadResult(Code.success, "Model files loaded", ResultPayload(fileNameList = filePaths, filePathDict = filePathDict))
        }

        if (!initialised) { return DownloadResult(Code.initFailure, "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs") }

        return loadModelBlock()
    }

    /**
     * Load the files of a product line when the downloader is initialised and the files are downloaded
     * */
    fun loadProductLineModels(appnameRegion: String, productLine: String, trackingData: String? = null, ivFeature: String? = null): DownloadResult {
        val loadProductLineModelsBlock = fun(): DownloadResult {
            if (configJSONResponse.statusCode != Code.success) {
                return configJSONResponse
            }
            // No modelType is passed, so the files of every model type in the matched version are
            // collected; unlike loadModel, no name-to-path map is returned.
            val parseResult = parseConfigJSON(configJSON, appnameRegion, ivFeature, productLine)
            if (parseResult.statusCode != Code.success) {
                return parseResult
            }
            val fileNameList = ArrayList<String>()
            val collectResult = collectFiles(parseResult.payload.dataJSON!!, fileNameList)
            if (collectResult.statusCode != Code.success) {
                return collectResult
            }
            val filePaths = ArrayList<String>()
            for (fileName in fileNameList) {
                val file = File(appFolderPath, fileName)
                if (!file.exists()) {
                    return DownloadResult(Code.failure, "File not downloaded yet: $fileName")
                }
                filePaths.add(file.absolutePath)
            }
            return DownloadResult(Code.success, "Model files loaded", ResultPayload(fileNameList = filePaths))
        }

        if (!initialised) { return DownloadResult(Code.initFailure, "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs") }

        return loadProductLineModelsBlock()
    }


    /** getter for application's package name (i.e. android__....) */
    fun getPackageIdentifier(context: Context): String {
        // Prefixes the Android package name, so "com.test.app" gives "android__com.test.app".
        return "android__" + context.packageName
    }

    /** Starts loading the config JSON and the endpoint JSON from the CDN */
    fun initializeConfigJson() {

        // Both responses are reset to failure first, so callers treat the state as not loaded
        // until the new jobs finish; the lateinit JSON fields keep any earlier value until a
        // successful load replaces it.
        configJSONResponse = DownloadResult(Code.configJSONFailure, "config JSON has not been loaded yet")
        endpointJSONResponse = DownloadResult(Code.configJSONFailure, "endpoint JSON has not been loaded yet")

        // The two loads run in parallel and independently. A failed endpoint.json only disables
        // the audit log, while a failed config.json keeps the APIs from working until a later
        // check, clean or download call restarts the load.
        this.configJSONTask = scope.launch {
            configJSONResponse = fetchConfigFile("config.json")

            if (configJSONResponse.statusCode == Code.success) {
                // The !! holds because fetchConfigFile always sets dataJSON on its success path.
                configJSON = configJSONResponse.payload.dataJSON!!
            }
        }

        this.endpointJSONTask = scope.launch {
            endpointJSONResponse = fetchConfigFile("endpoint.json")
            if (endpointJSONResponse.statusCode == Code.success) {
                endpointJSON = endpointJSONResponse.payload.dataJSON!!
            }
        }

    }

    // overall download status for the audit log
    private fun getOverallStatus(fail1Check: Boolean, success1Check: Boolean): String {
        // Mixed results give "failedAtLeast1", failures alone give "failedAll", and anything else,
        // including no recorded result at all, gives "success".
        return if (fail1Check && success1Check) "failedAtLeast1" else if (fail1Check && !success1Check) "failedAll" else "success"
    }
}
