/*
 * Contract for verifying the unpacked certificate files and for decrypting and extracting the zip.
 */
package com.dalveren.bke.biz.base.cer;

import java.io.File;

public interface ZipInterface {
    String verifyCer(String jsonFile, String bksFile, String pbKey);
    boolean decryptAndUnzip(File zipFile, String key);
}
