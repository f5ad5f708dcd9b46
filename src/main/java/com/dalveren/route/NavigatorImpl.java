/*
 * Starts activities from route builders and chains multi-step back and navigate operations through
 * activity results. When an option's remaining count asks for more than one step, the current
 * activity finishes with a custom result code that carries the option. The activity beneath must
 * pass its onActivityResult to this class so the step repeats there. Destination classes and the
 * animation registry come from the NavigatorManager singleton, which must be initialized first.
 */
package com.dalveren.route;

import static com.dalveren.route.constant.NavigatorConstants.KEY_NAVIGATOR_DATA;
import static com.dalveren.route.constant.NavigatorConstants.KEY_NAVIGATOR_OPTION;
import static com.dalveren.route.constant.NavigatorConstants.KEY_RESULT_JSON;
import static com.dalveren.route.constant.NavigatorConstants.RESULT_BACK_WITH_OPTION;
import static com.dalveren.route.constant.NavigatorConstants.RESULT_NAVIGATE_DATA;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.dalveren.route.anima.AnimaRegistry;
import com.dalveren.route.param.ActivityRouteBuilder;
import com.dalveren.route.param.UriRouteBuilder;
import com.dalveren.route.util.JsonUtils;

public class NavigatorImpl implements Navigator {

  /**
   * The toast appears only in debug mode; otherwise a missing route fails with no visible sign.
   */
  private void showRouteNotFound(Activity activity) {
    if (NavigatorManager.getInstance().isDebug()) {
      Toast.makeText(
              activity, "can not find the route activity,please check the url", Toast.LENGTH_LONG)
          .show();
    }
  }

  /**
   * Continues a back chain in the activity that received the result by calling finishWithResult on
   * it; a missing or empty JSON string becomes null data.
   */
  private void handleSuccessResult(Activity act, Intent data) {
    if (data != null) {
      String json = data.getStringExtra(KEY_RESULT_JSON);
      JsonObject jsonData = null;
      if (!TextUtils.isEmpty(json)) {
        jsonData = JsonUtils.parseJsonObject(json);
      }
      NavigatorOption option = data.getParcelableExtra(KEY_NAVIGATOR_OPTION);
      finishWithResult(act, jsonData, option);
    }
  }

  /**
   * Continues a navigate chain: the uri and the already decremented option start a fresh request
   * from the receiving activity, which either pops again or finally starts the target.
   */
  private void handleNavigateResult(Activity act, Intent data) {
    if (data != null) {
      String uri = data.getStringExtra(KEY_NAVIGATOR_DATA);
      NavigatorOption option = data.getParcelableExtra(KEY_NAVIGATOR_OPTION);
      createNavigationRequest(act, uri).withOption(option).navigate();
    }
  }

