/*
 * A Roboto text view whose isFocused returns true in every case, so a marquee line, which Android
 * scrolls only while the view reports focus, keeps moving while another view holds real focus.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.devspark.robototextview.widget.RobotoTextView;

public class SSZMarqueeTextView extends RobotoTextView {

  public SSZMarqueeTextView(Context context) {
    super(context);
  }

  public SSZMarqueeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SSZMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // Always report focus so the marquee keeps scrolling
  @Override public boolean isFocused() {
    return true;
  }
}
