/*
 * Binds the set-password layout, a RelativeLayout exposing two input layouts, two password fields,
 * a button, two tip images, two tip containers, and a title and a description. inflate builds the
 * view tree from the layout resource and hands it to bind. bind finds the eleven child views by id
 * in a fixed order. A missing view ends binding with a NullPointerException naming its id, so a
 * returned instance always has every field non-null. The fields are final and public, and the root
 * is reached through getRoot.
 */
package com.dalveren.bke.lib.compactmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.lib.commonui.arraytextview.PwdArrayEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeArrayTextInputLayout;
import com.dalveren.bke.lib.compactmodule.R;

public final class SetPwdBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BkeArrayTextInputLayout bkePwd;

  @NonNull
  public final BkeArrayTextInputLayout bkePwdConfirm;

  @NonNull
  public final Button btnSetPwd;

  @NonNull
  public final PwdArrayEditText etPassword;

  @NonNull
  public final PwdArrayEditText etPasswordConfirm;

  @NonNull
  public final ImageView ivContentTips;

  @NonNull
  public final ImageView ivLenTips;

  @NonNull
  public final RelativeLayout rlTipsDesc;

  @NonNull
  public final RelativeLayout rlTipsDesc2;

  @NonNull
  public final TextView tvSetPwdDesc;

  @NonNull
  public final TextView tvSetPwdTitle;

  /**
   * Private. Instances are made only in bind, once all eleven lookups have returned non-null
   * views.
   */
  private SetPwdBinding(@NonNull RelativeLayout rootView, @NonNull BkeArrayTextInputLayout bkePwd,
      @NonNull BkeArrayTextInputLayout bkePwdConfirm, @NonNull Button btnSetPwd,
      @NonNull PwdArrayEditText etPassword, @NonNull PwdArrayEditText etPasswordConfirm,
      @NonNull ImageView ivContentTips, @NonNull ImageView ivLenTips,
      @NonNull RelativeLayout rlTipsDesc, @NonNull RelativeLayout rlTipsDesc2,
      @NonNull TextView tvSetPwdDesc, @NonNull TextView tvSetPwdTitle) {
    this.rootView = rootView;
    this.bkePwd = bkePwd;
    this.bkePwdConfirm = bkePwdConfirm;
    this.btnSetPwd = btnSetPwd;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.ivContentTips = ivContentTips;
    this.ivLenTips = ivLenTips;
    this.rlTipsDesc = rlTipsDesc;
    this.rlTipsDesc2 = rlTipsDesc2;
    this.tvSetPwdDesc = tvSetPwdDesc;
    this.tvSetPwdTitle = tvSetPwdTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and without attaching, so no container layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false argument keeps the result as the layout's own root rather than the parent, while a
    // non-null parent still sets up its layout params. addView then attaches the root, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bke_layout_setpwd_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPwdBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be named in the exception.
    int id;
    // Every break jumps past the return to the throw below, with id still holding the failed
    // lookup. For example, if both input layouts and btn_set_pwd are found but et_password is not,
    // the message names et_password and the remaining seven lookups are never made.
    missingId: {
      id = R.id.bke_pwd;
      BkeArrayTextInputLayout bkePwd = rootView.findViewById(id);
      if (bkePwd == null) {
        break missingId;
      }

      id = R.id.bke_pwd_confirm;
      BkeArrayTextInputLayout bkePwdConfirm = rootView.findViewById(id);
      if (bkePwdConfirm == null) {
        break missingId;
      }

      id = R.id.btn_set_pwd;
      Button btnSetPwd = rootView.findViewById(id);
      if (btnSetPwd == null) {
        break missingId;
      }

      id = R.id.et_password;
      PwdArrayEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirm;
      PwdArrayEditText etPasswordConfirm = rootView.findViewById(id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.iv_content_tips;
      ImageView ivContentTips = rootView.findViewById(id);
      if (ivContentTips == null) {
        break missingId;
      }

      id = R.id.iv_len_tips;
      ImageView ivLenTips = rootView.findViewById(id);
      if (ivLenTips == null) {
        break missingId;
      }

      id = R.id.rl_tips_desc;
      RelativeLayout rlTipsDesc = rootView.findViewById(id);
      if (rlTipsDesc == null) {
        break missingId;
      }

      id = R.id.rl_tips_desc2;
      RelativeLayout rlTipsDesc2 = rootView.findViewById(id);
      if (rlTipsDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd_desc;
      TextView tvSetPwdDesc = rootView.findViewById(id);
      if (tvSetPwdDesc == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd_title;
      TextView tvSetPwdTitle = rootView.findViewById(id);
      if (tvSetPwdTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root itself must be a RelativeLayout,
      // or the cast throws ClassCastException.
      return new SetPwdBinding((RelativeLayout) rootView, bkePwd, bkePwdConfirm, btnSetPwd,
          etPassword, etPasswordConfirm, ivContentTips, ivLenTips, rlTipsDesc, rlTipsDesc2,
          tvSetPwdDesc, tvSetPwdTitle);
    }
    // Resolves the numeric id to its resource name so the message points at the view the layout
    // lacks. This runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
