/*
 * Wraps a nullable list of file entries as a task tagged "file_info", serialized under "fileList".
 */
package com.dalveren.apm.base.api.file

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class FileReport(
    @SerializedName("fileList")
    var fileEntries: List<FileEntry>? = null
) : TaskInfo("file_info")
