package com.dalveren.hamster.base;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.hamster.base.databinding.RvItemProblemsBindingImpl;

/**
 * Maps this module's one data-binding layout, rv_item_problems, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG_RV_ITEM_PROBLEMS = "layout/rv_item_problems_0";

    private static final SparseArray<String> BR_NAMES = new SparseArray<>(2);
    static {
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.item, "item");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.rv_item_problems) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (TAG_RV_ITEM_PROBLEMS.equals(tag)) {
            return new RvItemProblemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_problems is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The layout has a single root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG_RV_ITEM_PROBLEMS.equals(tag) ? R.layout.rv_item_problems : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BR_NAMES.get(localId);
    }
}