  /**
   * Other result codes, including a plain RESULT_OK, trigger nothing here.
   */
  @Override
  public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_BACK_WITH_OPTION) {
      handleSuccessResult(act, data);
    } else if (resultCode == RESULT_NAVIGATE_DATA) {
      handleNavigateResult(act, data);
    }
  }

  @Override
  public void finishWithResult(Activity act, JsonObject data, NavigatorOption option) {
    if (act == null) {
      return;
    }
    int code = Activity.RESULT_OK;
    Intent result = new Intent();
    result.putExtra(KEY_RESULT_JSON, data == null ? null : data.toString());
    // A count above one means more activities must close, so the option itself is decremented,
    // passed down, and the intermediate transition is suppressed. Example: count 3 from C over B
    // over A finishes C with 2 and B with 1; A then sees 1, plays the back animation and finishes
    // with RESULT_OK, so three activities close.
    if (option != null && option.getRemainingCount() > 1) {
      option.decrementRemainingCount();
      code = RESULT_BACK_WITH_OPTION;
      result.putExtra(KEY_NAVIGATOR_OPTION, option);
      act.overridePendingTransition(0, 0);
    } else {
      // Only a single finish, or the last step of a chain, plays the back animation, and only when
      // an option is given.
      AnimaRegistry registry = NavigatorManager.getInstance().getAnimaRegistry();
      if (registry != null && option != null) {
        registry.playBack(act, option.getAnimationId());
      }
    }
    act.setResult(code, result);
    act.finish();
  }

  @Override
  public void navigate(UriRouteBuilder request) {
    // Any missing piece aborts; the not-found toast needs an activity, so it is shown only when
    // one exists.
    if (request == null
        || request.getActivity() == null
        || TextUtils.isEmpty(request.getUri())
        || request.getTarget() == null) {
      if (request != null && request.getActivity() != null) {
        showRouteNotFound(request.getActivity());
      }
      return;
    }
    // A positive count makes the current activity pop instead of starting the target. Example:
    // count 2 from C over B over A finishes C with 1 and B with 0, and A, seeing 0, starts the
    // target.
    if (request.getOption() != null) {
      if (request.getOption().getRemainingCount() > 0) {
        request.getOption().decrementRemainingCount();
        Intent result = new Intent();
        result.putExtra(KEY_NAVIGATOR_DATA, request.getUri());
        result.putExtra(KEY_NAVIGATOR_OPTION, request.getOption());
        request.getActivity().overridePendingTransition(0, 0);
        request.getActivity().setResult(RESULT_NAVIGATE_DATA, result);
        request.getActivity().finish();
        return;
      }
    }
    // The uri goes into the extras so the started activity can read the route that opened it.
    Intent data = new Intent(request.getActivity(), request.getTarget());
    data.putExtra(KEY_NAVIGATOR_DATA, request.getUri());
    if (request.getBundle() != null) {
      data.putExtras(request.getBundle());
    }
    request.getActivity().startActivityForResult(data, request.getFlags());
    AnimaRegistry registry = NavigatorManager.getInstance().getAnimaRegistry();
    if (registry != null && request.getOption() != null) {
      registry.playForward(request.getActivity(), request.getOption().getAnimationId());
    }
  }

  @Override
  public void goBack(Activity activity, NavigatorOption option) {
    finishWithResult(activity, null, option);
  }

  @Override
  public void finishWithData(Activity activity, JsonObject data) {
    finishWithResult(activity, data, null);
  }

  @Override
  public void finishActivity(Activity activity) {
    finishWithResult(activity, null, null);
  }

  @Override
  public UriRouteBuilder createNavigationRequest(Activity activity, String uri) {
    return new UriRouteBuilder(this, activity, uri);
  }

  @Override
  public ActivityRouteBuilder createUrlRequest(Activity activity, String url) {
    return new ActivityRouteBuilder(this, activity, url);
  }

  @Override
  public void openUrl(ActivityRouteBuilder request) {
    // A request without an activity or with an empty url is dropped without any toast.
    if (request == null
        || request.getActivity() == null
        || TextUtils.isEmpty(request.getUrl())) {
      return;
    }
    Class target = NavigatorManager.getInstance().getActivityClass(request.getUrl());
    if (target != null) {
      Intent data = new Intent(request.getActivity(), target);
      if (request.getBundle() != null) {
        data.putExtras(request.getBundle());
      }
      if (request.getRequestCode() != 0) {
        data.addFlags(request.getRequestCode());
      }
      if (request.getMode() != 0) {
        data.setFlags(request.getMode());
      }
      if (request.getFlags() != 0) {
        request.getActivity().startActivityForResult(data, request.getFlags());
      } else {
        request.getActivity().startActivity(data);
      }
      // A negative id on either side keeps the default transition.
      if (request.getEnterAnim() >= 0 && request.getExitAnim() >= 0) {
        request.getActivity().overridePendingTransition(request.getEnterAnim(), request.getExitAnim());
      }
    } else {
      showRouteNotFound(request.getActivity());
    }
  }
}
