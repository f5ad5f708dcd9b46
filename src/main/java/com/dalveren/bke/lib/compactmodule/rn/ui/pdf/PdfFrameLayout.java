/*
 * Hosts at most one PDFView for the PDF component and swaps it when a new viewer arrives.
 * setPdfView ignores null. When a viewer was already set, it removes every child before adding the
 * new one, so later calls replace the old viewer instead of adding to it.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.widget.PDFView;

public class PdfFrameLayout extends FrameLayout {
    /**
     * Null until the first non-null setPdfView, so getPdfView returns null before that.
     */
    private PDFView pdfView;

    public PdfFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PDFView getPdfView() {
        return pdfView;
    }

    public void setPdfView(PDFView pdfView) {
        if (pdfView == null) return;
        // The first call adds the viewer without clearing, so any other children stay until a
        // second viewer arrives; later calls clear all children, not just the old viewer.
        if (this.pdfView != null) {
            removeAllViews();
        }
        this.pdfView = pdfView;
        this.addView(pdfView);
    }

    public PdfFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PdfFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PdfFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


}
