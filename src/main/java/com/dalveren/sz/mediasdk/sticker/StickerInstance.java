/*
 * Wraps a StickerManager for one sticker surface and joins a list of instances kept in the
 * caller's sharedData map, so instances built on the same map can be counted together. Most public
 * methods delegate to stickerManager or to its current MultiTouchListener, catching exceptions,
 * logging them through Logger and returning null, false or nothing instead.
 */
package com.dalveren.sz.mediasdk.sticker;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.dalveren.sz.mediasdk.sticker.framwork.StickerManager;
import com.dalveren.sz.mediasdk.sticker.framwork.common.Logger;
import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch.DeleteZoneTouchListener;
import com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch.MultiTouchListener;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPlugin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class StickerInstance {

  public static final String TAG = "StickerInstance";
  private static final String INSTANCE_LIST_KEY = "contextAllStickerInstance";
  public final StickerManager stickerManager;
  /**
   * Caller-owned map shared between instances; the list under INSTANCE_LIST_KEY only grows, since
   * nothing in this class removes an entry.
   */
  private final Map<Object, Object> sharedData;
  private final StickerHost host;
  public Context context;

  /**
   * sharedData must not be null, and any value already under INSTANCE_LIST_KEY must be a List, or
   * the cast throws ClassCastException.
   */
  public StickerInstance(final Context context,
      final StickerHost host,
      @NonNull final Map<Object, Object> sharedData) {
    this.context = context;
    this.sharedData = sharedData;
    this.host = host;
    // StickerManager receives this before any subclass constructor body has run, so subclass
    // fields are still unset at that point.
    this.stickerManager = new StickerManager(context, this);
    Object obj = sharedData.get(INSTANCE_LIST_KEY);
    List<StickerInstance> allStickerInstance;
    if (obj == null) {
      allStickerInstance = new ArrayList<>();
      sharedData.put(INSTANCE_LIST_KEY, allStickerInstance);
    } else {
      allStickerInstance = (List<StickerInstance>) obj;
    }
    // For example, two instances built with one map share a single list of size 2.
    allStickerInstance.add(this);
  }

  /**
   * Looks up the plugin registered for stickerVm.type and lets its creator build the upload
   * object, passing null as the first argument; a missing plugin causes a NullPointerException
   * that is logged and turned into null.
   */
  public static <U> U toUploadDto(Map<Integer, StickerPlugin> stickerRegistry, StickerVm stickerVm) {
    try {
      return (U) stickerRegistry.get(stickerVm.type).getCreator().create(null, stickerVm);
    } catch (Exception e) {
      Logger.error(e, "#toUploadDto");
      return null;
    }
  }

  public List<StickerVm> getStickersByType(int type) {
    return this.stickerManager.getStickersByType(type);
  }

  public DeleteZoneTouchListener getDeleteZoneTouchListener() {
    MultiTouchListener l = this.stickerManager.getCurrentListener();
    return l != null ? l.getDeleteZone() : null;
  }

  /**
   * Returns null when saving fails, so restoreInstanceState may later be handed null.
   */
  public Serializable saveInstanceState() {
    try {
      return this.stickerManager.getSavedState();
    } catch (Exception e) {
      Logger.error(e, "#getInstanceSaveState");
      return null;
    }
  }

  /**
   * Sums getStickerCountByType(scene) over every instance in the shared list, this one included;
   * for example instances holding 3 and 2 give 5. Returns 0 if the key holds no List.
   */
  public int countAllStickers(int scene) {
    Object obj = sharedData.get(INSTANCE_LIST_KEY);
    if (obj instanceof List<?>) {
      int count = 0;
      for (StickerInstance instance : (List<StickerInstance>) obj) {
        count += instance.getStickerCountByType(scene);
      }
      return count;
    }
    return 0;
  }


  public View getTouchTarget() {
    MultiTouchListener l = this.stickerManager.getCurrentListener();
    return l != null ? l.getTargetView() : null;
  }

  public boolean hasNoStickers() {
    return this.stickerManager.getAllStickerCount() == 0;
  }

  public void addSticker(StickerVm stickerVm) {
    try {
      this.stickerManager.addSticker(stickerVm);
    } catch (Exception e) {
      Logger.error(e, "#addSticker");
    }
  }

  public boolean createSticker(BaseStickerCreateDto stickerCreateDto) {
    try {
      return this.stickerManager.addFromDto(stickerCreateDto);
    } catch (Exception e) {
      Logger.error(e, "#addSticker stickerCreateDto:" + stickerCreateDto);
      return false;
    }
  }

  /**
   * Does nothing when no listener is current; the context parameter hides the field of the same
   * name.
   */
  public void moveSticker(float translateX, float translateY, float rotation, float scale, Context context) {
    if (this.stickerManager.getCurrentListener() == null) {
      return;
    }

    try {
      this.stickerManager.getCurrentListener().onOutRangeMove(translateX, translateY, rotation, scale, context);
    } catch (Exception e) {
      Logger.error(e, "#outRangeMove");
    }
  }



  /**
   * False with no current listener or when scaleAndRotate throws.
   */
  public boolean applyScaleAndRotation(float scaleFactor, float rotationDelta) {
    MultiTouchListener l = this.stickerManager.getCurrentListener();
    if (l == null) {
      return false;
    }

    try {
      return this.stickerManager.getCurrentListener().scaleAndRotate(scaleFactor, rotationDelta);
    } catch (Exception e) {
      Logger.error(e, "#applyScaleAndRotation");
      return false;
    }
  }

  public boolean hasStickerType(int scene) {
    return this.stickerManager.canAddSticker(scene);
  }

  /**
   * With no current listener this reports true, so multi-touch counts as enabled by default.
   */
  public boolean isMultiTouchEnabled() {
    MultiTouchListener l = this.stickerManager.getCurrentListener();
    return l == null ? true : l.isEnabled();
  }

  public <T extends StickerPlugin<? extends StickerVm, ? extends BaseStickerCreateDto, ?>> void registerPlugin(T plugin) {
    this.stickerManager.registerPlugin(plugin);
  }

  @NonNull
  public StickerHost getStickerHost() {
    return host;
  }

  public int getStickerCountByType(int scene) {
    return stickerManager.getStickerCount(scene);
  }

  public boolean removeSticker(StickerVm vm) {
    try {
      return stickerManager.addOrRestoreSticker(vm);
    } catch (Exception e) {
      Logger.error(e, "#removeSticker");
      return false;
    }
  }

  /**
   * Always false here; a subclass may override it.
   */
  public boolean isDestroyed() {
    return false;
  }

  public List<StickerVm> getAllStickers() {
    return this.stickerManager.getAllStickers();
  }

  /**
   * Logs the instance and state to the Android log under tag "sticker" before restoring, so a
   * failed restore can still be traced.
   */
  public void restoreInstanceState(Serializable state) {
    Log.i("sticker", this + ",restoreInstanceState:" + state);

    try {
      this.stickerManager.restoreInstanceState(state);
    } catch (Exception e) {
      Logger.error(e, "#restoreInstanceState");
    }
  }

  /**
   * The tag argument is not used; the picker is shown on fm.
   */
  public void showAddStickerDialog(FragmentManager fm, String tag) {
    try {
      stickerManager.showPicker(fm);
    } catch (Exception e) {
      Logger.error(e, "#showAddStickerDialog");
    }
  }
}
