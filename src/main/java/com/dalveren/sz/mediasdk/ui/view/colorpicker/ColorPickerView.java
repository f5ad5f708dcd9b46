/*
 * Lays out one page of color swatches in a horizontal row and relays taps along with the page
 * index. addColorItems creates one ColorPickerItemView per color, each reporting through a
 * RowClickListener to the single OnColorSelectListener. The itemSelected flag records, for the
 * container, whether this page holds the current choice.
 */
package com.dalveren.sz.mediasdk.ui.view.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class ColorPickerView extends LinearLayout {

    private int[] colors;
    private OnColorSelectListener callback;
    /**
     * Set and read by the container to find the page holding the selection; changing it does not
     * touch the child views.
     */
    private boolean itemSelected = false;

    private void initOrientation() {
        setOrientation(HORIZONTAL);
    }

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    public void setColorPickerViewCallback(OnColorSelectListener callback) {
        this.callback = callback;
    }

    public void setItemSelected(boolean selected) {
        itemSelected = selected;
    }

    /**
     * Selects the first child with the given color id and leaves the other children as they are;
     * an id not on this page selects nothing.
     */
    public void setSelectColor(int colorID) {
        int length = getChildCount();
        for (int i = 0; i < length; i++) {
            ColorPickerItemView pickerItemView = (ColorPickerItemView) getChildAt(i);
            if (pickerItemView.getColorId() == colorID) {
                pickerItemView.setSelected(true);
                break;
            }
        }
    }

    /**
     * Children are added in array order with equal weight so the swatches share the row width. A 0
     * entry ends the row, so trailing zeros in a padded array add no swatches.
     */
    public void addColorItems(int[] colors, int page) {
        this.colors = colors;
        for (int colorID : colors) {
            if (colorID == 0) {
                break;
            }

            ColorPickerItemView pickerItemView = new ColorPickerItemView(getContext());
            pickerItemView.setColorId(colorID);
            pickerItemView.setColorPickerItemCallback(new RowClickListener(this, page));
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            addView(pickerItemView, params);
        }
    }

    /**
     * Searches the array passed to addColorItems, so addColorItems must run first.
     */
    public boolean containsColor(int colorID) {
        boolean contains = false;
        for (int color : colors) {
            if (color == colorID) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    /**
     * Deselects every swatch on this page without touching the itemSelected flag.
     */
    public void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(false);
        }
    }

    public interface OnColorSelectListener {
        void onColorSelected(int colorId, int page);
    }

    /**
     * Reports a tap with the page it was created for. It reads the enclosing view's callback at
     * tap time, so a callback set later still applies.
     */
    public class RowClickListener implements ColorPickerItemView.OnColorItemClickListener {

        private final WeakReference<ColorPickerView> viewRef;
        private final int pageIndex;

        public RowClickListener(ColorPickerView view, int pageIndex) {
            viewRef = new WeakReference<>(view);
            this.pageIndex = pageIndex;
        }

        @Override
        public void onColorClick(int colorId) {
            if (callback != null) {
                callback.onColorSelected(colorId, pageIndex);
            }
        }
    }

}
