/*
 * Registers DBFacialVerifyView with React Native as SDBFacialVerifyView. Each created view gets a
 * Callback that turns results into onNext events and flash colours into onFlashScene events, both
 * addressed by the view's id. JavaScript commands map by integer id to handlers: startSession and
 * stopSession only log, while dismissLoading goes to the view's helper.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Map;

import javax.annotation.Nullable;

@ReactModule(name = DBFacialVerifyViewManager.REACT_CLASS)
public class DBFacialVerifyViewManager extends SimpleViewManager<DBFacialVerifyView> {

  private static final String TAG = "DBFacialVerifyViewManager";
  public static final String REACT_CLASS = "SDBFacialVerifyView";

  private static final String EVENT_ON_NEXT = "onNext";
  private static final String EVENT_ON_FLASH_SCENE = "onFlashScene";

  private static final int COMMAND_START_SESSION = 0;
  private static final int COMMAND_STOP_SESSION = 1;
  private static final int COMMAND_DISMISS_LOADING = 2;

  @Override
  @Nullable
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    // For direct events, registrationName is the JS prop that receives each event, here the same
    // as the event name.
    MapBuilder.Builder eventBuilder = MapBuilder.builder();
    eventBuilder.put(EVENT_ON_NEXT, MapBuilder.of(
            "registrationName", EVENT_ON_NEXT));
    eventBuilder.put(EVENT_ON_FLASH_SCENE, MapBuilder.of(
            "registrationName", EVENT_ON_FLASH_SCENE));
    return eventBuilder.build();
  }

  @Nullable
  @Override
  public Map<String, Integer> getCommandsMap() {
    // Names that JS uses to send commands; the ints must match the switch in receiveCommand.
    return MapBuilder.of("startSession", COMMAND_START_SESSION, "stopSession", COMMAND_STOP_SESSION, "dismissLoading", COMMAND_DISMISS_LOADING);
  }

  @Override
  public void receiveCommand(@NonNull DBFacialVerifyView root, int commandId, @Nullable ReadableArray args) {
    // args are logged only; no command reads them.
    AdapterCore.getLogHandler().debug(TAG, "commandId: " + commandId + ", args: " + args);
    switch (commandId) {
      case COMMAND_START_SESSION:
        startSession(root);
        break;
      case COMMAND_STOP_SESSION:
        stopSession();
        break;
      case COMMAND_DISMISS_LOADING:
        dismissLoading(root);
        break;
      // Unknown ids are logged, not thrown.
      default:
        AdapterCore.getLogHandler().warn(TAG, "unknown commandId: " + commandId);
    }
  }

  @Override
  @NonNull
  public String getName() {
    return REACT_CLASS;
  }

  @NonNull
  @Override
  public DBFacialVerifyView createViewInstance(@NonNull ThemedReactContext reactContext) {
    final DBFacialVerifyView facialVerifyView = new DBFacialVerifyView(reactContext);
    facialVerifyView.setCallback(new DBFacialVerifyView.Callback() {
      @Override
      public void onNext(final DBFacialVerifyView view, FacialData facialData) {
        AdapterCore.getLogHandler().debug(TAG, "---onNext---");
        // A null photo list becomes empty, so the event always carries an array; the other fields
        // may be null and are sent as null.
        if (facialData.photoReference == null) {
          facialData.photoReference = new String[0];
        }
        WritableMap event = Arguments.createMap();
        event.putString("livenessCheckResult", facialData.livenessCheckResult);
        event.putArray("photoReference", Arguments.fromArray(facialData.photoReference));
        event.putString("lcType", facialData.lcType);
        event.putString("uuid", facialData.uuid);
        // Sent by view id, so only the JS component for this view receives it.
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(),
                EVENT_ON_NEXT,
                event);
      }

      @Override
      public void onFlashScene(final DBFacialVerifyView view, @ColorInt int color) {
        // Masks off alpha and prints six hex digits: 0xFF00FF80 becomes #00FF80, and 0x80000010
        // becomes #000010.
        String result = String.format("#%06X", 0xFFFFFF & color);
        AdapterCore.getLogHandler().debug(TAG, "--onFlashScene-- " + result);
        WritableMap event = Arguments.createMap();
        event.putString("color", result);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(),
                EVENT_ON_FLASH_SCENE,
                event);
      }
    });
    return facialVerifyView;
  }

  private void startSession(DBFacialVerifyView view) {
    AdapterCore.getLogHandler().debug(TAG, "--startSession--");
  }

  private void stopSession() {
    AdapterCore.getLogHandler().debug(TAG, "--stopSession--");
  }

  private void dismissLoading(DBFacialVerifyView view) {
    AdapterCore.getLogHandler().debug(TAG, "--dismissLoading--");
    // Hides the loading state through the view's helper.
    if (null != view.getHelper()) {
      view.getHelper().dismissLoading();
    }
  }


}
