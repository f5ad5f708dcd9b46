/*
 * Creates the native view for "GAArrayTextView" and maps React props onto it, handing each value
 * to the matching ArrayTextView setter. It converts props where needed: ellipsize mode becomes a
 * TextUtils.TruncateAt, alignment becomes Gravity bits, and font size becomes pixels. It exports
 * the "topTextLayout" event under the onTextLayout registration name, matching the event the
 * layout shadow node emits. Each new view gets a click callback that passes rich text taps to
 * SendSendReactEventImpl.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;

import java.util.Map;

@ReactModule(name = "GAArrayTextView")
public class ArrayTextViewManager extends ArrayBaseViewManager<ArrayTextView> {

    private static final String TAG = "ArrayTextViewManager";
    public static final String REACT_CLASS = "GAArrayTextView";

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps the native "topTextLayout" event to the JavaScript onTextLayout handler, so the
        // line metrics from measurement reach the component's callback.
        return MapBuilder.of("topTextLayout",
            MapBuilder.of("registrationName", "onTextLayout"));
    }

    @ReactProp(name = "ellipsizeMode")
    public void setEllipsizeMode(ArrayTextView holder, @Nullable String ellipsizeMode) {
        // Uses the same mapping as the shadow node: null or "tail" becomes END and "clip" becomes
        // null, which means no ellipsis, while an unknown value throws.
        final TextUtils.TruncateAt finalTruncateAt;
        if (ellipsizeMode == null || ellipsizeMode.equals("tail")) {
            finalTruncateAt = TextUtils.TruncateAt.END;
        } else if (ellipsizeMode.equals("head")) {
            finalTruncateAt = TextUtils.TruncateAt.START;
        } else if (ellipsizeMode.equals("middle")) {
            finalTruncateAt = TextUtils.TruncateAt.MIDDLE;
        } else if (ellipsizeMode.equals("clip")) {
            finalTruncateAt = null;
        } else {
            throw new JSApplicationIllegalArgumentException("Invalid ellipsizeMode: " + ellipsizeMode);
        }
        holder.setDisplayEllipsizeType(finalTruncateAt);
    }

    @ReactProp(name = "fontSize")
    public void setFontSize(@NonNull ArrayTextView holder, int fontSize) {
        AdapterCore.getLogHandler().debug(TAG, "---setFontSize---" + fontSize);
        // The text size is converted to pixels and rounded up, for example 16 at density 3 gives
        // 48, while the hint size is given the raw prop value.
        holder.setTextSizeInPx((int) Math.ceil(PixelUtil.toPixelFromDIP(fontSize)));
        holder.setHintTextSize(fontSize);
    }

    @ReactProp(name = "lineHeight")
    public void setLineHeight(ArrayTextView holder, float lineHeight) {
        AdapterCore.getLogHandler().debug(TAG, "---setLineHeight---" + lineHeight);
        holder.setLineHeight(lineHeight);
    }

    @ReactProp(name = "numberOfLines")
    public void setMaxLine(@NonNull ArrayTextView holder, int maxLine) {
        AdapterCore.getLogHandler().debug(TAG, "---numberOfLines---" + maxLine);
        holder.setMaxLine(maxLine);
    }

    @ReactProp(name = "richText")
    public void setRichText(@NonNull ArrayTextView holder, @Nullable String richText) {
        AdapterCore.getLogHandler().debug(TAG, "---setRichText---" + richText);
        holder.setRichText(richText);
    }

    @ReactProp(name = "text")
    public void setText(@NonNull ArrayTextView holder, @Nullable String encryptText) {
        AdapterCore.getLogHandler().debug(TAG, "---setText---" + encryptText);
        holder.setEncryptedText(encryptText);
    }

    @ReactProp(name = "textAlign")
    public void setTextAlign(ArrayTextView holder, @Nullable String textAlign) {
        int textAlignInt;
        // Null or "auto" becomes 0, meaning no horizontal gravity bits; "left" and "right" map to
        // START and END, so they follow layout direction.
        if (textAlign == null || "auto".equals(textAlign)) {
            textAlignInt = 0;
        } else if ("left".equals(textAlign)) {
            textAlignInt = Gravity.START;
        } else if ("right".equals(textAlign)) {
            textAlignInt = Gravity.END;
        } else if ("center".equals(textAlign)) {
            textAlignInt = Gravity.CENTER_HORIZONTAL;
        } else {
            // An unknown alignment string throws instead of falling back to a default.
            throw new JSApplicationIllegalArgumentException("Invalid textAlign: " + textAlign);
        }
        holder.setGravityHorizontal(textAlignInt);
    }

    @ReactProp(name = "textAlignVertical")
    public void setTextAlignVertical(ArrayTextView holder, @Nullable String textAlignVertical) {
        int textAlignVerticalInt;
        // Null or "auto" becomes 0, meaning no vertical gravity bits; any unknown string throws.
        if (textAlignVertical == null || "auto".equals(textAlignVertical)) {
            textAlignVerticalInt = 0;
        } else if ("top".equals(textAlignVertical)) {
            textAlignVerticalInt = Gravity.TOP;
        } else if ("bottom".equals(textAlignVertical)) {
            textAlignVerticalInt = Gravity.BOTTOM;
        } else if ("center".equals(textAlignVertical)) {
            textAlignVerticalInt = Gravity.CENTER_VERTICAL;
        } else {
            throw new JSApplicationIllegalArgumentException("Invalid textAlignVertical: " + textAlignVertical);
        }
        holder.setGravityVertical(textAlignVerticalInt);
    }

    @ReactProp(name = "textSpannedIndex")
    public void setTextSpannedIndex(@NonNull ArrayTextView holder, @Nullable String indexJson) {
        AdapterCore.getLogHandler().debug(TAG, "---textSpannedIndex---" + indexJson);
        holder.setTextSpannedIndex(indexJson);
    }

    @ReactProp(name = "textSpannedList")
    public void setTextSpannedList(@NonNull ArrayTextView holder, @Nullable String listJson) {
        AdapterCore.getLogHandler().debug(TAG, "---textSpannedList---" + listJson);
        holder.setTextSpannedList(listJson);
    }

    @NonNull
    @Override
    public ArrayTextView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Every new view is given the rich text click callback before it is returned, so that taps
        // on rich text are forwarded as React events.
        ArrayTextView arrayTextView = new ArrayTextView(reactContext);
        arrayTextView.setRichTextCallBack(SendSendReactEventImpl::sendRichTextClick);
        return arrayTextView;
    }
}
