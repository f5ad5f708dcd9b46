/*
 * Lays out the native text of one React Native text element for Yoga measurement and can report
 * its line geometry to JavaScript. React props arrive through the @ReactProp setters, which update
 * the shared TextLayout and call markUpdated so Yoga re-measures. The font family, style and
 * weight setters only record values and set mTypefaceDirty. measureText then rebuilds the typeface
 * through initTypeface, using the context stored by setThemedContext, before it computes the size.
 * During measurement, when onTextLayout is enabled, a "topTextLayout" event with per-line metrics
 * is sent to the node's React tag, and onCollectExtraUpdates passes the node's padding on to the
 * view.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactNoCrashSoftException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.views.text.ReactTextUpdate;
import com.facebook.react.views.text.ReactTypefaceUtils;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.arraytextview.RichText;
import com.dalveren.bke.lib.commonui.arraytextview.SpannedParseHelper;
import com.dalveren.bke.lib.commonui.arraytextview.StringWrapper;
import com.dalveren.bke.lib.commonui.arraytextview.TextLayout;
import com.dalveren.bke.lib.jni.utils.NativeEncryptUtilsWrapper;

/**
 * Registers itself as its own Yoga measure function, so Yoga sizes this node from the text content
 * rather than from child nodes.
 */
public class ArrayTextLayoutShadowNode extends LayoutShadowNode implements YogaMeasureFunction {

    private static final String TAG = "ArrayTextLayoutShadowNode";

    /**
     * Marker for a font style or weight that has not been set; it is also the value passed to
     * ReactTextUpdate.
     */
    public static final int UNSET = -1;
    /**
     * Holds the text, typeface, size and line settings that every prop setter writes and that
     * measureText reads to compute the size.
     */
    public final TextLayout textLayout = new TextLayout();
    /**
     * These four padding values are added to the text's own width and height in measureText, and
     * subtracted again before the width and height are handed to textLayout.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    /**
     * Defaults to true, so a topTextLayout event is sent on every measure unless the onTextLayout
     * prop turns it off.
     */
    private boolean mShouldNotifyOnTextLayout = true;

    @Nullable
    private String mFontFamily = null;
    private int mFontWeight = UNSET;
    private int mFontStyle = UNSET;
    private String mFontFeatureSettings = null;

    /**
     * Set by the font family, style and weight setters; it tells initTypeface to rebuild the
     * typeface on the next measure.
     */
    private boolean mTypefaceDirty;

    /**
     * Kept from setThemedContext so that measureText can reach the assets that initTypeface needs.
     */
    private ThemedReactContext mContext = null;

    public ArrayTextLayoutShadowNode() {
        setMeasureFunction(this);
    }

    /**
     * Does work only when the dirty flag is set, and clears the flag first, so several font prop
     * changes lead to one applyStyles call. That call derives the new typeface from the current
     * one using the stored style, weight and family, with the context's assets used to load fonts.
     */
    public void initTypeface(Context context) {
        if (mTypefaceDirty) {
            mTypefaceDirty = false;
            Typeface typeface = ReactTypefaceUtils.applyStyles(textLayout.getTypeface(), mFontStyle, mFontWeight, mFontFamily,
                context.getAssets());
            AdapterCore.getLogHandler()
                .info(TAG, "call initTypeface - applyStyles：" + mFontStyle + ", " + mFontWeight + "，" + mFontFamily);
            textLayout.setTypeface(typeface);
        }
    }

    @Override
    public void markUpdated() {
        super.markUpdated();
        super.dirty();
    }

    @Override
    public long measure(YogaNode node,
                        float width,
                        YogaMeasureMode widthMode,
                        float height,
                        YogaMeasureMode heightMode) {
        return measureText(width, widthMode, height, heightMode);
    }

