package com.dalveren.bke.lib.router.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalveren.bke.lib.router.interceptor.Interceptor;
import com.dalveren.bke.lib.router.interceptor.LoginInterceptor;
import com.dalveren.bke.lib.router.service.RouterService;
import com.dalveren.bke.lib.router.service.RouterServiceHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The URL router as ApplicationDelegate sets it up: paths in the route table, the default deep-link
 * scheme and host, and interceptors that redirect a route to login and replay it afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class ChainRouterTest {

    /** A page the route table names. */
    public static class LoginPage extends Activity {
    }

    /** A page behind login. */
    public static class AccountPage extends Activity {
    }

    private Activity activity;

    @Before
    public void setUp() {
        Router.registerRoute("/user/login", LoginPage.class.getName());
        Router.registerRoute("/account", AccountPage.class.getName());
        Router.setDefaultScheme("bkebankph");
        Router.setDefaultHost("app");
        Router.setLoginPath("/user/login");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pathOpensItsActivityWithExtrasAndRequestCode() {
        Router.fromString("/account").withExtra("from", "home").withRequestCode(7).start(activity);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AccountPage.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("home", started.intent.getStringExtra("from"));
        assertEquals(7, started.requestCode);
    }

    @Test
    public void deepLinkOfTheDefaultSchemeReachesTheProxyActivity() {
        Router.fromUri(Uri.parse("bkebankph://app/promo?code=x")).start(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalveren.bke.digitalbank.container.base.router.ProxyActivity",
                activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertEquals("bkebankph://app/promo?code=x", started.getDataString());
    }

    @Test
    public void unknownPathEndsAtTheNotFoundToast() {
        Router.fromString("/nowhere").start(activity);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No target page. Please check your url and try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginInterceptorRedirectsThenReplaysTheRoute() {
        int[] continued = {0};
        Interceptor login = new LoginInterceptor(new Interceptor.InterceptorCallback() {
            @Override
            public void onInterrupt(int code) {
            }

            @Override
            public void onContinue() {
                continued[0]++;
            }
        });

        Router.fromString("/account").withInterceptor(login).start(activity);
        assertEquals(LoginPage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        RouterServiceHolder.getInstance().getService().onStateChanged(RouterService.STATE_ACTIVE);
        assertEquals(AccountPage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, continued[0]);
        assertNull(RouterServiceHolder.getInstance().getService());
    }

    @Test
    public void globalInterceptorRunsBeforeTheRouteTableAndCanRedirect() {
        Interceptor redirect = chain -> {
            if ("/account".equals(chain.getRequest().getPath())) {
                chain.getRequest().setPath("/user/login");
            }
            return chain.proceed();
        };
        Router.addInterceptor(redirect);
        try {
            Router.fromString("/account").start(activity);
            assertEquals(LoginPage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            assertTrue(Router.getGlobalInterceptors().remove(redirect));
        }
    }
}
