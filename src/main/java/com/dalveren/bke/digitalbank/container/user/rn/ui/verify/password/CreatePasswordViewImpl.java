/*
 * Provides the create-password screen's view. bindPwdLayoutView hands the activity, host binding,
 * create view and callback to CreatePasswordViewHelper along with this instance, and returns
 * whatever view the helper builds. Every other UI hook keeps no state and forwards to BizUiBridge,
 * so the screen's lifecycle and click behaviour are defined there and not in this class.
 */
package com.dalveren.bke.digitalbank.container.user.rn.ui.verify.password;

import com.dalveren.bke.biz.base.spi.BizUiBridge;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModel;
import androidx.fragment.app.Fragment;
import android.content.Context;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.rn.ui.verify.password.CreatePasswordViewHelper;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBCreatePasswordView;
import com.dalveren.bke.biz.user.rn.ui.verify.password.IDBCreatePasswordView;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.CreatePasswordBinding;

public class CreatePasswordViewImpl implements IDBCreatePasswordView {

    @Override
    public View bindPwdLayoutView(@NonNull Activity activity,
                                  @NonNull CreatePasswordBinding hostBinding,
                                  DBCreatePasswordView createView, DBCreatePasswordView.Callback callback) {
        // Passing this instance lets the helper reach the hooks below. The helper also wires the
        // returned view's layout and listeners, so behaviour changes for the password field belong
        // there.
        return CreatePasswordViewHelper.bindCreatePasswordView(this, activity, hostBinding, createView, callback);
    }

    // The BizUiCallback hooks forward to BizUiBridge, passing this callback first.

    @Override
    public void initUi(Context context) {
        // The context and binding overloads of initUi reach different bridge entry points, though
        // the bridge method name is the same.
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void initUi(ViewBinding binding) {
        BizUiBridge.initUi(this, binding);
    }

    @Override
    public void releaseUi() {
        // Disposal is routed to onUiDispose, so any cleanup for this screen happens in the bridge.
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityUi(this, activity, binding);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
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
    public void initActivityWithModel(Activity activity, ViewModel model, ViewBinding binding) {
        BizUiBridge.initActivityWithModel(this, activity, model, binding);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityBindingOnly(this, activity, binding);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityPrepared(this, activity);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding binding, View view) {
        // The click result comes straight from the bridge; true means the bridge handled the
        // click.
        return BizUiBridge.onActivityClick(this, activity, binding, view);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel model, ViewBinding binding, View view) {
        return BizUiBridge.onActivityClickWithModel(this, activity, model, binding, view);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding binding) {
        // Fragment setup also belongs to the bridge; this class adds nothing to it.
        BizUiBridge.initFragmentUi(this, fragment, binding);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel model, ViewBinding binding) {
        BizUiBridge.initFragmentWithModel(this, fragment, model, binding);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, binding, view);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this, fragment, view);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel model, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, model, binding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        // The boolean returned is the bridge's verdict, passed through unchanged.
        return BizUiBridge.onSeabankClick(this, view);
    }

    @Override
    public int getLayoutResId() {
        // The layout resource is chosen by the bridge for this callback instance.
        return BizUiBridge.getLayoutResId(this);
    }
}
