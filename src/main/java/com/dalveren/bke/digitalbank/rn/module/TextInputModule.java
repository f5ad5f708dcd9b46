/*
 * Lets JS cap how many characters follow a separator in a native text input. limitDecimalPoint
 * parses a JSON config and hops to the UI thread. limitDecimalTask then finds the ReactEditText by
 * view tag through reflection into the UIManager internals. It attaches a TextWatcher that trims
 * any text past limitPoint characters after the last separator. A view not found yet is retried
 * every 200 ms, and the final failure is logged as an APM event.
 */
package com.dalveren.bke.digitalbank.rn.module;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.views.textinput.ReactEditText;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = TextInputModule.REACT_NAME)
public class TextInputModule extends ReactContextBaseJavaModule {

    private static final String TAG = TextInputModule.class.getSimpleName();
    public static final String REACT_NAME = "GATextInput";
    public static final String TEXT_INPUT_NOT_FOUND_EVENT = "TextInputNotFound";

    /**
     * The retry delay and the cap on the attempt counter used by limitDecimalTask.
     */
    private static final int DELAY_RETRY_MILLIS = 200;
    private static final int MAX_RETRY_LOOP = 3;
    private static final String LIMIT_SYMBOL = "limitSymbol";
    private static final String LIMIT_POINT = "limitPoint";

    public TextInputModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return REACT_NAME;
    }

    /**
     * Reaches the non-public getUIViewOperationQueue and getNativeViewHierarchyManager through
     * reflection. Any exception on the way, such as a missing method, a failed cast or an unknown
     * tag, is logged and gives null, which makes the caller retry.
     */
    private ReactEditText getEditById(int viewId) {
        UIImplementation uiimplementation = getReactApplicationContext().getNativeModule(UIManagerModule.class)
            .getUIImplementation();

        Class<? extends UIImplementation> clazz = uiimplementation.getClass();

        ReactEditText targetEditText = null;
        try {
            Method uiViewOperationQueue = clazz.getDeclaredMethod("getUIViewOperationQueue");
            uiViewOperationQueue.setAccessible(true);
            UIViewOperationQueue queue = (UIViewOperationQueue) uiViewOperationQueue.invoke(uiimplementation);

            Method hierarchyManager = queue.getClass().getDeclaredMethod("getNativeViewHierarchyManager");
            hierarchyManager.setAccessible(true);
            NativeViewHierarchyManager nativeViewHierarchyManager = (NativeViewHierarchyManager) hierarchyManager.invoke(queue);
            targetEditText = (ReactEditText) nativeViewHierarchyManager.resolveView(viewId);
        } catch (Exception e) {
            SLog.errorThrowable(TAG, "getEditById", e);
        }

        return targetEditText;
    }

    private void limitDecimalTask(int tag, String limitSymbol, int limitPoint, int loop) {
        SLog.verbose(TAG, "--limitDecimalTask-- loop:" + loop);
        ReactEditText editText = getEditById(tag);
        if (editText == null) {
            SLog.warn(TAG, "editText is null, tag: " + tag);
            // The attempt counter starts at 0 and retries while it is at most 3. Attempts 0 to 3
            // each schedule another try, and attempt 4 gives up. That makes five lookups over
            // about 800 ms.
            if (loop <= MAX_RETRY_LOOP) {
                ThreadUtils.postDelayed(() -> limitDecimalTask(tag, limitSymbol, limitPoint, loop + 1), DELAY_RETRY_MILLIS);
            } else {
                SLog.error(TAG, "--limitDecimalTask-- stop retry for loop too much: " + loop);
                ApmManager.getInstance().logEvent(TEXT_INPUT_NOT_FOUND_EVENT);
            }
            return;
        }

        // Each successful call adds one more watcher to the view. Calling it twice for the same
        // tag stacks two watchers.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                String tempStr = edit.toString();
                // lastIndexOf means only the final symbol counts. Example: symbol ".", limitPoint
                // 2, text "12.345": i=2, the kept length is 2+2+1=5, and the text becomes "12.34".
                // The delete triggers afterTextChanged again, which then finds nothing to trim.
                int i = tempStr.lastIndexOf(limitSymbol);
                if (i < 0) {
                    return;
                }
                if (tempStr.length() > (i + limitPoint + limitSymbol.length())) {
                    edit.delete(i + limitPoint + limitSymbol.length(), tempStr.length());
                }
            }
        });
    }

    @ReactMethod
    public void limitDecimalPoint(int tag, String data) {
        SLog.verbose(TAG, "--limitDecimalPoint-- tag:" + tag + ", data:" + data);
        try {
            JSONObject json = new JSONObject(data);
            String limitSymbol = json.optString(LIMIT_SYMBOL);
            // A missing limitPoint defaults to 0, which allows nothing after the symbol. An empty
            // symbol or a negative limit leaves the input untouched.
            int limitPoint = json.optInt(LIMIT_POINT);
            if (TextUtils.isEmpty(limitSymbol) || limitPoint < 0) {
                return;
            }

            // Both the view lookup and the listener attachment run on the UI thread.
            UiThreadUtil.runOnUiThread(() -> limitDecimalTask(tag, limitSymbol, limitPoint, 0));
        } catch (JSONException exception) {
            // Malformed JSON is only logged, and no limit is applied.
            SLog.error(TAG, exception.getMessage());
        }
    }
}
