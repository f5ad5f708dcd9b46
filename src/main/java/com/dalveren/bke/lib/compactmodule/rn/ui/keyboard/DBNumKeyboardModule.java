/*
 * Replaces the system soft keyboard on React Native text inputs with an in-app keyboard view. JS
 * calls show with an input's view tag and a JSON spec. The module then finds the native
 * ReactEditText by reflection, builds one of three keyboard views, caches it by tag and pins it to
 * the bottom of the activity's content frame. Key presses edit the input's text directly and are
 * also sent to JS as "didReceiveAppEvent" events, as are focus changes, which show or hide the
 * keyboard. flagNoHiding and notNeedAnimation are shared by the show and hide animation listeners
 * so that a hide can give way to a keyboard being shown.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.views.textinput.ReactEditText;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardNumView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.compactmodule.R;
import com.dalveren.bke.lib.compactmodule.rn.event.ViewEventEmitterModule;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.navigator.JsonParsers;
import com.dalveren.react.sdk.ReactSDK;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GADigitalKeyboard")
public class DBNumKeyboardModule extends ReactContextBaseJavaModule {

    /**
     * Bound to the main looper; used to post view removals so they run after the current animation
     * callback returns.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public ReactApplicationContext reactApplicationContext;
    /**
     * Set when a hide animation starts while some keyboard is flagged as showing. The next show
     * animation start then cancels itself, makes the view visible at once and clears the flag.
     * Hide animation end also clears it.
     */
    public boolean notNeedAnimation = false;
    /**
     * Keyed by String.valueOf(tag). showKbd sets it to true, and hideKbd sets it to false before
     * animating. hideKbd only proceeds while the value is true, so repeated hides for one tag run
     * once.
     */
    public HashMap<String, Boolean> flagNoHiding = new HashMap<>();
    private static final String TAG = "DBNumKeyboardModule";
    /**
     * Supplies the dot-key text for KeyboardNumView, the view show builds for any keyboard type
     * other than 0 or 3.
     */
    public interface DBNumKeyBoardModuleDelegate {
        public String getKeyBoardEndKeyContent();
    }
    /**
     * Latest keyboard view per input tag, replaced on each show and read by config. Weak
     * references keep the map from holding the views alive.
     */
    public HashMap<Integer, WeakReference<KeyboardBaseView>> kbdViewMap = new HashMap<>();
    /**
     * While null, show leaves the KeyboardNumView dot key as the view sets it.
     */
    private DBNumKeyBoardModuleDelegate dbNumKeyBoardModuleDelegate = null;
 
    public void setDBNumKeyBoardModuleDelegate(DBNumKeyBoardModuleDelegate dbNumKeyBoardModuleDelegate){
        this.dbNumKeyBoardModuleDelegate = dbNumKeyBoardModuleDelegate;
    }

    public DBNumKeyboardModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactApplicationContext = reactContext;
    }

    @Override
    @Nonnull
    public String getName() {
        return "GADigitalKeyboard";
    }

    /**
     * Resolves the promise with a JSON string such as {"keyboardHeight":n}, not a map. The height
     * comes from KeyboardViewManager on the main thread. With no current activity it falls back to
     * 255.
     */
    @ReactMethod
    public void getKeyboardHeightByKeyboardType(final int keyboardType, final Promise promise) {
        AdapterCore.getLogHandler().logFormat(TAG, "---keyboardType--- %s", keyboardType);
        AppThreads.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Integer> result = new HashMap<>();
                result.put("keyboardHeight", getCurrentActivity() != null ?
                        KeyboardViewManager.getKeyboardHeight(getCurrentActivity(), keyboardType) : 255);
                promise.resolve(JsonParsers.gson.toJson(result));
            }
        });
    }

    /**
     * Enables or disables the confirm key of the keyboard cached for this tag. Nothing happens if
     * show has not yet run for the tag or the view has been collected. It runs on the main thread
     * because it touches a view.
     */
    @ReactMethod
    public void config(final int tag, final boolean returnButtonEnable) {
        AdapterCore.getLogHandler().logFormat(TAG, "---config---%s", returnButtonEnable);
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WeakReference<KeyboardBaseView> kbaReference = kbdViewMap.get(tag);
                if (kbaReference != null && kbaReference.get() != null) {
                    final KeyboardBaseView kba = kbaReference.get();
                    if (kba != null) {
                        kba.setConfirmKeyEnable(returnButtonEnable);
                    }
                }
            }
        });
    }

    @ReactMethod
    public void show(final int tag, final String keyboardInfo, final Callback cb) {
        AdapterCore.getLogHandler().logFormat(TAG, "---show---tag is %s keyboardInfo is %s ", tag, keyboardInfo);

        // An empty spec returns before any view work, and the callback is never invoked.
        if (TextUtils.isEmpty(keyboardInfo)) {
            return;
        }

        int keyboardType = 0;
        int confirmKeyType = 0;
        boolean inPopup = false;

        // Any missing key throws, is logged, and leaves the remaining values at their defaults.
        // For example, {"keyboardType":3} yields type 3, then getInt("returnKeyType") throws, so
        // confirmKeyType stays 0 and inPopup stays false.
        try {
            JSONObject info = new JSONObject(keyboardInfo);
            keyboardType = info.getInt("keyboardType");
            confirmKeyType = info.getInt("returnKeyType");
            inPopup = info.getBoolean("inPopup");
        } catch (JSONException e) {
            AdapterCore.getLogHandler().logError(TAG, "show is throw: ", e);
        }

        // Copied into finals so the UI-thread runnable can capture them.
        final int finalType = keyboardType;
        final boolean finalInPopup = inPopup;
        final int finalConfirmKeyType = confirmKeyType;

        UiThreadUtil.runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void run() {
                // Null when the tag does not resolve to a ReactEditText; nothing is shown then and
                // cb is not invoked.
                ReactEditText editText = getEditById(tag);
                if (editText == null) {
                    return;
                }
                // Stops the system keyboard from opening when the field gains focus. This call
                // needs API 21, hence the annotation on run.
                editText.setShowSoftInputOnFocus(false);
                KeyboardBaseView keyboardView = null;

                // Falls back to AppManager's current activity when the React context has none.
                Activity activity = null;
                if (getCurrentActivity() == null) {
                    activity = AppManager.getInstance().getCurrentActivity();
                } else {
                    activity = getCurrentActivity();
                }

                if (activity == null || activity.isFinishing()) {
                    AdapterCore.getLogHandler().logInfo(TAG, "keyboard show, but activity is null or finishing");
                    return;
                }

                // Type 3 builds a KeyboardView and passes !inPopup as its third argument. Type 0
                // builds a KeyboardDigitalNumView. Any other value, such as 1 or 2, builds a
                // KeyboardNumView with the delegate's dot key. Only the type-3 view gets
                // setKeyBoardType.
                if (finalType == 3) {
                    keyboardView = new KeyboardView(activity, null, !finalInPopup);
                    keyboardView.setInputView(editText);
                    keyboardView.setKeyBoardType(finalType);
                    keyboardView.setImeOptions(finalConfirmKeyType);
                } else if (finalType == 0) {
                    keyboardView = new KeyboardDigitalNumView(activity, null);
                    keyboardView.setInputView(editText);
                    keyboardView.setImeOptions(finalConfirmKeyType);
                } else {
                    KeyboardNumView keyboardApayView = new KeyboardNumView(activity, null);
                    keyboardView = keyboardApayView;
                    keyboardView.setInputView(editText);
                    keyboardView.setImeOptions(finalConfirmKeyType);
                    if (dbNumKeyBoardModuleDelegate != null) {
                        keyboardApayView.setDotKey(dbNumKeyBoardModuleDelegate.getKeyBoardEndKeyContent());
                    }
                }

                final KeyboardBaseView keyboardView2 = keyboardView;
                // Installs a regulation callback that returns true for every call.
                keyboardView2.setDefaultRegulationInterface(() -> true);

                // Auto-hide is off because this module hides the view itself in hideKbd when the
                // input loses focus.
                keyboardView2.setAutoHide(false);

                // Setting any click listener makes the view clickable, so taps on its background
                // are consumed instead of reaching the views beneath it.
                keyboardView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                //缓存当前的view
                kbdViewMap.put(tag, new WeakReference<KeyboardBaseView>(keyboardView2));

                // Add and delete emit the key to JS first and then change the text. Confirm only
                // emits "done" and leaves the text unchanged.
                keyboardView2.setKeyClickCallBack(new KeyboardBaseView.KeyCallback() {
                    @Override
                    public void onKeyAdd(String text) {
                        // 抛出 keyPress 事件
                        keyPress(tag, text);

                        addChar(editText, text);
                    }


                    @Override
                    public void onKeyConfirm() {
                        keyPress(tag, "done");
                    }

                    @Override
                    public void onKeyDelete() {
                        keyPress(tag, "back");
                        deleteChar(editText);
                    }
                });

                // Replaces any focus listener already set on the input. Each change hides the
                // system keyboard again. Gaining focus shows the keyboard with animation but
                // without invoking cb, because isInitializationShow is false. Losing focus starts
                // the hide. Both cases then report "true" or "false" to JS.
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        //需要隐藏系统键盘
                        hideSoftInput();
                        if (hasFocus) {
                            AdapterCore.getLogHandler().logFormat(TAG, "---show tag is %s---", tag);
                            showKbd(tag, keyboardView2, cb, false, true);
                        } else {
                            AdapterCore.getLogHandler().logFormat(TAG, "---hide tag is %s---", tag);
                            hideKbd(tag, keyboardView2);
                        }
                        sendEventToRN(tag, "focus", Boolean.toString(hasFocus));
                    }
                });

                //初始化时，需要隐藏系统键盘
                hideSoftInput();
                // The first show is the only one that invokes cb. It animates only when the
                // keyboard is not inside a popup.
                showKbd(tag, keyboardView2, cb, true, !finalInPopup);
            }
        });
    }

    /**
     * 显示键盘
     */
    public void showKbd(final int tag,
                        final KeyboardBaseView dbKeyboardNumView,
                        final Callback cb,
                        final boolean isInitializationShow,
                        boolean showAnim
    ) {
        // Marks the tag as showing before any view work, so a hide animation starting meanwhile
        // sees it and gives way.
        flagNoHiding.put(String.valueOf(tag), true);

        Activity activity = null;
        if (getCurrentActivity() == null) {
            activity = AppManager.getInstance().getCurrentActivity();
        } else {
            activity = getCurrentActivity();
        }

        //强制将当前view附加到window上
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The view must be detached from any earlier parent first, because addView throws for a
        // child that already has a parent.
        if(dbKeyboardNumView.getParent() != null) {
            ((ViewGroup)dbKeyboardNumView.getParent()).removeView(dbKeyboardNumView);
        }
        // Full width, height wrapping the keyboard, pinned to the bottom of the activity's content
        // frame.
        content.addView(dbKeyboardNumView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        AdapterCore.getLogHandler().logFormat(TAG, "---showKbd visibile %s---", dbKeyboardNumView.getVisibility());
        // Without animation, the view is added and its visibility is left as it was.
        if (showAnim) {
            final Animation show = AnimationUtils.loadAnimation(activity, R.anim.bke_kbd_down_to_up);
            dbKeyboardNumView.startAnimation(show);
            show.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    AdapterCore.getLogHandler().logDebug(TAG, "---show onAnimationStart---");
                    // A hide that gave way to this show asked for no animation, so the show is
                    // cancelled and the view made visible at once.
                    if (notNeedAnimation) {
                        show.cancel();
                        if (dbKeyboardNumView != null) {
                            dbKeyboardNumView.setVisibility(View.VISIBLE);
                        }
                        notNeedAnimation = false;
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AdapterCore.getLogHandler().logDebug(TAG, "---show onAnimationEnd---");
                    // Visibility is only set once the slide-in finishes.
                    if (dbKeyboardNumView != null) {
                        dbKeyboardNumView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // Invoked only on the initial show from show(). It passes a fixed kbdHeight of 220,
        // serialized with Gson to a JSON string.
        if (cb != null && isInitializationShow) {
            KbdResult kbdResult = new KbdResult();
            kbdResult.kbdHeight = 220;
            cb.invoke(JsonParsers.gson.toJson(kbdResult));
        }
    }

    //添加一个字符
    public void addChar(ReactEditText editText, String text) {
        // Inserts at the cursor, replacing any selection and keeping the text within the input's
        // LengthFilter limit.
        int maxInputLength = getEditTextMaxLength(editText);
        if (editText == null || TextUtils.isEmpty(text)) {
            return;
        }

        int startSelect = editText.getSelectionStart();
        int endSelect = editText.getSelectionEnd();

        // 如果超长,并且光标没有选中文本,则不做任何操作
        if (maxInputLength > 0 && editText.getText() != null && editText.getText().length() >= maxInputLength &&
                startSelect == endSelect) {
            return;
        }

        if (editText.getText() == null) {
            return;
        }

        // The selection is deleted first, so the length check below uses the shortened text.
        if (startSelect > -1 && endSelect > -1 && startSelect != endSelect) {
            editText.getText().replace(startSelect, endSelect, "");
        }

        // 如果填入后超长,则截断加入字符
        if (maxInputLength != -1 && (text.length() + editText.getText().length() > maxInputLength)) {
            text = text.substring(0, maxInputLength - editText.getText().length());
        }
        Editable content = editText.getEditableText();
        // A start of -1 means the input has no cursor, so the insert is skipped and logged.
        if (startSelect >= 0 && content != null) {
            content.insert(startSelect, text);
            int newSelect = startSelect + text.length();
            // Moves the cursor to just after the inserted text only when that position lies within
            // the content.
            if (newSelect <= content.length()) {
                editText.setSelection(newSelect);
            } else {
                AdapterCore.getLogHandler().logInfo(TAG, "newSelect " + newSelect + " exceed " + content.length());
            }
        } else {
            AdapterCore.getLogHandler().logInfo(TAG, "--addChar-- skip for startSelect: " + startSelect + ", sequence: " + text);
        }
    }

    //输入框删除一个字符
    public void deleteChar(ReactEditText editText) {
        // A range selection is removed by rebuilding the string with setText, and the cursor is
        // placed at the range start. Otherwise the character before the cursor is deleted.
        // Example: "12345" with selection 1..3 becomes "145" with the cursor at 1, while a cursor
        // at 3 gives "1245" with the cursor at 2. Nothing happens with the cursor at 0 or -1.
        if (editText != null) {
            int startSelect = editText.getSelectionStart();
            int endSelect = editText.getSelectionEnd();
            if (editText.getText() != null) {
                if (endSelect > startSelect) {
                    String text = new StringBuilder().append(editText.getText().subSequence(0, startSelect))
                            .append(editText.getText().subSequence(endSelect, editText.getText().length()))
                            .toString();
                    editText.setText(text);
                    editText.setSelection(startSelect);
                } else {
                    if (startSelect > 0) {
                        editText.getText().delete(startSelect - 1, startSelect);
                        editText.setSelection(startSelect - 1);
                    }
                }
            }
        }
    }

    //隐藏系统键盘
    public void hideSoftInput() {
        // Hides the system keyboard for whichever view holds focus in the activity. It does
        // nothing when there is no activity or no focused view.
        Activity activity = null;
        if (getCurrentActivity() == null) {
            activity = AppManager.getInstance().getCurrentActivity();
        } else {
            activity = getCurrentActivity();
        }
        if (null == activity) {
            return;
        }
        View focusView = activity.getCurrentFocus();
        if (focusView != null) {
            ((InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //抛出 keyPress 事件
    public void keyPress(int tag, String key) {
        // Sent as a "char" entry, so JS receives keys such as "7", "done" or "back".
        sendEventToRN(tag, "char", key);
        AdapterCore.getLogHandler().logFormat(TAG, "---keyPress---tag is %s, key is %s ", tag, key);
    }

    //隐藏自定义键盘
    public void hideKbd(final int tag, final KeyboardBaseView dbKeyboardNumView) {
        // Starts a slide-out animation that ends with the view gone and detached.
        Activity activity = null;
        if (getCurrentActivity() == null) {
            activity = AppManager.getInstance().getCurrentActivity();
        } else {
            activity = getCurrentActivity();
        }
        if (dbKeyboardNumView == null || activity == null) {
            return;
        }
        // A view that is already hidden, or a tag not flagged as showing, needs no second hide.
        if (dbKeyboardNumView.getVisibility() != View.VISIBLE) {
            return;
        }

        if (flagNoHiding.get(String.valueOf(tag)) == null || !flagNoHiding.get(String.valueOf(tag))) {
            return;
        }

        // Cleared before the animation starts, so a second hide for the same tag stops at the
        // guard above.
        flagNoHiding.put(String.valueOf(tag), false);
        final Animation hide = AnimationUtils.loadAnimation(activity, R.anim.bke_kbd_up_to_hide);
        dbKeyboardNumView.startAnimation(hide);
        hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                AdapterCore.getLogHandler().logDebug(TAG, "---hide onAnimationEnd---");
                // Removal is posted instead of done inside the callback, and it rechecks the
                // parent, which may have changed by the time it runs.
                if (dbKeyboardNumView != null) {
                    dbKeyboardNumView.setVisibility(View.GONE);
                    if (null != dbKeyboardNumView.getParent()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ViewParent parent = dbKeyboardNumView.getParent();
                                if(parent != null) {
                                    ((ViewGroup)parent).removeView(dbKeyboardNumView);
                                }
                            }
                        });
                    }
                }
                notNeedAnimation = false;
            }

            @Override
            public void onAnimationStart(Animation animation) {
                AdapterCore.getLogHandler().logDebug(TAG, "---hide onAnimationStart---");
                // This tag was just cleared, so a true entry marks a keyboard being shown. The
                // hide then skips its animation, removes the view at once, and sets
                // notNeedAnimation so the show appears without sliding.
                for (String index : flagNoHiding.keySet()) {
                    if (flagNoHiding.get(index) != null && flagNoHiding.get(index)) {
                        notNeedAnimation = true;
                        if (dbKeyboardNumView != null) {
                            dbKeyboardNumView.setVisibility(View.GONE);
                            if (null != dbKeyboardNumView.getParent()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((ViewGroup) dbKeyboardNumView.getParent()).removeView(dbKeyboardNumView);
                                    }
                                });
                            }
                        }
                        hide.cancel();
                        break;
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    // 通过反射从 UIImplementation 取得原生视图管理器，再按 id 查找输入框，找不到时返回 null
    public ReactEditText getEditById(int id) {
        ReactEditText edit = null;
        // Only the classic UIManagerModule path is used here; its view hierarchy manager maps
        // React view tags to native views.
        UIImplementation uiImplementation = getReactApplicationContext().getNativeModule(UIManagerModule.class).getUIImplementation();
        Class clz = uiImplementation.getClass();
        try {
            // getDeclaredMethod searches only the runtime classes, and setAccessible allows
            // calling these getters even when they are not public. A lookup that fails is logged
            // and yields null.
            Method uiViewOperationQueueMethod = clz.getDeclaredMethod("getUIViewOperationQueue");
            uiViewOperationQueueMethod.setAccessible(true);
            UIViewOperationQueue uiViewOperationQueue = (UIViewOperationQueue)
                    uiViewOperationQueueMethod.invoke(uiImplementation);
            Method nativeViewHierarchyManagerMethod = uiViewOperationQueue.getClass().getDeclaredMethod("getNativeViewHierarchyManager");
            nativeViewHierarchyManagerMethod.setAccessible(true);
            NativeViewHierarchyManager nativeViewHierarchyManager = (NativeViewHierarchyManager)
                    nativeViewHierarchyManagerMethod.invoke(uiViewOperationQueue);
            // resolveView throws when no view exists for the id, and the cast fails for a view
            // that is not a ReactEditText. Both are logged and null is returned.
            edit = (ReactEditText) nativeViewHierarchyManager.resolveView(id);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            AdapterCore.getLogHandler().logError(TAG, "getEditById is throw: ", e);
        } catch (final Exception e) {
            AdapterCore.getLogHandler().logError(TAG, "getEditById is throw: ", e);
        }

        return edit;
    }

    //获取输入框的maxLength
    public int getEditTextMaxLength(ReactEditText editText) {
        // Returns the first LengthFilter's maximum, e.g. 11 for a LengthFilter(11), or -1 when the
        // input has none.
        InputFilter[] inputFilters = editText.getFilters();
        for (InputFilter filter : inputFilters) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return -1;
    }

    //发射rn通知事件
    public void sendEventToRN(final int tag, String key, final String keyValue) {
        // Uses ReactSDK's current React context, not this module's. With no context the event is
        // dropped silently.
        ReactContext reactContext = ReactSDK.getInstance().reactInstanceManager().getCurrentReactContext();
        JsonObject res = new JsonObject();
        JsonObject param = new JsonObject();
        // Payload shape, e.g. keyPress(5, "7") sends
        // {"type":"input","param":{"char":"7","tag":5}}. It is emitted as a string, so JS must
        // parse it.
        res.addProperty("type", "input");
        param.addProperty(key, keyValue);
        param.addProperty("tag", tag);
        res.add("param", param);

        if (reactContext != null) {
            reactContext
                    .getJSModule(ViewEventEmitterModule.RCTDeviceEventEmitter.class)
                    .emit("didReceiveAppEvent", res.toString());
        }
    }
}
