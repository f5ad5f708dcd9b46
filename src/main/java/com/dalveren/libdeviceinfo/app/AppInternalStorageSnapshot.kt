/*
 * Lists the first-level entries of the app's cache folder and of that folder's parent data folder
 * as FileSnapshot records, and sums their sizes. The context is held weakly, so once it is
 * collected, the folder getters return null and lists not yet built come out empty.
 */
package com.dalveren.libdeviceinfo.app

import android.content.Context
import com.dalveren.libdeviceinfo.extensions.getTotalSize
import java.io.File
import java.lang.ref.WeakReference

class AppInternalStorageSnapshot(private val contextRef: WeakReference<Context>) {

    /**
     * Lazy: the list is built on first access and kept, so later file changes are not reflected.
     */
    val cache1stLevelFolder: List<FileSnapshot> by lazy {
        listCacheFiles()
    }

    val userData1stLevelFolder: List<FileSnapshot> by lazy {
        listUserDataFiles()
    }

    private fun listCacheFiles(): List<FileSnapshot> {
        val cacheFolder = contextRef.get()?.cacheDir
        return listFolderFiles(cacheFolder)
    }

    /**
     * A null folder, a regular file or an unreadable listing each gives an empty list.
     */
    private fun listFolderFiles(folder: File?): List<FileSnapshot> {
        folder ?: return listOf()
        if (folder.isFile) return listOf()
        val result = mutableListOf<FileSnapshot>()
        folder.listFiles()?.forEach {
            val snapshot = FileSnapshot(it.name,
                it.path,
                it.isDirectory,
                it.getTotalSize())
            result.add(snapshot)
        }
        return result
    }

    private fun listUserDataFiles(): List<FileSnapshot> {
        // The data folder is taken to be the parent of cacheDir.
        val dataFolder = contextRef.get()?.cacheDir?.parent?.let { File(it) }
        return listFolderFiles(dataFolder)
    }

    fun getCacheDir(): File? {
        return contextRef.get()?.cacheDir
    }
    fun getCache1stLevelSize(): Long {
        var totalSize: Long = 0
        cache1stLevelFolder.forEach {
            totalSize += (it.sizeInKB)
        }
        return totalSize
    }

    fun getUserDataSize(): Long {
        var totalSize: Long = 0
        userData1stLevelFolder.forEach {
            totalSize += (it.sizeInKB)
        }
        return totalSize
    }

    fun getDataDir(): File? {
        return contextRef.get()?.cacheDir?.parent?.let { File(it) }
    }
}
