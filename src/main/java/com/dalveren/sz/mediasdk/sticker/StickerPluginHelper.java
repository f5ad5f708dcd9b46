/*
 * Static hook points that take a StickerHost; in this code every void hook has an empty body, and
 * the value-returning ones give fixed answers that ignore their arguments: DEFAULT_LIMIT for
 * getMaxStickerCount, null for resolveImageSticker, false for canHandleTouch, and a new
 * single-thread executor from createWorkExecutor. Callers can invoke the hooks in any order with
 * no effect beyond these returns.
 */
package com.dalveren.sz.mediasdk.sticker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPlugin;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;

import java.io.Serializable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class StickerPluginHelper {

  /**
   * Empty, so setup has no effect whatever the host, context or scene.
   */
  public static void onSetup(final StickerHost host, final Context context, final int scene) {
  }

  /**
   * For example any host yields 1000, the value of StickerHost.DEFAULT_LIMIT.
   */
  public static int getMaxStickerCount(final StickerHost host) {
    return StickerHost.DEFAULT_LIMIT;
  }

  public static void onRestoreState(final StickerHost host, final Context context, final int scene, final Serializable data) {
  }

  public static void onClearAll(final StickerHost host) {
  }

  @Nullable
  public static Object resolveImageSticker(final StickerHost host, final ImageStickerVm stickerVm) {
    // Always null, so nothing is resolved through this helper.
    return null;
  }

  public static void onTitleChanged(final StickerHost host, final String title) {
  }

  public static void onSubtitleChanged(final StickerHost host, final String title) {
  }

  public static void onFileSelected(final StickerHost host, final String path) {
  }


  public static void onMessage(final StickerHost host, final String msg) {
  }

  public static void onReset(final StickerHost host) {
  }

  public static void onPathChanged(final StickerHost host, final String path, final int type) {
  }

  public static void onTrackEvent(final StickerHost host, final String eventName, final int scene) {
  }

  public static boolean canHandleTouch(final StickerHost host) {
    // Always false, so touch handling is never claimed here.
    return false;
  }

  /**
   * Each call builds a separate executor whose one worker runs tasks in submission order; the
   * thread belongs to that executor, so the caller decides when to shut it down.
   */
  @NonNull
  public static Executor createWorkExecutor(StickerHost host) {
    return Executors.newSingleThreadExecutor();
  }

  public static void initContext(final StickerHost host, final Context context) {
  }

  public static void onPluginAttached(final StickerHost host,
      final StickerPlugin<?, ?, ?> plugin,
      final StickerVm mediaOperation) {
  }

  public static void onPluginRemoved(final StickerHost host,
      final StickerPlugin<?, ?, ?> plugin,
      final StickerVm mediaOperation) {
  }

  public static void onStickerAdded(final StickerHost host,
      final StickerVm stickerVm) {
  }

  public static void onHostCreate(final StickerHost host) {
  }

  public static void onDataChanged(final StickerHost host, final Object data) {
  }

  public static void onHostResume(final StickerHost host) {
  }

  public static void onHostPause(final StickerHost host) {
  }

  public static void onHostDestroy(final StickerHost host) {
  }

  public static void onHostStart(final StickerHost host) {
  }

  public static void onHostStop(final StickerHost host) {
  }
}
