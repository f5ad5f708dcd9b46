/*
 * Provides Boolean-returning helpers for creating, clearing, deleting, copying, moving, listing
 * and writing files. Every String overload turns its path into a File through toFile, where a null
 * or blank path becomes null, and then calls a File version, so such paths yield false or an empty
 * list. Copy and move both run through copyFileInternal and copyDir with an isMove flag, write
 * bytes through writeStream and, on a move, delete each source only after its copy succeeds.
 * Listing goes through collectFiles and then an optional sort, and recursive deletion goes through
 * deleteDir.
 */
package com.dalveren.android.foody.kit.common

import android.content.Context
import android.net.Uri
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

object FileUtil {

    private const val TAG = "FileUtil"

    /**
     * 512 * 1024 = 524288 bytes, used in writeStream both as the output buffer size and as the
     * read chunk size.
     */
    private const val BUFFER_SIZE = 512 * 1024 //bytes

    /**
     * Consulted only by copyFileInternal when the destination already exists. A skipped file still
     * counts as success, and on a move its source is kept.
     */
    interface OverwriteListener {
        /**
         * dest file exists.
         * return in true if you want to overwrite it.
         * return in false if you want to skip the file.
        **/
        fun confirmOverwrite(srcFile: File?, destFile: File?): Boolean
    }

    /**
     * Accepts every entry, so clearDir removes everything inside the directory while keeping the
     * directory itself.
     */
    object AcceptAllFilter : FileFilter {
        override fun accept(file: File): Boolean {
            return true
        }
    }

    /**
     * Behaves the same as AcceptAllFilter and is the filter listFilesRecursiveSorted passes, so
     * every entry is listed.
     */
    object AcceptEverythingFilter : FileFilter {
        override fun accept(file: File): Boolean {
            return true
        }
    }

    /**
     * Used by clearFiles, so subdirectories and their contents are left in place.
     */
    object FileOnlyFilter : FileFilter {
        override fun accept(file: File): Boolean {
            return file.isFile
        }
    }

    fun File?.isExistingDir(): Boolean {
        return this != null && exists() && isDirectory
    }

    @JvmStatic
    fun toFile(filePath: String?): File? {
        // A whitespace-only path also becomes null, not a File.
        return if (filePath.isNullOrBlank()) null else File(filePath)
    }

    fun String?.isExistingDir(): Boolean {
        return toFile(this).isExistingDir()
    }

    @JvmStatic
    fun createDir(file: File?): Boolean {
        // Returns true for a path that is already a directory and false for one that is an
        // existing file. Otherwise mkdirs creates any missing parents as well.
        return file != null && if (file.exists()) {
            file.isDirectory
        } else {
            file.mkdirs()
        }
    }

    @JvmStatic
    fun createDir(dirPath: String?): Boolean {
        return createDir(toFile(dirPath))
    }

    @JvmStatic
    fun clearDirFiltered(dir: File?, filter: FileFilter?): Boolean {
        if (dir == null || filter == null) {
            return false
        }

        if (!dir.exists()) {
            return true
        }

        if (!dir.isDirectory) {
            return false
        }

        // listFiles can return null, which is handled like an empty directory, so the method
        // returns true.
        val files = dir.listFiles()
        if (!files.isNullOrEmpty()) {
            for (file in files) {
                if (filter.accept(file)) {
                    if (file.isFile) {
                        if (!file.delete()) {
                            return false
                        }
                    } else if (file.isDirectory) {
                        if (!deleteDir(file)) {
                            return false
                        }
                    }
                }
            }
        }

        return true
    }

    @JvmStatic
    fun clearDirFiltered(dirPath: String?, filter: FileFilter?): Boolean {
        return clearDirFiltered(toFile(dirPath), filter)
    }

    @JvmStatic
    fun clearDir(dir: File?): Boolean {
        return clearDirFiltered(dir, AcceptAllFilter)
    }

    @JvmStatic
    fun clearFiles(dir: File?): Boolean {
        // Only regular files directly inside dir are removed; for example, dir/a.txt goes but
        // dir/sub/b.txt stays.
        return clearDirFiltered(dir, FileOnlyFilter)
    }

    @JvmStatic
    fun clearDir(dirPath: String?): Boolean {
        return clearDir(toFile(dirPath))
    }

    @JvmStatic
    fun clearFiles(dirPath: String?): Boolean {
        return clearFiles(toFile(dirPath))
    }

