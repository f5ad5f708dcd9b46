/*
 * Supplies the PIN-verify view's behaviour. One method changes the supplied binding directly, and
 * the binding-based initUi does nothing. Every other method forwards its arguments, with this
 * instance first, to a static BizUiBridge call and returns that call's result unchanged. No fields
 * are kept, so any state between calls lives behind BizUiBridge or in the arguments passed in.
 */
package com.dalveren.bke.digitalbank.container.user.rn.ui.verify.pin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.DBPINVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.IDBPinVerifyView;
import com.dalveren.bke.biz.user.user_common.databinding.PinVerifyViewBinding;

public class PinVerifyViewImpl implements IDBPinVerifyView {
    /**
     * Hides the create-PIN tips and reports the update as handled.
     */
    @Override
    public boolean updateIsCreatePIN(@NonNull PinVerifyViewBinding binding, @NonNull DBPINVerifyView dbpinVerifyView, boolean isCreatePIN) {
        // GONE rather than INVISIBLE also takes the tips out of layout, so the surrounding views
        // close up over their space.
        binding.warningTips.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void initUi(Context context) {
        // The context-based setup goes to the bridge, unlike the empty binding-based overload
        // below, so only this path reaches BizUiBridge.initUi.
        BizUiBridge.initUi(this, context);
    }

    // Intentionally does nothing for the binding-based setup.
    @Override
    public void initUi(ViewBinding viewDataBinding) {}

    @Override
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    @Override
    public int getLayoutResId() {
        // The layout resource id comes only from the bridge; nothing in this class picks a layout.
        return BizUiBridge.getLayoutResId(this);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel model, ViewBinding binding) {
        // The model-taking activity setup goes to BizUiBridge.initActivityWithModel, while
        // initActivityBinding below goes to initActivityModelBinding; the two entry points are
        // separate.
        BizUiBridge.initActivityWithModel(this, activity, model, binding);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this, fragment, view);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding binding, View view) {
        return BizUiBridge.onActivityClick(this, activity, binding, view);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel model, ViewBinding binding) {
        BizUiBridge.initActivityModelBinding(this, activity, model, binding);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, binding, view);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        // The prepared activity is passed on without any checks here.
        BizUiBridge.onActivityPrepared(this, activity);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityUi(this, activity, binding);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityBindingOnly(this, activity, binding);
    }

    @Override
    public void releaseUi() {
        // Release goes to the bridge's dispose hook; this object holds nothing of its own to free.
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel model, ViewBinding binding) {
        BizUiBridge.initFragmentWithModel(this, fragment, model, binding);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel model, ViewBinding binding, View view) {
        // The view model, binding and clicked view all go through together, and the bridge's
        // boolean is the click result.
        return BizUiBridge.onFragmentClickWithModel(this, fragment, model, binding, view);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding binding) {
        BizUiBridge.initFragmentUi(this, fragment, binding);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel model, ViewBinding binding, View view) {
        // Activity-side counterpart of the fragment click above; it also returns the bridge's
        // boolean as-is.
        return BizUiBridge.onActivityClickWithModel(this, activity, model, binding, view);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }
}
