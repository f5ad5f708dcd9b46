// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only the members the apm looper screens use.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A bar chart view: draws each data set's bars from the zero line, in the set's colours, with
 * the left axis' limit lines and the description; a tap on a bar reports its entry.
 */
public class BarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private OnChartValueSelectedListener listener;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private boolean pinchZoom, drawGridBackground, drawBarShadow, drawValueAboveBar = true;
    private boolean fitBars, highlightFullBar;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public BarData getData() { return data; }
    public void setData(BarData data) { this.data = data; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public void setFitBars(boolean enabled) { fitBars = enabled; }
    public boolean isHighlightFullBarEnabled() { return highlightFullBar; }
    public void setHighlightFullBarEnabled(boolean enabled) { highlightFullBar = enabled; }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    private int barCount() {
        int count = 0;
        for (IBarDataSet set : data.getDataSets()) count = Math.max(count, set.getEntryCount());
        return count;
    }

    private float[] yRange() {
        float min = 0f, max = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getY());
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        if (axisLeft.getAxisMinimumOrNull() != null) min = axisLeft.getAxisMinimumOrNull();
        if (axisLeft.getAxisMaximumOrNull() != null) max = axisLeft.getAxisMaximumOrNull();
        return new float[] {min, max == min ? min + 1f : max};
    }

    private float toPixelY(float value, float[] range) {
        float height = getHeight() - offsetTop - offsetBottom;
        return offsetTop + height * (range[1] - value) / (range[1] - range[0]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || barCount() == 0) return;
        float[] range = yRange();
        float slot = (getWidth() - offsetLeft - offsetRight) / barCount();
        float zero = toPixelY(Math.max(range[0], Math.min(0f, range[1])), range);
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float top = toPixelY(set.getEntryForIndex(i).getY(), range);
                float left = offsetLeft + i * slot + slot * 0.1f;
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zero), left + slot * 0.8f, Math.max(top, zero), paint);
            }
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = toPixelY(line.getLimit(), range);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth());
            canvas.drawLine(offsetLeft, y, getWidth() - offsetRight, y, paint);
        }
        if (description.isEnabled() && description.getText() != null) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(description.getTextSize() * getResources().getDisplayMetrics().density);
            canvas.drawText(description.getText(), offsetLeft + 4f, getHeight() - offsetBottom - 4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null || data == null) return true;
        int count = barCount();
        if (count > 0) {
            int index = (int) ((event.getX() - offsetLeft) / ((getWidth() - offsetLeft - offsetRight) / count));
            for (int s = 0; s < data.getDataSets().size(); s++) {
                IBarDataSet set = data.getDataSets().get(s);
                if (index >= 0 && index < set.getEntryCount()) {
                    BarEntry entry = set.getEntryForIndex(index);
                    listener.onValueSelected(entry, new Highlight(entry.getX(), entry.getY(), s));
                    return true;
                }
            }
        }
        listener.onNothingSelected();
        return true;
    }
}