    /**
     * Resolves the width first, lays the text out at that width, and then takes the height from
     * the resulting layout. Example: with AT_MOST 300, a desired width of 200 and padding of 10 on
     * each side, the width is min(300, 220) = 220 and the text is laid out at 200. An EXACTLY
     * width is used unchanged.
     */
    public long measureText(float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {

        // The typeface has to be current before the desired width and height are read, or the
        // measured size would reflect the old font.
        if (mContext != null) {
            initTypeface(mContext);
        }

        if (widthMode == YogaMeasureMode.AT_MOST) {
            width = Math.min(width, textLayout.getDesiredWidth() + paddingLeft + paddingRight);
        } else if (widthMode == YogaMeasureMode.UNDEFINED) {
            width = textLayout.getDesiredWidth() + paddingLeft + paddingRight;
        }

        // 文本在指定宽度下布局，重要的是layout.getHeight
        // 此时它是文本的总高度和宽度
        textLayout.setLayoutWidth((int)(width - paddingLeft - paddingRight));

        switch (heightMode) {

        case AT_MOST:
            // Caps the height at the given limit. Example: a text height of 80 with 5 padding top
            // and bottom and a limit of 60 gives 60.
            height = Math.min(textLayout.getHeight() + paddingBottom + paddingTop, height);
            break;
        case UNDEFINED:
            height = textLayout.getHeight() + paddingBottom + paddingTop;
            break;
        case EXACTLY:
            break;
        }

        // Passes on the height left for text once padding is removed, which can be smaller than
        // the full text height when the height was capped or exact.
        textLayout.setReserved((int)(height - paddingTop - paddingBottom));
        if (mShouldNotifyOnTextLayout) {
            ThemedReactContext context = getThemedContext();
            WritableMap event = Arguments.createMap();
            WritableArray lines = Arguments.createArray();
            Layout layout = textLayout.getLayout();
            // Every metric below is divided by the screen density to turn pixels into
            // density-independent units. Example: at density 3, a 300 px line width is reported as
            // 100.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            // When there is no layout yet, the event is still sent, with an empty "lines" array.
            if (layout != null) {
                for (int i = 0; i < layout.getLineCount(); i++) {
                    Rect bounds = new Rect();
                    layout.getLineBounds(i, bounds);
                    WritableMap line = Arguments.createMap();
                    line.putDouble("x", layout.getLineLeft(i) / dm.density);
                    line.putDouble("y", bounds.top / dm.density);
                    line.putDouble("width", layout.getLineWidth(i) / dm.density);
                    line.putDouble("height", bounds.height() / dm.density);
                    line.putDouble("descender", layout.getLineDescent(i) / dm.density);
                    // The line ascent is negative in Layout coordinates, so it is negated to
                    // report a positive ascender.
                    line.putDouble("ascender", -layout.getLineAscent(i) / dm.density);
                    line.putDouble("baseline", layout.getLineBaseline(i) / dm.density);
                    lines.pushMap(line);
                }
            }

            event.putArray("lines", lines);
            // With no active Catalyst instance the event is not delivered; an error is logged
            // instead.
            if (context.hasActiveCatalystInstance()) {
                context.getJSModule(RCTEventEmitter.class).receiveEvent(getReactTag(), "topTextLayout", event);
            } else {
                AdapterCore.getLogHandler()
                    .error(TAG, new ReactNoCrashSoftException("Cannot get RCTEventEmitter, no CatalystInstance")
                        .toString());
            }
        }

        // Packs the resolved width and height into the single long value that Yoga expects.
        return YogaMeasureOutput.make(width, height);
    }

    @Override
    public void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue) {
        super.onCollectExtraUpdates(uiViewOperationQueue);
        // Sends the node's padding for spacing types 0 to 3 to the native view with no text, an
        // unset value and zeros for the remaining fields, so the view draws with the same insets
        // that were used for measuring.
        ReactTextUpdate reactTextUpdate
            = new ReactTextUpdate(null, UNSET, false, getPadding(0), getPadding(1), getPadding(2), getPadding(3),
            0, 0, 0);
        uiViewOperationQueue.enqueueUpdateExtraData(getReactTag(), reactTextUpdate);
    }

