// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only the members the apm looper screens use.
package com.github.mikephil.charting.components;

/**
 * One legend item: a colour square and its label.
 */
public class LegendEntry {
    public String label;
    public int formColor;
}
