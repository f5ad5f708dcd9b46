package com.dalveren.library.dsmodeldownloader

/**
 * Why a single file download failed; [error] is the text put into the failure message.
 */
enum class DownloadErrorCode(val error: String) {
    cannotCreateFile("cannot create file"),
    cannotWriteFile("cannot write file"),
    cannotMoveFile("cannot move file"),
    fileNotFound("file not found"),
    fileIsNull("file is null"),
    fileIsEmpty("file is empty"),
    unknownHost("unknown host"),
    socketFailed("socket failed"),
    socketTimeout("socket timeout"),
    downloadTimeout("download timeout"),
    outOfMemory("out of memory"),
    unknown("unknown")
}
