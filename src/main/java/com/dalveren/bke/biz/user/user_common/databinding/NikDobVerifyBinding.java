/*
 * Holds typed references to the views of the bke_layout_nikdob_verify_view layout, so callers
 * don't repeat lookups. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an already inflated root straight to bind. bind looks up nine
 * required child views by id in a fixed order. It builds the immutable holder only when every
 * lookup succeeds; otherwise it throws, naming the first id that was absent. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public final class NikDobVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BkeTextInputLayout bkeVerifyNikNumber;

  @NonNull
  public final Button btnVerifyNikdob;

  @NonNull
  public final TextInputEditText etVerifyNikNumber;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final LinearLayout llVrifyNikdob;

  @NonNull
  public final RelativeLayout rlVerifyDobSelectDate;

  @NonNull
  public final TextView tvDobDateHint;

  @NonNull
  public final TextView tvVerifyDobDate;

  /**
   * Private so that instances only come from bind, which has already checked every argument
   * against null.
   */
  private NikDobVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BkeTextInputLayout bkeVerifyNikNumber, @NonNull Button btnVerifyNikdob,
      @NonNull TextInputEditText etVerifyNikNumber, @NonNull FrameLayout inputContainer,
      @NonNull ImageView ivSelection, @NonNull LinearLayout llVrifyNikdob,
      @NonNull RelativeLayout rlVerifyDobSelectDate, @NonNull TextView tvDobDateHint,
      @NonNull TextView tvVerifyDobDate) {
    this.rootView = rootView;
    this.bkeVerifyNikNumber = bkeVerifyNikNumber;
    this.btnVerifyNikdob = btnVerifyNikdob;
    this.etVerifyNikNumber = etVerifyNikNumber;
    this.inputContainer = inputContainer;
    this.ivSelection = ivSelection;
    this.llVrifyNikdob = llVrifyNikdob;
    this.rlVerifyDobSelectDate = rlVerifyDobSelectDate;
    this.tvDobDateHint = tvDobDateHint;
    this.tvVerifyDobDate = tvVerifyDobDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NikDobVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NikDobVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. The parent then only supplies
    // LayoutParams, and the root returned is the layout's own root rather than the parent, which
    // is what bind must receive; addView below does the attaching afterwards.
    View root = inflater.inflate(R.layout.bke_layout_nikdob_verify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NikDobVerifyBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just tried, so after a break it still names the view
    // that was not found.
    int id;
    // Each lookup leaves this labeled block on null; the return inside it runs only when all nine
    // views were found.
    missingId: {
      id = R.id.bke_verify_nik_number;
      BkeTextInputLayout bkeVerifyNikNumber = rootView.findViewById(id);
      if (bkeVerifyNikNumber == null) {
        break missingId;
      }

      id = R.id.btn_verify_nikdob;
      Button btnVerifyNikdob = rootView.findViewById(id);
      if (btnVerifyNikdob == null) {
        break missingId;
      }

      id = R.id.et_verify_nik_number;
      TextInputEditText etVerifyNikNumber = rootView.findViewById(id);
      if (etVerifyNikNumber == null) {
        break missingId;
      }

      id = R.id.input_container;
      FrameLayout inputContainer = rootView.findViewById(id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.iv_selection;
      ImageView ivSelection = rootView.findViewById(id);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.ll_vrify_nikdob;
      LinearLayout llVrifyNikdob = rootView.findViewById(id);
      if (llVrifyNikdob == null) {
        break missingId;
      }

      id = R.id.rl_verify_dob_select_date;
      RelativeLayout rlVerifyDobSelectDate = rootView.findViewById(id);
      if (rlVerifyDobSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_dob_date_hint;
      TextView tvDobDateHint = rootView.findViewById(id);
      if (tvDobDateHint == null) {
        break missingId;
      }

      id = R.id.tv_verify_dob_date;
      TextView tvVerifyDobDate = rootView.findViewById(id);
      if (tvVerifyDobDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout, even when all
      // child ids were found.
      return new NikDobVerifyBinding((ConstraintLayout) rootView, bkeVerifyNikNumber,
          btnVerifyNikdob, etVerifyNikNumber, inputContainer, ivSelection, llVrifyNikdob,
          rlVerifyDobSelectDate, tvDobDateHint, tvVerifyDobDate);
    }
    // getResourceName converts the numeric id into its full resource name. For example, if the
    // button is missing, the message ends with the btn_verify_nikdob resource name instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
