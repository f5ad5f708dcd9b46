/*
 * Acts as the aggregating data binding mapper for this module: collectDependencies returns the
 * base adapter mapper plus one mapper per user sub-package. This class's own tables are empty
 * apart from the two binding-id names. So both getDataBinder overloads return null and getLayoutId
 * returns 0 for any tag, meaning this class itself never produces a binding.
 */
package com.dalveren.bke.biz.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_common.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_extra.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_facial.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_login.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_register.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_updatepwd.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so the tag check runs only for layouts mapped
    // to a positive id. A mapped view without a tag throws, and null is returned in every other
    // case.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.idToName.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read. Otherwise only the first view's
    // tag is checked, as in the single-view overload.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Keys 0 and 1 map binding ids to their names; convertBrIdToString returns null for any other
   * id.
   */
  public static class BrIdNames {
    public static final SparseArray<String> idToName = new SparseArray<>(2);
    static {
      idToName.put(0, "_all");
      idToName.put(1, "viewModel");
    }

    private BrIdNames() {
    }
  }

  public static class LayoutIds {
    private LayoutIds() {
    }

	public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(0);
  }
}
