/*
 * Default ZipInterface. verifyCer returns an empty string when the JSON and bks file pass every
 * check, otherwise a code for the first failing step: file and JSON validity, content, bks
 * signature, then server-list signature. decryptAndUnzip decrypts the zip into SeaBankCer.zip
 * beside it and unpacks that into the same directory. It then lifts the contents of a SeaBankCer
 * folder, if one was extracted, up one level.
 */
package com.dalveren.bke.biz.base.cer;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.File;

public class DefaultZipInterfaceImpl implements ZipInterface {

    private static final String TAG = "DefaultZipInterfaceImpl";

    @Override
    public String verifyCer(String jsonFile, String bksFile, String pbKey) {
        File cdnCerJsonFileFile = new File(jsonFile);
        if (!CerUtils.isCdnCerJsonValid(cdnCerJsonFileFile)) {
            return "CdnCerIntegrityFailed";
        }
        CdnCerBean cerBean = null;
        try {
            // The JSON is read and parsed a second time because isCdnCerJsonValid returns only a
            // boolean.
            cerBean = GsonUtils.fromJson(FileUtils2.getStringByFile(AppProxy.getInstance().getContext(), cdnCerJsonFileFile.getAbsolutePath()), CdnCerBean.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "GsonUtils.fromJson Exception " + e);
        }
        if (cerBean == null) {
            return "CdnCerContentFailed";
        }
        // A bean with only sign set passes this check but then fails the bks check, because
        // verifyFileSign rejects an empty bksSign.
        if (!CerUtils.hasValidSign(cerBean)) {
            return "CdnCerContentFailed";
        }
        if (!CerUtils.hasServerArray(cerBean)) {
            return "CdnCerContentFailed";
        }
        if (!CerUtils.verifyFileSign(new File(bksFile), cerBean.bksSign, pbKey)) {
            return "CdnCerBksSignVerifyFailed";
        }
        // hashListSign 字段验签server_array字段
        if (!CerUtils.verifyServerArraySign(cerBean.server_array, cerBean.hashListSign, pbKey)) {
            return "CdnCerServerArraySignVerifyFailed";
        }
        // An empty string is the success value; any other value names the failed step.
        return "";
    }

    @Override
    public boolean decryptAndUnzip(File zipFile, String key) {
        if (!zipFile.exists()) {
            AdapterCore.getLogHandler().e(TAG, "zip file not exist");
            return false;
        }

        // The encrypted zip's own directory receives both the decrypted archive and the extracted
        // files.
        String saveDirPath = zipFile.getParentFile().getAbsolutePath();

        String zipPath = saveDirPath + File.separator + "SeaBankCer.zip";
        try {
            CerUtils.decryptZip(zipFile.getAbsolutePath(), zipPath, key);

            // The decrypted archive is extracted into saveDirPath and is not deleted afterwards.
            boolean result = CerUtils.unzipFile(new File(zipPath), saveDirPath);
            if (!result) {
                return false;
            }
            // split takes a regular expression, so the '.' matches any character; for this literal
            // the result is "SeaBankCer".
            String realName = "SeaBankCer.zip".split(".zip")[0];

            File tempUnFile = new File(saveDirPath + File.separator + realName);
            // Entries stored under SeaBankCer/ end up directly in saveDirPath; if no such folder
            // exists, moveFilesToParent does nothing.
            moveFilesToParent(tempUnFile);
            return true;
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "decryptAndUnzip exception", e);
            return false;
        }
    }


    /**
     * Moves each direct child of the directory into its parent, deleting a same-named target
     * first, then deletes the directory; the results of rename and delete are not checked.
     */
    public static void moveFilesToParent(File zipFile) {
        // 检查文件是否存在并且是一个目录
        if (zipFile != null && zipFile.exists() && zipFile.isDirectory()) {
            // 获取当前目录的父目录
            File parentDir = zipFile.getParentFile();

            if (parentDir != null) {
                // 获取当前目录下的所有文件和文件夹
                File[] files = zipFile.listFiles();

                if (files != null) {
                    for (File file : files) {
                        // 构造目标文件路径
                        File destinationFile = new File(parentDir.getAbsolutePath() + File.separator + file.getName());
                        if (destinationFile.exists()) {
                            destinationFile.delete();
                        }
                        // 移动文件
                        file.renameTo(destinationFile);
                    }
                }
                // 删除当前目录
                zipFile.delete();
            }
        }
    }
}
