package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

/**
 * TextView whose wrap_content size is measured from the text, and whose text is
 * auto-sized uniformly down to {@code percent} of its original size.
 */
public class AutoFitSizeTextView extends AppCompatTextView {
    private static final String TAG = "AutoFitSizeTextView";
    private float percent = 0.834f;

    /**
     * Text size used with a {@link TextPaint} to measure the text when a dimension
     * is {@link android.view.View.MeasureSpec#AT_MOST}.
     */
    private float originTextSize;


    public AutoFitSizeTextView(@NonNull Context context) {
        super(context);
        originTextSize = getSystemTextSize();
        configUniform();
    }


    public AutoFitSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        originTextSize = getSystemTextSize();
        configUniform();
    }


    public AutoFitSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        originTextSize = getSystemTextSize();
        configUniform();
    }


    // Rounds the current text size through whole sp units and back to px
    private float getSystemTextSize() {
        return DisplayUtils.sp2px(DisplayUtils.px2sp(this.getTextSize()));
    }

    /**
     * Ceiling of text width over available width, capped at getMaxLines(). Example: 250px of text
     * in 100px gives 3 lines. A width of 0 or less gives 0 lines.
     */
    private int getTextLines(String text, int realWidth, TextPaint textPaint) {
        int c = (int) Math.ceil(textPaint.measureText(text));
        if (realWidth > 0) {
            int i = c / realWidth;
            if (i * realWidth < c) {
                i++;
            }
            return Math.min(i, getMaxLines());
        }
        return 0;
    }


    /**
     * The size range runs from percent of the original size, truncated, up to the original size,
     * in 1sp steps. Example: 14sp * 0.834 = 11.676, so 11..14sp. Nothing is set when the minimum
     * truncates to 0 or equals the size.
     */
    public void configUniform() {
        int textSize = DisplayUtils.px2sp(this.originTextSize);
        int minTextSize = (int) (percent * textSize);
        if (textSize > minTextSize && minTextSize > 0) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize, textSize, 1, TypedValue.COMPLEX_UNIT_SP);
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 除了AT_MOST：最大模式(当我们将控件的高或宽设置成WRAP_CONTENT(自适应大小)时，度量模式就是这个)，
        // 默认是EXACTLY：精确值模式（当控件的width/height是固定的值或者是match_parent这种给定宽度/高度的精确值的模式都属于该模式）
        //获得控件设置的度量模式
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeigh = MeasureSpec.getSize(heightMeasureSpec);
        // 当wrap_content时修改尺寸，其它模式直接调用父类默认处理
        int finalWidth = sizeWidth;
        int finalHeigh = 0;
        TextPaint textPaint = this.getPaint();
        CharSequence charSequence = this.getText();
        String textStr = charSequence.toString();
        // The paint may hold an auto-shrunk size. Measuring with the original size keeps the
        // wrap_content size from shrinking each pass.
        textPaint.setTextSize(this.originTextSize);
        if (modeWidth == MeasureSpec.AT_MOST) {
            // 计算文本需要的长度（实际长度）
            int w = (int) Math.ceil(textPaint.measureText(textStr) + getTotalPaddingRight() + getTotalPaddingLeft());
            // 和当前控件的长度进行比较
            if (w < sizeWidth && w >= 0) {
                finalWidth = w;
            }
            if (w < 0) {
                finalWidth = 0;
            }
            // The measured width is capped at the available width and forced EXACTLY.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY);
        }
        if (modeHeight == MeasureSpec.AT_MOST) {
            Paint.FontMetricsInt ftm = textPaint.getFontMetricsInt();
            int fontH = ftm.bottom - ftm.top;
            int textH = ftm.descent - ftm.ascent;
            // 计算文本行数
            int lines = getTextLines(textStr, finalWidth - getTotalPaddingLeft() - getTotalPaddingRight(), textPaint);
            if (lines >= 1) {
                // The first line takes the full font height and each further line the
                // ascent-to-descent height, plus vertical padding. Example: fontH 20, textH 17,
                // 3 lines gives 54 plus padding. With 0 lines the height stays 0.
                int h = fontH + (lines - 1) * textH + getCompoundPaddingTop() + getCompoundPaddingBottom();
                if (sizeHeigh > h && h >= 0) {
                    finalHeigh = h;
                } else {
                    finalHeigh = sizeHeigh;
                }
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(finalHeigh, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * we can set percent manually at runtime
     *
     * @param value percent which is between 0 and 1.0；
     */
    public void setPercent(float value) {
        // Both 0 and 1.0 are rejected and logged; the current percent is kept.
        if (value < 1.0f && value > 0) {
            percent = value;
            configUniform();
        } else {
            AdapterCore.getLogHandler().error(TAG, "percent range is not correct");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // New text changes the AT_MOST size computed in onMeasure, so layout has to rerun.
        if (!isLayoutRequested()) {
            requestLayout();
        }
    }


    @Override
    public void setTextAppearance(Context context, int resId) {
        // Auto-size is turned off while the appearance's text size is applied
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        super.setTextAppearance(context, resId);
        this.originTextSize = getSystemTextSize();
        configUniform();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setTextSize(int unit, float size) {
        // TextView ignores setTextSize while auto-size is on, so it is switched off first and
        // switched on again with the new range.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        // Converted with system display metrics, then rounded through whole sp like the other size
        // paths.
        float targetTextSize = TypedValue.applyDimension(unit, size, Resources.getSystem().getDisplayMetrics());
        this.originTextSize = getSystemTextSize(targetTextSize);
        int textSize = DisplayUtils.px2sp(this.originTextSize);
        int minTextSize = (int) (percent * textSize);
        super.setTextSize(unit, size);
        if (minTextSize > 0)
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize, textSize, 1, TypedValue.COMPLEX_UNIT_SP);
    }

    private float getSystemTextSize(float targetTextSize) {
        int customTextSize = DisplayUtils.px2sp(targetTextSize);
        return DisplayUtils.sp2px(customTextSize);
    }
}
