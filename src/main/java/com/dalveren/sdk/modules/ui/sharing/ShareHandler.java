package com.dalveren.sdk.modules.ui.sharing;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dalveren.sdk.util.ResultCallback;

/**
 * share takes ShareSheet params and reports a JsonObject. shareContent takes titled content and
 * reports an Integer, both through ResultCallback.
 */
public interface ShareHandler {
  /**
   * Handles the share invocation.
   *
   * @param activity Current Activity
   * @param result Share params
   * @param callback Share callback
   */
  void share(
      @NonNull Activity activity,
      @NonNull ShareParams result,
      @NonNull ResultCallback<JsonObject> callback);

  /**
   * Handles share content
   *
   * @param activity Current Activity
   * @param content Share content info
   * @param callback Share callback
   */
  void shareContent(
      @NonNull Activity activity, @NonNull ShareContent content, @NonNull ResultCallback<Integer> callback);
}
