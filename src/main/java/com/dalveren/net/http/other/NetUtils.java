/*
 * Two helpers: encodeName turns a name into a token, URL-encoding it as UTF-8 only when it holds a
 * character outside printable ASCII, and isCanceled recognizes the Socket closed and Canceled
 * exception messages.
 */
package com.dalveren.net.http.other;

import android.text.TextUtils;

import java.io.IOException;
import java.net.SocketException;
import java.net.URLEncoder;

public class NetUtils {

  public static String encodeName(String tableName) {
    if (TextUtils.isEmpty(tableName)) {
      return "null";
    }
    try {
      tableName = tableName.replace("\n", "");
      int length = tableName.length();
      boolean isLegal = true;
      for (int i = 0; i < length; i++) {
        char current = tableName.charAt(i);
        int value = (int) current;
        // Printable ASCII is 32 to 126; newlines were removed above, so they never force encoding.
        if (value > 31 && value < 127) {
          isLegal = true;
          continue;
        } else {
          isLegal = false;
          break;
        }
      }
      if (!isLegal) {
        return URLEncoder.encode(tableName, "UTF-8");
      }
      // A name made only of printable ASCII yields default, not the name.
      return "default";
    } catch (Exception e) {
      return "encode_name";
    }
  }

  public static boolean isCanceled(IOException call) {
    // The second test matches any IOException, SocketException included, whose message is exactly
    // Canceled.
    return (call instanceof SocketException && "Socket closed".equals(call.getMessage()))
        || call instanceof IOException && "Canceled".equals(call.getMessage());
  }
}
