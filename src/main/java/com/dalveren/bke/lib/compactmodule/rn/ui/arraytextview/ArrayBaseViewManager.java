/*
 * Maps React Native text style props onto ArrayTextView subclasses, and pairs each view with an
 * ArrayTextLayoutShadowNode that this manager creates for layout. Props arrive one at a time
 * through the annotated setters, and many are converted first: colors are split into RGB and
 * alpha, dip sizes become pixels, negative sizes become NaN and decoration strings become two
 * flags. After each batch, onAfterUpdateTransaction has the view apply its pending font. Padding
 * worked out on the layout side reaches the view through updateExtraData. The border prop groups
 * share SPACING_TYPES to turn a prop's position in its group into an edge code.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.annotations.ReactPropGroup;
import com.facebook.react.views.text.ReactTextUpdate;
import com.facebook.yoga.YogaConstants;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

/**
 * Abstract base for the concrete text managers; T fixes the view class that a subclass creates,
 * while the shadow node class and its creation are set here.
 */
abstract public class ArrayBaseViewManager<T extends ArrayTextView> extends BaseViewManager<T, ArrayTextLayoutShadowNode> {
    public static final int DEFAULT_TEXT_SHADOW_COLOR = 0x55000000;
    public static final String PROP_SHADOW_COLOR = "textShadowColor";
    public static final String PROP_SHADOW_OFFSET = "textShadowOffset";
    public static final String PROP_SHADOW_RADIUS = "textShadowRadius";
    // Spacing edges in prop-group order: all, left, right, top, bottom, start, end
    private static final int[] SPACING_TYPES = {8, 0, 2, 1, 3, 4, 5};
    private static final String TAG = "ArrayBaseViewManager";

