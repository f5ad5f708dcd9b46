/*
 * Derives highlight offsets from a TextView's padding and a fixed pixel inset, reading the padding
 * on each call so later padding changes are picked up.
 */
package com.dalveren.sz.mediasdk.widget.highlight;

import android.widget.TextView;

public class HighlightPadding {
  private int inset;
  private TextView textView;
  
  public HighlightPadding(TextView textView2, int i) {
    this.textView = textView2;
    this.inset = i;
  }
  
  /**
   * z is unused. With z2, top padding 10, bottom padding 10 and inset 9 give 11; without z2 the
   * result is just the top padding.
   */
  public int getTopOffset(boolean z, boolean z2) {
    return z2 ? (this.textView.getPaddingTop() + this.textView.getPaddingBottom()) - this.inset : this.textView.getPaddingTop();
  }

  public int getInset(boolean z, boolean z2) {
    return this.inset;
  }
  
  public int getHorizontalOffset(boolean z, boolean z2) {
    return (this.textView.getPaddingLeft() + this.textView.getPaddingRight()) - this.inset;
  }

  /**
   * z2 is unused; z chooses the inset instead of the top padding.
   */
  public int getAdjustedTop(boolean z, boolean z2) {
    return z ? this.inset : this.textView.getPaddingTop();
  }
}
