/*
 * Chunked file reading: readFileBlock returns bytes from an offset up to a block size. It uses
 * allocateBuffer, which survives one out-of-memory failure. closeQuietly closes streams and logs
 * errors.
 */
package com.dalveren.sz.loguploader.net.continuedtransmission;

import com.dalveren.bke.lib.log.SLog;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils {
    private final static String TAG = "FileUtils";

    /**
     * 从指定偏移处读取一块文件内容，失败时返回null
     */
    public static byte[] readFileBlock(final long fileLength, final File file, final int BLOCK_SIZE_T) {
        // fileLength is the read offset and BLOCK_SIZE_T the upper bound on the returned length.
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            raf.seek(fileLength);
            final long fileLenTmp = raf.length() - fileLength;
            byte[] buffer;
            // The buffer is capped at what remains. With a 1000-byte file, offset 600 and block
            // 512, 400 bytes remain, so the buffer holds 400. An offset past the end makes the
            // size negative; the allocation then throws and the method returns null.
            if (fileLenTmp >= BLOCK_SIZE_T) {
                buffer = allocateBuffer(BLOCK_SIZE_T);
            } else {
                buffer = allocateBuffer((int) fileLenTmp);
            }
            int n = raf.read(buffer);
            if (buffer != null && n != -1) {
                // Any read shorter than the block, including the 400-byte tail above, is copied
                // into an array of exactly n bytes, so the array length equals the bytes read.
                if (n != BLOCK_SIZE_T) {
                    //按实际读取长度截取
                    byte[] buffer1 = allocateBuffer(n);
                    System.arraycopy(buffer, 0, buffer1, 0, n);
                    return buffer1;
                }

                return buffer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Retries once after System.gc() if the first allocation runs out of memory. If that also
     * fails it returns null, which makes readFileBlock return null.
     */
    public static byte[] allocateBuffer(int b_len){
        try {
            return new byte[b_len];
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                return new byte[b_len];
            } catch (OutOfMemoryError e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 先做判断在做关闭动作
     */
    public static void closeQuietly(Closeable closeable) {
        // An IOException from close is logged as a warning, not rethrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                SLog.warnThrowable(TAG, "safeClose is throw: ", e);
            }
        }
    }

}
