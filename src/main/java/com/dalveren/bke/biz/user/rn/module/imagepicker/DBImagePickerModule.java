/*
 * Bridge module registered as GAImagePicker that passes pickImage, takePhoto and getRecentImage
 * from JavaScript to the media library's ImagePickerHelper. The same helper also receives activity
 * results. Each method runs on the UI thread, checks the host tag and parses its JSON argument.
 * When the module has no current activity it falls back to the one from AppManager, and it passes
 * the promise wrapped in a PromiseResolver. Calls from a mismatched host resolve at once instead
 * of rejecting.
 */
package com.dalveren.bke.biz.user.rn.module.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.media.bean.DBImagePickerData;
import com.dalveren.bke.lib.media.helper.ImagePickerHelper;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.GetRecentImageRequest;
import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult;
import com.dalveren.react.sdk.util.GsonUtil;

@ReactModule(name = "GAImagePicker")
public class DBImagePickerModule extends ReactBaseActivityResultModule<ImagePickerHelper> {

    public DBImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * A new ImagePickerHelper is built around the host; getHelper returns it for the calls below.
     */
    @Override
    public ImagePickerHelper initHelper(IReactHost iReactHost) {
        return new ImagePickerHelper(iReactHost);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded unchanged; request-code handling lives in ImagePickerHelper.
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
                // Calls whose tag belongs to another React host skip the picker and resolve with
                // an empty result.
                if (isMatchingReactTag(reactTag)) {
                    DBImagePickerData queryParam = GsonUtil.GSON.fromJson(data, DBImagePickerData.class);
                    Activity activity = getCurrentActivity();
                    // Falls back to the app-wide current activity when the bridge has none
                    // attached.
                    if (activity == null) {
                        activity = AppManager.getInstance().getCurrentActivity();
                    }
                    getHelper().pickImage(activity, false, queryParam, new PromiseResolver<>(promise));
                } else {
                    // Resolves with the ImagePickerResult object itself, not the JSON string that
                    // DBBizImagePickerModule sends.
                    promise.resolve(new ImagePickerResult(0));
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
                    // takePhoto=true is the only difference from pickImage in this flow.
                    getHelper().pickImage(activity, true, queryParam, new PromiseResolver<>(promise));
                } else {
                    promise.resolve(new ImagePickerResult(0));
                }
            }
        });
    }

    @NonNull
    @Override
    public String getName() {
        // Must equal the @ReactModule name so that JavaScript finds the module under it.
        return "GAImagePicker";
    }


    /**
     * Takes no reactTag argument, so the check compares against the module's own getReactTag.
     */
    @ReactMethod
    public void getRecentImage(final String data, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(getReactTag())) {
                    // The JSON string is parsed into GetRecentImageRequest, which the helper reads
                    // along with the chosen activity.
                    GetRecentImageRequest getRecentImageRequest = GsonUtil.GSON.fromJson(data, GetRecentImageRequest.class);
                    Activity activity = getCurrentActivity();
                    if (activity == null) {
                        activity = AppManager.getInstance().getCurrentActivity();
                    }
                    getHelper().getRecentImage(activity, getRecentImageRequest, new PromiseResolver<>(promise));
                } else {
                    // A host mismatch resolves with DataResponse.error() instead of an
                    // ImagePickerResult.
                    promise.resolve(DataResponse.error());
                }
            }
        });
    }
}
