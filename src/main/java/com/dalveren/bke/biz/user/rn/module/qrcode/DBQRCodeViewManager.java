/*
 * Exposes DBQRCodeView to React Native as the native component SDBQRCodeView. createViewInstance
 * gives each new view a callback that turns its back, menu, description, next and my-QR clicks
 * into direct events addressed to the view's React tag. getExportedCustomDirectEventTypeConstants
 * registers those same event names so JS can bind them as props. JS drives the view back through
 * the five numeric commands published by getCommandsMap, which receiveCommand dispatches; the
 * loading and album commands also act on QRImageCropActivity when it is the current activity. The
 * title, clickableDescription and type props are forwarded to the view or toggle panels in its
 * binding.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.biz.user.user_extra.databinding.UserExtraBinding;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppManager;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * QRCodeViewManager
 */
@ReactModule(name = DBQRCodeViewManager.REACT_CLASS)
public class DBQRCodeViewManager extends SimpleViewManager<DBQRCodeView> {

    private static final String TAG = "DBQRCodeViewManager";
    public static final String REACT_CLASS = "SDBQRCodeView";

    /**
     * 点击下一步事件
     */
    private static final String EVENT_ON_NEXT = "onNext";
    /**
     * 点击返回事件
     */
    private static final String EVENT_ON_BACK = "onBack";
    /**
     * 点击我的二维码事件
     */
    private static final String EVENT_ON_TRANSFORM = "onMyQRClick";

    /**
     * Command ids are the values receiveCommand switches on and getCommandsMap publishes to JS
     * under names, so a new command needs an entry in both places.
     */
    private static final int COMMAND_START_SESSION = 0;
    private static final int COMMAND_STOP_SESSION = 1;

    private static final int COMMAND_START_LOADING = 2;

    private static final int COMMAND_STOP_LOADING = 3;

    /**
     * 关闭相册UI
     */
    private static final int COMMAND_CLOSE_ALBUM = 4;

    /**
     * 点击描述文本
     */
    private static final String EVENT_ON_CLICK_DESC = "onDescriptionClick";

    /**
     * 点击菜单
     */
    private static final String EVENT_ON_CLICK_MENU = "onMenuClick";


    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    @NonNull
    public DBQRCodeView createViewInstance(@NonNull ThemedReactContext reactContext) {
        DBQRCodeView qrCodeView = new DBQRCodeView(reactContext);
        // Each view gets its own callback capturing reactContext; every handler builds a fresh map
        // and emits it with the view's id as the target, so the event reaches only the JS element
        // that owns this view.
        qrCodeView.setCallback(new QRCodeCallback() {
            @Override
            public void onBack(DBQRCodeView dbqrCodeView) {
                AdapterCore.getLogHandler().info(TAG, "---onBack---");
                WritableMap event = Arguments.createMap();
                // Emits under the literal "onBack", which equals EVENT_ON_BACK and therefore
                // matches the registered event name.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        dbqrCodeView.getId(),
                        "onBack",
                        event);
            }

            @Override
            public void onClickMenu(@NonNull DBQRCodeView dbqrCodeView) {
                AdapterCore.getLogHandler().info(TAG, "--onClickMenu--");
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        dbqrCodeView.getId(),
                        EVENT_ON_CLICK_MENU,
                        event);
            }

            @Override
            public void onClickDesc(@NonNull DBQRCodeView dbqrCodeView) {
                AdapterCore.getLogHandler().info(TAG, "--onClickDesc--");
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        dbqrCodeView.getId(),
                        EVENT_ON_CLICK_DESC,
                        event);
            }

