/*
 * Tells the data binding runtime which binding class to build for this module's layouts, and lists
 * the mappers of the modules it depends on so ids it does not own can be resolved there. A layout
 * id is first translated to a local constant through layoutIdMap. The view's tag must then match
 * the expected tag before an ActivityPdfBindingImpl is built. LayoutIds and BrIds provide the
 * reverse lookups, from tag to layout id and from variable id to name.
 */
package com.dalveren.bke.biz.user.user_extra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_extra.databinding.ActivityPdfBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_ACTIVITY_PDF = 1;

    /**
     * Maps the resource layout id to a local constant; SparseIntArray.get returns 0 for an unknown
     * id, which the callers treat as a layout this module does not own.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(1);
    static {
        layoutIdMap.put(R.layout.bke_activity_pdf, LAYOUT_ACTIVITY_PDF);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity matches the five mappers added below.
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
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Zero means the layout belongs to some other mapper, so null is returned for another one
        // to try.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITY_PDF: {
                    // Any tag other than the expected one is rejected with an exception instead of
                    // building a binding over the wrong view tree.
                    if("layout/bke_activity_pdf_0".equals(tag)) {
                        return new ActivityPdfBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bke_activity_pdf is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checks the first view's tag for a known layout, then returns null in every case because
        // no layout is matched here.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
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
        if (tag == null) {
            return 0;
        }
        // For example, the tag "layout/bke_activity_pdf_0" yields R.layout.bke_activity_pdf; a
        // null or unknown tag yields 0.
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than 0 and 2, the only keys in brIds.
        String tmpVal = BrIds.brIds.get(localId);
        return tmpVal;
    }

    public static class BrIds {
        public static final SparseArray<String> brIds;
        static {
            brIds = new SparseArray<>(2);
            brIds.put(0, "_all");
            brIds.put(2, "viewModel");
        }

        private BrIds() {}
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIds;
        static {
            layoutIds = new HashMap<>(1);
            layoutIds.put("layout/bke_activity_pdf_0", R.layout.bke_activity_pdf);
        }

        private LayoutIds() {}
    }
}
