package com.dalveren.bke.lib.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.safemode.SafeModeManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ph.seabank.seabank.AppRun;

/**
 * Dynamic config and remote strategies from the app's start: the start's config task brings the
 * server's values into the app, and the strategy task's page strategy runs its command when its
 * page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class RemoteStrategyStartTest {

    /** The backend setting must name the stand-in before the app's hosts are set up. */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /**
     * The config task brings the server's quick-fix issues into safe mode; the strategy task's
     * page strategy shows its toast when the login page opens.
     */
    @Test
    public void serverConfigAndPageStrategyReachTheApp() throws Exception {
        AppRun.http("PUT", "/admin/config/high/banking_quick_fix_config",
                "{\"issueEntities\":[{\"md5\":\"c0ffee\",\"errorType\":\"JVM_CRASH\"}]}");
        AppRun.http("PUT", "/admin/strategy/Page", "{\"tag\":\"page_LoginActivity_appear\",\"cmds\":["
                + "{\"id\":\"1\",\"cmd\":\"toast\",\"args\":{\"msg\":\"Service notice\",\"isLong\":true}}]}");
        Activity home = AppRun.start();
        AppRun.await(() -> SafeModeManager.getInstance().getIssueEntities() != null);
        assertEquals("c0ffee", SafeModeManager.getInstance().getIssueEntities().get(0).md5);
        assertTrue(ConfigManager.getInstance().getHighConfigJson().contains("banking_quick_fix_config"));

        AppRun.await(() -> StrategyCacheManager.getInstance().getStrategyCollection().page != null
                && StrategyCacheManager.getInstance().getStrategyCollection().page.strategies
                .containsKey("page_LoginActivity_appear"));
        Activity login = AppRun.open(home, "/user/login");
        assertEquals(LoginActivity.class, login.getClass());
        AppRun.await(() -> "Service notice".equals(ShadowToast.getTextOfLatestToast()));
    }
}
