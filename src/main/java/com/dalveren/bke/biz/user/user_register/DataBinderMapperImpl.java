/*
 * Resolves this module's two layouts, register and set-password, to their binding classes. A
 * layout resource id is first mapped to a small local number. The root view's tag is then checked
 * against the expected "layout/..._0" string before the matching binding is built.
 * collectDependencies lists the mappers of other modules so that layouts and BR ids not found here
 * can be looked up there. The nested tables translate BR ids to names and tags back to layout ids.
 */
package com.dalveren.bke.biz.user.user_register;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.user_register.databinding.ActivitySetpwdBindingImpl;
import com.dalveren.bke.biz.user.user_register.databinding.RegisterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, and
     * getDataBinder treats 0 as not belonging to this module.
     */
    private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(2);

    private static final int LAYOUT_REGISTER = 1;
    private static final int LAYOUT_SETPWD = 2;

    static {
        LAYOUT_ID_MAP.put(R.layout.bke_activity_register, LAYOUT_REGISTER);
        LAYOUT_ID_MAP.put(R.layout.bke_activity_setpwd, LAYOUT_SETPWD);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dalveren.bke.biz.user.user_common.DataBinderMapperImpl());
        result.add(new com.dalveren.bke.bizbase.basecommon.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An unknown id gives null from the SparseArray.
        String tmpBrName = BrNames.ID_TO_BR_NAME.get(localId);
        return tmpBrName;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout outside this module gives 0, skips the switch and returns null.
        int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A known layout whose root has no tag cannot be bound. A tag with the wrong value
            // throws IllegalArgumentException in the switch below.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_REGISTER: {
                    if ("layout/bke_activity_register_0".equals(tag)) {
                        return new RegisterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bke_activity_register is invalid. Received: " + tag);
                }
                case LAYOUT_SETPWD: {
                    if ("layout/bke_activity_setpwd_0".equals(tag)) {
                        return new ActivitySetpwdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bke_activity_setpwd is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both yield 0, the same "no layout" value that
        // LAYOUT_ID_MAP uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.TAG_TO_LAYOUT_ID.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Every path returns null; the only check made is that the first view of a known layout
        // carries a tag.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public static class BrNames {
        /**
         * These ids match RegisterBR: 0 for all properties and 2 for the view model.
         */
        public static final SparseArray<String> ID_TO_BR_NAME = new SparseArray<String>(2);
        static {
            ID_TO_BR_NAME.put(0, "_all");
            ID_TO_BR_NAME.put(2, "viewModel");
        }

        private BrNames() {}
    }

    public static class LayoutTags {
        /**
         * Keyed by the same tag strings that getDataBinder compares against.
         */
        public static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(2);
        static {
            TAG_TO_LAYOUT_ID.put("layout/bke_activity_register_0", R.layout.bke_activity_register);
            TAG_TO_LAYOUT_ID.put("layout/bke_activity_setpwd_0", R.layout.bke_activity_setpwd);
        }

        private LayoutTags() {}
    }
}
