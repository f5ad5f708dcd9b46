/*
 * Streams an HTTP response body into a file through AtomicFile. The target is replaced only after
 * every byte is written, so a failed copy leaves any earlier file in place.
 */
package com.dalveren.sz.livechat.addon.util

import android.net.Uri
import androidx.core.util.AtomicFile
import com.dalveren.bke.lib.livechatbase.LogProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody

object FileDownloader {

    /**
     * @param pathName 完整路径
     */
    @JvmStatic
    fun downloadToFile(body: ResponseBody?, pathName: String): Uri? {
        // With no body there is nothing to save, so null is returned and the file is not touched.
        body ?: return null
        var input: InputStream? = null
        var output: FileOutputStream? = null

        val atomicFile = AtomicFile(File(pathName))
        return try {
            input = body.byteStream()
            // startWrite writes to a separate file, and the base file changes only at finishWrite.
            output = atomicFile.startWrite()

            val buf = ByteArray(4096)
            var len: Int
            while (input.read(buf).also { len = it } != -1) {
                output.write(buf, 0, len)
            }
            atomicFile.finishWrite(output)
            // Clearing output marks success, so the finally block does not call failWrite after
            // finishWrite.
            output = null
            Uri.fromFile(atomicFile.baseFile)
        } catch (e: IOException) {
            // Only IOException is caught; other exceptions propagate after the finally block runs.
            LogProvider.getLogger().error("DownloadUtils", "download error", e)
            null
        } finally {
            if (input != null) {
                input.close()
            }
            if (output != null) {
                // Reached only when the copy stopped partway, so failWrite discards the partial
                // data.
                atomicFile.failWrite(output)
            }
        }
    }
}
