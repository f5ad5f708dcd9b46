package com.dalveren.bke.lib.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.safemode.SafeModeManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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

    /** A page strategy runs once when its page opens, not again on each later layout of the page. */
    @Test
    public void pageStrategyRunsOnceAsItsPageLaysOutAgain() throws Exception {
        AppRun.http("PUT", "/admin/strategy/Page", "{\"tag\":\"page_LoginActivity_appear\",\"cmds\":["
                + "{\"id\":\"1\",\"cmd\":\"toast\",\"args\":{\"msg\":\"Service notice\",\"isLong\":true}}]}");
        Activity home = AppRun.start();
        AppRun.await(() -> StrategyCacheManager.getInstance().getStrategyCollection().page != null
                && StrategyCacheManager.getInstance().getStrategyCollection().page.strategies
                .containsKey("page_LoginActivity_appear"));
        Activity page = AppRun.open(home, "/user/login");
        AppRun.await(() -> "Service notice".equals(ShadowToast.getTextOfLatestToast()));
        int shown = ShadowToast.shownToastCount();
        for (int i = 0; i < 3; i++) {
            page.getWindow().getDecorView().requestLayout();
            AppRun.idle(100);
        }
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    /**
     * A page strategy's upload command sends a file from the app's storage to the server, and its
     * success runs the strategy's follow-up command.
     */
    @Test
    public void uploadCommandSendsTheAppsFileThenRunsItsFollowUp() throws Exception {
        AppRun.http("PUT", "/admin/strategy/Page", "{\"tag\":\"page_RegisterActivity_appear\",\"cmds\":["
                + "{\"id\":\"1\",\"cmd\":\"upload\",\"args\":{\"url\":\"/upload\",\"success\":\"2\",\"fail\":\"3\","
                + "\"options\":{\"method\":\"post\",\"body\":{\"reason\":\"support\"},"
                + "\"files\":[{\"fileName\":\"file\",\"fileUri\":\"#application/trace.txt\",\"mimeType\":\"text/plain\"}]}}},"
                + "{\"id\":\"2\",\"cmd\":\"toast\",\"args\":{\"msg\":\"Sent\",\"isLong\":true}},"
                + "{\"id\":\"3\",\"cmd\":\"toast\",\"args\":{\"msg\":\"Not sent\",\"isLong\":true}}]}");
        Activity home = AppRun.start();
        Files.write(new File(home.getFilesDir(), "trace.txt").toPath(), "trace 42".getBytes(StandardCharsets.UTF_8));
        AppRun.await(() -> StrategyCacheManager.getInstance().getStrategyCollection().page != null
                && StrategyCacheManager.getInstance().getStrategyCollection().page.strategies
                .containsKey("page_RegisterActivity_appear"));
        AppRun.open(home, "/user/register");
        AppRun.await(() -> "Sent".equals(ShadowToast.getTextOfLatestToast()));
        String stored = AppRun.http("GET", "/admin/uploads/upload", null);
        assertTrue(stored, stored.contains("{\"name\":\"trace.txt\",\"size\":8") && stored.contains("\"reason\":\"support\""));
    }
}
