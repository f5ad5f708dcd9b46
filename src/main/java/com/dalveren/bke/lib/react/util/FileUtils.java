/*
 * Copies a bundled asset to a file path and unpacks tar archives onto disk. Each method reports
 * success as a boolean and logs any exception through the adapter log handler instead of throwing.
 * The three deTarFile overloads funnel into the four-argument one. It walks the archive entry by
 * entry, recreates directories, streams each file's bytes out, and sends PNG entries to a separate
 * image directory. Every output path is first checked by ensureInside against its destination
 * root, so an entry that resolves outside it aborts the extraction with false.
 */
package com.dalveren.bke.lib.react.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * 复制文件
     *
     * @param context 上下文
     * @param file     文件名
     * @param sdFileName  目标文件路径
     * @return 返回结果
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static boolean copyAssetFile(Context context, String file,
                                        String sdFileName) {
        // Any existing file at the destination is deleted first, then the asset is copied in
        // 1024-byte chunks; any exception, such as a missing asset or an unwritable path, is
        // logged and yields false.
        try {
            File sdFile = new File(sdFileName);
            if (sdFile.exists()) {
                // 如果文件已存在则删除
                sdFile.delete();
            }
            InputStream is = context.getResources().getAssets().open(file);
            OutputStream os = new BufferedOutputStream(
                    new FileOutputStream(sdFileName));
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            is.close();
            os.close();
        } catch (Exception e) {
            AdapterCore.getLogHandler().logThrowable(TAG, "copyAssetFile is throw: ", e);
            return false;
        }
        return true;
    }

    /**
     * 通过Tar包解压
     *
     * @param tarFileName Tar包的位置
     * @return 是否成功
     */
    public static boolean deTarFile(String tarFileName, String imageDirName) {
        // With only the archive path, extraction goes into the archive's own directory, which is
        // also the image root; for "/a/b/pkg.tar" that is "/a/b". A missing archive returns false
        // before anything is opened.
        File file = new File(tarFileName);
        if (!file.exists()) return false;
        return deTarFile(tarFileName, file.getParent(), imageDirName);
    }

    /**
     * 通过Tar包解压
     *
     * @param tarFileName Tar包的位置
     * @param targetPath  目标位置
     * @return 是否成功
     */
    public static boolean deTarFile(String tarFileName, String targetPath, String imageDirName) {
        // The target directory doubles as the image root, so PNG entries land in
        // targetPath/imageDirName.
        return deTarFile(tarFileName, targetPath, targetPath, imageDirName);
    }


    /**
     * 通过Tar包解压
     *
     * @param tarFileName Tar包的位置
     * @param targetPath  目标位置
     * @param imagePath 图片目标位置
     * @return 是否成功
     */
    public static boolean deTarFile(@NonNull String tarFileName, @NonNull String targetPath,
                                    @NonNull String imagePath, @NonNull String imageDirName) {
        File file = new File(tarFileName);
        if (!file.exists()) return false;
        TarArchiveInputStream tarArchiveInputStream;
        BufferedOutputStream bos = null;
        TarArchiveEntry tarZipEntry = null;
        try {
            tarArchiveInputStream = new TarArchiveInputStream(new FileInputStream(file));
            while ((tarZipEntry = tarArchiveInputStream.getNextTarEntry()) != null) {
                String filePath = targetPath + File.separator + tarZipEntry.getName();
                File targetFile = new File(filePath);
                // The check runs before anything is created, so an entry such as "../x" that
                // resolves outside targetPath throws IOException. The catch below logs it and the
                // method returns false, while entries already extracted stay on disk.
                ensureInside(new File(targetPath + File.separator), targetFile, tarZipEntry.getName());
                // Directory entries only create their folders; file entries get missing parent
                // folders first so FileOutputStream can open the path.
                if (tarZipEntry.isDirectory()) {
                    targetFile.mkdirs();
                } else {
                    File pf = targetFile.getParentFile();
                    if (!pf.exists()) {
                        pf.mkdirs();
                    }
                    // PNG entries go to imagePath/imageDirName, keep their entry name as a
                    // relative path (its folders made there), and are checked again against that
                    // directory.
                    if (tarZipEntry.getName().endsWith(".png")) {//存放图片
                        File imageFile = new File(imagePath + File.separator + imageDirName);
                        if (!imageFile.exists()) {
                            imageFile.mkdirs();
                        }
                        targetFile = new File(imageFile + File.separator + tarZipEntry.getName());
                        ensureInside(new File(imageFile + File.separator), targetFile, tarZipEntry.getName());
                        if (!targetFile.getParentFile().exists()) {
                            targetFile.getParentFile().mkdirs();
                        }
                    }
                    bos = new BufferedOutputStream(new FileOutputStream(targetFile));
                    byte[] cache = new byte[1024];
                    int len = 0;
                    // TarArchiveInputStream.read returns -1 at the end of the current entry, not
                    // of the whole archive, so this loop copies exactly one entry's bytes.
                    while ((len = tarArchiveInputStream.read(cache, 0, 1024)) != -1) {
                        bos.write(cache, 0, len);
                    }
                    bos.flush();
                    bos.close();
                }
            }
            tarArchiveInputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            AdapterCore.getLogHandler().logThrowable(TAG, "deTarFile is throw: ", e);
        } catch (IOException e) {
            AdapterCore.getLogHandler().logThrowable(TAG, "deTarFile is throw: ", e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    AdapterCore.getLogHandler().logThrowable(TAG, "deTarFile is throw:", e);
                }
            }
        }
        return false;
    }

    /**
     * Both paths are canonicalised, which resolves "..", "." and symbolic links before the prefix
     * test. The separator appended to each side keeps a sibling such as "/data/appx" from matching
     * the base "/data/app/". A target equal to the base still passes, since "/data/app" + "/"
     * starts with "/data/app/".
     */
    private static void ensureInside(File baseDir, File target, String entryName) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        String targetPath = target.getCanonicalPath() + File.separator;
        if (!targetPath.startsWith(basePath)) {
            throw new IOException("Tar entry is outside of the target dir: " + entryName);
        }
    }
}
