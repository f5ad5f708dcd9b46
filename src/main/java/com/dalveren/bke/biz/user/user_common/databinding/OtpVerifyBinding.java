/*
 * Holds typed references to the views of the bke_layout_otp_verify_view layout: a resend button
 * and its container, two text views, an auto-fitting title, a code entry field and a digit
 * keyboard. Both inflate methods delegate to bind, which finds seven required views by id in a
 * fixed order and builds the holder only when all are present. If any is missing it throws a
 * NullPointerException naming that view's resource. The root view must be a ConstraintLayout.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;

public final class OtpVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btResendDes;

  @NonNull
  public final KeyboardDigitalNumView keyboardView;

  @NonNull
  public final LinearLayout llResend;

  @NonNull
  public final TextView tvVerifycodeCannotReceive;

  @NonNull
  public final TextView tvVerifycodeDes;

  @NonNull
  public final AutoFitSizeTextView tvVerifycodeTitle;

  @NonNull
  public final VerifyCodeEditText verifyCodeView;

  /**
   * Only bind calls this, after confirming that none of the seven views is null.
   */
  private OtpVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btResendDes,
      @NonNull KeyboardDigitalNumView keyboardView, @NonNull LinearLayout llResend,
      @NonNull TextView tvVerifycodeCannotReceive, @NonNull TextView tvVerifycodeDes,
      @NonNull AutoFitSizeTextView tvVerifycodeTitle, @NonNull VerifyCodeEditText verifyCodeView) {
    this.rootView = rootView;
    this.btResendDes = btResendDes;
    this.keyboardView = keyboardView;
    this.llResend = llResend;
    this.tvVerifycodeCannotReceive = tvVerifycodeCannotReceive;
    this.tvVerifycodeDes = tvVerifycodeDes;
    this.tvVerifycodeTitle = tvVerifycodeTitle;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attaching happens
    // separately through addView, so bind always sees the layout root, not the parent.
    View root = inflater.inflate(R.layout.bke_layout_otp_verify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpVerifyBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure message can report the first missing
    // view.
    int id;
    // A null result at any step breaks out of this block and skips straight to the exception
    // below.
    missingId: {
      id = R.id.bt_resend_des;
      Button btResendDes = rootView.findViewById(id);
      if (btResendDes == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      KeyboardDigitalNumView keyboardView = rootView.findViewById(id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.ll_resend;
      LinearLayout llResend = rootView.findViewById(id);
      if (llResend == null) {
        break missingId;
      }

      id = R.id.tv_verifycode_cannot_receive;
      TextView tvVerifycodeCannotReceive = rootView.findViewById(id);
      if (tvVerifycodeCannotReceive == null) {
        break missingId;
      }

      id = R.id.tv_verifycode_des;
      TextView tvVerifycodeDes = rootView.findViewById(id);
      if (tvVerifycodeDes == null) {
        break missingId;
      }

      id = R.id.tv_verifycode_title;
      AutoFitSizeTextView tvVerifycodeTitle = rootView.findViewById(id);
      if (tvVerifycodeTitle == null) {
        break missingId;
      }

      id = R.id.verify_code_view;
      VerifyCodeEditText verifyCodeView = rootView.findViewById(id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type fails here
      // with ClassCastException.
      return new OtpVerifyBinding((ConstraintLayout) rootView, btResendDes, keyboardView, llResend,
          tvVerifycodeCannotReceive, tvVerifycodeDes, tvVerifycodeTitle, verifyCodeView);
    }
    // Resolves the numeric id to its resource name, e.g. keyboardView, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
