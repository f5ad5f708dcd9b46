/*
 * Builds styled RichText objects from JSON descriptions of text segments, turning each segment's
 * color, font size, weight and optional uid into spans over one combined character buffer.
 * parseCombined reads a type-tagged wrapper and hands its data to fromRichText or fromIndexJson,
 * while fromListJson handles a third list format directly. Segment text may be marked encrypted,
 * in which case it is decoded with NativeEncryptUtilsWrapper into char arrays and gathered into a
 * StringWrapper rather than a String. The list-based readers share parseJsonList, which returns an
 * empty list rather than null when the input is empty or malformed.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.views.text.ReactTypefaceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.arraytextview.bean.RichTextItemBean;
import com.dalveren.bke.lib.commonui.arraytextview.bean.SpannedIndexBean;
import com.dalveren.bke.lib.commonui.arraytextview.bean.SpannedListBean;
import com.dalveren.bke.lib.jni.utils.NativeEncryptUtilsWrapper;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SpannedParseHelper {

    private static final String TAG = "SpannedParseHelper";

    /**
     * Values of the "type" field in parseCombined: 0 selects the segment-list format read by
     * fromRichText, 1 the single-text-plus-ranges format read by fromIndexJson.
     */
    private static final int TYPE_RICH_TEXT = 0;
    private static final int TYPE_INDEX = 1;

    /**
     * Expects an object with an integer "type" and a "data" member; any exception, such as a
     * missing field or malformed JSON, is logged and yields null.
     */
    public static RichText parseCombined(@Nullable String text) {
        try {
            JSONObject value = new JSONObject(text);
            int type = value.getInt("type");
            // toString re-serializes the data member, so it can be a nested JSON array or object
            // as well as a plain string before being parsed again.
            String data = value.get("data").toString();

            if (type == TYPE_RICH_TEXT) {
                return fromRichText(data);
            } else if (type == TYPE_INDEX) {
                return fromIndexJson(data);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "convert combined rich text failed", e);
        }
        // Also reached when the type is neither 0 nor 1, so callers must handle null.
        return null;
    }


    /**
     * Parses one text plus a list of index ranges, each with optional color, size and weight; if
     * the bean cannot be read or decoded, an empty RichText is returned instead of null.
     */
    @NonNull
    public static RichText fromIndexJson(@Nullable String encryptedIndexString) {
        RichText textContent;
        SpannedIndexBean spannedIndexBean;
        char[] chars;

        try {
            spannedIndexBean = GsonUtils.fromJson(encryptedIndexString, SpannedIndexBean.class);
            if (spannedIndexBean == null) {
                return new RichText(new StringWrapper());
            }
            if (spannedIndexBean.getEncrypt()) {
                chars = NativeEncryptUtilsWrapper.decryptToChars(spannedIndexBean.getText());
            } else {
                chars = spannedIndexBean.getText().toCharArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new RichText(new StringWrapper());
        }
        // The StringWrapper char[] constructor copies chars and then overwrites this array with
        // '0'.
        textContent = new RichText(new StringWrapper(chars));

        try {
            List<SpannedIndexBean.IndexData> indexData = spannedIndexBean.getIndexData();
            // Ranges use each entry's own start and end with no check against the text length; the
            // first entry that throws (bad color string, out-of-range offsets) ends the loop, so
            // later entries get no spans, but the text and any earlier spans are still returned.
            for (SpannedIndexBean.IndexData data : indexData) {
                String color = data.getColor();
                if (!TextUtils.isEmpty(color)) {
                    int colorInt = Color.parseColor(color);
                    textContent.setSpan(new ForegroundColorSpan(colorInt), data.getStart(), data.getEnd(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                int fontSize = data.getFontSize();
                if (fontSize > 0) {
                    // Sizes are in dp and rounded up to whole pixels, e.g. 14 at a display density
                    // of 1.5 gives 21.0 and a 21 px span.
                    fontSize = (int) Math.ceil(PixelUtil.toPixelFromDIP(fontSize));
                    textContent.setSpan(new AbsoluteSizeSpan(fontSize), data.getStart(), data.getEnd(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                String weight = data.getFontWeight();
                if (!TextUtils.isEmpty(weight)) {
                    int style = ReactTypefaceUtils.parseFontWeight(weight);
                    textContent.setSpan(new StyleSpan(style), data.getStart(), data.getEnd(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "setSpan failed", e);
        }
        return textContent;
    }

    /**
     * Reads a list of segments laid end to end, each always getting color, size and weight spans,
     * with offsets accumulated from the decoded text lengths.
     */
    @NonNull
    public static RichText fromListJson(@Nullable String textListInJsonFormat) {
        ArrayList<Character> charListSum = new ArrayList<>();
        List<SpannedListBean> spannedBeans = parseJsonList(textListInJsonFormat, SpannedListBean.class);
        int startPoint = 0;
        try {
            for (SpannedListBean bean : spannedBeans) {
                if (bean.isEncrypt()) {
                    char[] decryptString = NativeEncryptUtilsWrapper.decryptToChars(bean.getText());
                    for (char c : decryptString) {
                        charListSum.add(c);
                    }
                    // The stored length is that of the decoded text, not the encrypted string, so
                    // the span loop below gets the right offsets.
                    bean.setTextLength(decryptString.length);
                    // Clears the decoded copy once its characters are in charListSum.
                    Arrays.fill(decryptString, '0');
                } else {
                    char[] stringToChararray = bean.getText().toCharArray();
                    for (char c : stringToChararray) {
                        charListSum.add(c);
                    }
                    bean.setTextLength(stringToChararray.length);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If decoding fails partway, the text gathered so far is returned without any spans.
            return new RichText(new StringWrapper(charListSum));
        }

        RichText richText = new RichText(new StringWrapper(charListSum));
        // Offsets accumulate: segments "Hi" and "you" get spans over [0,2) and [2,5), and
        // startPoint ends at 5.
        for (SpannedListBean spannedListBean : spannedBeans) {
            int length = spannedListBean.getTextLength();
            richText.setSpan(new ForegroundColorSpan(spannedListBean.getColor()), startPoint, startPoint + length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            richText.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(spannedListBean.getFontSize())), startPoint, startPoint + length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            richText.setSpan(new StyleSpan(ReactTypefaceUtils.parseFontWeight(spannedListBean.getFontWeight())), startPoint, startPoint + length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            startPoint = startPoint + length;
        }
        return richText;
    }


    /**
     * Returns null for empty input or on any exception, unlike the other two readers, which fall
     * back to an empty or partial RichText.
     */
    @Nullable
    public static RichText fromRichText(@Nullable String richTextInJson) {
        try {
            if (TextUtils.isEmpty(richTextInJson)) {
                return null;
            }
            List<RichTextItemBean> richTextItemBeans = parseJsonList(richTextInJson, RichTextItemBean.class);
            ArrayList<Character> charListSum = new ArrayList<>();
            // Holds n+1 running offsets so item i covers [startIndexList[i], startIndexList[i+1]);
            // items "ab", null, "cde" give {0, 2, 2, 5}.
            int[] startIndexList = new int[richTextItemBeans.size() + 1];
            startIndexList[0] = 0;
            int index = 1;
            for (RichTextItemBean bean : richTextItemBeans) {
                String str = bean.getText();
                // A null text still takes an offset slot, giving the item an empty range so later
                // items keep their own offsets.
                if (str == null) {
                    startIndexList[index] = charListSum.size();
                    index++;
                    continue;
                }
                char[] chars;
                if (bean.getEncrypt()) {
                    chars = NativeEncryptUtilsWrapper.decryptToChars(str);
                } else {
                    chars = str.toCharArray();
                }
                for (char c : chars) {
                    charListSum.add(c);
                }

                startIndexList[index] = charListSum.size();
                index++;
                // Overwrites the local array, including a decoded one, once copied into the list.
                Arrays.fill(chars, '0');
            }

            RichText richText = new RichText(new StringWrapper(charListSum));
            for (int i = 0; i < richTextItemBeans.size(); i++) {
                RichTextItemBean spannedListBean = richTextItemBeans.get(i);
                String color = spannedListBean.getColor();
                if (!TextUtils.isEmpty(color)) {
                    int colorInt = Color.parseColor(color);
                    // Unlike the other readers, these spans use SPAN_INCLUSIVE_EXCLUSIVE.
                    richText.setSpan(new ForegroundColorSpan(colorInt), startIndexList[i], startIndexList[i+1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                int fontSize = spannedListBean.getFontSize();
                if (fontSize > 0) {
                    fontSize = (int) Math.ceil(PixelUtil.toPixelFromDIP(fontSize));
                    richText.setSpan(new AbsoluteSizeSpan(fontSize), startIndexList[i], startIndexList[i+1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                String weight = spannedListBean.getFontWeight();
                if (!TextUtils.isEmpty(weight)) {
                    int style = ReactTypefaceUtils.parseFontWeight(weight);
                    richText.setSpan(new StyleSpan(style), startIndexList[i], startIndexList[i+1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                // A non-null uid attaches a ClickSpan over the item's range, and an empty uid
                // still counts.
                String uid = spannedListBean.getUid();
                if (uid != null) {
                    richText.setSpan(new ClickSpan(uid), startIndexList[i], startIndexList[i+1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            return richText;
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "convert rich text failed", e);
        }
        return null;
    }



    /**
     * Never returns null; empty input gives an empty list.
     */
    public static <T> ArrayList<T> parseJsonList(@Nullable String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        
        Type type;
        ArrayList<T> arrayList = new ArrayList<>();
        
        // Parses the array into JsonObject elements first, then converts each element to clazz one
        // at a time.
        type = new TypeToken<ArrayList<JsonObject>>(){}.getType();
        try {
            Gson gson = GsonUtils.getGson();
            ArrayList<JsonObject> jsonObjects = gson.fromJson(json, type);
            if (jsonObjects == null) {
                return arrayList;
            }
            for (JsonObject jsonObject : jsonObjects) {
                T targetObject = gson.fromJson(jsonObject, clazz);
                arrayList.add(targetObject);
            }
        } catch (Exception e) {
            // On an exception the items converted before the failure are still returned.
            AdapterCore.getLogHandler().error(TAG, "jsonToArrayList convert json error", e);
        }
        return arrayList;
    }
}
