package com.dalveren.bke.digitalbank.container.user.implement;

import static org.junit.Assert.assertEquals;

import com.dalveren.bke.biz.user.authcenter.AuthCenterErrorCodeHandle;
import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.cache.MmkvCache;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 28: the auth-center error codes come from the high config and map a server error code to
 * its flow category (RWA, DA, ...), which every user view model then acts on.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthCenterErrorCodeHandlerTest {

    @Test
    public void highConfigCodesDecideTheErrorFlow() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), "ph.seabank.seabank", false, 1, "2.51.0", true, "");
        StorageManager2.getInstance().initStorage();
        ConfigManager manager = ConfigManager.getInstance();
        manager.setCacheInterface(new MmkvCache());
        manager.setConfigClasses(BankingConfigResp.class, BankingConfigResp.class);
        manager.writeCache(ConfigManager.TYPE_HIGH, "{\"banking_error_code_config\":{"
                + "\"error_code_map\":{\"DA\":[4010001],\"SA\":[4010002]},"
                + "\"token_diff_error_code_map\":{\"RWA\":[4020001]}}}");
        AuthCenterErrorCodeHandle.getInstance().setListener(new AuthCenterErrorCodeHandler());

        manager.initConfig(ConfigManager.TYPE_HIGH);

        assertEquals("DA", AuthCenterErrorFlowHandler.resolveErrorMessage("4010001", "LOGIN", "LOGIN_PASSWORD_VERIFY"));
        assertEquals("SA", AuthCenterErrorFlowHandler.resolveErrorMessage("4010002", "LOGIN", "LOGIN_PASSWORD_VERIFY"));
        assertEquals("RWA", AuthCenterErrorFlowHandler.resolveErrorMessage("4020001", "LOGIN", "LOGIN_PASSWORD_VERIFY"));
        // A code the config does not list falls through every category.
        assertEquals("", AuthCenterErrorFlowHandler.resolveErrorMessage("4066102", "LOGIN", "LOGIN_PASSWORD_VERIFY"));
    }
}
