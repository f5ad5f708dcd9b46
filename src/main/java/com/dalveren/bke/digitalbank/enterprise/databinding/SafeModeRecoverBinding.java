/*
 * Binds the safe-mode recovery screen's recover and skip buttons, its content text and the image
 * view held in title. Callers get an instance from inflate, which builds the layout and then calls
 * bind, or by calling bind on a view tree they already have. bind checks the four ids in the order
 * recover, skip, content, title. The first missing one ends the search with a NullPointerException
 * carrying its resource name.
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

public final class SafeModeRecoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRecover;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final TextView content;

  /**
   * Found under R.id.title and typed as ImageView, so a different view type at that id fails the
   * assignment in bind.
   */
  @NonNull
  public final ImageView title;

  private SafeModeRecoverBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRecover,
      @NonNull Button btnSkip, @NonNull TextView content, @NonNull ImageView title) {
    this.rootView = rootView;
    this.btnRecover = btnRecover;
    this.btnSkip = btnSkip;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeModeRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeModeRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs.
    // Attaching afterwards requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bke_activity_safe_mode_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeModeRecoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_recover;
      Button btnRecover = rootView.findViewById(id);
      if (btnRecover == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This cast is reached only after all four children are found, and a root other than
      // ConstraintLayout throws ClassCastException.
      return new SafeModeRecoverBinding((ConstraintLayout) rootView, btnRecover, btnSkip, content,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
