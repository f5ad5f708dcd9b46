/*
 * Implements ActivityRouter by sending page opens through ChainRouter, with most overloads
 * delegating to RouterDefaults. openPageForResult builds the navigation itself. It attaches the
 * extras, an enter animation chosen from the bundle, an optional request code, and any
 * interceptors the bundle names from the fixed table built in the instance initializer.
 */
package com.dalveren.bke.digitalbank.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dalveren.bke.biz.base.router.LoginInterceptor;
import com.dalveren.bke.biz.base.router.RnRouteInterceptor;
import com.dalveren.bke.biz.base.router.WebParamInterceptor;
import com.dalveren.bke.lib.abstractcore.adapter.ActivityRouter;
import com.dalveren.bke.lib.abstractcore.adapter.RouterDefaults;
import com.dalveren.bke.lib.router.core.NavigatorBuilder;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.router.core.ChainRouter;
import com.dalveren.sdk.R;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Route adapter.
 */
public class RouterAdapter implements ActivityRouter {

    /**
     * Interceptors by key, with their priority.
     */
    private Map<String, InterceptorEntry> interceptors = new HashMap<>();

    {
        // Each adapter instance gets its own interceptor objects. The login interceptor runs with
        // priority 199, while the React Native and web-parameter interceptors share priority 1.
        interceptors.put("interceptor_login",
            new InterceptorEntry(new LoginInterceptor(), 199));
        interceptors.put("interceptor_rn", new InterceptorEntry(new RnRouteInterceptor(), 1));
        interceptors.put("interceptor_h5", new InterceptorEntry(new WebParamInterceptor(), 1));
    }

    @Override
    public void openPage(Activity act, String url) {
        RouterDefaults.openPage(this, act, url);
    }

    @Override
    public void openPage(Context context, String s) {
        RouterDefaults.openPage(this, context, s);
    }

    @Override
    public void openPage(Activity fromActivity, String s, Bundle bundle) {
        RouterDefaults.openPage(this, fromActivity, s, bundle);
    }


    @Override
    public void openPageForResult(Activity fromActivity, String url, int requestCode, Bundle bundle) {
        // The cast selects the Context overload; without it, the call would resolve to this same
        // method and recurse.
        openPageForResult((Context) fromActivity, url, requestCode, bundle);
    }

    @Override
    public void openPage(Context context, String s, Bundle bundle) {
        RouterDefaults.openPage(this, context, s, bundle);
    }

    @Override
    public void openPageForResult(Context context, String url, int requestCode, Bundle bundle) {
        // Interceptor keys come from the "key_interceptor" string array in the extras. A null
        // bundle means no interceptors and no custom animation.
        String[] interceptors = null;
        if (bundle != null) {
            interceptors = bundle.getStringArray("key_interceptor");
        }
        NavigatorBuilder navigatorBuilder = ChainRouter.getInstance().build(url).withExtras(bundle);
        if (bundle != null) {
            applyEnterAnimation(navigatorBuilder, bundle);
        }
        // A negative request code opens the page without attaching a request code.
        if (requestCode >= 0) {
            navigatorBuilder.withRequestCode(requestCode);
        }
        if (interceptors != null) {
            for (String key : interceptors) {
                // Keys missing from the table are skipped without error.
                InterceptorEntry interceptorEntry = this.interceptors.get(key);
                if (interceptorEntry != null) {
                    navigatorBuilder.withInterceptor(interceptorEntry.interceptor, interceptorEntry.priority);
                }
            }
        }
        navigatorBuilder.start(context);
    }

    /**
     * Preload page
     */
    @Override
    public void preloadPage(Activity activity) {
        RouterDefaults.preloadPage(this, activity);
    }

    /**
     * Return the {@link RouterDefaults#createPage} value.
     */
    @Override
    public Object createPage(Bundle extras) {
        return RouterDefaults.createPage(this, extras);
    }

    /**
     * Returns whether the route table contains the path.
     */
    @Override
    public boolean canOpen(String type) {
        // Returns true only when the exact string is a key of the router's route table; the string
        // is not parsed as a URL.
        return Router.getRouteTable().containsKey(type);
    }

    /**
     * Adjust the push-in animation according to the "pushEnterAnim" extra.
     */
    private void applyEnterAnimation(@NotNull NavigatorBuilder router, @NotNull Bundle bundle) {
        // A missing "pushEnterAnim" reads as 0, the slide-in from the right. Values 2 and 4, and
        // any other unlisted number, set no animation. The resources come from two different R
        // classes.
        int type = bundle.getInt("pushEnterAnim", 0);
        switch (type) {
            case 1:
                router.withAnimation(ph.seabank.seabank.R.anim.dialog_show_anim, 0);
                break;
            case 0:
                router.withAnimation(ph.seabank.seabank.R.anim.slide_in_right, ph.seabank.seabank.R.anim.slide_out_left);
                break;
            case 3:
                router.withAnimation(R.anim.fade_in_animation, R.anim.not_move_ani);
                break;
            case 5:
                router.withAnimation(R.anim.fade_in_animation_regular, R.anim.not_move_ani);
                break;
            default:
                break;
        }
    }
}
