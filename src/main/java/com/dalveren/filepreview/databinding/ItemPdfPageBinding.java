/*
 * Binds the item_pdf_page layout, whose root is a CardView holding an AspectRatioImageView with id
 * page. Both inflate methods create the layout and hand its root to bind, which finds that child
 * or throws with the resource name of the missing id.
 */
package com.dalveren.filepreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalveren.filepreview.R;
import com.dalveren.filepreview.pdf.AspectRatioImageView;

public final class ItemPdfPageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AspectRatioImageView page;

  private ItemPdfPageBinding(@NonNull CardView rootView, @NonNull AspectRatioImageView page) {
    this.rootView = rootView;
    this.page = page;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than the parent while still
    // letting parent supply layout parameters; attaching is done separately.
    View root = inflater.inflate(R.layout.item_pdf_page, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page;
      AspectRatioImageView page = rootView.findViewById(id);
      if (page == null) {
        // The break skips the return below with id still holding R.id.page, which the error
        // message then reports.
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ItemPdfPageBinding((CardView) rootView, page);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
