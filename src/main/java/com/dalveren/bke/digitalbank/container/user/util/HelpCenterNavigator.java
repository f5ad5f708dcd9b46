/*
 * Opens the help centre in the in-app web view. A caller-supplied URL is used as given; otherwise
 * one is built from the current environment's base URL plus a time query. The URL goes into a
 * WebParam with request code 888 and is routed to the default web view through ChainRouter with
 * WebParamInterceptor attached.
 */
package com.dalveren.bke.digitalbank.container.user.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.router.WebParamInterceptor;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.router.core.ChainRouter;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.web.data.WebParam;

public class HelpCenterNavigator {

  public static String buildHelpCenterUrl() {
    String base = AdapterCore.getAppEnvHandler().getBaseUrl(AdapterCore.getAppEnvHandler().getEnv());
    long timestamp = TrueTimeController.getTrueTimeMillis();
    // The time comes from TrueTimeController as the "_" query value, for example base +
    // "/help-center/home?_=1700000000000", so each built URL differs.
    return base + "/help-center/home?_=" + timestamp;
  }

  public static void openHelpCenter(Activity activity, String url) {
    String finalUrl = TextUtils.isEmpty(url) ? buildHelpCenterUrl() : url;

    WebParam webParam = WebParam.create()
            .setUrl(finalUrl)
            .setRequestCode(888);
    webParam.setAddTimestampToUrl(true);

    ChainRouter.getInstance()
            .fromUri(Uri.parse("n://webview/default"))
            .withExtra("EXTRA_WEB_PARMA", webParam)
            .withRequestCode(webParam.getRequestCode() != 0 ? webParam.getRequestCode() : -1)
            .withInterceptor(new WebParamInterceptor(), 1)
            .start(activity);
  }
}
