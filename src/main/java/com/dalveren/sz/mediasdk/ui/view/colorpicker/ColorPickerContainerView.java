/*
 * Shows the palette as swipeable pages of color rows, with a dot indicator and a highlight
 * checkbox, and reports choices to one ColorContainerListener. At construction the palette is cut
 * into nine-color ColorPickerView pages held by ColorPagerAdapter. A tap travels from
 * ColorPickerItemView through the row's listener to ColorSelectForwarder, which clears the old
 * selection, marks the new one and calls onColorChange. setColorItemSelect does the same for a
 * color chosen in code and also scrolls to its page. Selection state lives in the pages
 * themselves, as each page's itemSelected flag and its items' selected state.
 */
package com.dalveren.sz.mediasdk.ui.view.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.ui.viewpager.WrapContentHeightViewPager;
import com.dalveren.sz.mediasdk.widget.ViewPagerIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ColorPickerContainerView extends LinearLayout {

    private WrapContentHeightViewPager viewPager;
    private ViewPagerIndicator indicator;
    private ColorPagerAdapter pagerAdapter;
    private CheckBox highLightCheck;

    /**
     * Receives color and highlight changes. While it is null, color taps are dropped before any
     * selection change, but the checkbox still toggles.
     */
    private ColorContainerListener colorCallback;

    public ColorPickerContainerView(Context context) {
        this(context, null);
    }

    public ColorPickerContainerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Builds the pages before wiring the pager so the indicator can be sized to the page count,
     * which is three dots for the 27-color palette.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_view_color_picker, this, true);

        highLightCheck = view.findViewById(R.id.rb_check_high_light);
        viewPager = view.findViewById(R.id.vp_color_picker);
        indicator = view.findViewById(R.id.pi_vp);
        List<ColorPickerView> colorViews = createColorViews();
        pagerAdapter = new ColorPagerAdapter(colorViews);

        indicator.setItemCount(colorViews.size());
        indicator.setPadding(ScreenUtils.dip2px(getContext(), 8));
        indicator.setRadius(ScreenUtils.dip2px(getContext(), 3));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only scroll offsets are forwarded, so the indicator dot follows the finger
                // smoothly; page selection and scroll-state changes need no handling.
                indicator.setPositionOffset(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        highLightCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (colorCallback != null) {
                    colorCallback.onHighLightChanged(isChecked);
                }
            }
        });

    }

    /**
     * Finds the first page whose flag says it holds the selection, clears that flag and deselects
     * all its items. Does nothing when no page is flagged.
     */
    private void clearSelection() {
        if (pagerAdapter == null) {
            return;
        }
        List<ColorPickerView> allColorViews = pagerAdapter.getColorViews();
        int currentPage = -1;
        for (int i = 0; i < allColorViews.size(); i++) {
            if (allColorViews.get(i).isItemSelected()) {
                currentPage = i;
                break;
            }
        }
        if (currentPage == -1) {
            return;
        }
        ColorPickerView colorPickerView = allColorViews.get(currentPage);
        colorPickerView.setItemSelected(false);
        colorPickerView.clearSelection();
    }

    /**
     * Flags the given page and selects the item with the given color on it; page must be a valid
     * index into the page list.
     */
    private void highlightColor(int colorId, int page) {
        if (pagerAdapter == null) {
            return;
        }

        List<ColorPickerView> allColorViews = pagerAdapter.getColorViews();

        ColorPickerView colorPickerView = allColorViews.get(page);
        colorPickerView.setItemSelected(true);
        colorPickerView.setSelectColor(colorId);
    }

    private List<ColorPickerView> createColorViews() {
        List<ColorPickerView> colorViews = new ArrayList<>();

        // each page holds 9 colors
        int totalLength = ColorPalette.colors.length;
        // For the 27-color palette this is 27 / 9 + 27 % 9 = 3 + 0 = 3 pages, and page i copies
        // palette entries i*9 through i*9+8.
        int pageCount = (totalLength / 9) + (totalLength % 9);
        for (int i = 0; i < pageCount; i++) {
            ColorPickerView pickerView = new ColorPickerView(getContext());
            int[] copyColors = new int[9];
            System.arraycopy(ColorPalette.colors, i * 9, copyColors, 0, 9);
            // The page index passed here travels back with each tap, so the container knows which
            // page to flag.
            pickerView.addColorItems(copyColors, i);
            // The forwarder holds this container weakly, so pages kept by the adapter do not hold
            // a strong reference back to it.
            pickerView.setColorPickerViewCallback(new ColorSelectForwarder(this));
            colorViews.add(pickerView);
        }

        return colorViews;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // keep the parent from intercepting touch events
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Page currently shown by the pager, which may differ from the page holding the selection.
     */
    public int getCurrentPageIndex() {
        return viewPager.getCurrentItem();
    }


    /**
     * Consuming down and up events stops them from reaching views behind the picker, while move
     * events are left unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // consume every event except moves
        return event.getAction() != MotionEvent.ACTION_MOVE;
    }

    /**
     * Selects a color by resource id. It clears the old selection, finds the id's index in the
     * palette and ignores ids not found there. For example, index 20 gives page 20 / 9 = 2, which
     * is scrolled to and flagged. Unlike a tap, this calls no listener.
     */
    public void setColorItemSelect(int colorID) {
        clearSelection();
        int totalLength = ColorPalette.colors.length;
        int colorPosition = -1;
        for (int i = 0; i < totalLength; i++) {
            if (colorID == ColorPalette.colors[i]) {
                colorPosition = i;
                break;
            }
        }
        if (-1 == colorPosition) {
            return;
        }
        if (pagerAdapter != null) {
            int page = colorPosition / 9;
            viewPager.setCurrentItem(page);
            ColorPickerView colorPickerView = pagerAdapter.getColorViews().get(page);
            colorPickerView.setItemSelected(true);
            colorPickerView.setSelectColor(colorID);
        }
    }

    /**
     * Serves the prebuilt pages directly; pages are never recreated, only attached and detached.
     */
    public static class ColorPagerAdapter extends PagerAdapter {

        private final List<ColorPickerView> colorViews;

        public ColorPagerAdapter(List<ColorPickerView> colorViews) {
            this.colorViews = colorViews;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key object returned by instantiateItem is the page view itself, so an identity
            // comparison is enough.
            return object == view;
        }

        @Override
        public int getCount() {
            return colorViews == null ? 0 : colorViews.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ColorPickerView pickerView = colorViews.get(position);
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Padding is 8dp on the left and 20dp on the right, applied again each time the page
            // is attached.
            pickerView.setPadding(ScreenUtils.dip2px(container.getContext(), 8), 0,
                    ScreenUtils.dip2px(container.getContext(), 20), 0);
            container.addView(pickerView, params);
            return pickerView;
        }

        public List<ColorPickerView> getColorViews() {
            return colorViews;
        }
    }

    public void setColorPickerCallback(ColorContainerListener colorCallback) {
        this.colorCallback = colorCallback;
    }

    public void setHighLightCheckState(boolean isCheck) {
        highLightCheck.setChecked(isCheck);
    }

    public boolean isHighLightChecked() {
        return highLightCheck.isChecked();
    }

    /**
     * Bridges page taps to the container. Clearing before highlighting keeps a single selected
     * color across all pages.
     */
    public static class ColorSelectForwarder implements ColorPickerView.OnColorSelectListener {

        private final WeakReference<ColorPickerContainerView> containerRef;

        public ColorSelectForwarder(ColorPickerContainerView containerView) {
            containerRef = new WeakReference<>(containerView);
        }

        @Override
        public void onColorSelected(int colorId, int page) {
            if (containerRef.get().colorCallback != null) {
                containerRef.get().clearSelection();
                containerRef.get().highlightColor(colorId, page);
                containerRef.get().colorCallback.onColorChange(colorId);
            }
        }
    }

    public interface ColorContainerListener {
        void onColorChange(int colorId);

        void onHighLightChanged(boolean isCheck);
    }
}
