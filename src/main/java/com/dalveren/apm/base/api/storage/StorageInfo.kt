/*
 * Holds one storage sample as a TaskInfo tagged "storage". It records root and external total and
 * available sizes, app used size, collection cost, install and update times, and lists of file and
 * directory entries. Each field is serialized by Gson under its own Kotlin name.
 */
package com.dalveren.apm.base.api.storage

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class StorageInfo : TaskInfo("storage") {

    @SerializedName("lastAppUpdateDate")
    var lastAppUpdateDate: Long = 0

    /**
     * Stays null, not empty, until a list is assigned, so readers must null-check it; topDir
     * behaves the same way.
     */
    @SerializedName("topFile")
    var topFile: ArrayList<FileEntry>? = null

    @SerializedName("topDir")
    var topDir: ArrayList<FileEntry>? = null

    @SerializedName("externalTotalSize")
    var externalTotalSize: Long = 0

    @SerializedName("externalAvailSize")
    var externalAvailSize: Long = 0

    @SerializedName("rootTotalSize")
    var rootTotalSize: Long = 0

    @SerializedName("rootAvailSize")
    var rootAvailSize: Long = 0

    @SerializedName("appUsedSize")
    var appUsedSize: Long = 0

    @SerializedName("collectCost")
    var collectCost: Long = 0

    @SerializedName("appInstallDate")
    var appInstallDate: Long = 0

    class FileEntry(
        @SerializedName("path")
        var path: String = "",

        @SerializedName("lastModify")
        var lastModify: Long = 0,

        @SerializedName("size")
        var size: Long = 0
    )
}
