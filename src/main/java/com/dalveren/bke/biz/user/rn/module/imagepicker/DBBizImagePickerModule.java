/*
 * Exposes pickImage and takePhoto to JavaScript under the module name GABizImagePicker. It
 * forwards both calls, plus activity results, to a DBBizImagePickerHelper built in initHelper.
 * Each bridge call moves to the UI thread, parses the JSON request string into DBImagePickerData
 * and picks an activity. It then hands the promise to the helper wrapped in a PromiseResolver. A
 * call whose reactTag does not match resolves at once with a JSON string of ImagePickerResult(0).
 */
package com.dalveren.bke.biz.user.rn.module.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.media.bean.DBImagePickerData;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult;
import com.dalveren.react.sdk.util.GsonUtil;

import javax.annotation.Nonnull;

@ReactModule(name = "GABizImagePicker")
public class DBBizImagePickerModule extends ReactBaseActivityResultModule<DBBizImagePickerHelper> {

    public DBBizImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Activity results reach the helper only through this override; the helper filters them by
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getHelper().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @ReactMethod
    public void pickImage(final int reactTag, final String data, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The tag check keeps a call from a different React host from starting a picker on
                // this one.
                if (isMatchingReactTag(reactTag)) {
                    DBImagePickerData queryParam = GsonUtil.GSON.fromJson(data, DBImagePickerData.class);
                    // getCurrentActivity can be null, so the app-wide current activity from
                    // AppManager is tried next. If both are null, the helper resolves null.
                    Activity activity = getCurrentActivity();
                    if (activity == null) {
                        activity = AppManager.getInstance().getCurrentActivity();
                    }
                    getHelper().pickImage(activity, false, queryParam, new PromiseResolver<>(promise));
                } else {
                    // The mismatch result is turned into a JSON string before resolving, unlike
                    // DBImagePickerModule, which resolves the object itself.
                    promise.resolve(GsonUtil.GSON.toJson(new ImagePickerResult(0)));
                }
            }
        });
    }

    @ReactMethod
    public void takePhoto(final int reactTag, final String data, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(reactTag)) {
                    DBImagePickerData queryParam = GsonUtil.GSON.fromJson(data, DBImagePickerData.class);
                    Activity activity = getCurrentActivity();
                    if (activity == null) {
                        activity = AppManager.getInstance().getCurrentActivity();
                    }
                    // Same flow as pickImage, except that takePhoto=true sends the helper down
                    // gotoTakePhoto.
                    getHelper().pickImage(activity, true, queryParam, new PromiseResolver<>(promise));
                } else {
                    promise.resolve(GsonUtil.GSON.toJson(new ImagePickerResult(0)));
                }
            }
        });
    }

    @Override
    public DBBizImagePickerHelper initHelper(IReactHost iReactHost) {
        return new DBBizImagePickerHelper(iReactHost);
    }

    @Nonnull
    @Override
    public String getName() {
        // Must equal the @ReactModule name so that JavaScript finds the module under it.
        return "GABizImagePicker";
    }
}
