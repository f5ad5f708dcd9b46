package ph.seabank.seabank;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, as a launcher would: the Application that the manifest
 * names (the tests' default is a plain Application, robolectric.properties), then the launcher
 * activity, against the backend stand-in ({@link AppRun}). It prints what the screen shows and saves a PNG of it under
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

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void startsFromTheLauncher() throws Exception {
        Activity shown = AppRun.start();
        print("main", shown);

        String route = System.getProperty("app.route", "");
        if (!route.isEmpty()) {
            shown = AppRun.open(shown, route);
            print(route, shown);
        }

        String module = System.getProperty("app.module", "");
        if (!module.isEmpty()) {
            String[] name = module.split("\\.", 2);
            Object result = AppRun.call(name[0], name[1], 5000,
                    new Gson().fromJson(System.getProperty("app.args", "[]"), List.class).toArray());
            CatalystInstanceImpl js = AppRun.react();
            System.out.println("== " + module + " returned " + result + ", resolved " + js.getCallbackResult(1)
                    + ", rejected " + js.getCallbackResult(2) + ", events to JS " + js.getJSCalls());
        }
        String bridge = System.getProperty("app.bridge", "");
        if (!bridge.isEmpty()) {
            System.out.println("== " + bridge + " answered "
                    + AppRun.bridge(shown, bridge, System.getProperty("app.args", "{}")));
        }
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
        } else if (view instanceof TextView && ((TextView) view).getHint() != null
                && ((TextView) view).getHint().length() > 0) {
            // An empty input shows its hint.
            out.append(indent).append(view.getClass().getSimpleName()).append(" (hint): ")
                    .append(((TextView) view).getHint()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
