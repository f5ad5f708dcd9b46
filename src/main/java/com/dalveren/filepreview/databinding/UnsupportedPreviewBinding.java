/*
 * Binds the unsupported_preview layout, whose views are inflated straight into a parent that then
 * acts as the binding's root. bind looks up three RobotoTextView children: file name, open button
 * and file size, in that order. It throws, naming the resource of the first id not found, if any
 * is missing.
 */
package com.dalveren.filepreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.filepreview.R;

public final class UnsupportedPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RobotoTextView fileName;

  @NonNull
  public final RobotoTextView fileOpenButton;

  @NonNull
  public final RobotoTextView fileSize;

  private UnsupportedPreviewBinding(@NonNull View rootView, @NonNull RobotoTextView fileName,
      @NonNull RobotoTextView fileOpenButton, @NonNull RobotoTextView fileSize) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.fileOpenButton = fileOpenButton;
    this.fileSize = fileSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnsupportedPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is both where the views are added and the root passed to bind, so a null parent is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with no attachToRoot argument adds the inflated views to parent.
    inflater.inflate(R.layout.unsupported_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static UnsupportedPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the id whose lookup failed, so the exception names the first
    // missing view.
    missingId: {
      id = R.id.file_name;
      RobotoTextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_open_button;
      RobotoTextView fileOpenButton = rootView.findViewById(id);
      if (fileOpenButton == null) {
        break missingId;
      }

      id = R.id.file_size;
      RobotoTextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new UnsupportedPreviewBinding(rootView, fileName, fileOpenButton, fileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