    /**
     * Deletes depth first, because File.delete fails on a non-empty directory. An entry that is
     * neither a file nor a directory is skipped, and the final delete of dir then fails.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir == null) {
            return false
        }

        if (!dir.exists()) {
            return true
        }

        if (!dir.isDirectory) {
            return false
        }

        val files = dir.listFiles()
        if (!files.isNullOrEmpty()) {
            for (file in files) {
                if (file.isFile) {
                    if (!file.delete()) {
                        return false
                    }
                } else if (file.isDirectory) {
                    if (!deleteDir(file)) {
                        return false
                    }
                }
            }
        }

        return dir.delete()
    }

    /**
     * A missing file counts as deleted, while an existing directory returns false rather than
     * being removed.
     */
    private fun deleteFile(file: File?): Boolean {
        if (file == null) {
            return false
        }

        if (!file.exists()) {
            return true
        }

        return file.isFile && file.delete()
    }

    @JvmStatic
    fun deleteFileOrDir(file: File?): Boolean {
        if (file == null) {
            return false
        }

        // A missing path is not a directory, so it reaches deleteFile and returns true.
        return if (file.isDirectory) {
            deleteDir(file)
        } else {
            deleteFile(file)
        }
    }

    @JvmStatic
    fun deleteFileOrDir(filePath: String?): Boolean {
        return deleteFileOrDir(toFile(filePath))
    }

    @JvmStatic
    fun moveFile(srcFile: File?, destFile: File?,
                 listener: OverwriteListener?): Boolean {
        // Moves by copying the bytes and then deleting the source, not by renaming.
        return copyFileInternal(srcFile, destFile, listener, true)
    }

    @JvmStatic
    fun moveDir(srcDir: File?, destDir: File?,
                listener: OverwriteListener?): Boolean {
        return copyDir(srcDir, destDir, listener, true)
    }

    @JvmStatic
    fun move(src: File?, dest: File?, listener: OverwriteListener?): Boolean {
        if (src == null) {
            return false
        }

        // A missing src is not a directory, so it reaches moveFile, which then returns false.
        return if (src.isDirectory) {
            moveDir(src, dest, listener)
        } else {
            moveFile(src, dest, listener)
        }
    }

    @JvmStatic
    fun move(srcPath: String?, destPath: String?, listener: OverwriteListener?): Boolean {
        return move(toFile(srcPath), toFile(destPath), listener)
    }

    @JvmStatic
    fun move(srcFile: File?, destFile: File?): Boolean {
        return move(srcFile, destFile, null)
    }

    @JvmStatic
    fun move(srcPath: String?, destPath: String?): Boolean {
        return move(toFile(srcPath), toFile(destPath), null)
    }

