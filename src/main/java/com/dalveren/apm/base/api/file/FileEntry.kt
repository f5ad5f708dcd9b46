/*
 * Gson-mapped record describing one file: access counters, identity and size data, each stored
 * under a short JSON key taken from the nested key object.
 */
package com.dalveren.apm.base.api.file

import com.google.gson.annotations.SerializedName

class FileEntry {
    /**
     * Plain vars, not constants, so any code can change these shared values at runtime.
     */
    object FileCounters {
        var defaultValue = 0
        var pendingValue = 1
        var currentValue = 2
    }

    /**
     * Must be const so the SerializedName annotations below can use them.
     */
    object FileEntryKeys {
        const val KEY_READ_COUNT = "fr"
        const val KEY_WRITE_COUNT = "fw"
        const val KEY_ERROR_COUNT = "fe"
        const val KEY_FILE_NAME = "fn"
        const val KEY_FILE_PATH = "fp"
        const val KEY_FILE_TYPE = "ft"
        const val KEY_LAST_MODIFIED = "lm"
        const val KEY_FILE_NUMBER = "sfn"
        const val KEY_FILE_SIZE = "fs"
    }

    @SerializedName(FileEntryKeys.KEY_WRITE_COUNT)
    var writeCount = 0

    @SerializedName(FileEntryKeys.KEY_READ_COUNT)
    var readCount = 0

    @SerializedName(FileEntryKeys.KEY_ERROR_COUNT)
    var errorCount = 0

    /**
     * Name and path start null, and Gson's default settings leave null fields out of the JSON.
     */
    @SerializedName(FileEntryKeys.KEY_FILE_NAME)
    var fileName: String? = null

    @SerializedName(FileEntryKeys.KEY_FILE_PATH)
    var filePath: String? = null

    @SerializedName(FileEntryKeys.KEY_FILE_TYPE)
    var fileType = 0

    @SerializedName(FileEntryKeys.KEY_LAST_MODIFIED)
    var lastModified: Long = 0

    @SerializedName(FileEntryKeys.KEY_FILE_NUMBER)
    var fileNumber: Long = 0

    @SerializedName(FileEntryKeys.KEY_FILE_SIZE)
    var fileSize: Long = 0L
}
