/*
 * Resolves this module's layouts to their binding classes and back. getDataBinder turns a layout
 * resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that
 * the root view's tag is the expected "layout/<name>_0" string and constructs the matching
 * binding. getLayoutId goes the other way, from such a tag to the resource id, through
 * InnerLayoutIdLookup. convertBrIdToString names variable ids through InnerBrLookup, and
 * collectDependencies supplies the mappers of other modules to be consulted alongside this one.
 */
package com.dalveren.bke.biz.user.user_updatepwd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_updatepwd.databinding.ActivityOneTimePasswordBindingImpl;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.OneTimePinBindingImpl;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.SetPinBindingImpl;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.UpdatePwdBindingImpl;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.SetPasswordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks
   * a layout that this mapper does not know.
   */
  private static final int LAYOUT_ONE_TIME_PASSWORD = 1;

  private static final int LAYOUT_ONE_TIME_PIN = 2;

  private static final int LAYOUT_SETPIN = 3;

  private static final int LAYOUT_UPDATEPWD = 4;

  private static final int LAYOUT_CREATEPASSWORDVIEW = 5;

  /**
   * Keyed by layout resource id. Adding a layout needs an entry here, a case in getDataBinder and
   * a tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_one_time_password, LAYOUT_ONE_TIME_PASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_one_time_pin, LAYOUT_ONE_TIME_PIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_setpin, LAYOUT_SETPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_updatepwd, LAYOUT_UPDATEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_layout_create_password_view, LAYOUT_CREATEPASSWORDVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, which skips the switch and ends in the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the layout id is recognised, a missing tag is a hard failure rather than a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ONE_TIME_PASSWORD: {
          // The tag must match exactly. For example, a root tagged "layout/bke_activity_setpin_0"
          // but passed with the one-time-password layout id fails here with
          // IllegalArgumentException.
          if ("layout/bke_activity_one_time_password_0".equals(tag)) {
            return new ActivityOneTimePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_one_time_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ONE_TIME_PIN: {
          if ("layout/bke_activity_one_time_pin_0".equals(tag)) {
            return new OneTimePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_one_time_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_SETPIN: {
          if ("layout/bke_activity_setpin_0".equals(tag)) {
            return new SetPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_setpin is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATEPWD: {
          if ("layout/bke_activity_updatepwd_0".equals(tag)) {
            return new UpdatePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_updatepwd is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEPASSWORDVIEW: {
          if ("layout/bke_layout_create_password_view_0".equals(tag)) {
            // This layout is bound by SetPasswordBindingImpl, whose name does not follow the
            // layout name.
            return new SetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_layout_create_password_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for a null or empty array. For a known layout it only checks that the first
    // view carries a tag, and every path ends in null, so no layout here is bound from several
    // root views.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or a tag not in InnerLayoutIdLookup, yields 0, the same value used above for
    // unknown layouts.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns five mappers in this order: the data binding base adapters, two other app modules
    // and the two collection adapter libraries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_common.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.bizbase.basecommon.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids back to names: 0 is "_all", 1 is "viewModel" and 2 is "viewModelAlt".
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "viewModelAlt");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps each view tag to its layout resource id. The keys mirror the tag strings tested in
     * getDataBinder, so the two must change together.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/bke_activity_one_time_password_0", com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_activity_one_time_password);
      sKeys.put("layout/bke_activity_one_time_pin_0", com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_activity_one_time_pin);
      sKeys.put("layout/bke_activity_setpin_0", com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_activity_setpin);
      sKeys.put("layout/bke_activity_updatepwd_0", com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_activity_updatepwd);
      sKeys.put("layout/bke_layout_create_password_view_0", com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_layout_create_password_view);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
