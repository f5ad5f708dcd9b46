/*
 * Binds the text_preview layout, whose views are inflated straight into a parent that then acts as
 * the binding's root. bind looks up the progress bar and then the text_list RecyclerView, and
 * throws with the resource name of the first one not found.
 */
package com.dalveren.filepreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalveren.filepreview.R;

public final class TextPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView textList;

  private TextPreviewBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView textList) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textList = textList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is both the place the views are added to and the root handed to bind, so it cannot be
    // null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with no attachToRoot argument adds the inflated views to parent.
    inflater.inflate(R.layout.text_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static TextPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the id that was not found, which is what the
    // message below reports.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_list;
      RecyclerView textList = rootView.findViewById(id);
      if (textList == null) {
        break missingId;
      }

      return new TextPreviewBinding(rootView, progressBar, textList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
