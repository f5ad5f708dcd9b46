package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.ActivityGuard;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.ui.FacialUserInfoActivity;
import com.dalveren.bke.biz.user.ui.FacialUserInfoHelper;
import com.dalveren.bke.biz.user.ui.IFacialUserInfoActivity;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.biz.user.user_facial.databinding.FacialUserInfoBinding;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import ph.seabank.seabank.R;

/**
 * Facial user info activity hooks. Only initActivityBinding changes views directly. Every other
 * method forwards to PortalHelper, BizUiBridge, LifecycleDispatcher, ActivityLifecycleDispatcher,
 * ActivityGuard or FacialUserInfoHelper, passing this instance first.
 */
public class FacialUserInfoActivityImpl implements IFacialUserInfoActivity {

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewmodel, ViewBinding viewDataBinding) {
        // The cast throws ClassCastException unless the binding is a FacialUserInfoBinding. This
        // hook must only run for this layout.
        FacialUserInfoBinding binding = (FacialUserInfoBinding) viewDataBinding;
        // VISIBLE is set explicitly, so the ID type row shows whatever visibility the layout gives
        // it.
        binding.rlSelectIdType.setVisibility(View.VISIBLE);
        // The cast assumes bkeFullName's parent is a LinearLayout. Any other parent type makes
        // this line throw.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.bkeFullName.getLayoutParams();
        // The 16 margin goes through DisplayUtils.dp2px with this activity before it is stored.
        layoutParams.topMargin = DisplayUtils.dp2px(activity, 16.0F);
        // Changing the params object alone does not request a new layout. Setting it back applies
        // the new top margin.
        binding.bkeFullName.setLayoutParams(layoutParams);

        // The hint comes from a string resource, so it follows the app's resource configuration
        // for the current locale.
        binding.bkeNikNum.setHint(R.string.bke_field_nik_desc);
        // This replaces whatever input type the layout declared. The cap-characters flag asks the
        // keyboard for capitals but does not upper-case pasted or programmatic text.
        binding.edNikNumber.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    }

    @Override
    public void autoFinger(Activity activity) {
        PortalHelper.onPortalActivityCreate(this, activity);
    }

    @Override
    public String getNoticeScene() {
        return PortalHelper.getPortalTitle(this);
    }

    /**
     * The bundle goes to PortalHelper.onPortalSaveState. The content view is not set in this
     * class.
     */
    @Override
    public void initContentView(Activity activity, Bundle bundle) {
        PortalHelper.onPortalSaveState(this, activity, bundle);
    }

    @Override
    public boolean initNotice(BaseActivity baseActivity, String notice, View view, TextView textView) {
        return PortalHelper.handlePortalNotice(this, baseActivity, notice, view, textView);
    }

    @Override
    public void initUi(Context context) {
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void initUi(ViewBinding binding) {
        BizUiBridge.initUi(this, binding);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Lifecycle, result and permission callbacks go to ActivityLifecycleDispatcher. View setup
        // and clicks go to BizUiBridge, and argument or ViewModel state goes to
        // LifecycleDispatcher. Moving a hook between them changes which code receives it.
        ActivityLifecycleDispatcher.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    /**
     * Idle handling goes to PortalHelper.onPortalActivityDestroy. This is separate from
     * onActivityDestroy, which goes to ActivityLifecycleDispatcher.
     */
    @Override
    public void processIdleMessage(Activity activity) {
        PortalHelper.onPortalActivityDestroy(this, activity);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel model, LoginBaseModel baseModel) {
        // The portal binding handler's boolean is returned unchanged. The binding parameter here
        // is a ViewDataBinding, not a ViewBinding.
        return PortalHelper.handlePortalBinding(this, activity, binding, model, baseModel);
    }

    @Override
    public int getLayoutId() {
        return BizUiBridge.getLayoutId(this);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, View view) {
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override
    public void onCreateWithPersistentState(Activity activity, Bundle bundle, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onCreateWithPersistentState(this, activity, bundle, persistentState);
    }

    @Override
    public void initActivityViewModel(Activity activity, ViewModel model, ViewBinding binding) {
        BizUiBridge.initActivityViewModel(this, activity, model, binding);
    }

    @Override
    public void onActivityCreate(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onActivityCreate(this, activity, bundle);
    }

    @Override
    public void onActivityStart(Activity activity) {
        ActivityLifecycleDispatcher.onActivityStart(this, activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        ActivityLifecycleDispatcher.onActivityResume(this, activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        ActivityLifecycleDispatcher.onActivityPause(this, activity);
    }

    @Override
    public void onActivityStop(Activity activity) {
        ActivityLifecycleDispatcher.onActivityStop(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        ActivityLifecycleDispatcher.onActivityDestroy(this, activity);
    }

    @Override
    public boolean checkViewModel(ViewModel model) {
        return LifecycleDispatcher.checkViewModel(this, model);
    }

    @Override
    public void initArguments(Context context, Bundle bundle) {
        LifecycleDispatcher.initArguments(this, context, bundle);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, view);
    }

    @Override
    public boolean onActivityBindingClick(Activity activity, ViewBinding binding, View view) {
        return BizUiBridge.onActivityBindingClick(this, activity, binding, view);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onActivitySaveInstanceState(this, activity, bundle);
    }

    @Override
    public void onActivityRestart(Activity activity) {
        ActivityLifecycleDispatcher.onActivityRestart(this, activity);
    }

    /**
     * ActivityGuard alone decides whether the activity is blocked. No state held here affects the
     * answer.
     */
    @Override
    public boolean isActivityBlocked(Activity activity) {
        return ActivityGuard.isActivityBlocked(this, activity);
    }

    @Override
    public void restoreArguments(Context context, Bundle bundle) {
        LifecycleDispatcher.restoreArguments(this, context, bundle);
    }

    @Override
    public void onActivityInit(Activity activity) {
        BizUiBridge.onActivityInit(this, activity);
    }

    @Override
    public void onActivityBackPressed(Activity activity) {
        ActivityLifecycleDispatcher.onActivityBackPressed(this, activity);
    }

    @Override
    public void saveArguments(Context context, Bundle bundle) {
        LifecycleDispatcher.saveArguments(this, context, bundle);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    @Override
    public void onCleared() {
        LifecycleDispatcher.onCleared(this);
    }

    @Override
    public boolean onFragmentBindingClick(Fragment fragment, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentBindingClick(this, fragment, binding, view);
    }

    @Override
    public void onActivityReady(Activity activity) {
        BizUiBridge.onActivityReady(this, activity);
    }

    @Override
    public void initActivityViews(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityViews(this, activity, binding);
    }

    @Override
    public void bindActivityViews(Activity activity, ViewBinding binding) {
        BizUiBridge.bindActivityViews(this, activity, binding);
    }

    @Override
    public void releaseUi() {
        BizUiBridge.releaseUi(this);
    }

    @Override
    public void initFragmentBinding(Fragment fragment, ViewModel model, ViewBinding binding) {
        BizUiBridge.initFragmentBinding(this, fragment, model, binding);
    }

    @Override
    public boolean onFragmentModelClick(Fragment fragment, ViewModel model, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentModelClick(this, fragment, model, binding, view);
    }

    @Override
    public void initFragmentViews(Fragment fragment, ViewBinding binding) {
        BizUiBridge.initFragmentViews(this, fragment, binding);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public boolean onActivityModelClick(Activity activity, ViewModel model, ViewBinding binding, View view) {
        return BizUiBridge.onActivityModelClick(this, activity, model, binding, view);
    }

    @Override
    public void onFragmentInit(Fragment fragment) {
        BizUiBridge.onFragmentInit(this, fragment);
    }

    @Override
    public void onActivityRestoreInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onActivityRestoreInstanceState(this, activity, bundle);
    }

    @Override
    public void onSaveWithPersistentState(Activity activity, Bundle bundle, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onSaveWithPersistentState(this, activity, bundle, persistentState);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent event, boolean handled) {
        // The incoming handled flag is passed through. The caller receives the dispatcher's return
        // value, not the flag.
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, event, handled);
    }

    @Override
    public View bindInputLayoutView(FacialUserInfoActivity activity, FacialUserInfoBinding binding, FacialUserInfoViewModel infoViewModel) {
        // The input layout view is whatever FacialUserInfoHelper builds from the activity, binding
        // and view model. This class neither changes nor keeps the returned view.
        return FacialUserInfoHelper.createFacialUserInfoView(this, activity, binding, infoViewModel);
    }
}
