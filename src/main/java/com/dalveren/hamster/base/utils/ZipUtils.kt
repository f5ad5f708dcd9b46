/*
 * Writes listed files and folders into a single zip archive. zipPaths turns path strings into
 * Files for zipFiles, which owns the output stream and sends each directory to addFolderToZip and
 * each plain file to addFileToZip. Both copy bytes in 8 KB chunks into the shared ZipOutputStream.
 * Entry names are relative to each input's own name, so a folder "logs" holding "a.txt" yields the
 * entry "logs/a.txt".
 */
package com.dalveren.hamster.base.utils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {
    private const val BUFFER_SIZE = 8192

    @Throws(IOException::class)
    private fun addFolderToZip(folder: File, parentFolder: String, zos: ZipOutputStream) {
        // listFiles() returns null when the path is unreadable or no longer a directory, and the
        // !! then throws. An empty folder adds no entry.
        for (file in folder.listFiles()!!) {
            if (file.isDirectory) {
                // Recursion lengthens the prefix, so "logs/sub/b.txt" keeps the full relative
                // path.
                addFolderToZip(file, parentFolder + "/" + file.name, zos)
                continue
            }
            zos.putNextEntry(ZipEntry(parentFolder + "/" + file.name))
            val bis = BufferedInputStream(FileInputStream(file))
            try {
                var bytesRead: Int
                val buf = ByteArray(BUFFER_SIZE)
                // read returns -1 at end of stream. Only bytesRead bytes are written, because the
                // last chunk may be shorter than the buffer.
                while (bis.read(buf).also { bytesRead = it } != -1) {
                    zos.write(buf, 0, bytesRead)
                }
            } finally {
                bis.close()
            }
            // Each entry must be closed before the next putNextEntry call.
            zos.closeEntry()
        }
    }

    @Throws(IOException::class)
    private fun addFileToZip(file: File, zos: ZipOutputStream) {
        // A top-level file is stored under its bare name. Two inputs with the same name from
        // different folders give a duplicate entry, which ZipOutputStream rejects with a
        // ZipException.
        zos.putNextEntry(ZipEntry(file.name))
        val bis = BufferedInputStream(FileInputStream(file))
        try {
            var bytesRead: Int
            val buf = ByteArray(BUFFER_SIZE)
            while (bis.read(buf).also { bytesRead = it } != -1) {
                zos.write(buf, 0, bytesRead)
            }
        } finally {
            bis.close()
        }
        zos.closeEntry()
    }

    /**
     * 压缩多个文件或文件夹，并保存到文件中。
     * @param listFiles 需要压缩的文件夹和文件列表
     * @param destZipFile 保存到的文件
     * @throws IOException 发生压缩或者写文件的异常
     */
    @Throws(IOException::class)
    fun zipFiles(listFiles: List<File>, destZipFile: String?) {
        // FileOutputStream creates the destination or truncates it if it already exists.
        val zip = ZipOutputStream(FileOutputStream(destZipFile))
        try {
            for (file in listFiles) {
                if (file.isDirectory) {
                    addFolderToZip(file, file.name, zip)
                } else {
                    addFileToZip(file, zip)
                }
            }
            zip.flush()
        } finally {
            // Closing writes the zip's central directory. It runs even when an entry fails, so the
            // stream is not left open.
            zip.close()
        }
    }

    /**
     * 压缩多个文件或文件夹，并保存到文件中。
     * @param files 需要压缩的文件夹和文件路径列表
     * @param destZipFile 保存最后zip文件的路径
     * @throws IOException 发生压缩或者写文件的异常
     */
    @Throws(IOException::class)
    fun zipPaths(files: Array<String>, destZipFile: String?) {
        val listFiles: MutableList<File> = ArrayList()
        for (f in files) {
            listFiles.add(File(f))
        }
        zipFiles(listFiles, destZipFile)
    }
}
