/*
 * Custom RelativeLayout that inflates an overlay of one horizontal and one vertical line, which
 * can be shown or hidden separately. It reports the on-screen center of the horizontal-line
 * container and can resize that container.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.line;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.R;

public class MediaPickEditLineView extends RelativeLayout {

    private View horizontalLine;   //水平线
    private View verticalLine;  //垂直线
    /**
     * Container of the horizontal line; its size and position define the reported center.
     */
    private RelativeLayout horizontalLayout;

    public MediaPickEditLineView(Context context) {
        this(context, null);
    }

    public MediaPickEditLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickEditLineView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing attachToRoot true adds the inflated children directly to this layout, so the
        // returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.media_sdk_view_line, this, true);
        horizontalLine = view.findViewById(R.id.view_horizontal_line);
        verticalLine = view.findViewById(R.id.view_vertical_line);
        horizontalLayout = view.findViewById(R.id.lyt_horizontal_line);
    }

    /**
     * Gives screen coordinates of the container's center, valid only after measurement. For
     * example, a container at (100, 200) that is 300 by 400 gives (250, 400).
     */
    public int[] getCenterLocation() {
        int[] location = new int[2];
        horizontalLayout.getLocationOnScreen(location);
        int x = location[0] + (horizontalLayout.getMeasuredWidth() / 2);
        int y = location[1] + (horizontalLayout.getMeasuredHeight() / 2);
        return new int[]{x, y};
    }

    public void setHorizontalLineVisible(boolean show) {
        // GONE rather than INVISIBLE, so a hidden line takes no layout space.
        horizontalLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setVerticalLineVisible(boolean show) {
        verticalLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLayoutSize(int measuredWidth, int measuredHeight) {
        // The cast assumes the container's parent in the inflated layout is a RelativeLayout.
        LayoutParams params = (LayoutParams) horizontalLayout.getLayoutParams();
        params.width = measuredWidth;
        params.height = measuredHeight;
        horizontalLayout.setLayoutParams(params);
    }
}
