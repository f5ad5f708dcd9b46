package com.dalveren.bke.lib.commonui.arraytextview;

import android.text.Spannable;
import android.text.Spanned;

import androidx.annotation.NonNull;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Spannable text over a {@link StringWrapper}, so styled text keeps its characters in a char
 * array that can be wiped.
 */
public class RichText implements Spannable {

    private final StringWrapper text;
    private final List<SpanRecord> spans = new ArrayList<>();

    private static final class SpanRecord {
        final Object what;
        int start;
        int end;
        int flags;

        SpanRecord(Object what, int start, int end, int flags) {
            this.what = what;
            this.start = start;
            this.end = end;
            this.flags = flags;
        }
    }

    public RichText(@NonNull StringWrapper text) {
        this.text = text;
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        if (start < 0 || end > text.length() || start > end) {
            throw new IndexOutOfBoundsException("span [" + start + ", " + end + ") of " + text.length());
        }
        SpanRecord record = find(what);
        if (record != null) {
            record.start = start;
            record.end = end;
            record.flags = flags;
        } else {
            spans.add(new SpanRecord(what, start, end, flags));
        }
    }

    @Override
    public void removeSpan(Object what) {
        SpanRecord record = find(what);
        if (record != null) {
            spans.remove(record);
        }
    }

    private SpanRecord find(Object what) {
        for (SpanRecord record : spans) {
            if (record.what == what) {
                return record;
            }
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        List<Object> result = new ArrayList<>();
        for (SpanRecord record : spans) {
            if (type != null && !type.isInstance(record.what)) {
                continue;
            }
            // Same rule as SpannableString: ranges overlap, or touch where either is empty.
            if (record.start > end || record.end < start) {
                continue;
            }
            if (record.start != record.end && start != end
                    && (record.start == end || record.end == start)) {
                continue;
            }
            result.add(record.what);
        }
        T[] array = (T[]) Array.newInstance(type == null ? Object.class : type, result.size());
        return result.toArray(array);
    }

    @Override
    public int getSpanStart(Object tag) {
        SpanRecord record = find(tag);
        return record == null ? -1 : record.start;
    }

    @Override
    public int getSpanEnd(Object tag) {
        SpanRecord record = find(tag);
        return record == null ? -1 : record.end;
    }

    @Override
    public int getSpanFlags(Object tag) {
        SpanRecord record = find(tag);
        return record == null ? 0 : record.flags;
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        for (SpanRecord record : spans) {
            if (type != null && !type.isInstance(record.what)) {
                continue;
            }
            if (record.start > start && record.start < limit) {
                limit = record.start;
            }
            if (record.end > start && record.end < limit) {
                limit = record.end;
            }
        }
        return limit;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @NonNull
    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @NonNull
    @Override
    public String toString() {
        return text.toString();
    }

    /**
     * Lets layouts copy characters without building a String.
     */
    public void getChars(int start, int end, char[] dest, int destoff) {
        text.getChars(start, end, dest, destoff);
    }
}
