/*
 * Bridges JS to a partner app under the name "GALinkWithShopee". getStatus reports whether the
 * third-party entrance should be shown. link opens the partner app through a nested deep link when
 * either of its two packages is installed, and otherwise shows a market dialog. The last two
 * methods forward to ShopeeConnectHelper. Every method resolves its promise, with null wherever
 * there is no value.
 */
package com.dalveren.bke.digitalbank.rn.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.activity.BaseReactActivity;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;

import javax.annotation.Nonnull;

import ph.seabank.seabank.R;

@ReactModule(name = "GALinkWithShopee")
public class LinkModule extends ReactContextBaseJavaModule {
    private static final String TAG = "LinkModule";
    public static final String SHOPEE_SCHEME = "shopeeph";

    public LinkModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "GALinkWithShopee";
    }

    @ReactMethod
    public void getStatus(final Promise promise) {
        SLog.verbose(TAG, "getStatus");
        // Resolves to exactly the boolean from isNeedShowThirdEntrance.
        if (!AppProxy.getInstance().isNeedShowThirdEntrance()) {
            promise.resolve(false);
        } else {
            promise.resolve(true);
        }
    }

    @ReactMethod
    public void link(final Promise promise) {
        SLog.verbose(TAG, "link");
        Context context = getReactApplicationContext().getApplicationContext();
        // Falls back to AppManager's tracked activity when the bridge has none. The result can
        // still be null.
        Activity currentActivity = getCurrentActivity() == null ?
                AppManager.getInstance().getCurrentActivity() : getCurrentActivity();
        // Either package name counts as "installed".
        if (DeviceUtils.isPackageInstalled(context, "com.dalveren.ph")
                || DeviceUtils.isPackageInstalled(context, "com.dalveren.ph.int")) {

            // Three layers of Uri.encode keep each inner query's '?', '=' and '&' from being
            // parsed by the outer URL. The innermost value is "/rn/" plus the current React module
            // name, or "" for a non-React activity. It goes into the app's own redirect_url, that
            // whole URL goes into the auth path's redirect_url, and the auth path becomes the
            // apprl parameter.
            Uri uri = Uri.parse("shopeeph://home?apprl=" + Uri.encode("/rn/AUTH_AUTHORIZATION?" +
                    "app_id=YOUR_APP_ID&display_name=ExampleApp&redirect_url=" + Uri
                    .encode("exampleapp://app/page?redirect_url=" + Uri.encode(currentActivity instanceof BaseReactActivity ? "/rn/" +
                            ((BaseReactActivity) currentActivity).getParam().getModuleName() : ""))));
            SLog.verbose(TAG, "shopee app login:" + uri);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            // FLAG_ACTIVITY_NEW_TASK is required for the fallback below, which starts the intent
            // from the application context rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null resolveActivity means no installed activity handles this link. That case is
            // treated as an outdated app and shown as a failure toast.
            if (intent.resolveActivity(AppProxy.getInstance().getContext().getPackageManager()) != null) {
                if (ActivityUtils.isActivityAlive(currentActivity)) {
                    currentActivity.startActivity(intent);
                } else {
                    context.startActivity(intent);
                }
            } else {
                SLog.verbose(TAG,"Can not link to shopee app because of that version is too old!");
                ToastUtils.showToastData(new ToastData(currentActivity.getString(R.string.bke_desc_shopee_need_update), "failure"));
            }

        } else if (currentActivity instanceof BaseActivity){
            ShopeeConnectHelper.showMarketDialog(((BaseActivity) currentActivity));
        }
        // The promise resolves with null whichever branch ran, including when nothing was
        // launched.
        promise.resolve(null);
    }

    @ReactMethod
    public void showLoginDialogueCompleted(final boolean isSuccess, final Promise promise) {
        SLog.verbose(TAG, "showLoginDialogueCompleted:" + isSuccess);
        ShopeeConnectHelper.showLoginDialogueCompleted(isSuccess);
        promise.resolve(null);
    }

    @ReactMethod
    public void tapConnectShopee(final Promise promise) {
        Activity currentActivity = this.getCurrentActivity();
        SLog.verbose(TAG, "tapConnectShopee:" + currentActivity);
        // Unlike link, this method has no AppManager fallback. Without a live BaseActivity from
        // the bridge it only resolves.
        if (currentActivity != null && !currentActivity.isFinishing() && currentActivity instanceof BaseActivity) {
            ShopeeConnectHelper.jumpToShopee(((BaseActivity) currentActivity), "/react/base");
        }
        promise.resolve(null);
    }
}
