// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only the members the apm looper screens use.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Bars with their colours; getColor(index) cycles through the colours unless overridden.
 */
public class BarDataSet implements IBarDataSet {
    protected List<BarEntry> mValues;
    protected List<Integer> mColors = new ArrayList<>();
    private String label;
    private boolean highlightEnabled = true;

    public BarDataSet(List<BarEntry> values, String label) {
        this.mValues = new ArrayList<>(values);
        this.label = label;
        mColors.add(0xFF8CEAFF);
    }

    public List<BarEntry> getValues() { return mValues; }
    public void setValues(List<BarEntry> values) { mValues = new ArrayList<>(values); }
    @Override public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public void setColors(List<Integer> colors) { mColors = new ArrayList<>(colors); }
    @Override public boolean isHighlightEnabled() { return highlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    @Override public int getEntryCount() { return mValues.size(); }
    @Override public BarEntry getEntryForIndex(int index) { return mValues.get(index); }

    @Override
    public int getColor(int index) {
        return mColors.get(Math.abs(index) % mColors.size());
    }
}
