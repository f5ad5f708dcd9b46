package ph.seabank.seabank;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.digitalbank.luncher.LauncherActivity;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.web.sdk.bridge.internal.WebBridge;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Starts the app in its host, Robolectric, as a launcher would: the Application that the manifest
 * names (the tests' default is a plain Application, robolectric.properties), then the launcher
 * activity. It prints what the screen shows and saves a PNG of it under
 * target/. With -Dapp.route=PATH it then opens that route through the app's own router and shows
 * the page it starts. With -Dapp.module=Module.method it calls that React Native module method
 * through the app's React instance as JavaScript does, with -Dapp.args (a JSON array; a promise's
 * two callback ids are added), and prints what comes back. With -Dapp.bridge=handler it sends
 * -Dapp.args (a JSON object) to the shown page's web bridge as the page's script does and prints
 * the answer. README.md gives the commands.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BkeApplication.class)
public class StartApp {

    @Test
    public void startsFromTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", launch);
        Activity shown = show(launch);
        print("launcher", shown);
        // The splash's wait, after which the launcher opens the main page.
        ShadowSystemClock.advanceBy(Duration.ofMillis(LauncherActivity.SPLASH_MILLIS));
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(shown).getNextStartedActivity();
        if (main != null) {
            shown = show(main);
            print("main", shown);
        }

        String route = System.getProperty("app.route", "");
        if (!route.isEmpty()) {
            Router.fromString(route).start(shown);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(shown).getNextStartedActivity();
            assertNotNull("the route " + route + " started no activity", next);
            shown = show(next);
            print(route, shown);
        }

        String module = System.getProperty("app.module", "");
        if (!module.isEmpty()) {
            callModule(module, System.getProperty("app.args", "[]"));
        }
        String bridge = System.getProperty("app.bridge", "");
        if (!bridge.isEmpty()) {
            callBridge(shown, bridge, System.getProperty("app.args", "{}"));
        }
    }

    private static void callModule(String module, String args) {
        ReactInstanceManager manager = ReactSDK.get().getReactInstanceManager();
        if (manager.getCurrentReactContext() == null) {
            manager.createReactContextInBackground();
            shadowOf(Looper.getMainLooper()).idle();
        }
        CatalystInstanceImpl js = (CatalystInstanceImpl) manager.getCurrentReactContext().getCatalystInstance();
        String[] name = module.split("\\.", 2);
        List<Object> values = new ArrayList<>(new Gson().fromJson(args, List.class));
        JavaOnlyArray call = JavaOnlyArray.from(values);
        Object result;
        try {
            result = js.callNativeModule(name[0], name[1], call);
        } catch (RuntimeException e) {
            // Taken with a promise: JavaScript adds its resolve and reject callback ids.
            values.add(1);
            values.add(2);
            result = js.callNativeModule(name[0], name[1], JavaOnlyArray.from(values));
        }
        for (int i = 0; i < 50 && js.getCallbackResult(1) == null && js.getCallbackResult(2) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        }
        System.out.println("== " + module + " returned " + result + ", resolved " + js.getCallbackResult(1)
                + ", rejected " + js.getCallbackResult(2) + ", events to JS " + js.getJSCalls());
    }

    private static void callBridge(Activity page, String handler, String data) {
        WebView webView = find(page.getWindow().getDecorView(), WebView.class);
        assertNotNull("the page shows no web view", webView);
        Object bridge = shadowOf(webView).getJavascriptInterface(WebBridge.JS_INTERFACE);
        assertNotNull("the web view has no bridge", bridge);
        ((WebBridge) bridge).sendMsg("{\"handlerName\":\"" + handler + "\",\"callbackId\":\"cb\",\"data\":" + data + "}");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + handler + " answered " + shadowOf(webView).getLastEvaluatedJavascript());
    }

    private static <T extends View> T find(View view, Class<T> type) {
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

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(String what, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        describe(root, "", screen);
        System.out.println("== " + what + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : "") + "\n" + screen);

        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "screen-" + what.replaceAll("[^A-Za-z0-9]+", "_") + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getPath());
    }

    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(view.getClass().getSimpleName()).append(": ")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
