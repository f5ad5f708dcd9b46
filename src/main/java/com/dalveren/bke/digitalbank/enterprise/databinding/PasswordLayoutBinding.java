/*
 * Gives typed access to the password input layout and its edit field inside a FrameLayout root.
 * inflate builds the view tree from the layout resource and hands the root to bind. bind finds the
 * text input layout first and then the edit text, throwing a NullPointerException with the
 * resource name of whichever is missing first.
 */
package com.dalveren.bke.digitalbank.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.digitalbank.enterprise.R;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public final class PasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BkeTextInputLayout bkePwdLayout;

  @NonNull
  public final DBTextInputEditText passwordEdit;

  private PasswordLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BkeTextInputLayout bkePwd, @NonNull DBTextInputEditText etPassword) {
    this.rootView = rootView;
    this.bkePwdLayout = bkePwd;
    this.passwordEdit = etPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout parameters here. Attaching happens below because
    // inflating with attachToRoot true would return the parent, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.layout_rn_bke_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bke_pwd;
      BkeTextInputLayout bkePwdLayout = rootView.findViewById(id);
      if (bkePwdLayout == null) {
        break missingId;
      }

      id = R.id.et_password;
      DBTextInputEditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and this cast is reached only once both children are
      // found.
      return new PasswordLayoutBinding((FrameLayout) rootView, bkePwdLayout, passwordEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
