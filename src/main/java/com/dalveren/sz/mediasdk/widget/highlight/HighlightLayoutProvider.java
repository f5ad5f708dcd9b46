/*
 * Supplies the text layout to highlight, plus pixel offsets for each rectangle edge, chosen by
 * whether the lines above and below are blank.
 */
package com.dalveren.sz.mediasdk.widget.highlight;

import android.text.Layout;

public interface HighlightLayoutProvider {

    public Layout getLayout();

    public int getLeftOffset(boolean isPrevBlank, boolean nextBlank);

    public int getRightOffset(boolean isPrevBlank, boolean nextBlank);

    public int getBottomOffset(boolean isPrevBlank, boolean nextBlank);

    public int getTopOffset(boolean isPrevBlank, boolean nextBlank);

}
