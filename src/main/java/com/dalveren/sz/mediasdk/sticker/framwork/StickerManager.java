/*
 * Coordinates stickers on a host layer. Plugins registered per sticker type supply creators,
 * limits and touch capabilities, a view-model store holds the models, and a store listener turns
 * each added model into a component view placed on the layer. Adding runs addFromDto,
 * createStickerVm, then addSticker, which checks per-type and overall limits before storing; the
 * store callback then creates the view, hides it, wires a touch listener and positions it after a
 * delay. Positions are kept as fractions of the container's measured size, and touch transforms
 * write back into the model.
 */
package com.dalveren.sz.mediasdk.sticker.framwork;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.sticker.R;
import com.dalveren.sz.mediasdk.sticker.StickerHost;
import com.dalveren.sz.mediasdk.sticker.StickerInstance;
import com.dalveren.sz.mediasdk.sticker.StickerTouchBinder;
import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.sticker.framwork.common.Logger;
import com.dalveren.sz.mediasdk.sticker.framwork.common.component.BiConverter;
import com.dalveren.sz.mediasdk.sticker.framwork.common.component.StickerComponent;
import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch.DisallowInterceptTouchListener;
import com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch.MultiTouchListener;
import com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch.StickerConstantManager;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPlugin;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPluginRegistry;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerPlugin;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerIcon;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerPickDialog;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerPicker;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerPickerImpl;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class StickerManager implements StickerPickDialog.StickerPickListener {

  private static final String TAG = "StickerManager";
  /**
   * Keyed by sticker type; the getPlugin lookups in this class expect a plugin registered for
   * every type they are given.
   */
  private final StickerPluginRegistry pluginRegistry = new StickerPluginRegistry();
  @NonNull
  public final Context context;

  /**
   * Manages the states of the sticker vms.
   */
  private final StickerVmStore stickerRepository;

  @NonNull
  public final StickerHost stickerLayer;
  private final StickerPicker pickerController;
  /**
   * One touch listener per sticker view, added when the view is set up and removed on delete.
   */
  private HashMap<View, MultiTouchListener> touchListeners = new HashMap<>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * With access order on, each get or put moves the entry to the end, so the last value is the
   * most recently used listener; getCurrentListener relies on this.
   */
  private LinkedHashMap<View, MultiTouchListener> orderedListeners = new LinkedHashMap<>(16,
      0.75f,
      true);
  private final StickerContainerHolder containerHolder;

  public StickerManager(
      @NonNull Context context,
      @NonNull StickerInstance stickerInstance
  ) {
    this.context = context;

    this.stickerLayer = stickerInstance.getStickerHost();
    this.pickerController = new StickerPickerImpl(stickerLayer, this);
    pluginRegistry.register(new ImageStickerPlugin<>());
    // Built only to set the parent container's touch listener; the binder object itself is not
    // kept.
    new StickerTouchBinder(stickerInstance, stickerLayer.getParentContainer());

    // The holder must exist before the store and its listener, because the listener passes it to
    // each plugin.
    containerHolder = new StickerContainerHolder(this);
    stickerRepository = new StickerVmStore(this);

    // Set before any model can be added, so every model added to the store gets a view through
    // this callback.
    stickerRepository.setListener(new StickerVmStore.StickerVmListener() {

      @Override
      public void onViewModelAdded(StickerPlugin<StickerVm, ?, ?> stickerPlugin, StickerVm stickerVm) {
        Logger.log("StickerManager", "#onAdd layer:" + stickerLayer.getLayer()
            + ",StickerManager:" + StickerManager.this + ",stickerVm:" + stickerVm);
        StickerComponent component = stickerPlugin.createViewHolder(containerHolder);
        // A plugin that returns no component leaves the model stored without a view.
        if (component == null) {
          return;
        }
        // setData builds the view, so it must run before getView is read.
        component.setData(stickerVm);

        stickerLayer.getLayer().addStickerView(component.getView());

        stickerVm.bindComponent(component);
        setupSticker(stickerPlugin, stickerVm, component.getView());
      }

      @Override
      public void onViewModelRemoved(StickerVm stickerVm, boolean shouldDestroy) {
        // shouldDestroy is passed through unchanged from the store's removal call.
        stickerVm.removeFromContainer(stickerLayer.getLayer(), shouldDestroy);
      }
    });
  }

  private void applyDepth(StickerVm stickerVm, View view) {
    // Plugin layer index plus the highest depth already used by this type plus 0.1; e.g. index 2
    // with a stored maximum of 0.3 gives 2.4, so the sticker sits above its same-type siblings.
    final float depth = pluginRegistry.getPlugin(stickerVm.type).getLayerIndex() +
        stickerRepository.getMaxTranZByType(stickerVm.type) + 0.1f;
    stickerVm.setTranZ(depth);
    // The model always gets the depth, but the view's translationZ is set only on API 21 and
    // above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      view.setTranslationZ(depth);
    }
  }

  /**
   * Stores the view's center as a fraction of the container size: a 200-wide view at x 100 in a
   * 1000-wide container gives (100 + 100) / 1000 = 0.2. Half the width is integer division, so odd
   * widths round down.
   */
  private void updatePivot(View updateView, StickerVm updateInfo) {
    int defaultX = (int) updateView.getX() + updateView.getMeasuredWidth() / 2;
    int defaultY = (int) updateView.getY() + updateView.getMeasuredHeight() / 2;

    updateInfo
        .setPivotXPos((float) defaultX
            / stickerLayer.getLayer().getContainer().getMeasuredWidth());

    updateInfo
        .setPivotYPos((float) defaultY
            / stickerLayer.getLayer().getContainer().getMeasuredHeight());
  }

  private void removeLayer(StickerPlugin stickerPlugin) {
    // Tells the host that a sticker with this plugin's name was added.
    stickerLayer.onStickerAdded(stickerPlugin.getName());
  }

  private void applyPosition(StickerVm updateInfo, View updateView,
      MultiTouchListener multiTouchListener) {
    // Buyer and Youtube stickers are not placed from the stored pivot; after 500 ms the pivot is
    // read back from wherever the view already is.
    if (Arrays.asList(StickerType.Buyer.code, StickerType.Youtube.code).contains(updateInfo.type)) {
      mainHandler.postDelayed(() -> {
        updatePivot(updateView, updateInfo);
      }, 500);
    } else {
      ViewGroup container = stickerLayer.getLayer()
          .getContainer();
      // Inverse of updatePivot: pivot 0.2 in a 1000-wide container for a 200-wide view gives x =
      // 200 - 100 = 100.
      float x = updateInfo
          .getPivotXPos() * container.getMeasuredWidth()
          - updateView.getMeasuredWidth() / 2F;
      float y = updateInfo
          .getPivotYPos() * container.getMeasuredHeight()
          - updateView.getMeasuredHeight() / 2F;
      updateView.setX(x);
      updateView.setY(y);
      Logger.log(TAG,
          "#setStickerSize setX:" + x + " ,setY:" + y
              + " ,info.getPivotXPos:" + updateInfo.getPivotXPos() +
              " ,info.getPivotYPos:" + updateInfo.getPivotYPos()
              + " ,container.getMeasuredWidth:" + container.getMeasuredWidth() +
              " ,container.getMeasuredHeight:" + container.getMeasuredHeight());

    }
    // Scale and rotation from the model apply to every type, including the delayed-pivot ones.
    updateView.setScaleX(updateInfo.getScale());
    updateView.setScaleY(updateInfo.getScale());
    updateView.setRotation(updateInfo.getAngle());

    // Below scale 1 the listener's default transform is applied to the view.
    if (updateInfo.getScale() < 1f) {
      multiTouchListener.applyDefaultTransform(updateView);
    }
    // Reveals the view hidden by hideUntilPositioned; when controlVisibile is set, the view stays
    // invisible here.
    if (!updateInfo.controlVisibile) {
      updateView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * View last set up or clicked; getCurrentListener looks its listener up.
   */
  private View selectedView = null;

  /**
   * A click makes the view selected and raises its depth above its same-type siblings.
   */
  private void selectView(StickerVm transInfo, View oldView) {
    if (oldView != null) {
      selectedView = oldView;
      applyDepth(transInfo, oldView);
    }
  }

  /**
   * Order: notify the host, wire touch, hide and schedule positioning, then set depth.
   */
  private void setupSticker(StickerPlugin stickerPlugin, StickerVm stickerVm,
      View stickerCacheView) {
    removeLayer(stickerPlugin);
    MultiTouchListener multiTouchListener = createTouchListener(stickerVm, stickerCacheView);
    hideUntilPositioned(stickerVm, stickerCacheView, multiTouchListener);
    applyDepth(stickerVm, stickerCacheView);
  }


  public void showPicker(FragmentManager fragmentManager) {
    pickerController.show(fragmentManager, this);
  }

  public <T extends StickerPlugin<? extends StickerVm, ? extends BaseStickerCreateDto, ?>> void registerPlugin(
      T plugin) {
    pluginRegistry.register(plugin);
  }


  /**
   * Returns false when a count limit blocks the add; the model is still created first.
   */
  public boolean addFromDto(BaseStickerCreateDto stickerCreateDto) {
    StickerVm stickerVm = createStickerVm(stickerCreateDto);
    return addSticker(stickerVm);
  }

  /**
   * The plugin chosen by the DTO's type converts it, and the model's type is then set to the
   * plugin's own type. The cast to T is unchecked, so a caller expecting another model class fails
   * at its own assignment.
   */
  public <T extends StickerVm> T createStickerVm(BaseStickerCreateDto stickerCreateDto) {
    StickerPlugin<? extends StickerVm, ? extends BaseStickerCreateDto, ?> stickerPlugin =
        pluginRegistry.getPlugin(stickerCreateDto.type);
    StickerVm vm = (StickerVm) ((BiConverter) stickerPlugin.getCreator())
        .convert(containerHolder, stickerCreateDto);
    vm.setType(stickerPlugin.getType());
    return (T) vm;
  }

  public StickerPlugin<? extends StickerVm, ? extends BaseStickerCreateDto, ?> getPlugin(
      int stickerType) {
    return pluginRegistry.getPlugin(stickerType);
  }

  public List<StickerVm> getAllStickers() {
    return stickerRepository.getSortedViewModels();
  }

  public List<StickerVm> getStickersByType(int type) {
    return stickerRepository.getViewModelsByType(type);
  }

  @Override
  public void onStickerPicked(StickerIcon stickerIcon, int screenWidth, int screenHeight,
      int defaultHeight) {
    Logger.log(TAG, "#onStickerChose " + stickerIcon.stickerType);
    int type = stickerIcon.stickerType.code;
    String stickIconUrl = stickerIcon.stickIconUrl;
    String imageId = stickerIcon.imageId;

    // For Image and Gif this records whether the add succeeded; a false result shows the limit
    // toast, and the host is notified either way.
    boolean shouldSetupEvent = false;
    if (stickerIcon.stickerType == StickerType.Image) {
      StickerCreateDto addNewSticker = new StickerCreateDto(type, stickIconUrl,
          imageId, screenWidth, screenHeight);
      shouldSetupEvent = addFromDto(addNewSticker);
      if (shouldSetupEvent == false) {
        Toast.makeText(context, LocalizedResourceUtil.getString(R.string.feeds_sticker_limit_tips),
            Toast.LENGTH_SHORT)
            .show();
      }
      stickerLayer.onImageStickerPicked(imageId);
    } else if (stickerIcon.stickerType == StickerType.Gif) {

      StickerCreateDto addNewSticker = new StickerCreateDto(type, stickIconUrl,
          imageId, screenWidth, screenHeight);
      shouldSetupEvent = addFromDto(addNewSticker);
      if (shouldSetupEvent == false) {
        Toast.makeText(context, LocalizedResourceUtil.getString(R.string.feeds_sticker_limit_tips),
            Toast.LENGTH_SHORT)
            .show();
      }
      stickerLayer.onGifStickerPicked(imageId);
    } else if (stickerIcon.stickerType == StickerType.Comment) {
      // Opening the editor is posted to a later main-thread pass, while the host callback below
      // runs at once.
      MainThreadExecutor.getInstance().post(
          () -> {
            showStickerOfType(type);
          });
      stickerLayer.onCommentStickerPicked();
    } else if (stickerIcon.stickerType == StickerType.Voucher) {
      // Below the limit a new voucher is requested; at the limit the first existing voucher model
      // is passed for editing.
      boolean canAddSticker = canAddSticker(type);
      if (canAddSticker) {
        stickerLayer.addVoucherSticker(context, 1);
      } else {
        List<StickerVm> stickerVms = stickerRepository.getViewModelsByType(type);
        if (stickerVms != null && !stickerVms.isEmpty()) {
          stickerLayer.editVoucherSticker(context, 1, (Serializable) stickerVms.get(0));
        }
      }
      stickerLayer.onVoucherStickerPicked();
    } else if (stickerIcon.stickerType == StickerType.Mention) {

      boolean canAddSticker = canAddSticker(type);
      if (canAddSticker) {
        //show mention;
        stickerLayer.showMentionPicker(context);
      } else {
        Toast.makeText(context, LocalizedResourceUtil.getString(R.string.feeds_sticker_limit_tips),
            Toast.LENGTH_SHORT)
            .show();
      }
      stickerLayer.onMentionStickerPicked();

    } else if (stickerIcon.stickerType == StickerType.GifEntrance) {
      stickerLayer.onGifEntrancePicked();
    }
    // Reported for every picked type, including ones no branch handles.
    stickerLayer.reportStickerPicked(stickerIcon.imageId, defaultHeight);
  }

  private void showStickerOfType(int stickerType) {

    List<StickerVm> stickerVms = stickerRepository.getViewModelsByType(stickerType);
    StickerVm oldSticker = null;
    // At the limit, the first existing sticker of this type is hidden and handed to the editor;
    // otherwise the editor gets null.
    if (!canAddSticker(stickerType)) {

      if (stickerVms != null && !stickerVms.isEmpty()) {
        oldSticker = stickerVms.get(0);
      }
      if (oldSticker != null) {
        oldSticker.setVisibility(View.INVISIBLE);
      }
    }
    StickerPlugin stickerPlugin = pluginRegistry.getPlugin(stickerType);
    stickerLayer.showCommentEditor(stickerPlugin, oldSticker);
  }

  private void hideUntilPositioned(StickerVm updateInfo, View updateView,
      MultiTouchListener multiTouchListener) {
    // Kept invisible for 100 ms before applyPosition reads the measured sizes of the view and
    // container.
    updateView.setVisibility(View.INVISIBLE);
    mainHandler.postDelayed(() -> {
      applyPosition(updateInfo, updateView, multiTouchListener);
    }, 100);
  }

  private MultiTouchListener createTouchListener(StickerVm updateInfo,
      View updateView) {
    // Views without an id get a generated one before the listener is built.
    if (updateView.getId() == View.NO_ID) {
      updateView.setId(ViewCompat.generateViewId());
    }
    MultiTouchListener multiTouchListener = new DisallowInterceptTouchListener(
        stickerLayer.getLayer().getDeleteView(),
        stickerLayer.getLayer().getDeleteIconView(),
        stickerLayer.getLayer().getContainer(),
        true
    ) {

      @Override
      public void setViewActive(String stickerId, boolean actionDown) {
        StickerConstantManager.getInstance().setEnabled(stickerId, actionDown);
      }

      @Override
      public boolean isViewLocked(String stickerId) {
        // Reads the same per-sticker flag that setViewActive writes.
        return StickerConstantManager.getInstance().isEnabled(stickerId);
      }

      @Override
      public float getMaxScale() {
        // Looked up from the plugin on each call rather than cached.
        return pluginRegistry.getPlugin(updateInfo.type)
            .getMaxScale();
      }

      @Override
      public float getMinScaleLimit() {
        return MultiTouchListener.getMinScale();
      }

      @Override
      public void setTargetView(View v) {
        super.setTargetView(v);
        // Buyer stickers get max scale 6, assigned after the base setTargetView has run.
        if (updateInfo.type == StickerType.Buyer.code) {
          setMaxScale(6f);
        }
      }

      @Override
      public void onCenterChanged(boolean upOrDown, boolean leftOrRight) {
        stickerLayer.getLayer().setLeftRightGuideVisible(leftOrRight);
        stickerLayer.getLayer().setUpDownGuideVisible(upOrDown);
      }
    };
    touchListeners.put(updateView, multiTouchListener);
    StickerPlugin stickerPlugin = pluginRegistry.getPlugin(updateInfo.type);
    // Touch capabilities below come from the plugin: rotation, scaling, moving, alignment and the
    // delete zone.
    multiTouchListener.setOffsetBuffer(stickerLayer.getLayer().getOperationArea());
    multiTouchListener.setAngleEnabled(stickerPlugin.isRotatable());
    multiTouchListener.setEnabled(true);
    multiTouchListener.setTargetView(updateView);
    multiTouchListener.setScalable(stickerPlugin.isEditable());
    multiTouchListener.setTranslatable(stickerPlugin.isMovable());
    multiTouchListener.setAlignEnabled(stickerPlugin.isAlignEnabled());
    // Turning alignment off for this sticker also hides the layer's align lines.
    if (stickerPlugin.isAlignEnabled() == false) {
      stickerLayer.getLayer().hideAlignLines();
    }
    multiTouchListener.setDeleteZoneEnabled(stickerPlugin.isDeletable());

    orderedListeners.put(updateView, multiTouchListener);
    multiTouchListener.setClickListener((selectedNewView) -> {
      selectView(updateInfo, selectedNewView);
    });
    multiTouchListener.setTouchCallback(new MultiTouchListener.TouchCallback() {

      @Override
      public ViewGroup getStickerParent() {
        return stickerLayer.getLayer()
            .getContainer();
      }

      @Override
      public void onTap() {
        Logger.log(TAG, "#onClick " + updateInfo);
        stickerLayer.onStickerClick(stickerPlugin, updateInfo);
      }

      @Override
      public void onDelete(View v) {
        Logger.log(TAG, "#onDelete " + updateInfo);
        // Deleting destroys the model and drops the view from both listener maps, so
        // getCurrentListener falls back to another listener.
        stickerRepository.removeViewModel(updateInfo, true);
        orderedListeners.remove(v);
        touchListeners.remove(v);
      }

      @Override
      public void onTransformChanged(int left, int top, float scale, float angle) {
        Logger.log(TAG,
            "#onTransformChanged " + left + "," + top + "," + scale + "," + angle);
        // left and top are stored as fractions of the container size; fix_scale is recomputed from
        // the new scale.
        updateInfo.pivotXPos = (float) left
            / stickerLayer.getLayer().getContainer().getMeasuredWidth();
        updateInfo.pivotYPos = (float) top /
            stickerLayer.getLayer().getContainer().getMeasuredHeight();
        updateInfo.scale = scale;
        updateInfo.fix_scale = normalizeScale(scale);
        // The angle is truncated to whole degrees.
        updateInfo.angle = (int) angle;
      }

      @Override
      public void onDeleteRingVisibilityChanged(boolean down) {
        stickerLayer.getLayer()
            .onTouchStateChanged(down);
      }

      @Override
      public ViewGroup getClipParent() {
        return stickerLayer.getParentContainer();
      }
    });
    updateView.setOnTouchListener(multiTouchListener);
    // Each newly set-up sticker becomes the selected view.
    selectedView = updateView;
    return multiTouchListener;
  }

  /**
   * Rescales to a 375-unit-wide reference: scale 1 in a 750-wide container gives 0.5. Any
   * exception is logged and the input scale is returned unchanged.
   */
  public float normalizeScale(float scale) {
    float fix_scale = scale;
    try {
      fix_scale = scale * 375.0F /
          stickerLayer.getLayer().getContainer().getMeasuredWidth();
    } catch (Exception e) {
      Logger.error(e,
          "Internal Error!!!!");
    }
    return fix_scale;
  }

  public Serializable getSavedState() {
    return stickerRepository.saveState();
  }

  public MultiTouchListener getCurrentListener() {
    // Null when nothing has been set up or clicked yet.
    if (selectedView == null) {
      return null;
    }
    // This get also moves the entry to the end of the access order.
    MultiTouchListener listener = orderedListeners.get(selectedView);
    // If the selected view has no entry, for example after deletion, the most recently used
    // listener is returned, or null when none remain.
    if (listener == null) {
      LinkedList<MultiTouchListener> values = new LinkedList<>(
          orderedListeners.values());
      if (values.size() > 0) {
        return values.getLast();
      }
    }
    return listener;
  }

  public boolean addSticker(StickerVm stickerVm) {
    int stickerType = stickerVm.type;
    // Type 0 means the type was never set, so the add is refused with an exception instead of a
    // false return.
    if (stickerType == 0) {
      throw new IllegalArgumentException("#addSticker but StickerVm no type:" + stickerVm);
    }
    boolean shouldSetupEvent = false;
    boolean canAddSticker = canAddSticker(stickerType);
    if (canAddSticker) {
      shouldSetupEvent = true;
      Logger.log(TAG, "#addSticker " + stickerVm);
      // A fix_scale of 0 counts as unset and becomes the normalized value of scale 1.
      if (stickerVm.getFix_scale() == 0) {
        float fix_scale = normalizeScale(1);
        stickerVm.setFix_scale(fix_scale);
      }
      StickerPlugin stickerPlugin = pluginRegistry.getPlugin(stickerVm.type);
      stickerRepository.addViewModel(stickerPlugin, stickerVm);
    }
    // True only when the model was passed to the store.
    return shouldSetupEvent;
  }

  public boolean canAddSticker(int stickerType) {

    int currentStickerCount = stickerRepository.getCountByType(
        stickerType);
    int currentStickerMaxCountLimit = pluginRegistry.getPlugin(stickerType)
        .getMaxCount();
    int allStickerCount = stickerRepository.getTotalCount();
    // Both limits must hold: 2 stickers of a type with plugin max 3 and 9 in total with host max
    // 10 allows the add, while a total of 10 refuses it.
    boolean canAddSticker =
        currentStickerCount < currentStickerMaxCountLimit && allStickerCount < stickerLayer
            .getAllStickerLimitMaxCount();
    if (canAddSticker == false) {
      Logger.log(TAG,
          "#canAddSticker stickerType:" + StickerType.toString(stickerType) + " False"
              + " ,currentStickerCount" + currentStickerCount
              + ",currentStickerMaxCountLimit" + currentStickerMaxCountLimit +
              ",allStickerCount" + allStickerCount + ",mAllStickerLimitMaxCount"
              + stickerLayer.getAllStickerLimitMaxCount());
    }
    return canAddSticker;
  }

  @NonNull
  public StickerHost getStickerHost() {
    return stickerLayer;
  }

  public int getAllStickerCount() {
    return stickerRepository.getTotalCount();
  }

  public int getStickerCount(int stickerType) {
    return stickerRepository.getCountByType(stickerType);
  }

  public <T extends StickerPlugin<? extends StickerVm, ? extends BaseStickerCreateDto, ?>> void addPlugin(
      T plugin) {
    pluginRegistry.register(plugin);
  }

  public boolean addOrRestoreSticker(StickerVm vm) {
    List<StickerVm> stickerVms = stickerRepository.getViewModelsByType(vm.type);
    if (stickerVms != null) {
      // Copies transient state from the stored model equal to vm into vm, stopping at the first
      // match.
      for (StickerVm stickerVm : stickerVms) {
        if (stickerVm.equals(vm)) {
          vm.restoreTransient(stickerVm);
          break;
        }
      }
    }
    // Removes the model without destroying it and returns the store's removal result.
    return stickerRepository.removeViewModel(vm, false);
  }

  public void restoreInstanceState(Serializable savedState) {
    Logger.log("sticker",
        this + ",restoreInstanceState:" + savedState);
    // The store takes the saved state; any views come from its listener callbacks.
    stickerRepository.restoreState(savedState);
  }
}