            @Override
            public void onNext(DBQRCodeView view, String content, boolean hasQRCode, int type) {
                AdapterCore.getLogHandler().info(TAG, "---onNext---:" + content + "   hasQRCode:" + hasQRCode + "   type:" + type);
                // onNext payload: qrCode, hasQRCode and type are passed through unchanged from the
                // view's callback arguments.
                WritableMap event = Arguments.createMap();
                event.putString("qrCode", content);
                event.putBoolean("hasQRCode", hasQRCode);
                event.putInt("type", type);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onNext",
                        event);
            }

            @Override
            public void onTransform(DBQRCodeView dbqrCodeView) {
                SLog.verbose(TAG, "---onTransform---");
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        dbqrCodeView.getId(),
                        EVENT_ON_TRANSFORM,
                        event);
            }
        });
        return qrCodeView;
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // MapBuilder.of with ten arguments builds a five-entry map; keys are the command names JS
        // calls, values are the ids matched in receiveCommand.
        return MapBuilder.of(
                "startSession", COMMAND_START_SESSION,
                "stopSession", COMMAND_STOP_SESSION,
                "startLoading", COMMAND_START_LOADING,
                "stopLoading", COMMAND_STOP_LOADING,
                "closeAlbum", COMMAND_CLOSE_ALBUM);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each event is registered as a direct event whose registrationName is the event name
        // itself, so the JS props are onNext, onBack, onMyQRClick, onDescriptionClick and
        // onMenuClick; an event emitted under a name missing here would not reach JS.
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put(EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        builder.put(EVENT_ON_BACK, MapBuilder.of("registrationName", EVENT_ON_BACK));
        builder.put(EVENT_ON_TRANSFORM, MapBuilder.of("registrationName", EVENT_ON_TRANSFORM));
        builder.put(EVENT_ON_CLICK_DESC, MapBuilder.of("registrationName", EVENT_ON_CLICK_DESC));
        builder.put(EVENT_ON_CLICK_MENU, MapBuilder.of("registrationName", EVENT_ON_CLICK_MENU));
        return builder.build();
    }

    @Override
    public void receiveCommand(@NonNull DBQRCodeView root, int commandId, @Nullable ReadableArray args) {
        AdapterCore.getLogHandler().info(TAG, "commandId: " + commandId + ", args: " + args);
        // Unknown ids fall to default and are only logged; args is logged but no command reads it.
        switch (commandId) {
            case COMMAND_START_SESSION:
                startSession(root);
                break;

            case COMMAND_STOP_SESSION:
                stopSession(root);
                break;

            case COMMAND_START_LOADING:
                startLoading(root);
                break;

            case COMMAND_STOP_LOADING:
                stopLoading(root);
                break;

            case COMMAND_CLOSE_ALBUM:
                // closeAlbum does not use root; it acts on whatever activity is current.
                closeAlbum();
                break;

            default:
                AdapterCore.getLogHandler().warn(TAG, "unknown commandId: " + commandId);
                break;
        }
    }

    private void startSession(DBQRCodeView root) {
        AdapterCore.getLogHandler().info(TAG, "--startSession--");
        root.startSession();
    }

    private void stopSession(DBQRCodeView root) {
        AdapterCore.getLogHandler().info(TAG, "--stopSession--");
    }

    @ReactProp(name = "title")
    public void setTitle(DBQRCodeView view, String title) {
        AdapterCore.getLogHandler().info(TAG, "---setTitle--- " + title);
        view.setTitle(title);
    }

    @ReactProp(name = "clickableDescription")
    public void setClickableDescription(DBQRCodeView view, String desc) {
        AdapterCore.getLogHandler().info(TAG, "---clickableDescription--- " + desc);
        view.setClickableDesc(desc);
    }

    @ReactProp(name = "type")
    public void setType(DBQRCodeView view, int value) {
        AdapterCore.getLogHandler().info(TAG, "---setType--- " + value);
        // Guards the index into UiType.values(): with two constants, 0 is TRANSFER and 1 is CARD,
        // while e.g. -1 or 2 log an error and return with the layout untouched.
        if (value >= UiType.values().length || value < 0) {
            AdapterCore.getLogHandler().error(TAG, "invalid type");
            return;
        }
        // Only CARD changes the layout: it hides the three transfer widgets and shows the card
        // panel; TRANSFER keeps whatever visibility the binding already has.
        if (UiType.values()[value] == UiType.CARD) {
            UserExtraBinding binding = view.getViewBinding();
            binding.transferPanel.setVisibility(View.GONE);
            binding.transferActionBar.setVisibility(View.GONE);
            binding.transferTips.setVisibility(View.GONE);
            binding.cardPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载圈
     */
    public void startLoading(DBQRCodeView view) {
        AdapterCore.getLogHandler().info(TAG, "---startLoading---");
        view.startLoading();
    }

    public void stopLoading(DBQRCodeView view) {
        AdapterCore.getLogHandler().info(TAG, "---stopLoading---");
        view.stopLoading();
        // Besides the view's own spinner, hides the crop screen's loading when QRImageCropActivity
        // is on top, since that activity shows it before decoding.
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity == null ||
                !(activity instanceof QRImageCropActivity)) {
            return;
        }
        ((QRImageCropActivity) activity).hideLoading();
    }

    public void closeAlbum() {
        AdapterCore.getLogHandler().info(TAG, "---closeAlbum---");
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity == null ||
                !(activity instanceof QRImageCropActivity)) {
            return;
        }
        QRImageCropActivity qrImageCropActivity = (QRImageCropActivity) activity;
        // Finishes the crop screen with RESULT_OK; when another activity is current the command
        // does nothing.
        qrImageCropActivity.setResult(Activity.RESULT_OK);
        qrImageCropActivity.finish();
    }

    /**
     * Ordinal positions are the wire values of the type prop, so reordering or inserting constants
     * changes what each JS number means.
     */
    public enum UiType {
        TRANSFER,
        CARD,
    }
}
