/*
 * Static helpers for the certificate bundle kept in the app's files/cer directory. They build the
 * file paths, decrypt the AES-encrypted zip, and unpack it while dropping entries whose paths
 * would leave the target directory. They also check the unpacked JSON and bks file. Every
 * signature check ends in verifyRsaSign: a file is checked through its hex MD5 text, and the
 * server list through a sorted JSON-style array string. The zip name comes from the static
 * wholeZipName when it is set, so that value is shared by every caller of getZipFileName and the
 * paths built from it.
 */
package com.dalveren.bke.biz.base.cer;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class CerUtils {


    private static final String TAG = "CerUtils";
    /**
     * When non-empty, replaces the source-based name in getZipFileName; it is set through
     * setWholeZipName and lasts for the whole process.
     */
    public static String wholeZipName;

    /**
     * 校验解压后路径不能逃出解压目录之外
     */
    private static boolean isZipPathSafe(@NonNull File outputFile, @NonNull String destDir) {
        // Both sides are made absolute so that a relative destDir and a child built from it
        // compare in the same form.
        String canonicalDestinationPath = new File(destDir).getAbsolutePath();
        String canonicalOutputPath = outputFile.getAbsolutePath();

        // A plain string prefix test: with destDir /x/cer, /x/cer/a.bks passes, while
        // /x/other/a.bks is logged and rejected.
        if (!canonicalOutputPath.startsWith(canonicalDestinationPath)) {
            AdapterCore.getLogHandler().w(TAG, "ensureZipPathSafety: zip file path is not safe: "
                            + canonicalOutputPath
                            + ", destDir: "
                            + canonicalDestinationPath);
            return false;
        }
        return true;
    }

    @Deprecated
    public static final String SEABANK_CER_ZIP_NAME = "SeabankCer.zip";

    /**
     * Builds the exact text that hashListSign is verified against, so the format must stay the
     * same: sorted elements, each quoted, joined by commas, with no spaces and no escaping; for
     * example {"b","a"} gives ["a","b"].
     */
    public static String toJsonArray(String[] array) {
        // Sorts the caller's array in place, so cerBean.server_array is reordered too; sorting
        // makes the signed text independent of the order in the JSON.
        Arrays.sort(array);
        StringBuilder jsonArrayStringBuilder = new StringBuilder();
        jsonArrayStringBuilder.append("[");
        for (String url : array) {
            // A length above 1 means at least one element already follows the opening bracket, so
            // a comma goes before the next one.
            if (jsonArrayStringBuilder.length() > 1) {
                jsonArrayStringBuilder.append(",");
            }
            jsonArrayStringBuilder.append("\"");
            jsonArrayStringBuilder.append(url);
            jsonArrayStringBuilder.append("\"");
        }
        jsonArrayStringBuilder.append("]");
        return jsonArrayStringBuilder.toString();
    }

    public static String getChainBksFileName() {
        // Live and non-live environments keep different bks file names, and getCdnZipPath builds
        // its path from this name.
        return AdapterCore.getAppEnvHandler().isLive() ? "live_client_ssl.chain.bks" : "no_live_client_ssl.chain.bks";
    }

    public static String getCerDir() {
        return AppProxy.getInstance().getApplication().getFilesDir() + "/cer";
    }



    public static String getZipFileName(String source) {
        // Null and empty both fall back to the source-based name; for example, source "abc" gives
        // abc_Android_SeabankCer.zip.
        if (!TextUtils.isEmpty(wholeZipName)) {
            return wholeZipName;
        } else {
            return source + "_Android_SeabankCer.zip";
        }
    }

    public static String getZipFilePath(String source) {
        return getCerDir() + "/" + getZipFileName(source);
    }

    /**
     * Returns null for a missing file, an empty string when reading or hashing fails, and
     * otherwise 32 lowercase hex characters; verifyFileSign checks the signature against this text
     * rather than the raw bytes.
     */
    public static String getFileMd5(File file) {
        if (file == null || !file.exists()) return null;
        String md5 = "";
        try (FileInputStream inputStream = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                // Only bytesRead bytes are hashed, so bytes left in the buffer from the previous,
                // larger read are not included.
                md.update(buffer, 0, bytesRead);
            }
            byte[] digestBytes = md.digest();
            md5 = new String(Hex.encodeHex(digestBytes));
        } catch (NoSuchAlgorithmException | IOException e) {
            AdapterCore.getLogHandler().e(TAG, "getMD5 failed: " + e);
        }
        return md5;
    }

    public static boolean verifyFileSign(File file, String base64Sign, String pbKey) {
        // A missing file or an empty signature is rejected before any key parsing.
        if (file == null || !file.exists()) {
            return false;
        }
        if (TextUtils.isEmpty(base64Sign)) {
            return false;
        }
        String md5 = getFileMd5(file);
        return verifyRsaSign(md5, base64Sign, pbKey);
    }

    /**
     * 获取jsos文件里面的信息是否合法
     */
    public static boolean isCdnCerJsonValid(File jsonFile) {
        if (jsonFile == null || !jsonFile.exists()) {
            return false;
        }
        // Only the file name is checked here; the content is checked below.
        if (!jsonFile.getName().endsWith(".json")) {
            return false;
        }
        try {
            String jsonStr = FileUtils2.getStringByFile(AppProxy.getInstance().getContext(), jsonFile.getAbsolutePath());
            if (TextUtils.isEmpty(jsonStr)){
                return false;
            }
            // This only proves that the text parses into a bean; no field is inspected, so callers
            // must check the signatures and server_array themselves.
            CdnCerBean cerBean = GsonUtils.fromJson(jsonStr, CdnCerBean.class);
            if (cerBean == null){
                return false;
            }
            return true;
        } catch (Exception e) {
            // A read or parse exception is logged and turns into false.
            AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Same MD5 hex computation as getFileMd5, but reading an entry from the app's assets by path;
     * returns an empty string on failure.
     */
    public static String getAssetMd5(String path, AssetManager assetManager) {
        String md5 = "";
        try (InputStream inputStream = assetManager.open(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                md.update(buffer, 0, bytesRead);
            }
            byte[] digestBytes = md.digest();

            md5 = new String(Hex.encodeHex(digestBytes));
        } catch (NoSuchAlgorithmException | IOException e) {
            AdapterCore.getLogHandler().e(TAG, "getMD5 from " + path + " failed: " + e);
        }
        return md5;
    }

    public static boolean hasServerArray(CdnCerBean cerBean) {
        // A null bean, a null array and a zero-length array all give false.
        return cerBean != null && cerBean.server_array != null && cerBean.server_array.length > 0;
    }

    public static boolean verifyServerArraySign(String[] serverArray, String serverArraySign, String pbKey) {
        if (serverArray == null || serverArray.length == 0) {
            return false;
        }
        if (serverArraySign == null || serverArraySign.length() == 0) {
            return false;
        }
        // toJsonArray sorts serverArray in place before the text is built and checked against
        // serverArraySign.
        String arrayString = toJsonArray(serverArray);
        return verifyRsaSign(arrayString, serverArraySign, pbKey);
    }

    public static void decryptZip(String encryptedFilePath, String decryptedFilePath, String key) throws Exception {
        // The Base64 key must decode to a valid AES key length, and its first half becomes the IV,
        // which AES/CBC requires to be 16 bytes; so only a 32-byte key works, because a 16-byte
        // key gives an 8-byte IV and init throws.
        byte[] decode = Base64.decode(key, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec keySpec = new SecretKeySpec(decode, "AES");
        // IV is the first half of the key bytes
        IvParameterSpec iv = new IvParameterSpec(decode, 0, decode.length / 2);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
        try (FileInputStream fileInputStream = new FileInputStream(encryptedFilePath);
             FileOutputStream fileOutputStream = new FileOutputStream(decryptedFilePath, true)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            // Decrypts while reading, so the whole file is never held in memory.
            CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            while ((bytesRead = cipherInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
                fileOutputStream.flush();
            }
        } catch (IOException e) {
            AdapterCore.getLogHandler().e(TAG, "decryptZip failed~~", e);
            // Rethrown so the caller sees the failure; exceptions from the cipher setup above are
            // not caught here and also propagate.
            throw e;
        }
    }

    public static boolean hasValidSign(CdnCerBean cerBean) {
        // && binds tighter than ||, so this is true when sign is non-empty, or when both bksSign
        // and hashListSign are; only sign set passes, while only bksSign set fails.
        return cerBean != null && !TextUtils.isEmpty(cerBean.sign)
                || (cerBean != null && !TextUtils.isEmpty(cerBean.bksSign) && !TextUtils.isEmpty(cerBean.hashListSign));
    }

    public static String getCdnZipPath() {
        // Despite the name, this is the bks path, for example files/cer/live_client_ssl.chain.bks
        // in the live environment.
        return getCerDir() + "/" + getChainBksFileName();
    }

    public static String getCerJsonPath() {
        return getCerDir() + "/" + "cer.json";
    }

    private static String sanitizeZipEntryPath(String entryName) {
        // Splits on '/' and drops '.' and '..' segments, so ../a/./b.bks becomes a/b.bks.
        String[] parts = entryName.split("/");
        StringBuilder sanitizedPath = new StringBuilder();

        for (String part : parts) {
            // Ignore parts that are "." or ".."
            if ("..".equals(part) || ".".equals(part)) {
                continue;
            }
            sanitizedPath.append(part).append("/");
        }

        // Remove trailing slash if present
        if (sanitizedPath.length() > 0 && sanitizedPath.charAt(sanitizedPath.length() - 1) == '/') {
            // Drops the slash added after the last kept segment; an entry made only of '.' and
            // '..' segments yields an empty string, which unzipFile skips.
            sanitizedPath.setLength(sanitizedPath.length() - 1);
        }

        return sanitizedPath.toString();
    }

    public static void deleteCdnCerFileCache(String source) {
        AdapterCore.getLogHandler().i(TAG, "deleteCdnCerFileCache");
        // The zip path depends on wholeZipName at the time of the call; the results of the delete
        // calls are ignored.
        File zipFile = new File(CerUtils.getZipFilePath(source));
        if (zipFile.exists()) {
            zipFile.delete();
        }
        File cdnZipFile = new File(CerUtils.getCdnZipPath());
        if (cdnZipFile.exists()) {
            cdnZipFile.delete();
        }
        File jsonFile = new File(CerUtils.getCerJsonPath());
        if (jsonFile.exists()) {
            jsonFile.delete();
        }
    }

    public static void setWholeZipName(String zipName) {
        // Affects every later path lookup in the process; null or empty switches back to
        // source-based names.
        CerUtils.wholeZipName = zipName;
    }

    public static boolean unzipFile(File zipFile, String targetPath) {
        // Returns false for missing input, an empty archive or the first write failure, and true
        // otherwise, even when entries were skipped.
        if (zipFile == null || !zipFile.exists() || TextUtils.isEmpty(targetPath)) {
            return false;
        }
        if (!targetPath.endsWith("/")) {
            // Appends a trailing slash so targetPath always ends in a separator.
            targetPath = targetPath + "/";
        }
        byte[] buffer = new byte[1024];
        ZipFile zf;
        try {
            zf = new ZipFile(zipFile);
        } catch (IOException e) {
            AdapterCore.getLogHandler().e(TAG, "ZipFile not found~~");
            return false;
        }
        Enumeration<? extends ZipEntry> entries = zf.entries();
        // An archive with no entries counts as a failure.
        if (!entries.hasMoreElements()) {
            closeZip(zf);
            return false;
        }
        while (entries.hasMoreElements()) {
            ZipEntry zipEntry = entries.nextElement();
            // Directory entries are skipped; parent folders are created on demand below.
            if (zipEntry.isDirectory()) {
                continue;
            }
            File outputFile = new File(targetPath);
            String shortName = sanitizeZipEntryPath(zipEntry.getName());
            if (TextUtils.isEmpty(shortName)) {
                continue;
            }
            outputFile = new File(outputFile, shortName);
            // On Android, isHidden means the name starts with '.', so such files are not
            // extracted.
            if (outputFile.isHidden()) {
                continue;
            }
            // 检查解压后路径
            if (!isZipPathSafe(outputFile, targetPath)) {
                continue;
            }
            if(outputFile.getParentFile() != null && !outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdirs();
            }
            // FileOutputStream without append overwrites any file already at that path.
            try (InputStream inputStream = zf.getInputStream(zipEntry); FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "unzipFile failed~~" + e.getMessage());
                // The ZipFile is closed on each return path; files written before a failure stay
                // on disk.
                closeZip(zf);
                return false;
            }
        }
        closeZip(zf);
        return true;
    }

    private static void closeZip(ZipFile zf) {
        try {
            zf.close();
        } catch (IOException e) {
            AdapterCore.getLogHandler().w(TAG, "close ZipFile failed~~" + e.getMessage());
        }
    }

    /**
     * pbKey is a Base64 X.509 public RSA key, checked with SHA256WithRSA over
     * originText.getBytes() in the default charset; any decode or crypto error, including a null
     * argument, is logged and gives false.
     */
    public static boolean verifyRsaSign(String originText, String base64Sign, String pbKey) {
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(pbKey, Base64.DEFAULT));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(publicKey);
            signature.update(originText.getBytes());
            byte[] sign = Base64.decode(base64Sign, Base64.DEFAULT);
            return signature.verify(sign);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
            return false;
        }
    }

}
