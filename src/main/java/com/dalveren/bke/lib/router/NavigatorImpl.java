/*
 * Implements the router's navigation: it starts activities by class path or by URL, finishes them
 * with a JSON result, and closes several pages in a row. Class and URL targets are resolved
 * through the NavigatorManager singleton, which also supplies the debug flag and the optional
 * animation registry. Multi-page pops work as a relay. Each finishing activity sets a special
 * result code (-98 or -99) and passes on the NavigatorOption with its pop count decremented. The
 * activity beneath, once its result reaches onActivityResult, repeats the step until the count
 * runs out.
 */
package com.dalveren.bke.lib.router;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.dalveren.bke.lib.router.anima.AnimationRegistry;
import com.dalveren.bke.lib.router.param.RouteBuilder;
import com.dalveren.bke.lib.router.param.UrlRouteBuilder;
import com.dalveren.route.util.JsonUtils;

public class NavigatorImpl implements Navigator {

    /**
     * The warning appears only in debug mode; otherwise a route that cannot be resolved is dropped
     * silently.
     */
    private void showRouteNotFound(Activity context) {
        if (NavigatorManager.getInstance().isDebug()) {
            Toast.makeText(context, "can not find the route activity,please check the url", Toast.LENGTH_LONG).show();
        }
    }

    private void handleBackResult(Activity context, Intent intent) {
        if (intent != null) {
            String jsonData = intent.getStringExtra("result_json_data");

            // A missing or empty extra yields a null result without any parse attempt.
            JsonObject jsonObject = TextUtils.isEmpty(jsonData) ? null : JsonUtils.parseJsonObject(jsonData);
            NavigatorOption navigatorOption = intent.getParcelableExtra("navigator_option");
            // This continues the back relay; if the option extra is absent it becomes null, and
            // this page then simply finishes with RESULT_OK.
            finishWithResultAndOption(context, jsonObject, navigatorOption);
        }
    }

    private void handleNavigatorResult(Activity context, Intent intent) {
        if (intent != null) {
            String data = intent.getStringExtra("navigator_data");
            NavigatorOption navigatorOption = intent.getParcelableExtra("navigator_option");
            // This re-issues the URL navigation from this page with the carried option, whose pop
            // count the previous page has already decremented.
            createUrlParam(context, data).setNavigatorOption(navigatorOption).navigate();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // Codes -98 and -99 are the relay codes set by finishWithResultAndOption and
        // navigateToUrl. Every other result code, including RESULT_OK, is ignored here, and so is
        // a null intent.
        if (resultCode == -98) {
            handleBackResult(activity, intent);
        } else if (resultCode == -99) {
            //重启一个页面解决栈顶问题，finish当前的页面
            handleNavigatorResult(activity, intent);
        }
    }

    @Override
    public void navigateTo(RouteBuilder routeBuilder) {
        // A missing builder, activity or path returns with no message, unlike an unknown path,
        // which reaches showRouteNotFound.
        if (routeBuilder == null || routeBuilder.getActivity() == null || TextUtils.isEmpty(routeBuilder.getActivityPath())) {
            return;
        }
        Class<Activity> targetClass = NavigatorManager.getInstance().findActivityClass(routeBuilder.getActivityPath());
        if (targetClass != null) {
            Intent intent = new Intent(routeBuilder.getActivity(), targetClass);
            if (routeBuilder.getExtras() != null) {
                intent.putExtras(routeBuilder.getExtras());
            }
            if (routeBuilder.getAddFlags() != 0) {
                intent.addFlags(routeBuilder.getAddFlags());
            }
            // Intent.setFlags replaces all flags, so a nonzero set value discards the flags added
            // just above.
            if (routeBuilder.getSetFlags() != 0) {
                intent.setFlags(routeBuilder.getSetFlags());
            }
            // A request code of 0 means no result is wanted, and plain startActivity is used.
            if (routeBuilder.getRequestCode() != 0) {
                routeBuilder.getActivity().startActivityForResult(intent, routeBuilder.getRequestCode());
            } else {
                routeBuilder.getActivity().startActivity(intent);
            }
            // Both animations must be non-negative for the transition to be overridden; a negative
            // value on either keeps the default transition.
            if (routeBuilder.getEnterAnim() >= 0 && routeBuilder.getExitAnim() >= 0) {
                routeBuilder.getActivity().overridePendingTransition(routeBuilder.getEnterAnim(), routeBuilder.getExitAnim());
            }
        } else {
            showRouteNotFound(routeBuilder.getActivity());
        }
    }

    @Override
    public void finishWithOption(Activity activity, NavigatorOption navigatorOption) {
        finishWithResultAndOption(activity, null, navigatorOption);
    }

    @Override
    public void finishWithResultAndOption(Activity activity, JsonObject result, NavigatorOption option) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result_json_data", result == null ? null : result.toString());
        int resultCode;

        // Example with popCount 3: this page finishes with -98 carrying 2, and the page below
        // receives it and sends 1. The third page sees 1, takes the else branch and finishes with
        // RESULT_OK, so three pages close in all. The caller's option object is modified in place.
        if (option != null && option.getPopCount() > 1) {
            option.decrementPopCount();
            resultCode = -98;
            intent.putExtra("navigator_option", option);
            //去掉当前页面的出栈动画
            activity.overridePendingTransition(0, 0);
        } else {
            resultCode = Activity.RESULT_OK;
            AnimationRegistry registry = NavigatorManager.getInstance().getNavigationAnimator();
            // The pop animation plays only on the last page of a relay, and only when an option
            // was given.
            if (registry != null && option != null) {
                registry.playPopAnimation(activity, option.getAnimationType());
            }
        }
        activity.setResult(resultCode, intent);
        activity.finish();
    }

