package com.dalveren.bke.biz.user.user_facial;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_facial.databinding.CustomerServiceBeginBindingImpl;
import com.dalveren.bke.biz.user.user_facial.databinding.CustomerServiceCallBindingImpl;
import com.dalveren.bke.biz.user.user_facial.databinding.FacialUserInfoFormBindingImpl;
import com.dalveren.bke.biz.user.user_facial.databinding.FacialVerificationActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's four data-binding layouts to their binding classes; other layouts are left
 * to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key. */
    private static final int LAYOUT_CUSTOMER_SERVICE_BEGIN = 1;
    private static final int LAYOUT_CUSTOMER_SERVICE_CALL = 2;
    private static final int LAYOUT_FACIAL_USER_INFO = 3;
    private static final int LAYOUT_FACIAL_VERIFICATION = 4;

    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);
    static {
        LAYOUT_IDS.put(R.layout.bke_activity_customer_service_begin, LAYOUT_CUSTOMER_SERVICE_BEGIN);
        LAYOUT_IDS.put(R.layout.bke_activity_customer_service_call, LAYOUT_CUSTOMER_SERVICE_CALL);
        LAYOUT_IDS.put(R.layout.bke_activity_facial_user_info, LAYOUT_FACIAL_USER_INFO);
        LAYOUT_IDS.put(R.layout.bke_activity_facial_verification, LAYOUT_FACIAL_VERIFICATION);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_CUSTOMER_SERVICE_BEGIN:
                    if ("layout/bke_activity_customer_service_begin_0".equals(tag)) {
                        return new CustomerServiceBeginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bke_activity_customer_service_begin is invalid. Received: " + tag);
                case LAYOUT_CUSTOMER_SERVICE_CALL:
                    if ("layout/bke_activity_customer_service_call_0".equals(tag)) {
                        return new CustomerServiceCallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bke_activity_customer_service_call is invalid. Received: " + tag);
                case LAYOUT_FACIAL_USER_INFO:
                    if ("layout/bke_activity_facial_user_info_0".equals(tag)) {
                        return new FacialUserInfoFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bke_activity_facial_user_info is invalid. Received: " + tag);
                case LAYOUT_FACIAL_VERIFICATION:
                    if ("layout/bke_activity_facial_verification_0".equals(tag)) {
                        return new FacialVerificationActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bke_activity_facial_verification is invalid. Received: " + tag);
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of this module has several roots.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.LAYOUT_ID_BY_TAG.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIds.NAMES.get(localId);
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

    private static class BrIds {
        static final SparseArray<String> NAMES = new SparseArray<>(2);
        static {
            NAMES.put(BR._all, "_all");
            NAMES.put(BR.viewModel, "viewModel");
        }
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<>(4);
        static {
            LAYOUT_ID_BY_TAG.put("layout/bke_activity_customer_service_begin_0", R.layout.bke_activity_customer_service_begin);
            LAYOUT_ID_BY_TAG.put("layout/bke_activity_customer_service_call_0", R.layout.bke_activity_customer_service_call);
            LAYOUT_ID_BY_TAG.put("layout/bke_activity_facial_user_info_0", R.layout.bke_activity_facial_user_info);
            LAYOUT_ID_BY_TAG.put("layout/bke_activity_facial_verification_0", R.layout.bke_activity_facial_verification);
        }
    }
}
