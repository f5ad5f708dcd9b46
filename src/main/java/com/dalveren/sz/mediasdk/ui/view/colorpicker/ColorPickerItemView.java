/*
 * Draws one tappable color swatch as a circle with a white ring that grows when the view is
 * selected. setColorId stores the color and builds a state drawable from two circles, so it must
 * be called before the swatch shows anything. A tap marks the view selected and passes the color
 * id to the listener.
 */
package com.dalveren.sz.mediasdk.ui.view.colorpicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

public class ColorPickerItemView extends FrameLayout {

    /**
     * Color resource id shown by this swatch; it is 0 until setColorId is called.
     */
    private int colorId;
    private ImageView colorImage;
    private OnColorItemClickListener callback;

    public ColorPickerItemView(Context context) {
        this(context, null);
    }

    public ColorPickerItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The fill comes from colorId, so that field must be set before this runs; the ring is always
     * white.
     */
    private Drawable createCircleDrawable(int width, int height, int strokeWidth) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setUseLevel(false);
        gradientDrawable.setColor(getResources().getColor(colorId));
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setStroke(strokeWidth, getResources().getColor(R.color.white));
        gradientDrawable.setSize(width, height);
        return gradientDrawable;
    }

    /**
     * The selected state draws the pressed circle, and every other state draws the normal one.
     */
    private Drawable createStateDrawable(Drawable normalDrawable, Drawable pressedDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, normalDrawable);
        return stateListDrawable;
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_item_color_picker, this, true);

        colorImage = view.findViewById(R.id.iv_color);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener attached, a tap is ignored and the swatch stays unselected.
                // Deselecting the previous swatch is left to the row and the container.
                if (callback != null) {
                    setSelected(true);
                    callback.onColorClick(colorId);
                }
            }
        });

    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;

        // The normal swatch is 22dp wide with a 2dp ring and the selected one is 26dp with a 4dp
        // ring, so selection both enlarges the circle and thickens the outline.
        Drawable normalDrawable =
                createCircleDrawable(ScreenUtils.dip2px(getContext(), 22), ScreenUtils.dip2px(getContext(), 22),
                        ScreenUtils.dip2px(getContext(), 2));
        Drawable selectedDrawable =
                createCircleDrawable(ScreenUtils.dip2px(getContext(), 26), ScreenUtils.dip2px(getContext(), 26),
                        ScreenUtils.dip2px(getContext(), 4));
        colorImage.setImageDrawable(createStateDrawable(normalDrawable, selectedDrawable));
    }

    public void setColorPickerItemCallback(OnColorItemClickListener callback) {
        this.callback = callback;
    }

    public interface OnColorItemClickListener {
        void onColorClick(int colorId);
    }
}
