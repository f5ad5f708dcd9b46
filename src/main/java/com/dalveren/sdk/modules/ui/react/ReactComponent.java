package com.dalveren.sdk.modules.ui.react;

import android.view.View;

/** ReactComponent represents the lifecycle and view of a react component */
public interface ReactComponent {

  /** Returns the view of the react component */
  View getView();

  /** Lifecycle callback for resume */
  void onResume();

  /** Lifecycle callback for pause */
  void onPause();

  /** Lifecycle callback for destroy */
  void onDestroy();
}
