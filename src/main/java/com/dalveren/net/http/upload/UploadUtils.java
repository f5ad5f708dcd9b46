package com.dalveren.net.http.upload;

import java.util.Map;

import okhttp3.Headers;

/**
 * Builds the headers of one multipart file part.
 */
public final class UploadUtils {

  private UploadUtils() {
  }

  /**
   * Content-Disposition form-data with the part and file name, then the part's own headers.
   */
  public static Headers createPartHeaders(String partName, String fileName, Map<String, String> extra) {
    Headers.Builder builder = new Headers.Builder();
    builder.add("Content-Disposition",
        "form-data; name=\"" + partName + "\"; filename=\"" + fileName + "\"");
    if (extra != null) {
      for (Map.Entry<String, String> entry : extra.entrySet()) {
        builder.add(entry.getKey(), entry.getValue());
      }
    }
    return builder.build();
  }
}
