/*
 * Catches web URLs that use the bank's own scheme, hands them to the router as in-app pages, and
 * by default closes the web activity that tried to load them. Returning true tells the caller the
 * URL was consumed.
 */
package com.dalveren.bke.digitalbank.container.base.web.interceptor;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.web.interf.ActivityUrlChecker;

public class BankPageUrlInterceptor implements ActivityUrlChecker {
    private static final String logTag = "BankPageUrlLoadingInterceptor";

    private static final String bankUrlScheme = "seabankph://";

    private static final String PARAM_IS_CLOSE_WEB = "is_close_web";

    @Override
    public boolean interceptUrl(Activity activity, String url) {
        if (!TextUtils.isEmpty(url) &&
                (url.startsWith(bankUrlScheme))
        ) {
            AdapterCore.getLogHandler().log(logTag, "intercept bank page url: " + url);
            Uri uri = Uri.parse(url);
            // A missing parameter yields true, so the activity closes unless the URL carries
            // is_close_web=false or is_close_web=0.
            boolean isCloseWeb = uri.getBooleanQueryParameter(PARAM_IS_CLOSE_WEB, true);
            // Routing starts before finish(), so the new page is launched while the activity is
            // still alive.
            Router.fromString(url).start(activity);
            if (isCloseWeb) {
                if (activity != null) {
                    activity.finish();
                }
            }
            return true;
        }
        return false;
    }
}
