package com.dalveren.route;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.route.param.ActivityRouteBuilder;
import com.dalveren.route.param.UriRouteBuilder;

/**
 * Multi-step back and navigate work by finishing the current activity with a custom result code.
 * Each parent must route its onActivityResult here, or the chain stops at the first parent. One
 * option instance travels up the chain, and its remaining count drops at every hop.
 */
public interface Navigator {
  /**
   * intercept the onActivityResult method,and handle navigate&close result
   *
   * @param savedActivity the activity in which the activityResult acts
   * @param requestCode android activity result request code
   * @param resultCode resultCode
   * @param data activity result data
   */
  void onActivityResult(Activity savedActivity, int requestCode, int resultCode, Intent data);

  /**
   * @param activity the activity to finish
   * @param data the data to return
   * @param option the navigator option
   */
  void finishWithResult(Activity activity, JsonObject data, NavigatorOption option);

  /**
   * navigate to activity per the uri
   *
   * @param request UriRouteBuilder
   */
  void navigate(UriRouteBuilder request);

  /**
   * go back with option
   *
   * @param activity activity
   * @param option NavigatorOption
   */
  void goBack(Activity activity, NavigatorOption option);

  /**
   * finish the activity and return the json data
   *
   * @param activity just a activity
   * @param data return json data
   */
  void finishWithData(Activity activity, JsonObject data);

  /**
   * just close the activity
   *
   * @param activity just a activity
   */
  void finishActivity(Activity activity);

  /**
   * get nav request builder
   *
   * @param activity current activity
   * @param uri navigator uri
   * @return UriRouteBuilder
   */
  UriRouteBuilder createNavigationRequest(Activity activity, String uri);

  /**
   * get url request builder
   *
   * @param activity current activity
   * @param url url
   * @return ActivityRouteBuilder
   */
  ActivityRouteBuilder createUrlRequest(Activity activity, String url);

  /**
   * open url,the request should be created by {@link Navigator#createUrlRequest(Activity, String)}
   *
   * @param request ActivityRouteBuilder
   */
  void openUrl(ActivityRouteBuilder request);
}
