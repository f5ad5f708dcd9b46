/*
 * Bridges facial verification between React Native and native screens. facialVerification stores
 * the caller's promise and routes to the verification screen on the main thread. The result comes
 * back later as an EventBus TypedMessage, which facialToRNEvent parses into FacialData before
 * resolving the stored promise. The helper registers on the bus when constructed and unregisters
 * on the host's ON_DESTROY when the host context is a LifecycleOwner. Only the latest promise is
 * kept, so a second call made before a result arrives replaces the first.
 */
package com.dalveren.bke.biz.user.rn.module.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dalveren.bke.biz.base.event.TypedMessage;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FacialHelper extends ReactBaseModuleHelper {

  private static final String TAG = "FacialHelper";
  /**
   * Event type for results posted from the native side; SceneModule's error path also posts it.
   */
  public static final int TYPE_NATIVE = 1;
  /**
   * Event type for data posted from React Native through facialVerifyPop, and the "type" extra
   * handed to the verification screen.
   */
  public static final int TYPE_RN = 2;
  private IReactHost mIReactHost;
  /**
   * Promise from the latest facialVerification call; it is set there and never cleared in this
   * class.
   */
  private PromiseResolver<FacialData> mPromise;
  /**
   * Request code for launching the verification screen.
   */
  public static final int FACIAL_VERIFICATION = 1006;

  public FacialHelper(IReactHost reactHost) {
    mIReactHost = reactHost;
    // Registration is what lets facialToRNEvent receive TypedMessage posts; it ends when the host
    // is destroyed.
    EventBus.getDefault().register(this);
    if (reactHost.getContext() instanceof LifecycleOwner) {
      // ReactMethod calls make helpers off the main thread, where a lifecycle takes no observer.
      ThreadUtil.mainHandler.post(() -> ((LifecycleOwner) reactHost.getContext()).getLifecycle()
          .addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
              EventBus.getDefault().unregister(this);
            }
          }));
    }
  }

  /**
   * Runs on the main thread. Both branches parse the same way and differ only in the guard:
   * TYPE_NATIVE ignores null or empty data, TYPE_RN ignores only null, so an empty string there
   * still resolves the promise. Unparseable JSON resolves with a blank FacialData instead of
   * failing the promise, and other types are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void facialToRNEvent(TypedMessage event) {
    FacialData facialData = null;
    switch (event.type) {
      case TYPE_NATIVE: {
        AdapterCore.getLogHandler().debug(TAG, "UPLOAD_SUCCESS:" + event.data);
        if (!TextUtils.isEmpty(event.data)) {
          try {
            facialData = GsonUtils.fromJson(event.data, FacialData.class);
          } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "data parse error: " + event.data + " \n e: " + e);
          }
          if (facialData == null) {
            facialData = new FacialData();
          }
          if (mPromise != null) {
            mPromise.resolve(facialData);
          }
        }
        break;
      }
      case TYPE_RN: {
        AdapterCore.getLogHandler().debug(TAG, "DIALOG_POP:" + event.data);
        if (event.data != null) {
          try {
            facialData = GsonUtils.fromJson(event.data, FacialData.class);
          } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "data parse error: " + event.data + " \n e: " + e);
          }
          if (facialData == null) {
            facialData = new FacialData();
          }
          if (mPromise != null) {
            mPromise.resolve(facialData);
          }
        }
        break;
      }
    }
  }

  public void facialVerification(Activity activity, String data,
      PromiseResolver<FacialData> promise) {
    AdapterCore.getLogHandler().info(TAG, "facialVerification:" + promise);
    // With a null activity the request is dropped and this promise is not stored.
    if (activity != null) {
      mPromise = promise;
      ThreadUtil.mainHandler.post(new Runnable() {
        @Override
        public void run() {
          Bundle bundle = new Bundle();
          // The screen receives TYPE_RN as its "type" extra.
          bundle.putInt("type", FacialHelper.TYPE_RN);
          AdapterCore.getRouterAdapterHandler().navigateForResult(activity,
              "/user/facial_verification",
              FACIAL_VERIFICATION,
              bundle);
        }
      });
    }
  }

  /**
   * Only logs the result code; the promise is settled through the EventBus path, not here.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    AdapterCore.getLogHandler().info(TAG, "onActivityResult:" + resultCode);
  }
}
