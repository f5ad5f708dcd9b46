/*
 * Binds the copy, cut and paste text views of the action window layout, whose root is a CardView,
 * so callers reach them as fields instead of looking them up by id. Both inflate methods end in
 * bind, which looks up each view once and throws if the layout lacks one.
 */
package com.dalveren.bke.lib.compactmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.lib.compactmodule.R;

public final class ActionWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnCut;

  @NonNull
  public final TextView btnPaste;

  private ActionWindowBinding(@NonNull CardView rootView, @NonNull TextView btnCopy,
      @NonNull TextView btnCut, @NonNull TextView btnPaste) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnCut = btnCut;
    this.btnPaste = btnPaste;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent, and the root is
    // then added by hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bke_layout_action_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionWindowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_copy;
      TextView btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_cut;
      TextView btnCut = rootView.findViewById(id);
      if (btnCut == null) {
        break missingId;
      }

      id = R.id.btn_paste;
      TextView btnPaste = rootView.findViewById(id);
      if (btnPaste == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a CardView, even after all
      // three lookups succeed.
      return new ActionWindowBinding((CardView) rootView, btnCopy, btnCut, btnPaste);
    }
    // The lookups run copy, cut, paste, so if cut and paste are both missing only cut is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
