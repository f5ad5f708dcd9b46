/*
 * Binds the views of the password verification layout: a text input layout, a password edit text
 * and its frame container, a set-password button, a Space, and title, description and forgot text
 * views, all under a ConstraintLayout root. inflate always creates the layout detached, adds it to
 * a parent only when asked and then calls bind. bind looks up all eight views in a fixed order and
 * builds the binding only when each is found, so every public field is non-null once an instance
 * exists. The Space view carries an id, so the layout must keep it; removing it makes bind throw.
 */
package com.dalveren.bke.lib.compactmodule.databinding;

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

import com.dalveren.bke.lib.commonui.arraytextview.PwdArrayEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeArrayTextInputLayout;
import com.dalveren.bke.lib.compactmodule.R;

public final class PasswordVerifyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BkeArrayTextInputLayout bkePwd;

  @NonNull
  public final Button btnSetPassword;

  @NonNull
  public final PwdArrayEditText etPassword;

  @NonNull
  public final FrameLayout pwdContainer;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvEnterPasswordDesc;

  @NonNull
  public final TextView tvEnterPasswordTitle;

  @NonNull
  public final TextView tvForgot;

  /**
   * Private, so bind is the only way an instance is made, and it passes only views it has already
   * checked for null.
   */
  private PasswordVerifyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BkeArrayTextInputLayout bkePwd, @NonNull Button btnSetPassword,
      @NonNull PwdArrayEditText etPassword, @NonNull FrameLayout pwdContainer,
      @NonNull Space space, @NonNull TextView tvEnterPasswordDesc,
      @NonNull TextView tvEnterPasswordTitle, @NonNull TextView tvForgot) {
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

  @NonNull
  public static PasswordVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordVerifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the new root rather than the parent; the root is added by
    // hand when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.bke_layout_password_verify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordVerifyViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.bke_pwd;
      BkeArrayTextInputLayout bkePwd = rootView.findViewById(id);
      if (bkePwd == null) {
        break missingId;
      }

      id = R.id.btn_set_password;
      Button btnSetPassword = rootView.findViewById(id);
      if (btnSetPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      PwdArrayEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.pwd_container;
      FrameLayout pwdContainer = rootView.findViewById(id);
      if (pwdContainer == null) {
        break missingId;
      }

      // Required like the others even though a Space draws nothing; a layout without this id fails
      // to bind.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_enter_password_desc;
      TextView tvEnterPasswordDesc = rootView.findViewById(id);
      if (tvEnterPasswordDesc == null) {
        break missingId;
      }

      id = R.id.tv_enter_password_title;
      TextView tvEnterPasswordTitle = rootView.findViewById(id);
      if (tvEnterPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = rootView.findViewById(id);
      if (tvForgot == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all eight views
      // were found.
      return new PasswordVerifyViewBinding((ConstraintLayout) rootView, bkePwd, btnSetPassword,
          etPassword, pwdContainer, space, tvEnterPasswordDesc, tvEnterPasswordTitle, tvForgot);
    }
    // id holds the first id whose lookup returned null; if both the edit text and the forgot text
    // are missing, only the edit text is reported because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
