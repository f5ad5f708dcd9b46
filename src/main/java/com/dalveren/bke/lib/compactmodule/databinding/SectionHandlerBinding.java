/*
 * Binds the section handler layout, which exposes no child views. bind only checks and casts the
 * root, so an instance is just a typed handle to a FrameLayout.
 */
package com.dalveren.bke.lib.compactmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.lib.compactmodule.R;

public final class SectionHandlerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SectionHandlerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bke_layout_section_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHandlerBinding bind(@NonNull View rootView) {
    // The null check is explicit because no findViewById call would otherwise reject a null view.
    // A null view throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child ids are looked up, so any FrameLayout is accepted, and any other view type throws
    // ClassCastException.
    return new SectionHandlerBinding((FrameLayout) rootView);
  }
}
