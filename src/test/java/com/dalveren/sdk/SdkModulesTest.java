package com.dalveren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalveren.sdk.bean.JsonBean;
import com.dalveren.sdk.event.Event;
import com.dalveren.sdk.event.EventListener;
import com.dalveren.sdk.event.JsonEvent;
import com.dalveren.sdk.routing.RouteHandler;
import com.dalveren.sdk.routing.RouteMatcher;
import com.dalveren.sdk.routing.Router;
import com.dalveren.sdk.storage.PrefsCache;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The host-module SDK's own jobs: preference storage (8), JsonBean (9), the router (10) and the
 * event bus (11).
 */
@RunWith(RobolectricTestRunner.class)
public class SdkModulesTest {

    /**
     * A JsonBean as chatbot entities declare them.
     */
    public static class Entity extends JsonBean {
        String name;
        int count;
    }

    @Test
    public void prefsCacheKeepsValuesPerVersion() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("sdk_test", Context.MODE_PRIVATE);
        new PrefsCache<>(prefs, 1, Entity.class).put("a", JsonBean.fromJson("{\"name\":\"x\",\"count\":2}", Entity.class));

        PrefsCache<Entity> reread = new PrefsCache<>(prefs, 1, Entity.class);
        assertEquals(2, reread.get("a").count);
        assertEquals(1, reread.getAll().size());
        assertNull(new PrefsCache<>(prefs, 2, Entity.class).get("a"));
    }

    @Test
    public void jsonBeanWritesItsFields() {
        Entity entity = JsonBean.fromJson("{\"name\":\"x\",\"count\":3}", Entity.class);
        assertEquals("x", entity.toJsonObject().get("name").getAsString());
        assertEquals("{\"name\":\"x\",\"count\":3}", entity.toJson());
    }

    @Test
    public void routerPicksTheFirstAcceptingHandlerByNameOrPattern() {
        AtomicReference<String> handled = new AtomicReference<>();
        Router router = new Router("test")
                .addHandler(handler(RouteMatcher.ofName("ShopeeLiveQuiz"), "name", handled))
                .addHandler(handler(RouteMatcher.ofRegex("Feeds.*"), "regex", handled));

        assertTrue(router.route(null, "FeedsYoutubePreview", new JsonObject()));
        assertEquals("regex", handled.get());
        assertTrue(router.route(null, "ShopeeLiveQuiz", new JsonObject()));
        assertEquals("name", handled.get());
        assertFalse(router.route(null, "xFeeds", new JsonObject()));
    }

    private static RouteHandler handler(RouteMatcher matcher, String tag, AtomicReference<String> handled) {
        return new RouteHandler() {
            @Override
            public RouteMatcher getRouteMatcher() {
                return matcher;
            }

            @Override
            public boolean handle(Activity context, JsonObject param) {
                handled.set(tag);
                return true;
            }
        };
    }

    @Test
    public void eventBusDeliversToListenersOfTheAtom() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<Event> received = new AtomicReference<>();
        EventListener listener = event -> {
            received.set(event);
            latch.countDown();
        };
        Sdk.getEventBus().register("chat", listener);
        JsonEvent event = new JsonEvent(new JsonObject());
        Sdk.getEventBus().post("other", new JsonEvent(null));
        Sdk.getEventBus().post("chat", event);

        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertSame(event, received.get());
        Sdk.getEventBus().unregister("chat", listener);
    }
}
