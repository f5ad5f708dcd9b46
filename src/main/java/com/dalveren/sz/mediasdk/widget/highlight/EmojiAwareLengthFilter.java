package com.dalveren.sz.mediasdk.widget.highlight;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiAwareLengthFilter implements InputFilter {
    private static final String TAG = "TextStickerInputFilter";
    private static final int SINGLE_UNIT = 1;
    private static final String SURROGATE_REGEX = "[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]";
    private static final String NEWLINE_REGEX = "\\n";
    private int maxLength;

    public EmojiAwareLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    private int countEmoji(String source) {
        int count = 0;

        for (int i = 0; i < source.length(); i++) {
            char ch = source.charAt(i);
            int type = Character.getType(ch);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                count++;
            }
        }

        return count / 2;
    }

    private int countVisibleLength(String source) {
        int emojiCount = countEmoji(source);

        source = source.replaceAll(NEWLINE_REGEX, "");
        return source.replaceAll(SURROGATE_REGEX, "").length() + emojiCount;
    }

    private boolean containsSupplementary(String source) {
        Pattern p = Pattern.compile("[^\\u0000-\\uFFFF]");
        Matcher m = p.matcher(source);

        return m.find();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String destStr = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        String srcStr = source.subSequence(start, end).toString();
        int emojiCount = countEmoji(destStr);

        int visibleCount = countVisibleLength(destStr);


        emojiCount = countEmoji(destStr) + countEmoji(srcStr);

        int realLength = (destStr.replaceAll(SURROGATE_REGEX, "") +
            srcStr.replaceAll(SURROGATE_REGEX, "")).replaceAll(NEWLINE_REGEX, "").length() + emojiCount * SINGLE_UNIT;

        Log.d(TAG, "filter: realLength = "+realLength + " emojiCount = "+emojiCount);
        Log.d(TAG, "filter: dest.length = "+dest.length()+" source length  = "+source.length());

        if (realLength <= maxLength) {
            return null;
        }

        String sourceStr = srcStr.replaceAll("\\n", "");

        int length = sourceStr.codePointCount(0, sourceStr.length());

        String result = "";
        for (int i = length; i >= 0; i--) {
            int offset = sourceStr.offsetByCodePoints(0, i);

            if (i + visibleCount <= maxLength) {
                result = sourceStr.substring(0, offset);
                break;
            }
        }

        Log.d(TAG, "filter: ");
        return result;
    }
}
