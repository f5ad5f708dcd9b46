/*
 * Plain holder that groups a signature, its signature version and an MD5 over all files, set
 * together by the constructor; the fields stay public and writable.
 */
package com.dalveren.bke.lib.react.update;

/**
 * 更新文件的存储配置
 */
public class UpdateStorageConfig {
    /** 数字签名 */
    public String signature;
    /** 签名的版本 */
    public String signatureVersion;
    /** 所有文件的MD5值，用于校验所有文件的有效性 */
    public String allFilesMd5;

    public UpdateStorageConfig(String signature, String signatureVersion, String allFilesMd5) {
        this.signature = signature;
        this.signatureVersion = signatureVersion;
        this.allFilesMd5 = allFilesMd5;
    }
}
