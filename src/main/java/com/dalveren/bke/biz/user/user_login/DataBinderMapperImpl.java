/*
 * Maps this module's four login layouts to their data-binding classes. A layout resource id is
 * first translated through layoutIds to a small local constant. getDataBinder then checks the root
 * view's tag against the expected tag and builds the matching binding implementation. getLayoutId
 * runs the reverse path from tag to layout id, and convertBrIdToString turns variable ids into
 * names. collectDependencies lists the mappers of other modules and libraries, so that layouts
 * from those modules can be resolved too.
 */
package com.dalveren.bke.biz.user.user_login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_login.databinding.ActivityLoginBindingImpl;
import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginNormalBindingImpl;
import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginPinBindingImpl;
import com.dalveren.bke.biz.user.user_login.databinding.LoginQuickBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITY_LOGIN = 1;

  private static final int LAYOUT_FRAGMENT_LOGIN_NORMAL = 2;

  private static final int LAYOUT_PINCODE = 3;

  private static final int LAYOUT_FRAGMENT_LOGIN_QUICK = 4;

  /**
   * Maps layout resource ids to the local constants above. SparseIntArray.get returns 0 for
   * unknown ids, which is why the constants start at 1.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.bke_activity_login, LAYOUT_ACTIVITY_LOGIN);
    layoutIds.put(R.layout.bke_fragment_login_normal, LAYOUT_FRAGMENT_LOGIN_NORMAL);
    layoutIds.put(R.layout.bke_fragment_login_pin, LAYOUT_PINCODE);
    layoutIds.put(R.layout.bke_fragment_login_quick, LAYOUT_FRAGMENT_LOGIN_QUICK);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_common.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.bizbase.basecommon.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // 0 means the layout is not from this module, and the method returns null.
    if(localizedLayoutId > 0) {
      // The tag must equal the layout's expected tag, for example layout/bke_fragment_login_pin_0
      // for the pin layout. A null tag throws before the switch, and any other tag throws
      // IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_LOGIN: {
          if("layout/bke_activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_LOGIN_NORMAL: {
          if("layout/bke_fragment_login_normal_0".equals(tag)) {
            return new FragmentLoginNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_fragment_login_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_PINCODE: {
          if("layout/bke_fragment_login_pin_0".equals(tag)) {
            return new FragmentLoginPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_fragment_login_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_LOGIN_QUICK: {
          if("layout/bke_fragment_login_quick_0".equals(tag)) {
            return new LoginQuickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_fragment_login_quick is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.LAYOUT_IDS_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids not in BR_NAMES, including 1 (FIELD_ONE).
    String tmpVal = BrIdNames.BR_NAMES.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This overload only validates: for a known layout it throws when the first view lacks a tag,
    // and in every case it returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    if (layoutIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class BrIdNames {
    /**
     * Names indexed by BrConstants ids: 0 is ALL and 2 is VIEW_MODEL.
     */
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(2);

    static {
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(2, "viewModel");
    }

    private BrIdNames() {}
  }

  public static class LayoutIdLookup {
    /**
     * Reverse of the tag check in getDataBinder: each expected root tag maps to its layout
     * resource id.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(4);

    static {
      LAYOUT_IDS_BY_TAG.put("layout/bke_activity_login_0", R.layout.bke_activity_login);
      LAYOUT_IDS_BY_TAG.put("layout/bke_fragment_login_normal_0", R.layout.bke_fragment_login_normal);
      LAYOUT_IDS_BY_TAG.put("layout/bke_fragment_login_pin_0", R.layout.bke_fragment_login_pin);
      LAYOUT_IDS_BY_TAG.put("layout/bke_fragment_login_quick_0", R.layout.bke_fragment_login_quick);
    }

    private LayoutIdLookup() {}
  }
}
