/*
 * Sticker view that inflates a HighlightEditTextView and renders a TextEditInfo into it: the text,
 * highlight or plain coloring, a size in sp, and optional per-range color spans. The owning
 * controller sets a width and height floor before calling setInfo. onMeasure never passes the
 * parent a size below those floors or below the inner view's last measured size. Auto-size limits
 * are set after the current message, from the screen size minus padding.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.text;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;
import com.dalveren.sz.mediasdk.ui.view.edit.base.BaseItemView;
import com.dalveren.sz.mediasdk.widget.highlight.HighlightEditTextView;

public class TextItemView extends BaseItemView {

    private static final int DEFAULT_SIZE = 28;

    private HighlightEditTextView textView;
    private ViewGroup itemContainer;

    private boolean dirty;

    /**
     * Lower bounds for the measured width and height, taken from the bound TextEditInfo by the
     * controller.
     */
    private int textWidth;
    private int textHeight;

    private TextEditInfo editInfo;

    public TextItemView(Context context) {
        this(context, null);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater, construction stops here and textView stays null.
        if (inflater == null) {
            return;
        }
        textView = (HighlightEditTextView) inflater.inflate(R.layout.media_sdk_layout_photo_editor_text_item_view, this, true)
                .findViewById(R.id.tv_text);
        // View.generateViewId exists only from API 17; older devices use the current time,
        // truncated to int, as the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setId(View.generateViewId());
        } else {
            textView.setId((int) System.currentTimeMillis());
        }
        textView.setAutoSizeEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above a translationZ of 1 draws this item above sibling views that sit
            // at the default z of 0.
            setTranslationZ(1);
        }
    }

    /**
     * Plain mode re-sets the text as a String, which drops any earlier spans. The font color then
     * goes through the same highlight call with a transparent background.
     */
    private void setTextColor(int fontColor) {
        String text = textView.getText().toString();
        textView.setText(text);

        textView.setHighlightColors(
                LocalizedResourceUtil.getColor(fontColor),
                LocalizedResourceUtil.getColor(R.color.transparent)
        );
    }

    /**
     * Static accessor that the Runnable posted in setInfo uses to reach the inner text view.
     */
    public static HighlightEditTextView getTextView(TextItemView itemView) {
        return itemView.textView;
    }

    private void applyHighlight(int fontColor, int backgroundColor) {
        textView.setHighlightColors(
                LocalizedResourceUtil.getColor(fontColor),
                LocalizedResourceUtil.getColor(backgroundColor)
        );
    }

    /**
     * Each spec's size is raised to at least the inner view's previous measured size and the
     * controller's floor, keeping the parent's mode. For example, an AT_MOST 300 width with
     * textWidth 420 becomes AT_MOST 420. The inner size comes from an earlier pass and is 0 before
     * the first one.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int textViewMeasuredHeight = textView.getMeasuredHeight();
        int textViewMeasuredWidth = textView.getMeasuredWidth();

        heightSize = Math.max(heightSize, textViewMeasuredHeight);
        widthSize = Math.max(widthSize, textViewMeasuredWidth);

        heightSize = Math.max(heightSize, textHeight);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        widthSize = Math.max(widthSize, textWidth);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Text and color are applied before size and spans.
     */
    public void setInfo(TextEditInfo info) {
        editInfo = info;
        int fontColor = editInfo.getFontColorId();
        int backgroundColor = editInfo.getBackgroundColorId();
        String text = editInfo.getText();
        textView.setText(text);
        TextPaint textPaint = textView.getPaint();
        textPaint.setAntiAlias(true);
        // The text view is drawn in a software layer, using its own paint with antialiasing turned
        // on.
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, textPaint);
        if (editInfo.isHighLight()) {
            applyHighlight(fontColor, backgroundColor);
        } else {
            setTextColor(fontColor);
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, editInfo.getTextSize());

        // Spans need both color info and text to be non-empty. The SpannableString then replaces
        // the plain text set above, while the size and colors already applied stay in place.
        if (!TextUtils.isEmpty(editInfo.getColorInfo()) && !TextUtils.isEmpty(text)) {
            SpannableString spannableString = new SpannableString(editInfo.getText());
            ColorSpanApplier.applySpans(spannableString, editInfo.getColorInfo(), editInfo.getColorInfoIds());
            textView.setText(spannableString);
        }
        // Posted so that it runs after the current message on the view's queue. Each limit is the
        // screen dimension minus the vertical or horizontal padding taken twice, once for each
        // side.
        textView.post(new Runnable() {
            @Override
            public void run() {
                getTextView(TextItemView.this).setAutoSizeMaxHeight(ScreenUtils.getScreenHeight(getContext()) - LocalizedResourceUtil.getDimensionPixelSize(R.dimen.media_sdk_text_editor_text_padding_vertical) * 2);
                getTextView(TextItemView.this).setAutoSizeMaxWidth(ScreenUtils.getScreenWidth(getContext()) - LocalizedResourceUtil.getDimensionPixelSize(R.dimen.media_sdk_text_editor_text_padding_horizontal) * 2);
            }
        });
    }

    /**
     * Stores the sticker layer's container that the controller passes in.
     */
    public void setItemContainer(ViewGroup itemContainer) {
        this.itemContainer = itemContainer;
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }
}
