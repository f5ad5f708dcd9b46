/*
 * Holds typed references to the views of the bke_layout_password_verify_view layout: a password
 * input inside its container, a title, a description, a forgot-password text, a set-password
 * button and a spacer. The two inflate methods both finish by calling bind. bind resolves eight
 * required views by id in order, and returns a holder only if all of them exist. A missing view
 * raises a NullPointerException that carries its resource name. The root of the layout is cast to
 * ConstraintLayout, so that layout must keep that root type.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public final class PasswordVerifyBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are its descendants found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BkeTextInputLayout bkePwd;

  @NonNull
  public final Button btnSetPassword;

  @NonNull
  public final DBTextInputEditText etPassword;

  @NonNull
  public final FrameLayout pwdContainer;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvEnterPasswordDesc;

  @NonNull
  public final AutoFitSizeTextView tvEnterPasswordTitle;

  @NonNull
  public final TextView tvForgot;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that every
   * argument is non-null.
   */
  private PasswordVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BkeTextInputLayout bkePwd, @NonNull Button btnSetPassword,
      @NonNull DBTextInputEditText etPassword, @NonNull FrameLayout pwdContainer,
      @NonNull Space space, @NonNull TextView tvEnterPasswordDesc,
      @NonNull AutoFitSizeTextView tvEnterPasswordTitle, @NonNull TextView tvForgot) {
    this.rootView = rootView;
    this.bkePwd = bkePwd;
    this.btnSetPassword = btnSetPassword;
    this.etPassword = etPassword;
    this.pwdContainer = pwdContainer;
    this.space = space;
    this.tvEnterPasswordDesc = tvEnterPasswordDesc;
    this.tvEnterPasswordTitle = tvEnterPasswordTitle;
    this.tvForgot = tvForgot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in layout/bke_layout_password_verify_view.xml.
   */
  @NonNull
  public static PasswordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the result is a detached root without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the views in layout/bke_layout_password_verify_view.xml.
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @param root The parent the inflated view may be added to.
   * @param attachToParent Whether the inflated view is added to root.
   *
   * @return The instance of PasswordVerifyBinding for the inflated views.
   */
  @NonNull
  public static PasswordVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than the parent;
    // the parent still shapes the LayoutParams, and attaching is done by addView.
    View view = inflater.inflate(R.layout.bke_layout_password_verify_view, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the views of an already inflated layout.
   *
   * @param root The root view of the inflated layout.
   * @return The instance of PasswordVerifyBinding for the inflated views.
   */
  @NonNull
  public static PasswordVerifyBinding bind(@NonNull View root) {
    // Holds the id most recently looked up, which is the missing one if the block is left early.
    int id;
    // Every failed lookup breaks out here, so execution reaches the throw only when a required
    // view is absent.
    missingId: {
      id = R.id.bke_pwd;
      BkeTextInputLayout bkePwd = root.findViewById(id);
      if (bkePwd == null) {
        break missingId;
      }

      id = R.id.btn_set_password;
      Button btnSetPassword = root.findViewById(id);
      if (btnSetPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      DBTextInputEditText etPassword = root.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.pwd_container;
      FrameLayout pwdContainer = root.findViewById(id);
      if (pwdContainer == null) {
        break missingId;
      }

      // Even the spacer view is required; a layout without the space id makes bind throw.
      id = R.id.space;
      Space space = root.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_enter_password_desc;
      TextView tvEnterPasswordDesc = root.findViewById(id);
      if (tvEnterPasswordDesc == null) {
        break missingId;
      }

      id = R.id.tv_enter_password_title;
      AutoFitSizeTextView tvEnterPasswordTitle = root.findViewById(id);
      if (tvEnterPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = root.findViewById(id);
      if (tvForgot == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new PasswordVerifyBinding((ConstraintLayout) root, bkePwd, btnSetPassword, etPassword,
          pwdContainer, space, tvEnterPasswordDesc, tvEnterPasswordTitle, tvForgot);
    }
    // Turns the numeric id into its resource name, e.g. tv_forgot, for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
