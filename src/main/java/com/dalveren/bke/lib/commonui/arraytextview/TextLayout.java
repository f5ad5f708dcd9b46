/*
 * Wraps an Android StaticLayout together with the paint and settings used to measure, draw and
 * hit-test a block of text. Most setters only change a field or the TextPaint and set dirty.
 * rebuildLayout builds a new layout lazily, when a getter or draw needs one and either dirty is
 * set or no layout exists yet. Editing, cursor, selection and password calls act only when the
 * text is a StringWrapper, which they change in place. The selection is kept as a Path taken from
 * the layout, and draw fills it with a translucent paint.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

public class TextLayout {

    private static final String TAG = "TextLayout";
    /**
     * Default size in pixels; the constructor puts it on the paint so that it matches textSize.
     */
    public static final int DEFAULT_TEXT_SIZE = DisplayUtils.sp2px(15);
    public static final int COLOR_BLACK = 0xff000000;
    private static final int HIGHLIGHT_COLOR = 0x66008577;
    // property
    private int gravity = Gravity.TOP | Gravity.START;

    private CharSequence text = new StringWrapper(new char[0]);
    private TextPaint textPaint = new TextPaint();
    /**
     * Wrap width in pixels handed to StaticLayout. setLayoutWidth clamps negative values to 0.
     */
    private int layoutWidth = 1080;
    @ColorInt
    private int textColor = COLOR_BLACK;
    @Dimension
    private float textSize = DEFAULT_TEXT_SIZE;
    private float letterSpacing = 0f;
    private int maxLine = Integer.MAX_VALUE;

    /**
     * Both selection ends start at -1, which draw reads as no selection. When start and end are
     * equal, getSelectionPath gives an empty path.
     */
    private int selectionStart = -1;
    private int selectionEnd = -1;
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path selectionPath = new Path();
    private VerticalLineHeightSpan lineHeightSpan;
    @Nullable
    private StaticLayout layout;
    private boolean singleLine = false;
    /**
     * Set by every change that affects line breaking or measurement and cleared only at the end of
     * rebuildLayout. Getters that call rebuildLayout therefore see current settings.
     */
    private transient boolean dirty = true;
    private boolean includePad = false;

    @Nullable
    private TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;

    public TextLayout() {
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        textPaint.setColor(COLOR_BLACK);
        Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        textPaint.setFlags(textPaint.getFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        textPaint.setTypeface(typeface);
        highlightPaint.setColor(HIGHLIGHT_COLOR);
        highlightPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Masking with the relative mask keeps START and END apart from LEFT and RIGHT. Any other
     * horizontal gravity, such as FILL_HORIZONTAL, falls back to ALIGN_NORMAL.
     */
    private Layout.Alignment getAlignment() {
        Layout.Alignment alignment;
        switch (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
            case Gravity.RIGHT:
            case Gravity.END:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case Gravity.START:
            case Gravity.LEFT:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case Gravity.CENTER_HORIZONTAL:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
        }
        return alignment;
    }

    /**
     * Reuses the existing layout unless it is dirty, so several getters in a row build it at most
     * once.
     */
    private void rebuildLayout() {
        if (layout != null && !dirty) {
            return;
        }

        // The field itself is overwritten here, so the width stays unbounded until setLayoutWidth
        // sets it again.
        if (singleLine) {
            layoutWidth = Integer.MAX_VALUE;
        }

        CharSequence str = text;
        // The line-height span goes on a copy, so the stored text never carries it and is not
        // changed by a rebuild.
        if (lineHeightSpan != null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
            str = stringBuilder;
            stringBuilder.setSpan(lineHeightSpan, 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int sdk = Build.VERSION.SDK_INT;
        // Builder path from API 23. maxLine and ellipsize take effect only here, because the
        // constructor below takes neither.
        if (sdk >= 23) {
            StaticLayout.Builder builder = StaticLayout.Builder
                    .obtain(str, 0, str.length(), textPaint, layoutWidth)
                    .setAlignment(getAlignment())
                    .setIncludePad(includePad)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
                    .setMaxLines(maxLine);
            if (sdk >= 29) {
                builder.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
            }
            if (sdk >= 28) {
                builder.setUseLineSpacingFromFallbacks(true);
            }
            if (sdk >= 29) {
                builder.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
            }
            if (ellipsize != null) {
                builder.setEllipsize(ellipsize);
            }
            layout = builder.build();
        } else {
            layout = new StaticLayout(str
                    , 0
                    , str.length()
                    , textPaint
                    , layoutWidth
                    , getAlignment()
                    , 1.0f
                    , 0.0f
                    , includePad);
        }

        // Recomputes the highlight for the new line positions; without this, an old selection
        // would be drawn at stale coordinates.
        layout.getSelectionPath(selectionStart, selectionEnd, selectionPath);

        dirty = false;
    }

    public void insertChar(final char charactor, final int offset) {
        if (text instanceof StringWrapper) {

            ((StringWrapper) text).insertChar(charactor, offset);
            dirty = true;
        }
    }

    public void insertText(final CharSequence insert, final int offset) {
        if (text instanceof StringWrapper) {
            ((StringWrapper) text).insertText(insert, offset);
            dirty = true;
        }
    }

    /**
     * Paint letter spacing is in ems, while letterSpacing is in pixels, so it is divided by the
     * text size. For example, 3 px at a 15 px size gives 0.2 em. A size of 0 is skipped to avoid
     * dividing by zero.
     */
    private void updateLetterSpacing() {
        if (textSize == 0) {
            return;
        }
        float spacing = letterSpacing / textSize;
        textPaint.setLetterSpacing(spacing);
        dirty = true;
    }

    public void setMaxLines(int mMaxLines2) {
        this.maxLine = mMaxLines2;
        dirty = true;
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        textPaint.setShadowLayer(radius, dx, dy, color);
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public Layout getLayout() {
        return layout;
    }

    public int getLineForVertical(float y) {
        rebuildLayout();
        return layout.getLineForVertical((int) y);
    }

    public float getFirstLineHeight() {
        if(layout == null) return 0f;
        Rect rect = new Rect();
        try {
            layout.getLineBounds(0, rect);
        } catch (IndexOutOfBoundsException e) {
            return 0f;
        }
        return rect.height();
    }

    public int getLineTop(int line) {
        rebuildLayout();
        return layout.getLineTop(line);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        dirty = true;
    }

    /**
     * Ignored until a layout exists. Unlike setSelection, the two ends are not reordered.
     */
    public void setSelectionStart(int selectionStart) {
        if (layout == null) {
            return;
        }
        this.selectionStart = selectionStart;
        layout.getSelectionPath(selectionStart, selectionEnd, selectionPath);
    }

    /**
     * Returns -1 before any layout has been built rather than building one. The y coordinate picks
     * the line, then x picks the offset within that line.
     */
    public int getOffsetForPosition(float x, float y) {
        if (layout == null) {
            return -1;
        }
        rebuildLayout();
        int line = getLineForVertical(y);
        return layout.getOffsetForHorizontal(line, x);
    }

    /**
     * BoringLayout gives a measured width only for simple single-line text. Otherwise it returns
     * null, and the laid-out width, which is the wrap width, is used instead.
     */
    public int getDesiredWidth() {
        BoringLayout.Metrics metrics = BoringLayout.isBoring(text, textPaint);
        if (metrics == null) {
            return getWidth();
        } else {
            return metrics.width;
        }
    }

    /**
     * The highlight path is drawn only when both selection ends are non-negative; otherwise the
     * layout draws plain text.
     */
    public void draw(@NonNull final Canvas canvas) {
        rebuildLayout();
        if (selectionStart >= 0 && selectionEnd >= 0) {
            layout.draw(canvas, selectionPath, highlightPaint, 0);
        } else {
            layout.draw(canvas);
        }
    }

    public void setReserved(int mreserved) {
    }

    public float getPrimaryHorizontal(int position) {
        rebuildLayout();
        // Positions past the end are clamped. On a 12-character text, a position of 20 gives the x
        // of offset 12.
        final int p = Math.min(position, getTextLength());
        return layout.getPrimaryHorizontal(p);
    }

    public float getEndX() {
        return getPrimaryHorizontal(getTextLength());
    }

    @NonNull
    public CharSequence getText() {
        return text;
    }

    @NonNull
    public String getSelectedText() {
        if (text instanceof StringWrapper) {
            final int s = Math.min(selectionStart, selectionEnd);
            final int e = Math.max(selectionStart, selectionEnd);
            return ((StringWrapper) text).substring(s, e);
        }
        return "";
    }

    /**
     * True once the layout has been built for the current text and settings.
     */
    public boolean isLayoutReady() {
        return layout != null && !dirty;
    }

    public int getTextLength() {
        return text.length();
    }

    /**
     * Returns whether the flag changed, so the caller can decide whether to redraw. It does not
     * mark the layout dirty.
     */
    public boolean setStrikeThruText(boolean strikeThruText) {
        if (textPaint.isStrikeThruText() != strikeThruText) {
            textPaint.setStrikeThruText(strikeThruText);
            return true;
        }
        return false;
    }

    public void setText(@NonNull CharSequence text) {
        this.text = text;
        dirty = true;
    }

    @Deprecated
    @NonNull
    public char[] getCharArray() {
        return new char[0];
    }

    public int getLineBottom(int line) {
        rebuildLayout();
        return layout.getLineBottom(line);
    }

    /**
     * Does not rebuild, so it answers from the last built layout, or returns -1 if none exists.
     */
    public int getLineForOffset(final int offset) {
        if (layout == null) {
            return -1;
        }
        return layout.getLineForOffset(offset);
    }

    public void setCursorPosition(int position) {
        if (text instanceof StringWrapper) {
            // A cursor is an empty selection at the offset; the text stays as it is.
            setSelection(position, position);
        }
    }

    /**
     * Stores the ends as min and max. When no layout exists yet, the path is filled in later by
     * rebuildLayout.
     */
    public void setSelection(int selectionStart, int selectionEnd) {
        if (text instanceof StringWrapper) {
            final int s = Math.min(selectionStart, selectionEnd);
            final int e = Math.max(selectionStart, selectionEnd);
            this.selectionStart = s;
            this.selectionEnd = e;
            if (layout != null) {
                layout.getSelectionPath(s, e, selectionPath);
            }
        }
    }

    public float getTextSize() {
        return textSize;
    }

    public void setEllipsize(@Nullable TextUtils.TruncateAt where) {
        ellipsize = where;
        dirty = true;
    }

    public void setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(color);
        dirty = true;
    }

    public int getHeight() {
        rebuildLayout();
        return layout.getHeight();
    }

    /**
     * Letter spacing is recomputed because its em value depends on the text size.
     */
    public void setTextSize(@Dimension(unit = Dimension.PX) float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        updateLetterSpacing();
        dirty = true;
    }

    public void setTypeface(Typeface typeface) {
        if (textPaint != null) {
            textPaint.setTypeface(typeface);
            dirty = true;
        }
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    /**
     * Rebuilds only when no layout exists, so a dirty layout still reports the width it was built
     * with.
     */
    public final int getWidth() {
        if (layout == null) {
            rebuildLayout();
        }
        return layout.getWidth();
    }

    /**
     * Returns true only when the underline flag actually changed.
     */
    public boolean setUnderlineText(boolean underlineText) {
        if (textPaint.isUnderlineText() != underlineText) {
            textPaint.setUnderlineText(underlineText);
            return true;
        }
        return false;
    }

    public void setLayoutWidth(int mLayoutWidth) {
        this.layoutWidth = mLayoutWidth < 0 ? 0 : mLayoutWidth;
        dirty = true;
    }

    public void setSelectionEnd(int selectionEnd) {
        if (layout == null) {
            return;
        }
        this.selectionEnd = selectionEnd;
        layout.getSelectionPath(selectionStart, selectionEnd, selectionPath);
    }

    public void setFontFeatureSettings(String fontFeatureSettings) {
        // Marks the layout dirty only when the settings string differs from the one the paint
        // already has.
        if (!TextUtils.equals(fontFeatureSettings, textPaint.getFontFeatureSettings())) {
            textPaint.setFontFeatureSettings(fontFeatureSettings);
            dirty = true;
        }
    }

    public void setGravity(int mGravity) {
        this.gravity = mGravity;
        dirty = true;
    }

    /**
     * Returns true only when the padding setting changed and forced a rebuild.
     */
    public boolean setIncludePad(boolean includepad) {
        if (this.includePad != includepad) {
            this.includePad = includepad;
            dirty = true;
            return true;
        }
        return false;
    }

    /**
     * Has no effect on text that is not a StringWrapper.
     */
    public void setInputType(@NonNull InputType inputType) {
        if(text instanceof StringWrapper) {
            boolean isPasswordType = InputType.isPasswordType(inputType);
            ((StringWrapper) text).setPasswordMode(isPasswordType);
            dirty = true;
        }
    }

    public boolean setLetterSpacing(float letterSpacing) {
        if (this.letterSpacing != letterSpacing) {
            this.letterSpacing = letterSpacing;
            updateLetterSpacing();
            dirty = true;
            return true;
        }
        return false;
    }

    public void setLineHeight(float mLineHeight) {
        // The value goes through DisplayUtils.dp2px before the span is created. A new span
        // replaces the old one, and it is spread over the whole text at the next rebuild.
        lineHeightSpan = new VerticalLineHeightSpan(DisplayUtils.dp2px(mLineHeight));
        dirty = true;
    }
}