    private fun copyFileInternal(srcFile: File?, destFile: File?,
                         listener: OverwriteListener?, isMove: Boolean): Boolean {
        // Copying a file onto its own path would delete the source in the overwrite step, so equal
        // Files are refused. File equality compares path strings.
        if (srcFile == null || destFile == null || srcFile == destFile) {
            return false
        }

        if (!srcFile.exists() || !srcFile.isFile) {
            return false
        }

        // With no listener an existing destination is overwritten. A false answer returns true
        // before anything is written or deleted, so on a move the source stays.
        if (destFile.exists()) {
            if (listener != null) {
                if (!listener.confirmOverwrite(srcFile, destFile)) {
                    return true
                }
            }
            // A destination that is a non-empty directory cannot be deleted, so the copy fails
            // here.
            if (!destFile.delete()) {
                return false
            }
        }

        // A bare name such as File("x") has a null parentFile, and createDir(null) returns false,
        // so the copy fails.
        if (!createDir(destFile.parentFile)) {
            return false
        }

        try {
            val inputStream = FileInputStream(srcFile)
            // writeStream owns the input stream from here and closes it on every path.
            if (!writeStream(destFile, inputStream, false)) {
                return false
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        }

        // The source is deleted only after a full write; if that delete fails, the result is false
        // but the copy remains.
        return !isMove || deleteFile(srcFile)
    }

    private fun copyFile(srcFile: File?, destFile: File?,
                         listener: OverwriteListener?): Boolean {
        return copyFileInternal(srcFile, destFile, listener, false)
    }

    private fun copyDir(srcDir: File?, destDir: File?,
                        listener: OverwriteListener?, isMove: Boolean): Boolean {
        if (srcDir == null || destDir == null) {
            return false
        }

        // A destination whose path starts with the source path plus a separator is refused, so the
        // copy can never descend into its own output. With src /a/b, the destination /a/b/c is
        // refused. The added separator keeps /a/bc from matching /a/b.
        val isCopyToSubDir = (destDir.path + File.separator).startsWith(srcDir.path + File.separator)
        if (isCopyToSubDir) {
            return false
        }

        if (!srcDir.exists() || !srcDir.isDirectory) {
            return false
        }

        // An existing destination directory is reused, so the source contents are merged into it.
        if (!createDir(destDir)) {
            return false
        }

        val files = srcDir.listFiles()
        if (!files.isNullOrEmpty()) {
            for (file in files) {
                val destFile = File(destDir.path + File.separator + file.name)
                if (file.isFile) {
                    // The first failing child aborts the rest, and files already copied or moved
                    // stay where they are.
                    if (!copyFileInternal(file, destFile, listener, isMove)) {
                        return false
                    }
                }
                else if (file.isDirectory) {
                    if (!copyDir(file, destFile, listener, isMove)) {
                        return false
                    }
                }
            }
        }

        // On a move each moved child is already deleted, so the source directory is removed only
        // once empty; skipped files keep it and its parents in place.
        return !isMove || !srcDir.list().isNullOrEmpty() || srcDir.delete()
    }

    private fun copyDir(srcDir: File?, destDir: File?,
                        listener: OverwriteListener?): Boolean {
        return copyDir(srcDir, destDir, listener, false)
    }

    @JvmStatic
    fun copy(src: File?, dest: File?, listener: OverwriteListener?):Boolean {
        if (src == null) {
            return false
        }

        return if (src.isDirectory) {
            copyDir(src, dest, listener)
        } else {
            copyFile(src, dest, listener)
        }
    }

    @JvmStatic
    fun copy(src: File?, dest: File?):Boolean {
        return copy(src, dest, null)
    }

    @JvmStatic
    fun copy(srcPath: String?, destPath: String?, listener: OverwriteListener?): Boolean {
        return copy(toFile(srcPath), toFile(destPath), listener)
    }

    @JvmStatic
    fun copy(srcPath: String?, destPath: String?): Boolean {
        return copy(toFile(srcPath), toFile(destPath), null)
    }

    @JvmStatic
    fun createFile(file: File?): Boolean {
        if (file == null) {
            return false
        }

        // An existing file is left untouched and reported as true, while an existing directory
        // gives false.
        if (file.exists()) {
            return file.isFile
        }

        if (!createDir(file.parentFile)) {
            return false
        }

        try {
            // createNewFile returns false if the file appeared after the exists check.
            return file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return false
    }

    @JvmStatic
    fun createFile(filePath: String?): Boolean {
        return createFile(toFile(filePath))
    }

    @JvmStatic
    fun isRegularFile(file: File?): Boolean {
        return file != null && file.exists() && file.isFile
    }

    @JvmStatic
    fun isRegularFile(filePath: String?): Boolean {
        return isRegularFile(toFile(filePath))
    }

    /**
     * Checks access by opening the file through the ContentResolver as a file Uri in read mode and
     * closing it at once. Only FileNotFoundException is mapped to false; other exceptions reach
     * the caller.
     */
    private fun canOpenFileUri(context: Context, file: File): Boolean {
        return try {
            val assetFileDescriptor = context.contentResolver.openAssetFileDescriptor(Uri.fromFile(file), "r") ?: return false
            try {
                assetFileDescriptor.close()
            } catch (_: IOException) {
            }
            true
        } catch (_: FileNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isFileAccessible(context: Context?, file: File?): Boolean {
        return file != null && context != null && canOpenFileUri(context, file)
    }

    @JvmStatic
    fun isFileAccessible(context: Context?, filePath: String?): Boolean {
        return isFileAccessible(context, toFile(filePath))
    }

    /**
     * Builds the list in pre-order, so a directory comes before its contents. Recursion enters
     * every subdirectory, whether or not the filter accepts it, so FileOnlyFilter with recursion
     * yields files at all depths but no directories.
     */
    private fun collectFiles(
        dir: File?, filter: FileFilter,
        isRecursive: Boolean
    ): MutableList<File> {
        val list = ArrayList<File>()
        if (!dir.isExistingDir()) {
            return list
        }

        // The null-safe call is needed because isExistingDir gives the compiler no smart cast from
        // File? to File.
        val files = dir?.listFiles()
        if (!files.isNullOrEmpty()) {
            for (file in files) {
                if (filter.accept(file)) {
                    list.add(file)
                }

                if (isRecursive && file.isDirectory) {
                    // Each level returns its own new list, which is appended to the parent's list.
                    list.addAll(collectFiles(file, filter, true))
                }
            }
        }

        return list
    }

    @JvmStatic
    fun listFilesFiltered(dir: File?, filter: FileFilter): List<File> {
        return listFilesFilteredRecursiveSorted(dir, filter, false, null)
    }

    @JvmStatic
    fun listFilesFiltered(dirPath: String?, filter: FileFilter): List<File> {
        return listFilesFiltered(toFile(dirPath), filter)
    }

    @JvmStatic
    fun listFilesFilteredSorted(dir: File?, filter: FileFilter, comparator: Comparator<File>?): List<File> {
        return listFilesFilteredRecursiveSorted(dir, filter, false, comparator)
    }

    @JvmStatic
    fun listFilesFilteredSorted(dirPath: String?, filter: FileFilter, comparator: Comparator<File>?): List<File> {
        return listFilesFilteredSorted(toFile(dirPath), filter, comparator)
    }

    @JvmStatic
    fun listFilesFilteredRecursive(dir: File?, filter: FileFilter, isRecursive: Boolean): List<File> {
        return listFilesFilteredRecursiveSorted(dir, filter, isRecursive, null)
    }

    @JvmStatic
    fun listFilesFilteredRecursive(dirPath: String?, filter: FileFilter, isRecursive: Boolean): List<File> {
        return listFilesFilteredRecursive(toFile(dirPath), filter, isRecursive)
    }

    @JvmStatic
    fun listFilesFilteredRecursiveSorted(dir: File?, filter: FileFilter, isRecursive: Boolean, comparator: Comparator<File>?): List<File> {
        val list = collectFiles(dir, filter, isRecursive)

        // Sorts the fresh list in place; with a null comparator it keeps the order listFiles
        // returned.
        comparator?.let {
            Collections.sort(list, comparator)
        }

        return list
    }

    @JvmStatic
    fun listFilesFilteredRecursiveSorted(dirPath: String?, filter: FileFilter, isRecursive: Boolean, comparator: Comparator<File>?): List<File> {
        return listFilesFilteredRecursiveSorted(toFile(dirPath), filter, isRecursive, comparator)
    }

    @JvmStatic
    fun listFilesRecursiveSorted(dir: File?, isRecursive: Boolean, comparator: Comparator<File>?): List<File> {
        return listFilesFilteredRecursiveSorted(dir, AcceptEverythingFilter, isRecursive, comparator)
    }

    @JvmStatic
    fun listFilesRecursiveSorted(dirPath: String?, isRecursive: Boolean, comparator: Comparator<File>?): List<File> {
        return listFilesRecursiveSorted(toFile(dirPath), isRecursive, comparator)
    }

    @JvmStatic
    fun listFilesRecursive(dir: File?, isRecursive: Boolean): List<File> {
        return listFilesRecursiveSorted(dir, isRecursive, null)
    }

    @JvmStatic
    fun listFilesRecursive(dirPath: String?, isRecursive: Boolean): List<File> {
        return listFilesRecursive(toFile(dirPath), isRecursive)
    }

    @JvmStatic
    fun listFilesSorted(dir: File, comparator: Comparator<File>?): List<File> {
        return listFilesRecursiveSorted(dir, false, comparator)
    }

    @JvmStatic
    fun listFilesSorted(dirPath: String?, comparator: Comparator<File>?): List<File> {
        return listFilesRecursiveSorted(toFile(dirPath), false, comparator)
    }

    @JvmStatic
    fun listFiles(dir: File): List<File> {
        return listFilesSorted(dir, null)
    }

    @JvmStatic
    fun listFiles(dirPath: String?): List<File> {
        return listFilesSorted(dirPath, null)
    }

    /**
     * Closes the given InputStream when done.
     */
    @JvmStatic
    fun writeStream(file: File, inputStream: InputStream?, append: Boolean): Boolean {
        // A null stream returns false with nothing to close.
        if (inputStream == null) {
            return false
        }

        // createFile makes the parent directories and rejects a path that is a directory. The
        // stream is still closed on that failure, as the KDoc promises.
        if (!createFile(file)) {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return false
        }

        var outputStream: OutputStream? = null
        try {
            // With append false the file is truncated; with append true a 10-byte file that
            // receives 5 bytes ends at 15 bytes.
            outputStream = BufferedOutputStream(FileOutputStream(file, append), BUFFER_SIZE)

            val bytes = ByteArray(BUFFER_SIZE)
            var len: Int
            // read may return fewer bytes than the buffer holds, so only len bytes of each chunk
            // are written until read returns -1.
            while (inputStream.read(bytes).also { len = it } != -1) {
                outputStream.write(bytes, 0, len)
            }
            // Flushing inside the try makes a write error return false; the close in finally would
            // only print it.
            outputStream.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            // Bytes written before the error stay in the file.
            return false
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return true
    }
}
