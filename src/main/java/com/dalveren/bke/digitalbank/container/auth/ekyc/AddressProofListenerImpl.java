/*
 * Callback the address-proof screen reaches through the registry: it passes the screen's
 * lifecycle, permission, touch and intent events to ActivityLifecycleDispatcher with itself as the
 * source, and hands result intents and completion to AddressProofHelper. After an upload, it packs
 * the response and the caller's extra params into one JSON string and routes to the next React
 * Native page. It holds no state besides a constant, so the one registered instance can serve
 * every screen that calls it.
 */
package com.dalveren.bke.digitalbank.container.auth.ekyc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;
import com.dalveren.bke.biz.auth.videoauth.ekyc.AddressProofActivity;
import com.dalveren.bke.biz.auth.videoauth.ekyc.AddressProofCallback;
import com.dalveren.bke.biz.auth.videoauth.ekyc.AddressProofHelper;
import com.dalveren.bke.biz.base.router.RnRouteInterceptor;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.lib.react.ReactManager;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class AddressProofListenerImpl implements AddressProofCallback {

    private static final String TAG = "EKYC-ADDITIONAL-DETAILS";

    @Override
    public void onAddressProofUploaded(AddressProofActivity activity, AddressProofResp addressProofResp, String nextPagePath, JsonObject extraParams) {
        // Builds the single "params" string the next page reads, shaped like
        // {"poraInfo":"{...}","extraParams":{...}}. The response is first serialized to text, so
        // poraInfo is a JSON string inside JSON, while extraParams stays a nested object.
        Bundle bundle = new Bundle();
        JsonObject obj = new JsonObject();
        obj.addProperty("poraInfo", GsonUtils.toJson(addressProofResp));
        obj.add("extraParams", extraParams);
        bundle.putString("params", obj.toString());
        // The RN path is adapted by ReactManager before routing, and the route gets an
        // RnRouteInterceptor with the value 1 plus the bundle; the upload activity is the start
        // context.
        Router.fromString(ReactManager.get().adaptRnPath(nextPagePath)).withInterceptor(new RnRouteInterceptor(), 1)
                .withExtras(bundle).start(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Each lifecycle method below passes this callback and the activity on to the dispatcher
        // and does nothing else itself.
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    @Override
    public void onCreatePersistent(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceStatePersistable(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, outState);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnRestart(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onCreate(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Request code, permissions and grant results are passed through in the order the activity
        // received them.
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
    }

    @Override
    public Intent getResultIntent(Intent intent, int requestCode) {
        // Returns whatever AddressProofHelper produces for this intent and request code.
        return AddressProofHelper.interceptIntent(this, intent, requestCode);
    }

    @Override
    public void goToNextPage(AddressProofActivity activity, AddressProofResp resp) {
        // Completion is handed to AddressProofHelper together with this callback and the upload
        // response.
        AddressProofHelper.onAddressProofDone(this, activity, resp);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, outState, outPersistentState);
    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent ev, boolean result) {
        // The activity's own result flag goes in, and the dispatcher's answer is returned to the
        // activity as the final touch result.
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, ev, result);
    }
}
