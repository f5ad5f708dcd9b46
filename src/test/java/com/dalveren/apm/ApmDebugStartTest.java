package com.dalveren.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.os.Looper;
import android.widget.TextView;

import com.dalveren.apm.base.ui.DebugCacheManager;
import com.dalveren.apm.base.ui.DebugView;
import com.dalveren.apm.ui.ApmProblemDetailActivity;
import com.dalveren.apm.ui.looper.MsgChartView;
import com.dalveren.apm.ui.net.NetDetailActivity;
import com.dalveren.apm.ui.net.NetHistoryActivity;
import com.dalveren.bke.digitalbank.tracker.ApmStartTest;
import com.dalveren.bke.lib.apm.sdk.SeaBankApm;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import ph.seabank.seabank.AppRun;

/**
 * Performance monitoring of a debug build from the app's start: the network monitor records the
 * start's requests to the stand-in, and the debug window's buttons open the debug screens with
 * the SDK's state, the network quality and the recorded requests; the looper monitor's record of
 * the main looper is drawn in the looper float window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApmDebugStartTest.DebugBuildApp.class)
public class ApmDebugStartTest {

    /** A debug build over the cached high config that enables APM. */
    public static class DebugBuildApp extends ApmStartTest.CachedConfigApp {
        @Override
        public String getLanguage() {
            // Called after the common libraries are set up, before the APM SDK starts: the build's
            // debug flag, as a debug build passes it.
            AppProxy proxy = AppProxy.getInstance();
            proxy.init(this, getPackageName(), proxy.isExternal(), proxy.getVersionCode(), proxy.getVersionName(), true, "");
            return super.getLanguage();
        }
    }

    /** The backend setting must name the stand-in before the app's hosts are set up. */
    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Taps the view with the text (or the clickable view holding it) and shows the screen it opens. */
    private static Activity tap(View root, String text, Activity from) {
        layout(root);
        View found = withText(root, text);
        assertNotNull("no " + text + " in " + texts(root, new ArrayList<>()), found);
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        AppRun.idle(0);
        Intent next = from == null ? shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertNotNull(text + " opened nothing", next);
        Activity shown = AppRun.show(next);
        layout(shown.getWindow().getDecorView());
        return shown;
    }

    private static String shown(Activity screen) {
        return String.valueOf(texts(screen.getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void networkMonitorRecordsTheStartsRequestsAndDebugScreensShowThem() throws Exception {
        Activity home = AppRun.start();
        AppRun.open(home, "/user/login");
        AppRun.await(() -> DebugView.INSTANCE.getApi().getCache("okhttp") instanceof DebugCacheManager
                && !((DebugCacheManager) DebugView.INSTANCE.getApi().getCache("okhttp")).getCacheMap().isEmpty());
        String backend = AppRun.backend().baseUrl();

        // The debug window (overlays allowed on the device) and its buttons.
        ShadowSettings.setCanDrawOverlays(true);
        SeaBankApm.getInstance().showDebugWindow(home);
        AppRun.idle(0);
        WindowManager windows = (WindowManager) home.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        List<View> added = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        View window = added.get(added.size() - 1);
        ((ViewGroup) window).getChildAt(0).performClick();

        Activity runtime = tap(window, "apm-sdk runtime", null);
        assertEquals(ApmProblemDetailActivity.class, runtime.getClass());
        assertTrue(shown(runtime), shown(runtime).contains("Enable: true"));

        Activity quality = tap(window, "network quality", null);
        assertEquals(ApmProblemDetailActivity.class, quality.getClass());
        assertTrue(shown(quality), shown(quality).contains("NetType: ") && shown(quality).contains("RequestRecord: "));

        Activity history = tap(window, "http history", null);
        assertEquals(NetHistoryActivity.class, history.getClass());
        assertTrue(shown(history), shown(history).contains(backend + "/"));

        String url = null;
        for (String text : texts(history.getWindow().getDecorView(), new ArrayList<>())) {
            if (url == null && text.startsWith(backend + "/")) {
                url = text;
            }
        }
        Activity detail = tap(history.getWindow().getDecorView(), url, history);
        assertEquals(NetDetailActivity.class, detail.getClass());
        assertTrue(shown(detail), shown(detail).contains(url));

        // The looper float window polls the monitor's record of the main looper every second.
        View looper = withText(window, "looper floatWindow");
        while (!looper.hasOnClickListeners()) {
            looper = (View) looper.getParent();
        }
        looper.performClick();
        MsgChartView overlay = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            overlay = view instanceof MsgChartView ? (MsgChartView) view : overlay;
        }
        BarChart chart = AppRun.find(overlay, BarChart.class);
        AppRun.await(() -> chart.getData() != null);
        assertEquals("Looper:" + Looper.getMainLooper().getThread().getId(), chart.getDescription().getText());
        assertTrue(chart.getData().getDataSets().get(0).getEntryCount() > 0);
    }
}
