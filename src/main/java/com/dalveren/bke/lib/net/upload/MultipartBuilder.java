package com.dalveren.bke.lib.net.upload;

import android.net.Uri;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Builds a multipart/form-data body: the params as text parts, then one part per file, each
 * reporting its upload progress to the observer.
 */
public final class MultipartBuilder {

    private MultipartBuilder() {
    }

    public static MultipartBody filesToMultipartBody(List<UploadFile> files, Map<String, ?> params,
            FileUploadObserver<ResponseBody> observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        if (files != null) {
            for (UploadFile uploadFile : files) {
                String uri = uploadFile.getFileUri();
                File file = uri.startsWith("file:") ? new File(Uri.parse(uri).getPath()) : new File(uri);
                String name = uploadFile.getName() != null ? uploadFile.getName() : file.getName();
                builder.addFormDataPart(uploadFile.getFileName(), name,
                        new UploadFileRequestBody(file, uploadFile.getMimeType(), observer));
            }
        }
        return builder.build();
    }
}