    /**
     * Parses a color prop given as a string: null, or an unknown color string (logged with the
     * prop's name), gives null, and the prop is then left as it was.
     */
    static Integer parseColorProp(String prop, String color) {
        if (color == null) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            AdapterCore.getLogHandler().debug(TAG, "unsupported " + prop + ":" + color);
            return null;
        }
    }

    @Override
    public Class<? extends ArrayTextLayoutShadowNode> getShadowNodeClass() {
        return ArrayTextLayoutShadowNode.class;
    }

    @ReactProp(name = PROP_SHADOW_COLOR, defaultInt = DEFAULT_TEXT_SHADOW_COLOR, customType = "Color")
    public void setTextShadowColor(ArrayTextView view, int textShadowColor) {
        view.setTextShadowColor(textShadowColor);
    }

    @ReactProp(name = PROP_SHADOW_OFFSET)
    public void setTextShadowOffset(ArrayTextView view, ReadableMap offsetMap) {
        view.setTextShadowOffset(offsetMap);
    }

    @ReactProp(name = PROP_SHADOW_RADIUS, defaultInt = 1)
    public void setTextShadowRadius(ArrayTextView view, float textShadowRadius) {
        view.setTextShadowRadius(textShadowRadius);
    }

    @Override
    public ArrayTextLayoutShadowNode createShadowNodeInstance() {
        return new ArrayTextLayoutShadowNode();
    }

    @Override
    public void onAfterUpdateTransaction(@NonNull T view) {
        super.onAfterUpdateTransaction(view);
        // super runs first, then the view applies its pending font; onAfterUpdateTransaction
        // follows the batch's prop setters, so any fontFamily, fontWeight, fontStyle or
        // fontVariant values in the batch have already reached the view.
        view.applyPendingFont();
    }


    @Override
    public void updateExtraData(T root, Object extraData) {
        // Only ReactTextUpdate payloads are handled; any other extra data is ignored.
        if (extraData instanceof ReactTextUpdate) {
            ReactTextUpdate textLayoutShadowNode = (ReactTextUpdate) extraData;
            float paddingLeft = textLayoutShadowNode.getPaddingLeft();
            float paddingTop = textLayoutShadowNode.getPaddingTop();
            float paddingRight = textLayoutShadowNode.getPaddingRight();
            float paddingBottom = textLayoutShadowNode.getPaddingBottom();
            // A value of -1 marks a side with no padding value, so padding is applied only when
            // all four sides are set and otherwise the view keeps its current padding; each side
            // is floored, so 12.7 becomes 12.
            if (paddingLeft != -1 && paddingTop != -1 && paddingRight != -1 && paddingBottom != -1){
                root.setPadding(
                        (int) Math.floor(paddingLeft),
                        (int) Math.floor(paddingTop),
                        (int) Math.floor(paddingRight),
                        (int) Math.floor(paddingBottom)
                );
            }

        }
    }


    @ReactProp(defaultBoolean = true, name = "includeFontPadding")
    public void setIncludeFontPadding(ArrayTextView view, boolean includepad) {
        view.setIncludeFontPadding(includepad);
    }

    @ReactProp(name = "fontStyle")
    public void setFontStyle(ArrayTextView view, @Nullable String fontStyle) {
        view.setFontStyle(fontStyle);
    }

    @ReactProp(defaultFloat = Float.NaN, name = "letterSpacing")
    public void setLetterSpacing(ArrayTextView view, float letterSpacing) {
        // The value goes through DisplayUtils.sp2px before it reaches the view, and when the prop
        // is removed the NaN default goes through the same conversion.
        view.setLetterSpacing(DisplayUtils.sp2px(letterSpacing));
    }

    @ReactProp(name = "fontVariant")
    public void setFontVariant(ArrayTextView view, @Nullable ReadableArray fontVariantArray) {
        view.setFontVariant(fontVariantArray);
    }

    @ReactProp(name = "fontWeight")
    public void setFontWeight(ArrayTextView view, @Nullable String fontWeight) {
        view.setFontWeight(fontWeight);
    }

    @ReactProp(name = "fontFamily")
    public void setFontFamily(ArrayTextView view, String fontFamily) {
        view.setFontFamily(fontFamily);
    }

    @ReactProp(customType = "Color", name = "color")
    public void setTextColor( @NonNull ArrayTextView view,@NonNull int color) {
        AdapterCore.getLogHandler().debug(TAG, "---setTextColor---" + color);
        view.setTextColor(color);
    }

    @ReactProp(name = "textDecorationLine")
    public void setTextDecorationLine(ArrayTextView view, @Nullable String textDecorationLineString) {
        boolean isUnderlineTextDecorationSet = false;
        boolean isStrikeThroughTextDecorationSet = false;
        if (textDecorationLineString != null) {
            // Tokens are split on single spaces and matched exactly, and unknown or empty tokens
            // are ignored; for example "underline line-through" sets both flags, while null or
            // "none" leaves both false.
            for (String one : textDecorationLineString.split(" ")) {
                if ("underline".equals(one)) {
                    isUnderlineTextDecorationSet = true;
                } else if ("line-through".equals(one)) {
                    isStrikeThroughTextDecorationSet = true;
                }
            }
        }
        // Both flags are written on every call, so a decoration that is missing from the new value
        // is switched off.
        view.setUnderlineText(isUnderlineTextDecorationSet);
        view.setStrikeThruText(isStrikeThroughTextDecorationSet);
    }

    @ReactPropGroup(customType = "Color", names = { "borderColor", "borderLeftColor", "borderRightColor", "borderTopColor", "borderBottomColor", "borderStartColor", "borderEndColor" })
    public void setBorderColor(ArrayTextView view, int index, Integer color) {
        // The packed ARGB int is split so that the low 24 bits give RGB and the top 8 bits give
        // alpha; for example 0x80FF0000 yields 16711680 and 128, and a null color passes NaN for
        // both.
        float rgbComponent = color == null ? Float.NaN : (float)(color & 16777215);
        float alphaComponent = color == null ? Float.NaN : (float)(color >>> 24);
        // SPACING_TYPES maps the prop's position in the group to an edge code; for example
        // borderTopColor at index 3 maps to 1.
        view.setBorderColorRange(SPACING_TYPES[index], rgbComponent, alphaComponent);
    }

    @ReactPropGroup(
            defaultFloat = Float.NaN,
            names = {"borderRadius", "borderTopLeftRadius", "borderTopRightRadius", "borderBottomRightRadius", "borderBottomLeftRadius", "borderTopStartRadius", "borderTopEndRadius", "borderBottomStartRadius", "borderBottomEndRadius"}
    )
    public void setBorderRadius(ArrayTextView view, int index, float borderRadius) {
        // A negative radius counts as undefined (NaN). Only defined values go through PixelUtil.toPixelFromDIP.
        if (!YogaConstants.isUndefined(borderRadius) && borderRadius < 0.0F) {
            borderRadius = Float.NaN;
        }

        if (!YogaConstants.isUndefined(borderRadius)) {
            // toPixelFromDIP scales by the screen density, so a radius of 4 at density 2 becomes 8
            // pixels.
            borderRadius = PixelUtil.toPixelFromDIP(borderRadius);
        }

        // Index 0 is the borderRadius shorthand and the rest shift down by one, so
        // borderTopLeftRadius sets corner 0 and borderBottomEndRadius sets corner 7.
        if (index == 0) {
            view.setBorderRadius(borderRadius);
        } else {
            view.setCornerRadiusAt(borderRadius, index - 1);
        }

    }

    @ReactProp(name = "borderStyle")
    public void setBorderStyle(ArrayTextView view, @Nullable String borderStyle) {
        view.setBorderStyle(borderStyle);
    }

    @ReactPropGroup(defaultFloat = Float.NaN, names = { "borderWidth", "borderLeftWidth", "borderRightWidth", "borderTopWidth", "borderBottomWidth", "borderStartWidth", "borderEndWidth" })
    public void setBorderWidth(ArrayTextView view, int index, float width) {
        // A negative width counts as undefined (NaN). Only defined values go through PixelUtil.toPixelFromDIP.
        if (!YogaConstants.isUndefined(width) && width < 0.0F) {
            width = Float.NaN;
        }

        if (!YogaConstants.isUndefined(width)) {
            width = PixelUtil.toPixelFromDIP(width);
        }

        // The position maps through SPACING_TYPES; for example borderWidth at index 0 goes to edge
        // 8 and borderLeftWidth at index 1 goes to edge 0.
        view.setBorderWidthAt(SPACING_TYPES[index], width);
    }

}
