/*
 * Binds the no-network layout's icon, description text, diagnosis button and retry button to
 * fields, so callers can set text and listeners without repeated lookups. inflate reads the layout
 * resource and passes the new root to bind, and bind can also wrap a view that is already
 * inflated. The four lookups run in field order and stop at the first absent id. That id's
 * resource name goes into the thrown NullPointerException, so a returned binding always holds all
 * four views.
 */
package com.dalveren.bke.digitalbank.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.digitalbank.enterprise.R;

public final class NoNetworkLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connectIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button diagnosisButton;

  @NonNull
  public final Button retryButton;

  private NoNetworkLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView connectIcon,
      @NonNull TextView desc, @NonNull Button diagnosisBtn, @NonNull Button retryBtn) {
    this.rootView = rootView;
    this.connectIcon = connectIcon;
    this.description = desc;
    this.diagnosisButton = diagnosisBtn;
    this.retryButton = retryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from it
    // without adding the view. The explicit addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.bke_seabank_layout_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.connectIcon;
      ImageView connectIcon = rootView.findViewById(id);
      if (connectIcon == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.diagnosisBtn;
      Button diagnosisButton = rootView.findViewById(id);
      if (diagnosisButton == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, and a root of
      // another type throws ClassCastException here.
      return new NoNetworkLayoutBinding((ConstraintLayout) rootView, connectIcon, description,
          diagnosisButton, retryButton);
    }
    // Resolves the id of the lookup that failed. For example, if desc is absent its name is
    // reported and retryBtn is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
