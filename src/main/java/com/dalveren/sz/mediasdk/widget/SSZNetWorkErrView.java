/*
 * Network-error panel that inflates its layout into itself and fills its two tip texts and the
 * retry button with strings from LocalizedResourceUtil. It forwards retry-button clicks to the
 * RetryListener given to setRetryCallback. A click before any listener is set does nothing.
 */
package com.dalveren.sz.mediasdk.widget;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.mediasdk.R;

public class SSZNetWorkErrView extends LinearLayout {

  private RetryListener retryCallback;

  public SSZNetWorkErrView(Context context) {
    this(context, null);
  }

  public SSZNetWorkErrView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SSZNetWorkErrView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initViews();
  }

  private void initViews() {
    // Passing this as the root attaches the inflated children to this LinearLayout, which is what
    // lets the findViewById calls below find them.
    inflate(getContext(), R.layout.media_sdk_layout_network_error, this);

    RobotoTextView tipError = findViewById(R.id.tv_tip_network_error);
    RobotoTextView tipCheck = findViewById(R.id.tv_tip_network_check);
    RobotoTextView retry = findViewById(R.id.tv_retry);

    // Each text is replaced with the string that LocalizedResourceUtil returns for the resource
    // id.
    tipError.setText(LocalizedResourceUtil.getString(R.string.media_sdk_tip_network_error));
    tipCheck.setText(LocalizedResourceUtil.getString(R.string.media_sdk_tip_network_check));
    retry.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_retry));

    // The listener field is read at click time, so setRetryCallback may be called at any point
    // after construction.
    retry.setOnClickListener(this::onRetryClicked);
  }

  private void onRetryClicked(View view) {
    if (retryCallback != null) {
      retryCallback.onRetry();
    }
  }

  public void setRetryCallback(RetryListener callback) {
    this.retryCallback = callback;
  }

  public interface RetryListener {
    void onRetry();
  }
}
