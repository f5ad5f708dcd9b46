/*
 * Exposes ReactArrayEditText to React Native as the native component GAArrayEditText, adding input
 * props, commands and events to the shared text manager. The view's callbacks for focus, blur,
 * text change and submit become events sent to the view's React tag, and
 * getExportedCustomDirectEventTypeConstants exports the event names JavaScript can listen for.
 * JavaScript issues focus, blur and clear through the ids in getCommandsMap, which receiveCommand
 * switches on. The value prop writes text only when it differs from what the view holds.
 * keyboardType rewrites the class, variation and number flags of the view's staged input type and
 * keeps its other bits.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview;

import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;
import com.dalveren.bke.lib.commonui.arraytextview.ReactArrayEditText;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events.ReactSubmitEditingEvent;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events.ReactTextChangedEvent;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events.ReactTextInputSubmitEditingEvent;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events.ReactViewBlurEvent;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events.ReactViewFocusEvent;

import java.util.Map;

@ReactModule(name = ArrayEditTextManager.REACT_CLASS)
public class ArrayEditTextManager extends ArrayBaseViewManager<ReactArrayEditText> {
    private static final String TAG = "ArrayEditTextManager";
    /**
     * These constants turn keyboardType strings into Android InputType bit sets: numeric adds the
     * signed and decimal flags to the number class, and number-pad is the bare number class.
     */
    private static final int INPUT_TYPE_KEYBOARD_NUMBERED = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    private static final int INPUT_TYPE_KEYBOARD_NUMBER_PAD = InputType.TYPE_CLASS_NUMBER;
    private static final int INPUT_TYPE_KEYBOARD_DECIMAL_PAD = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    private static final String KEYBOARD_TYPE_NUMERIC = "numeric";
    private static final String KEYBOARD_TYPE_NUMBER_PAD = "number-pad";
    private static final String KEYBOARD_TYPE_DECIMAL_PAD = "decimal-pad";
    private static final String KEYBOARD_TYPE_EMAIL_ADDRESS = "email-address";
    private static final String KEYBOARD_TYPE_PHONE_PAD = "phone-pad";
    private static final String KEYBOARD_TYPE_VISIBLE_PASSWORD = "visible-password";

    public static final String REACT_CLASS = "GAArrayEditText";
    /**
     * Command ids must match the values in getCommandsMap, since JavaScript sends these numbers
     * and receiveCommand picks its case by them.
     */
    private static final int FOCUS_TEXT_INPUT = 1;
    private static final int BLUR_TEXT_INPUT = 2;
    private static final int CLEAR_TEXT_INPUT = 3;


    private static EventDispatcher getEventDispatcher(
            ReactContext reactContext,
            ReactArrayEditText editText) {
        // The dispatcher is looked up from the view's id, its React tag, each time an event fires
        // rather than being cached.
        return UIManagerHelper.getEventDispatcherForReactTag(reactContext, editText.getId());
    }

    @Override
    public void addEventEmitters(@NonNull final ThemedReactContext reactContext, @NonNull final ReactArrayEditText arrayEditText) {
        // Every callback reads the view's id when it fires, so each event carries the tag the view
        // has at that moment.
        arrayEditText.setEditTextListener(new ArrayEditText.EditTextListener() {
            @Override
            public void onFocus() {
                EventDispatcher dispatcher = getEventDispatcher(reactContext, arrayEditText);
                dispatcher.dispatchEvent(new ReactViewFocusEvent(arrayEditText.getId()));
            }

            @Override
            public void onBlur() {
                EventDispatcher dispatcher = getEventDispatcher(reactContext, arrayEditText);
                dispatcher.dispatchEvent(new ReactViewBlurEvent(arrayEditText.getId()));
            }

            @Override
            public void onChangeText() {
                EventDispatcher dispatcher = getEventDispatcher(reactContext, arrayEditText);
                // The change event carries getEncryptString, which is the same string setTextReal
                // compares incoming values against.
                String text = arrayEditText.getEncryptString();
                dispatcher.dispatchEvent(
                        new ReactTextChangedEvent(arrayEditText.getId(), text));
            }

            @Override
            public void onSubmitEditing() {
                EventDispatcher dispatcher = getEventDispatcher(reactContext, arrayEditText);
                dispatcher.dispatchEvent(
                        new ReactSubmitEditingEvent(arrayEditText.getId()));
            }
        });
        arrayEditText.setKeyBoardCallBack(new ArrayTextView.KeyEnterListener() {
            @Override
            public void submitKeyEnter() {
                EventDispatcher dispatcher = getEventDispatcher(reactContext, arrayEditText);
                // The submit event carries the current getEncryptString and is queued before focus
                // is cleared; focus is cleared only when getBlurOnSubmit returns true.
                dispatcher.dispatchEvent(
                        new ReactTextInputSubmitEditingEvent(arrayEditText.getId(), arrayEditText.getEncryptString()));
                if (arrayEditText.getBlurOnSubmit()) {
                    arrayEditText.clearFocus();
                }
            }
        });
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each key is registered as a direct event under a registration name equal to the key, so
        // JavaScript handlers with these names receive the events dispatched under them.
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put("onFocus", MapBuilder.of("registrationName", "onFocus"));
        builder.put("onBlur", MapBuilder.of("registrationName", "onBlur"));
        builder.put("onChange", MapBuilder.of("registrationName", "onChange"));
        builder.put("onSubmitEditing", MapBuilder.of("registrationName", "onSubmitEditing"));
        builder.put("topSubmitEditing", MapBuilder.of("registrationName", "topSubmitEditing"));
        return builder.build();
    }

    @NonNull
    @Override
    public ReactArrayEditText createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new ReactArrayEditText(reactContext);
    }

    /**
     * @param reactViewView view
     * @param commandId     command: focus, blur or clear
     */
    @Override
    public void receiveCommand(@NonNull final ReactArrayEditText reactViewView,
                               int commandId,
                               @Nullable ReadableArray args) {
        // Ids that match no case are only logged, and no command reads args.
        switch (commandId) {
            case FOCUS_TEXT_INPUT:
                reactViewView.requestInputFocus();
                break;
            case BLUR_TEXT_INPUT:
                reactViewView.dismissFocus();
                break;
            case CLEAR_TEXT_INPUT:
                reactViewView.clearText();
                break;
            default:
                AdapterCore.getLogHandler().debug(TAG, "commandId:" + commandId);
        }
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
                "focus", FOCUS_TEXT_INPUT,
                "blur", BLUR_TEXT_INPUT,
                "clear", CLEAR_TEXT_INPUT
        );
    }

    @ReactProp(defaultBoolean = true, name = "allowFontScaling")
    public void setAllowFontScaling(ReactArrayEditText view, boolean allowFontScaling) {
        view.setAllowFontScaling(allowFontScaling);
    }

    @ReactProp(defaultBoolean = false, name = "caretHidden")
    public void setCaretHidden(ReactArrayEditText view, boolean caretHidden) {
        // The prop is inverted: caretHidden true makes the cursor invisible.
        view.setCursorVisible(!caretHidden);
    }

    @ReactProp(defaultBoolean = false, name = "selectTextOnFocus")
    public void setSelectTextOnFocus(ReactArrayEditText view, boolean selectTextOnFocus) {
        view.setSelectAllOnFocus(selectTextOnFocus);
    }

    @ReactProp(name = "fontSize")
    public void setFontSize(@NonNull ReactArrayEditText view, int fontSize) {
        AdapterCore.getLogHandler().debug(TAG, "---setFontSize---" + fontSize);
        view.setTextSize(fontSize);
    }

    @ReactProp(name = "placeholderTextColor")
    public void setPlaceHolderTextColor(@NonNull ReactArrayEditText view, @NonNull String color) {
        AdapterCore.getLogHandler().debug(TAG, "---setPlaceHolderTextColor---" + color);
        Integer hintColor = parseColorProp("placeholderTextColor", color);
        // When the string cannot be parsed, the hint color is left unchanged.
        if (hintColor != null) {
            view.setHintTextColor(hintColor);
        }
    }

    @ReactProp(name = "placeholder")
    public void setPlaceHolder(@NonNull ReactArrayEditText view, String placeHolder) {
        AdapterCore.getLogHandler().debug(TAG, "---setPlaceHolder---" + placeHolder);
        view.setHint(placeHolder);
    }

    @ReactProp(name = "blurOnSubmit")
    public void setBlurOnSubmit(ReactArrayEditText view, @Nullable Boolean blurOnSubmit) {
        view.setBlurOnSubmit(blurOnSubmit);
    }

    @ReactProp(name = "returnKeyType")
    public void setReturnKeyType(ReactArrayEditText view, String returnKeyType) {
        view.setReturnKeyType(returnKeyType);
    }

    @ReactProp(name = "maxLength")
    public void setMaxLength(ReactArrayEditText view, @Nullable Integer maxLength) {
        // A removed or null maxLength becomes Integer.MAX_VALUE, which leaves the length with no
        // practical limit.
        if (maxLength == null) {
            view.setMaxLength(Integer.MAX_VALUE);
        } else {
            view.setMaxLength(maxLength);
        }
    }

    @ReactProp(name = "editable", defaultBoolean = true)
    public void setEditable(ReactArrayEditText view, boolean editable) {
        view.setEditable(editable);
    }

    @ReactProp(name = "value")
    public void setText(@NonNull ReactArrayEditText view, @Nullable String content) {
        // Only the length of the text is logged, not the text itself.
        AdapterCore.getLogHandler().debug(TAG, "---setText--- length:" + (content == null ? 0 : content.length()));
        setTextReal(view, content);
    }

    /**
     * value 设置的真正实现方法
     * @param editText editText
     * @param content  content
     */
    private synchronized void setTextReal(
            ReactArrayEditText editText,
            String content) {
        // Empty or null content clears the view only when it still holds text, and non-empty
        // content is written only when it differs from getEncryptString. A repeated value
        // therefore writes nothing: "abc" sent twice is written once. The method is synchronized
        // on the manager instance.
        if (TextUtils.isEmpty(content) && editText.getTextLength() != 0) {
            editText.setEncryptedText(content);
        } else if (!TextUtils.isEmpty(content)
                && !content.equals(editText.getEncryptString())) {
            editText.setEncryptedText(content);
        }
    }

    /**
     * set stage inputType to EditView
     */
    private static void updateStagedInputTypeFlag(ReactArrayEditText view, int flagsToUpdate, int mode) {
        int inputType = view.getStagedInputType();
        // The bits in flagsToUpdate are cleared and then mode is ORed in, so other bits survive;
        // for example a staged TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_MULTI_LINE set to number-pad
        // becomes TYPE_CLASS_NUMBER | TYPE_TEXT_FLAG_MULTI_LINE.
        inputType = (inputType & (~flagsToUpdate)) | mode;
        view.setStagedInputType(inputType);
    }

    @ReactProp(name = "keyboardType")
    public void setKeyboardType(ReactArrayEditText view, @Nullable String value) {
        // Null or unmatched strings fall back to plain text, since equalsIgnoreCase returns false
        // for null; matching ignores case, so "Numeric" also selects the numeric mode.
        int mode = InputType.TYPE_CLASS_TEXT; // Default
        if (KEYBOARD_TYPE_NUMERIC.equalsIgnoreCase(value)) {
            mode = INPUT_TYPE_KEYBOARD_NUMBERED;
        } else if (KEYBOARD_TYPE_NUMBER_PAD.equalsIgnoreCase(value)) {
            mode = INPUT_TYPE_KEYBOARD_NUMBER_PAD;
        } else if (KEYBOARD_TYPE_DECIMAL_PAD.equalsIgnoreCase(value)) {
            mode = INPUT_TYPE_KEYBOARD_DECIMAL_PAD;
        } else if (KEYBOARD_TYPE_EMAIL_ADDRESS.equalsIgnoreCase(value)) {
            mode = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        } else if (KEYBOARD_TYPE_PHONE_PAD.equalsIgnoreCase(value)) {
            mode = InputType.TYPE_CLASS_PHONE;
        } else if (KEYBOARD_TYPE_VISIBLE_PASSWORD.equalsIgnoreCase(value)) {
            mode = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        }
        // The mask covers class, variation and the signed and decimal flags, so switching from
        // numeric to email-address drops the number flags instead of leaving them set.
        updateStagedInputTypeFlag(view,
                InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION
                        | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                mode
        );
    }

    @ReactProp(name = "inputType")
    public void setInputType(@NonNull ReactArrayEditText view, int mode) {
        AdapterCore.getLogHandler().debug(TAG, "---setInputType---" + mode);
        // This value goes straight to setInputType on the view, not through the staged input type
        // that keyboardType edits.
        view.setInputType(mode);
    }

    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }
}
