/*
 * Holds direct references to the main screen's root layout, its tab group and its view pager, all
 * taken from one inflated layout. Callers either inflate the layout resource or pass an existing
 * view to bind. bind looks up each required child by id and fails with a NullPointerException
 * naming the first id it cannot find. Both inflate overloads end in bind, so every instance has
 * passed those checks.
 */
package com.dalveren.bke.digitalbank.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.digitalbank.enterprise.R;
import com.dalveren.bke.lib.commonui.widget.UnScrollViewPager;
import com.dalveren.bke.lib.commonui.widget.ViewPagerOverflowTabGroupView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout mainRoot;

  @NonNull
  public final ViewPagerOverflowTabGroupView tabGroup;

  @NonNull
  public final UnScrollViewPager viewPage;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainRoot,
      @NonNull ViewPagerOverflowTabGroupView tabGroup, @NonNull UnScrollViewPager viewPage) {
    this.rootView = rootView;
    this.mainRoot = mainRoot;
    this.tabGroup = tabGroup;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so parent only supplies layout
    // parameters and the returned view is the layout's own root. Attaching is done by hand below,
    // so a non-null parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bke_app_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // The root must be a RelativeLayout, or this cast throws ClassCastException before any child
      // lookup runs.
      RelativeLayout mainRoot = (RelativeLayout) rootView;

      id = R.id.tab_group;
      ViewPagerOverflowTabGroupView tabGroup = rootView.findViewById(id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.viewPage;
      UnScrollViewPager viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, mainRoot, tabGroup, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
