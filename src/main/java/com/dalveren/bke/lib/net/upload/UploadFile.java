/*
 * Holds a file to upload, mapped by Gson under the serialized names shown: its file name, URI,
 * MIME type and a separate name. It has only accessors.
 */
package com.dalveren.bke.lib.net.upload;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class UploadFile {

    @SerializedName("fileName")
    private String fileName;
    @SerializedName("fileUri")
    private String fileUri;
    @SerializedName("mimeType")
    private String mimeType;
    @SerializedName("name")
    private String name;

    public String getFileName() {
        // A null field comes back as an empty string so callers need no null check. The URI and
        // MIME type getters do the same.
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUri() {
        return fileUri == null ? "" : fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public String getMimeType() {
        return mimeType == null ? "" : mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getName() {
        // Unlike the other getters, this one returns null unchanged when the field is unset.
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @NonNull
    @Override
    public String toString() {
        // Reads the raw fields, so an unset value prints as null and not as an empty string.
        return "UploadFile{" +
                "fileName='" + fileName + '\'' +
                ", fileUri=" + fileUri +
                ", mimeType=" + mimeType +
                ", name=" + name +
                '}';
    }
}
