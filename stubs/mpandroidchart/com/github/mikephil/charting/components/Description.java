// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only the members the apm looper screens use.
package com.github.mikephil.charting.components;

/**
 * Text drawn in the chart's corner.
 */
public class Description extends ComponentBase {
    private String text = "";

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
