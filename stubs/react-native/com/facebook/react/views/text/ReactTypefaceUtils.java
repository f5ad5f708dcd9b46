// Stand-in for React Native (react-android): com.facebook.react.views.text.ReactTypefaceUtils.
package com.facebook.react.views.text;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses JavaScript font props and makes the matching Typeface.
 */
public class ReactTypefaceUtils {

    public static final int UNSET = -1;

    /** "bold"/"700" give Typeface.BOLD, "normal"/"400" Typeface.NORMAL, other numbers themselves. */
    public static int parseFontWeight(String fontWeightString) {
        int fontWeightNumeric = fontWeightString != null ? parseNumericFontWeight(fontWeightString) : UNSET;
        int fontWeight = fontWeightNumeric != UNSET ? fontWeightNumeric : Typeface.NORMAL;
        if (fontWeight == 700 || "bold".equals(fontWeightString)) {
            fontWeight = Typeface.BOLD;
        } else if (fontWeight == 400 || "normal".equals(fontWeightString)) {
            fontWeight = Typeface.NORMAL;
        }
        return fontWeight;
    }

    public static int parseFontStyle(String fontStyleString) {
        if ("italic".equals(fontStyleString)) {
            return Typeface.ITALIC;
        } else if ("normal".equals(fontStyleString)) {
            return Typeface.NORMAL;
        }
        return UNSET;
    }

    /** The CSS font-feature-settings for a fontVariant array, or null when it has none. */
    public static String parseFontVariant(ReadableArray fontVariantArray) {
        if (fontVariantArray == null || fontVariantArray.size() == 0) {
            return null;
        }
        List<String> features = new ArrayList<>();
        for (int i = 0; i < fontVariantArray.size(); i++) {
            String fontVariant = fontVariantArray.getString(i);
            if (fontVariant == null) {
                continue;
            }
            switch (fontVariant) {
                case "small-caps":
                    features.add("'smcp'");
                    break;
                case "oldstyle-nums":
                    features.add("'onum'");
                    break;
                case "lining-nums":
                    features.add("'lnum'");
                    break;
                case "tabular-nums":
                    features.add("'tnum'");
                    break;
                case "proportional-nums":
                    features.add("'pnum'");
                    break;
                default:
                    break;
            }
        }
        return String.join(", ", features);
    }

    public static Typeface applyStyles(Typeface typeface, int style, int weight, String family,
                                       AssetManager assetManager) {
        int oldStyle = typeface == null ? 0 : typeface.getStyle();
        int want = 0;
        if (weight == Typeface.BOLD || ((oldStyle & Typeface.BOLD) != 0 && weight == UNSET)) {
            want |= Typeface.BOLD;
        }
        if (style == Typeface.ITALIC || ((oldStyle & Typeface.ITALIC) != 0 && style == UNSET)) {
            want |= Typeface.ITALIC;
        }
        if (family != null) {
            typeface = Typeface.create(family, want);
        } else if (typeface != null) {
            typeface = Typeface.create(typeface, want);
        }
        return typeface != null ? typeface : Typeface.defaultFromStyle(want);
    }

    private static int parseNumericFontWeight(String fontWeightString) {
        return fontWeightString.length() == 3 && fontWeightString.endsWith("00")
            && fontWeightString.charAt(0) <= '9' && fontWeightString.charAt(0) >= '1'
            ? 100 * (fontWeightString.charAt(0) - '0') : UNSET;
    }
}
