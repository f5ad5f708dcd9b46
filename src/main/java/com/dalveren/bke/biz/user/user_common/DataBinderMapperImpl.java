/*
 * Maps this module's six data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a local constant from 1 to 6 through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag is then checked against the expected "layout/<name>_0" string before the
 * binding is built. getLayoutId goes the other way, from tag to resource id through LayoutIds, and
 * convertBrIdToString names variable ids through BrNames. Layouts and ids this mapper does not
 * know give null or 0, and collectDependencies lists the mappers of the libraries these layouts
 * build on.
 */
package com.dalveren.bke.biz.user.user_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_common.databinding.ActivityVerifyNikdobBindingImpl;
import com.dalveren.bke.biz.user.user_common.databinding.EnterPasswordBindingImpl;
import com.dalveren.bke.biz.user.user_common.databinding.EnterPhoneNumBindingImpl;
import com.dalveren.bke.biz.user.user_common.databinding.PinCodeBindingImpl;
import com.dalveren.bke.biz.user.user_common.databinding.VerifyCodeBinding;
import com.dalveren.bke.biz.user.user_common.databinding.VerifyDobBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
     * kept to mean an unknown layout.
     */
    private static final int LAYOUT_ACTIVITYENTERPASSWORD = 1;
    
    private static final int LAYOUT_ACTIVITYENTERPHONENUM = 2;
    
    private static final int LAYOUT_ACTIVITYPINCODE = 3;
    
    private static final int LAYOUT_ACTIVITYVERIFYDOB = 4;
    
    private static final int LAYOUT_ACTIVITYVERIFYNIKDOB = 5;
    
    private static final int LAYOUT_ACTIVITYVERIFYCODE = 6;
    
    /**
     * Sized for the six layouts put in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);
    
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_enter_password, LAYOUT_ACTIVITYENTERPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_enter_phone_num, LAYOUT_ACTIVITYENTERPHONENUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_pincode, LAYOUT_ACTIVITYPINCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_verify_dob, LAYOUT_ACTIVITYVERIFYDOB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_verify_nikdob, LAYOUT_ACTIVITYVERIFYNIKDOB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_verifycode, LAYOUT_ACTIVITYVERIFYCODE);
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id from another module get returns 0, the check below fails, and the method
        // returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Each of this module's layouts is matched by the tag on its root view, so an untagged
            // view cannot be matched and fails loudly instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYENTERPASSWORD: {
                    // Only this exact tag string is accepted; any other tag under this layout id
                    // throws, and the message includes the tag that was received.
                    if ("layout/bke_activity_enter_password_0".equals(tag)) {
                        return new EnterPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                        "The tag for bke_activity_enter_password is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYENTERPHONENUM: {
                    if ("layout/bke_activity_enter_phone_num_0".equals(tag)) {
                        return new EnterPhoneNumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                        "The tag for bke_activity_enter_phone_num is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPINCODE: {
                    if ("layout/bke_activity_pincode_0".equals(tag)) {
                        return new PinCodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                        "The tag for bke_activity_pincode is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYVERIFYDOB: {
                    if ("layout/bke_activity_verify_dob_0".equals(tag)) {
                        return new VerifyDobBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                        "The tag for bke_activity_verify_dob is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYVERIFYNIKDOB: {
                    if ("layout/bke_activity_verify_nikdob_0".equals(tag)) {
                        return new ActivityVerifyNikdobBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                        "The tag for bke_activity_verify_nikdob is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYVERIFYCODE: {
                    if ("layout/bke_activity_verifycode_0".equals(tag)) {
                        return new VerifyCodeBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                        "The tag for bke_activity_verifycode is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; for a known layout id the tag must be
            // non-null, and this overload then returns null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            }
        }
        return null;
    }
    
    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.LAYOUT_ID_MAP.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
    
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than 0 and 2.
        String tmpVal = BrNames.BR_NAME_MAP.get(localId);
        return tmpVal;
    }
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity four matches the four mappers added below, and the list keeps the order in
        // which they are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dalveren.bke.bizbase.basecommon.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }
    
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by root tag. Each key is the same string
     * getDataBinder expects for that layout, so a renamed layout must be changed in both places.
     */
    public static class LayoutIds {
        
        private LayoutIds() {
        }
        
        public static final HashMap<String, Integer> LAYOUT_ID_MAP = new HashMap<>(6);
        
        static {
            LAYOUT_ID_MAP.put("layout/bke_activity_enter_password_0", R.layout.bke_activity_enter_password);
            LAYOUT_ID_MAP.put("layout/bke_activity_enter_phone_num_0", R.layout.bke_activity_enter_phone_num);
            LAYOUT_ID_MAP.put("layout/bke_activity_pincode_0", R.layout.bke_activity_pincode);
            LAYOUT_ID_MAP.put("layout/bke_activity_verify_dob_0", R.layout.bke_activity_verify_dob);
            LAYOUT_ID_MAP.put("layout/bke_activity_verify_nikdob_0", R.layout.bke_activity_verify_nikdob);
            LAYOUT_ID_MAP.put("layout/bke_activity_verifycode_0", R.layout.bke_activity_verifycode);
        }
    }
    
    /**
     * Names for the variable ids in BindingIds: 0 is BR_ALL and 2 is BR_VIEW_MODEL, while BR_FIELD
     * (1) has no name.
     */
    public static class BrNames {
        
        private BrNames() {
        }
        
        public static final SparseArray<String> BR_NAME_MAP = new SparseArray<>(2);
        
        static {
            BR_NAME_MAP.put(0, "_all");
            BR_NAME_MAP.put(2, "viewModel");
        }
    }
}
