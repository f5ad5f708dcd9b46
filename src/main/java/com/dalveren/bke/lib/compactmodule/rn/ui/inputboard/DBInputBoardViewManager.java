/*
 * Exposes the native input board to React Native under the "GAInputBoard" name. Each created view
 * gets a callback that turns board actions into JS events. Send text is trimmed and emitted as
 * "onClickSendBtn", and height changes are emitted as "onUpdateInputBoardStyle". File, photo and
 * camera requests go to the injected IInputBoardProcessCallback. JS drives the view through the
 * "enable" prop and the "packUp" command, which has id 1. The latest view is kept only through a
 * weak reference.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.inputboard;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.inputboard.InputBoardView;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@ReactModule(name = DBInputBoardViewManager.REACT_CLASS)
public class DBInputBoardViewManager extends SimpleViewManager<InputBoardView> {

    public static final String REACT_CLASS = "GAInputBoard";
    private static final String TAG = "DBInputBoardViewManager";

    private ReactApplicationContext reactApplicationContext;
    private IInputBoardProcessCallback inputBoardProcessCallback;
    /**
     * This is replaced on every createViewInstance, so it points only at the most recently created
     * view. Because it is weak, get() may return null once that view is collected.
     */
    private WeakReference<InputBoardView> inputBoardViewWeakReference;

    public DBInputBoardViewManager(ReactApplicationContext reactApplicationContext, IInputBoardProcessCallback inputBoardProcessCallback) {
        this.reactApplicationContext = reactApplicationContext;
        this.inputBoardProcessCallback = inputBoardProcessCallback;
    }

    @Nonnull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactProp(name = "enable")
    public void setInputEnable(InputBoardView inputBoardView, boolean enable) {
        AdapterCore.getLogHandler().info(TAG,"---setInputEnable---" + enable);
        inputBoardView.setState(enable);
    }

    public WeakReference<InputBoardView> getInputBoardViewWeakReference() {
        return inputBoardViewWeakReference;
    }


    @Nonnull
    @Override
    public InputBoardView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        // The current Activity is preferred so the soft-input mode can be set on its window.
        // Without one, the view is built on the React context and no window mode is changed.
        Activity activity = reactApplicationContext.getCurrentActivity();
        InputBoardView inputBoardView;
        if (activity != null) {
            // ADJUST_NOTHING keeps the activity window from resizing when the keyboard opens. It
            // applies to the whole window, not just this view.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            inputBoardView = new InputBoardView(activity);
        } else {
            inputBoardView = new InputBoardView(reactContext);
            AdapterCore.getLogHandler()
                    .error(TAG, "DBInputBoardViewManager createViewInstance, but activity is null");
        }
        inputBoardViewWeakReference = new WeakReference<>(inputBoardView);
        setProcessCallback(inputBoardView, reactContext);
        return inputBoardView;
    }

    private void setProcessCallback(InputBoardView inputBoardView, ThemedReactContext reactContext) {
        inputBoardView.setProcessCallback(new InputBoardView.ProcessCallback() {
            @Override
            public void sendMsg(String text) {
                // Null or empty text sends no event.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                //去掉数组文本前面和结尾的回车
                int start = 0, end = text.length() - 1;
                // Only leading and trailing '\n' characters are trimmed, not other whitespace. For
                // "\n\nhi\n", start stops at 2 and end at 3, so "hi" is sent. For "\n\n", start
                // reaches 2, passes end at 1, and nothing is sent.
                while (start <= end && text.charAt(start) == '\n') {
                    start++;
                }
                // The condition end > start keeps this loop from crossing start, so at least one
                // character remains.
                while (end > start && text.charAt(end) == '\n') {
                    end--;
                }
                if (start > end) {
                    return;
                }
                String arrArgument = text.substring(start, end + 1);
                WritableMap map = Arguments.createMap();
                map.putString("text", arrArgument);
                // The event name must match a key in getExportedCustomDirectEventTypeConstants for
                // JS to receive it as a direct event.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(inputBoardView.getId(), "onClickSendBtn", map);
            }

            @Override
            public void toSelectFile(int fileType) {
                // A value of 0 opens photo selection, 1 the camera, and 2 file selection. Any
                // other value is ignored.
                switch (fileType) {
                    case 0:
                        toSelectPhotos(reactContext);
                        break;
                    case 1:
                        toTakePhoto(reactContext);
                        break;
                    case 2:
                        toChooseFile(reactContext);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void inputBoardExtend(int inputBoardHeight) {
                WritableMap map = Arguments.createMap();
                map.putInt("height", inputBoardHeight);
                // The reported height is sent to the JS handler under the "height" key.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(inputBoardView.getId(), "onUpdateInputBoardStyle", map);
            }
        });
    }

    private void toChooseFile(ThemedReactContext reactContext) {
        // Each of these forwarders does nothing when no process callback was given to the
        // constructor.
        if (inputBoardProcessCallback != null) {
            inputBoardProcessCallback.toChooseFile(reactContext);
        }
    }

    private void toSelectPhotos(ThemedReactContext reactContext) {
        if (inputBoardProcessCallback != null) {
            inputBoardProcessCallback.toSelectPhotos(reactContext);
        }
    }

    private void toTakePhoto(ThemedReactContext reactContext) {
        if (inputBoardProcessCallback != null) {
            inputBoardProcessCallback.toTakePhoto(reactContext);
        }
    }

    @Override
    public void receiveCommand(@Nonnull InputBoardView root, int commandId, @Nullable ReadableArray args) {
        // Command id 1 matches "packUp" in getCommandsMap. Any other id falls through and does
        // nothing.
        switch (commandId) {
            case 1:
                root.hideBoard();
                break;
        }
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("packUp", 1);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each event name is registered with an identical registration name, so JS props are named
        // exactly like the emitted events.
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put("onUpdateInputBoardStyle", MapBuilder.of("registrationName", "onUpdateInputBoardStyle"));
        builder.put("onClickSendBtn", MapBuilder.of("registrationName", "onClickSendBtn"));
        builder.put("onFileSelect", MapBuilder.of("registrationName", "onFileSelect"));
        return builder.build();
    }

    //底部输入框选择文件回调结构
    public static class FileSelectBean {
        public static final int TYPE_FILE = 1;
        public static final int TYPE_IMAGE = 2;
        @SerializedName("filePath")
        public int filePath;
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("type")
        public int type;
    }

    /**
     * Supplied by the host to open the pickers. Each method receives the React context of the view
     * that made the request.
     */
    public interface IInputBoardProcessCallback {

        // 跳转到文件选择界面
        void toChooseFile(ThemedReactContext reactContext);

        // 跳转到图片选择界面
        void toSelectPhotos(ThemedReactContext reactContext);

        // 跳转到拍照界面
        void toTakePhoto(ThemedReactContext reactContext);

    }
}
