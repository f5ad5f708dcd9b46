/*
 * Binds the views of the one-time code verification layout: a resend button and its container, a
 * digit keyboard view, a code entry field and three text views, all under a ConstraintLayout root.
 * inflate creates the layout detached, adds it to a parent only when asked and passes the root to
 * bind. bind looks up all seven views in a fixed order and returns a binding only when each is
 * found, so every public field is non-null for the life of an instance. A missing view ends the
 * lookups at once with a NullPointerException that names it.
 */
package com.dalveren.bke.lib.compactmodule.databinding;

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

import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.compactmodule.R;

public final class OtpVerifyViewBinding implements ViewBinding {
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
  public final TextView tvVerifycodeTitle;

  @NonNull
  public final VerifyCodeEditText verifyCodeView;

  /**
   * Private, so only bind creates instances, always from views it has already checked for null.
   */
  private OtpVerifyViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btResendDes,
      @NonNull KeyboardDigitalNumView keyboardView, @NonNull LinearLayout llResend,
      @NonNull TextView tvVerifycodeCannotReceive, @NonNull TextView tvVerifycodeDes,
      @NonNull TextView tvVerifycodeTitle, @NonNull VerifyCodeEditText verifyCodeView) {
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
  public static OtpVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpVerifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the new root rather than the parent; the root is added by
    // hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bke_layout_otp_verify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpVerifyViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.bt_resend_des;
      Button btResendDes = rootView.findViewById(id);
      if (btResendDes == null) {
        break missingId;
      }

      // Unlike the other ids this one is camel case, so it must match the id written that way in
      // the layout.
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
      TextView tvVerifycodeTitle = rootView.findViewById(id);
      if (tvVerifycodeTitle == null) {
        break missingId;
      }

      id = R.id.verify_code_view;
      VerifyCodeEditText verifyCodeView = rootView.findViewById(id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all seven
      // views were found.
      return new OtpVerifyViewBinding((ConstraintLayout) rootView, btResendDes, keyboardView,
          llResend, tvVerifycodeCannotReceive, tvVerifycodeDes, tvVerifycodeTitle, verifyCodeView);
    }
    // id holds the first id whose lookup returned null; with both the keyboard and the code field
    // missing, only the keyboard is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
