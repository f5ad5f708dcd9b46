package com.dalveren.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.navigator.animation.AnimationNavigator;
import com.dalveren.navigator.animation.factory.AnimationFactory;
import com.dalveren.navigator.interfaces.ScreenContract;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.RouteGroup;
import com.dalveren.navigator.routing.RouteRegistry;
import com.dalveren.navigator.routing.RouteUri;
import com.dalveren.navigator.routing.path.ExactPathMatcher;
import com.dalveren.navigator.routing.path.PathMatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The navigator as ReactSDKEnvironment sets it up: native routes in the registry, push by route
 * URL with typed query params, and multi-page pop handing its data to the page left on top.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    /** A page that takes navigation results. */
    public static class HomePage extends Activity implements ScreenContract<Object> {
        String from;
        JsonObject result;

        @Override
        public void onNavigationResult(int requestCode, String resultCode, JsonObject resultData) {
            from = resultCode;
            result = resultData;
        }

        @Override
        public Object getParam() {
            return null;
        }

        @Override
        public String getScreenName() {
            return "home";
        }
    }

    /** A page opened by route. */
    public static class DetailPage extends Activity {
    }

    private Navigator navigator;

    @Before
    public void setUp() {
        RouteRegistry registry = RouteRegistry.getInstance();
        registry.register(RouteUri.RouteType.NATIVE, new RouteGroup("Native-Router").addRoute(new Route() {
            @Override
            public PathMatcher getPath() {
                return new ExactPathMatcher("detail");
            }

            @Override
            public Class<? extends Activity> getActivity() {
                return DetailPage.class;
            }
        }));
        AnimationNavigator animator = new AnimationNavigator.AnimationNavigatorBuilder()
                .addAnimation(0, AnimationFactory.slideFromBottom())
                .build();
        navigator = Navigator.create(registry, animator, null);
    }

    @Test
    public void pushOpensTheRoutedPageWithTypedParams() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        JsonObject extra = new JsonObject();
        extra.addProperty("name", "a");

        navigator.push(home, NavigationPath.parse("/n/detail?count.i=3&flag.b=true"), extra, PushOption.defaults());

        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DetailPage.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(started.requestCode, NavigationState.fromIntent(started.intent).getCode());
        JsonObject props = NavigationState.fromIntent(started.intent).getProps();
        assertEquals(3, props.get("count").getAsInt());
        assertTrue(props.get("flag").getAsBoolean());
        assertEquals("a", props.get("name").getAsString());
    }

    @Test
    public void unmatchedPathOpensNothing() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        navigator.push(home, NavigationPath.parse("/n/missing"), null, PushOption.defaults());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void popOfTwoPagesChainsAndHandsTheDataToThePageBelow() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        navigator.push(home, NavigationPath.fromActivity(DetailPage.class), null, PushOption.defaults());
        ShadowActivity.IntentForResult first = shadowOf(home).getNextStartedActivityForResult();
        DetailPage middle = Robolectric.buildActivity(DetailPage.class, first.intent).setup().get();
        navigator.push(middle, NavigationPath.fromActivity(DetailPage.class), null, PushOption.defaults());
        ShadowActivity.IntentForResult second = shadowOf(middle).getNextStartedActivityForResult();
        DetailPage top = Robolectric.buildActivity(DetailPage.class, second.intent).setup().get();

        JsonObject data = new JsonObject();
        data.addProperty("ok", true);
        navigator.pop(top, data, PopOption.withExitAnim(2));
        assertTrue(top.isFinishing());

        Intent topResult = shadowOf(top).getResultIntent();
        navigator.onActivityResult(middle, second.requestCode, Activity.RESULT_OK, topResult);
        assertTrue(middle.isFinishing());

        navigator.onActivityResult(home, first.requestCode, Activity.RESULT_OK, shadowOf(middle).getResultIntent());
        assertTrue(!home.isFinishing());
        assertTrue(home.result.get("ok").getAsBoolean());
        assertEquals(DetailPage.class.getName(), home.from);
    }
}
