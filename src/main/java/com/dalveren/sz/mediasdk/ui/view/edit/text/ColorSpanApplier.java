/*
 * Parses a serialized color string and attaches a ColorSpan to the Spannable for each valid
 * record. Records are split by ';' and each holds a color, a start offset and a length split by
 * ','. An optional id string, split the same way, gives each span its color id by position.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.text;

import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.util.ColorUtils;
import com.dalveren.sz.mediasdk.util.IntParser;

public class ColorSpanApplier {

    public static void applySpans(@NonNull Spannable spannableString, @NonNull String colorData, @Nullable String colorIds) {
        String[] colorSpans = colorData.split(ColorSpan.SPAN_SEPARATOR);

        String[] colorIdsData = null;

        if (!TextUtils.isEmpty(colorIds)) {
            String[] idsArr = colorIds.split(ColorSpan.SPAN_SEPARATOR);
            // Ids are paired with records by index, so a count mismatch drops every id rather than
            // shifting them; data "a;b" with ids "7" gives both spans the fallback id.
            if (idsArr.length == colorSpans.length) {
                colorIdsData = idsArr;
            }
        }

        for (int i = 0; i < colorSpans.length; i++) {
            String span = colorSpans[i];
            if (TextUtils.isEmpty(span)) {
                continue;
            }
            String[] colorAndIndex = span.split(ColorSpan.FIELD_SEPARATOR);
            // A record that lacks exactly three non-empty fields is skipped with no error, and
            // parsing goes on with the next record.
            if (colorAndIndex.length != 3
                    || TextUtils.isEmpty(colorAndIndex[0])
                    || TextUtils.isEmpty(colorAndIndex[1])
                    || TextUtils.isEmpty(colorAndIndex[2])) {
                continue;
            }
            int color = ColorUtils.hexStringToInt(colorAndIndex[0]);
            int start = IntParser.parseInt(colorAndIndex[1]);
            // The third field is a length, not an end: a record "color,2,3" covers characters 2, 3
            // and 4, with end 5 exclusive.
            int end = start + IntParser.parseInt(colorAndIndex[2]);
            int length = spannableString.length();
            // Rejects a negative start, a zero or negative length and any range past the text,
            // because setSpan throws on bounds outside the text.
            if (start < 0 || start >= end || end > length) {
                continue;
            }

            int colorId = 0;
            if (colorIdsData != null) {
                colorId = IntParser.parseInt(colorIdsData[i]);
            }
            // An id of 0, from a missing id string or a parsed 0, falls back to the
            // media_sdk_photo_edit_color_picker_1 color resource.
            if (colorId == 0) {
                colorId = R.color.media_sdk_photo_edit_color_picker_1;
            }
            ColorSpan span1 = new ColorSpan(colorId, color);
            // With exclusive-exclusive flags, text inserted at either edge of the range does not
            // take on the span.
            spannableString.setSpan(span1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
