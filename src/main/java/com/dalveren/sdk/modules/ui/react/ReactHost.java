package com.dalveren.sdk.modules.ui.react;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/** The ReactHost represents a React component container where the component has its lifecycle */
public interface ReactHost {

  /** Forwards a permission request result */
  void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

  /** Forwards an activity result */
  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  /**
   * Attaches the view of the component.
   *
   * @param view the view container
   */
  void attachView(View view);

  /** Lifecycle callback for resume */
  void onResume();

  /** Lifecycle callback for pause */
  void onPause();

  /** Lifecycle callback for destroy */
  void onDestroy();

  /**
   * Returns the payload of the host.
   *
   * @return the payload to provide
   */
  Object getPayload();

  /** Returns the react tag of the component */
  int getReactTag();

  /** Returns the context Activity of the component */
  Activity getContext();

  /** Puts a helper with the specific key name */
  void putHelper(String key, Object helper);

  /** Gets a helper with the specific key name */
  Object getHelper(String key);

  /** Invokes a callback helper with the specific value */
  void invokeCallback(List<String> name, String func, Object value);

  /** Binds the helper object to the given names */
  void bindHelpers(List<String> name, Object helper);
}