    @Override
    public void finishWithResultJson(Activity activity, JsonObject result) {
        finishWithResultAndOption(activity, result, null);
    }

    @Override
    public void finish(Activity activity) {
        finishWithResultAndOption(activity, null, null);
    }

    @Override
    public UrlRouteBuilder createUrlParam(Activity activity, String url) {
        return new UrlRouteBuilder(this, activity, url);
    }

    @Override
    public RouteBuilder createActivityParam(Activity activity, String clazz) {
        return new RouteBuilder(this, activity, clazz);
    }

    @Override
    public void navigateToUrl(UrlRouteBuilder urlParam) {
        // An unresolvable URL shows the debug warning when there is an activity to show it on; a
        // null builder or a null activity just returns.
        if (urlParam == null || urlParam.getActivity() == null || TextUtils.isEmpty(urlParam.getUrl()) || urlParam.getTargetClass() == null) {
            if (urlParam != null && urlParam.getActivity() != null) {
                showRouteNotFound(urlParam.getActivity());
            }
            return;
        }
        // Unlike the back relay, the count runs down to zero here. With popCount 2, two pages
        // close and the third page starts the target, because navigating again with a count of 0
        // takes the else branch.
        if (urlParam.getNavigatorOption() != null && urlParam.getNavigatorOption().getPopCount() > 0) {
            //返回到指定路由哦
            urlParam.getNavigatorOption().decrementPopCount();
            Intent intent = new Intent();
            intent.putExtra("navigator_data", urlParam.getUrl());
            intent.putExtra("navigator_option", urlParam.getNavigatorOption());
            //去掉当前页面的出栈动画
            urlParam.getActivity().overridePendingTransition(0, 0);
            urlParam.getActivity().setResult(-99, intent);
            urlParam.getActivity().finish();
        } else {
            Intent intent = new Intent(urlParam.getActivity(), urlParam.getTargetClass());
            intent.putExtra("navigator_data", urlParam.getUrl());
            if (urlParam.getExtras() != null) {
                // Intent.putExtras merges the bundle over the existing extras, so a navigator_data
                // key in the extras would replace the URL.
                intent.putExtras(urlParam.getExtras());
            }
            // URL navigation always starts for a result, using whatever request code the builder
            // holds.
            urlParam.getActivity().startActivityForResult(intent, urlParam.getRequestCode());
            AnimationRegistry registry = NavigatorManager.getInstance().getNavigationAnimator();
            if (registry != null && urlParam.getNavigatorOption() != null) {
                registry.playPushAnimation(urlParam.getActivity(), urlParam.getNavigatorOption().getAnimationType());
            }
        }
    }

}