    @ReactProp(name = "ellipsizeMode")
    public void setEllipsizeMode(@Nullable String ellipsizeMode) {
        // Null or "tail" truncates at the end and "clip" clears the ellipsis; any other string
        // throws, which rejects the prop update.
        if (ellipsizeMode == null || ellipsizeMode.equals("tail")) {
            textLayout.setEllipsize(TextUtils.TruncateAt.END);
        } else if (ellipsizeMode.equals("head")) {
            textLayout.setEllipsize(TextUtils.TruncateAt.START);
        } else if (ellipsizeMode.equals("middle")) {
            textLayout.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else if (ellipsizeMode.equals("clip")) {
            textLayout.setEllipsize(null);
        } else {
            throw new JSApplicationIllegalArgumentException("Invalid ellipsizeMode: " + ellipsizeMode);
        }
    }

    @ReactProp(name = "text")
    public void setEncryptedText(@Nullable String text) {
        AdapterCore.getLogHandler().debug(TAG, "---setEncryptedText---" + text);

        // An empty or null prop replaces the text with an empty StringWrapper and skips
        // decryption.
        if (TextUtils.isEmpty(text)) {
            textLayout.setText(new StringWrapper());
            markUpdated();
            return;
        } else {
            try {
                // If decryption or wrapping throws, the error is logged and the earlier text stays
                // in textLayout, but markUpdated below still runs.
                char[] chars = NativeEncryptUtilsWrapper.decryptToChars(text);
                StringWrapper stringWrapper = new StringWrapper(chars);
                textLayout.setText(stringWrapper);
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, e.toString());
            }
        }

        markUpdated();
    }

    @ReactProp(name = "fontFamily")
    public void setFontFamily(String fontFamily) {
        AdapterCore.getLogHandler().debug(TAG, "---setFontFamily---" + fontFamily);
        // Compares with TextUtils.equals, so repeated or null-to-null values do not dirty the
        // typeface.
        if (!TextUtils.equals(mFontFamily, fontFamily)) {
            mFontFamily = fontFamily;
            mTypefaceDirty = true;
            markUpdated();
        }
    }

    @ReactProp(name = "fontSize")
    public void setFontSize(int fontSize) {
        AdapterCore.getLogHandler().debug(TAG, "---setTextSize---" + fontSize);
        // Converts DIP to pixels and rounds up. Example: 14 at density 2.625 is 36.75, which
        // becomes 37.
        fontSize = (int) Math.ceil(PixelUtil.toPixelFromDIP(fontSize));
        textLayout.setTextSize(fontSize);
        markUpdated();
    }

    @ReactProp(name = "fontStyle")
    public void setFontStyle(@Nullable String fontStyleString) {
        AdapterCore.getLogHandler().debug(TAG, "---setFontStyle---" + fontStyleString);
        int fontStyle = ReactTypefaceUtils.parseFontStyle(fontStyleString);
        // Sets the dirty flag only when the parsed style actually changes, so initTypeface does no
        // extra work.
        if (fontStyle != mFontStyle) {
            mFontStyle = fontStyle;
            mTypefaceDirty = true;
            markUpdated();
        }
    }

