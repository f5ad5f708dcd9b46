package ph.seabank.seabank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dalveren.bke.biz.base.delegate.ActivityDelegate;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app's start: its Application (the one the manifest names), the launcher's splash, the main
 * page, and a page opened by its route through the router the start set up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void launcherOpensTheMainPageAndRoutesOpenPages() {
        assertTrue(AdapterCore.hasRouterHandler() && AdapterCore.hasAppEnvHandler());
        Activity home = AppRun.start();
        Activity login = AppRun.open(home, "/user/login");
        assertEquals(LoginActivity.class, login.getClass());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theMainPageOpensOnTheTabThatItsIntentNames() {
        Activity home = AppRun.start();
        Activity me = AppRun.show(new Intent(home, MainActivity.class).putExtra("__tabid__", "me"));
        assertEquals(2, AppRun.find(me.getWindow().getDecorView(), ViewPager.class).getCurrentItem());
    }

    @Test
    public void aPagesDelegateHearsEachLifecycleStepByItsName() {
        Activity home = AppRun.start();
        ActivityController<LoginActivity> page = Robolectric.buildActivity(LoginActivity.class, new Intent(home, LoginActivity.class));
        StringBuilder heard = new StringBuilder();
        page.get().mActivityDelegate = new ActivityDelegate(page.get()) {
            @Override public void onCreate() { heard.append("create "); }
            @Override public void onStart() { heard.append("start "); }
            @Override public void onResume() { heard.append("resume "); }
            @Override public void onPause() { heard.append("pause "); }
            @Override public void onStop() { heard.append("stop "); }
            @Override public void onDestroy() { heard.append("destroy "); }
            @Override public void onBackPressed() { heard.append("back "); }
        };
        page.setup().pause().stop().restart().resume().pause().stop().destroy();
        assertEquals("create start resume pause stop start resume pause stop destroy ", heard.toString());
    }
}
