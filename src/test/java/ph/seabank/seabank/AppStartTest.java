package ph.seabank.seabank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.digitalbank.luncher.LauncherActivity;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.router.core.Router;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The app's start: its Application (the one the manifest names), the launcher's splash, the main
 * page, and a page opened by its route through the router the start set up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class AppStartTest {

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherOpensTheMainPageAndRoutesOpenPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AdapterCore.hasRouterHandler() && AdapterCore.hasAppEnvHandler());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = show(launch);
        assertEquals(LauncherActivity.class, launcher.getClass());

        ShadowSystemClock.advanceBy(Duration.ofMillis(LauncherActivity.SPLASH_MILLIS));
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the splash opened nothing", main);
        assertTrue(launcher.isFinishing());
        Activity home = show(main);
        assertEquals(MainActivity.class, home.getClass());

        Router.fromString("/user/login").start(home);
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(!show(login).isFinishing());
    }
}