    @ReactProp(name = "fontVariant")
    public void setFontVariant(@Nullable ReadableArray fontVariantArray) {
        String fontFeatureSettings = ReactTypefaceUtils.parseFontVariant(fontVariantArray);
        AdapterCore.getLogHandler().debug(TAG, "---setFontVariant---" + fontFeatureSettings);
        if (!TextUtils.equals(fontFeatureSettings, mFontFeatureSettings)) {
            mFontFeatureSettings = fontFeatureSettings;
            // Font feature settings reach textLayout only on Android O and later; on older
            // versions the value is recorded but not applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textLayout.setFontFeatureSettings(fontFeatureSettings);
            }
        }
    }

    @ReactProp(name = "fontWeight")
    public void setFontWeight(@Nullable String fontWeightString) {
        AdapterCore.getLogHandler().debug(TAG, "---setFontWeight---" + fontWeightString);
        int fontWeight = ReactTypefaceUtils.parseFontWeight(fontWeightString);
        if (fontWeight != mFontWeight) {
            mFontWeight = fontWeight;
            mTypefaceDirty = true;
            markUpdated();
        }
    }

    @ReactProp(name = "includeFontPadding", defaultBoolean = true)
    public void setIncludeFontPadding(boolean includepad) {
        textLayout.setIncludePad(includepad);
        markUpdated();
    }

    /**
     * Defaults to NaN when the prop is absent. The node is re-measured only when textLayout
     * reports that the spacing changed.
     */
    @ReactProp(name = "letterSpacing", defaultFloat = Float.NaN)
    public void setLetterSpacing(float letterSpacing) {
        letterSpacing = PixelUtil.toPixelFromDIP(letterSpacing);
        if (textLayout.setLetterSpacing(letterSpacing)) {
            markUpdated();
        }
    }

    @ReactProp(name = "lineHeight")
    public void setLineHeight(float lineHeight) {
        AdapterCore.getLogHandler().debug(TAG, "---setLineHeight---" + lineHeight);
        textLayout.setLineHeight(lineHeight);
    }

    @ReactProp(name = "numberOfLines")
    public void setMaxLine(int maxLine) {
        AdapterCore.getLogHandler().debug(TAG, "---setMaxLine---" + maxLine);
        textLayout.setMaxLines(maxLine);
        markUpdated();
    }

    @ReactProp(name = "richText")
    public void setRichText(@Nullable String richText) {
        AdapterCore.getLogHandler().debug(TAG, "---setRichText---" + richText);
        // A null parse result leaves the current text untouched and triggers no re-measure.
        RichText spanned = SpannedParseHelper.fromRichText(richText);
        if (spanned != null) {
            textLayout.setText(spanned);
            markUpdated();
        }
    }

    @ReactProp(name = "onTextLayout")
    public void setShouldNotifyOnTextLayout(boolean shouldNotifyOnTextLayout) {
        mShouldNotifyOnTextLayout = shouldNotifyOnTextLayout;
    }

    @ReactProp(name = "textColor")
    public void setTextColor(@NonNull String textColorStr) {
        AdapterCore.getLogHandler().debug(TAG, "---setTextColor---" + textColorStr);
        // Null means the color string could not be parsed, and in that case the current color is
        // kept.
        Integer textColor = ArrayBaseViewManager.parseColorProp("textColor", textColorStr);
        if (textColor != null) {
            textLayout.setTextColor(textColor);
        }
    }

    @ReactProp(name = "textSpannedIndex")
    public void setTextSpannedIndex(@Nullable String spannedIndex) {
        AdapterCore.getLogHandler().debug(TAG, "---textSpannedIndex---" + spannedIndex);
        // Unlike setRichText, the parse result is applied even when it is null.
        RichText spanned = SpannedParseHelper.fromIndexJson(spannedIndex);
        textLayout.setText(spanned);
        markUpdated();
    }

    @ReactProp(name = "textSpannedList")
    public void setTextSpannedList(@Nullable String spannedList) {
        AdapterCore.getLogHandler().debug(TAG, "---textSpannedList---" + spannedList);
        RichText spanned = SpannedParseHelper.fromListJson(spannedList);
        textLayout.setText(spanned);
        markUpdated();
    }

    @Override
    public void setThemedContext(ThemedReactContext themedContext) {
        // Stores the context after the superclass has stored it, so that measureText can reach
        // font assets.
        super.setThemedContext(themedContext);
        mContext = themedContext;
    }
}
