package ph.seabank.seabank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendServer;

import com.dalveren.bke.biz.base.webview.DefaultWebviewActivity;
import com.dalveren.bke.digitalbank.luncher.LauncherActivity;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.web.sdk.bridge.internal.WebBridge;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.NativeArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The app run from its start for the tests of its jobs (test classes named *StartTest, each run in
 * a JVM of its own with {@code @Config(application = BkeApplication.class)}, calling
 * {@link #backend()} in {@code @BeforeClass}, before the app is made): the backend stand-in
 * that the app's backend setting points at, the launcher's splash and the main page, pages opened
 * by route, React Native module calls as JavaScript makes them and web bridge messages as a page's
 * script sends them.
 */
public final class AppRun {

    private static BackendServer backend;

    private AppRun() {
    }

    /** The backend stand-in, started once per JVM; the app's backend setting names it. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                backend = BackendServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(RegionConfig.BACKEND_PROPERTY, backend.baseUrl());
        }
        return backend;
    }

    /**
     * Sends a request to the backend stand-in (its /admin/* paths set and read what it holds) and
     * returns the answer's body.
     */
    public static String http(String method, String path, String body) {
        return request(method, path, body == null ? null : body.getBytes(StandardCharsets.UTF_8));
    }

    /** Publishes a file (its bytes) on the backend stand-in's CDN at the path. */
    public static void publish(String path, byte[] file) {
        request("PUT", path, file);
    }

    private static String request(String method, String path, byte[] body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend().baseUrl() + path).openConnection();
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app's loopers and lets its threads work until the condition holds (at most ~15 s). */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits, as await does, until no live thread has a name that matches: no worker is left behind. */
    public static void awaitNoThread(Predicate<String> name) {
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.isAlive() && name.test(t.getName())));
    }

    /** Starts the app as a launcher does and returns the main page that the splash opens. */
    public static Activity start() {
        assertNotNull("start the backend in @BeforeClass, before the app reads its setting", backend);
        Application app = RuntimeEnvironment.getApplication();
        // A device's Android id, which Robolectric leaves unset; the config request is signed with it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Robolectric's native graphics looks up its java.nio classes on first use; the JVM aborts when
        // that first use is on one of the app's image threads, so it is made here, on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        Activity launcher = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(LauncherActivity.class, launcher.getClass());
        idle(LauncherActivity.SPLASH_MILLIS);
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the splash opened nothing", main);
        Activity home = show(main);
        assertEquals(MainActivity.class, home.getClass());
        return home;
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity show(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the route through the app's router from the given page and shows the page it starts. */
    public static Activity open(Activity from, String route) {
        Router.fromString(route).start(from);
        shadowOf(Looper.getMainLooper()).idle();
        return show(next(from));
    }

    /** The next activity that the page started. */
    public static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", next);
        return next;
    }

    /** Opens the URL in the app's web page as its JavaScript does (GANavigator "n/app/web"). */
    public static Activity openWeb(Activity home, String url) {
        call("GANavigator", "navigateAppRL", 0, 1, "n/app/web", "{\"url\":\"" + url + "\"}");
        Intent intent = next(home);
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(home.getPackageManager()));
        }
        Activity page = show(intent);
        assertEquals(DefaultWebviewActivity.class, page.getClass());
        return page;
    }

    /** Runs the main looper's tasks, moving the clock on by the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's React instance, created as a React page would create it. */
    public static CatalystInstanceImpl react() {
        ReactInstanceManager manager = ReactSDK.get().getReactInstanceManager();
        if (manager.getCurrentReactContext() == null) {
            manager.createReactContextInBackground();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (CatalystInstanceImpl) manager.getCurrentReactContext().getCatalystInstance();
    }

    /**
     * Calls a native module method as JavaScript does; a method that takes a promise gets the
     * callback ids 1 (resolve) and 2 (reject). Waits up to the given time for an answer and returns
     * the method's result.
     */
    public static Object call(String module, String method, long waitMillis, Object... args) {
        CatalystInstanceImpl js = react();
        List<Object> values = new ArrayList<>(Arrays.asList(args));
        Object result;
        try {
            result = js.callNativeModule(module, method, JavaOnlyArray.from(values));
        } catch (RuntimeException e) {
            values.add(1);
            values.add(2);
            result = js.callNativeModule(module, method, JavaOnlyArray.from(values));
        }
        for (long t = 0; t < waitMillis && js.getCallbackResult(1) == null && js.getCallbackResult(2) == null; t += 100) {
            idle(100);
        }
        return result;
    }

    private static int nextCallbackId = 100;

    /**
     * Calls a promise method as JavaScript does, with fresh callback ids; waits up to ~7 s for an
     * answer and returns the first value the promise resolved with (null if it was rejected or silent).
     */
    public static Object promised(String module, String method, Object... args) {
        CatalystInstanceImpl js = react();
        int resolve = nextCallbackId++;
        int reject = nextCallbackId++;
        List<Object> values = new ArrayList<>(Arrays.asList(args));
        values.add(resolve);
        values.add(reject);
        js.callNativeModule(module, method, JavaOnlyArray.from(values));
        for (int i = 0; i < 50 && js.getCallbackResult(resolve) == null && js.getCallbackResult(reject) == null; i++) {
            idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        NativeArray answer = js.getCallbackResult(resolve);
        return answer == null ? null : answer.toArrayList().get(0);
    }

    /** Installs, on the device stand-in, an app whose activity opens the links of the given scheme. */
    public static void installLinkHandler(String packageName, String activity, String scheme) {
        ComponentName component = new ComponentName(packageName, activity);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(scheme);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(component, filter);
    }

    /** Sends a message to the page's web bridge as its script does and returns the script run back. */
    public static String bridge(Activity page, String handler, String data) {
        WebView webView = find(page.getWindow().getDecorView(), WebView.class);
        assertNotNull("the page shows no web view", webView);
        Object bridge = shadowOf(webView).getJavascriptInterface(WebBridge.JS_INTERFACE);
        assertNotNull("the web view has no bridge", bridge);
        // The page's script calls the interface's sendMsg by name, whichever bridge class it is.
        try {
            bridge.getClass().getMethod("sendMsg", String.class).invoke(bridge,
                    "{\"handlerName\":\"" + handler + "\",\"callbackId\":\"cb\",\"data\":" + data + "}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** The first shown text view (a keyboard's key, a button) in the tree that shows the label. */
    public static TextView key(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A device content provider that answers queries only; subclasses give the rows. */
    public abstract static class ReadOnlyProvider extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
