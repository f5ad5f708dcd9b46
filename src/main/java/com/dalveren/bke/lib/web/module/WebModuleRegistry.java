/*
 * Builds the set of native modules a web page's JavaScript bridge can call, based on the context
 * the page runs in. createBridgePackage returns a registry whose getModules builds a fresh list on
 * every call: seven default modules that need only a Context, plus three more when that context is
 * an Activity. One of the Activity modules listens for SMS one-time passwords through
 * SmsRetrieverManager and answers the page's promise with the code or an error. The registry
 * factory itself is a lazily created single instance.
 */
package com.dalveren.bke.lib.web.module;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.toolkit.sms.SmsRetrieverManager;
import com.dalveren.web.sdk.bridge.internal.BridgePromise;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.module.externallink.ExternalLinkModule;
import com.dalveren.web.sdk.bridge.module.otp.OtpWaiter;
import com.dalveren.web.sdk.bridge.module.otp.StartListenForOtpModule;
import com.dalveren.web.sdk.bridge.module.permissions.RequestAppPermissionModule;
import com.dalveren.web.sdk.bridge.protocol.otp.OtpResponse;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry;
import com.dalveren.web.sdk.bridge.module.actionsheet.ShowActionSheetModule;
import com.dalveren.web.sdk.bridge.module.autolock.DeviceAutoLockModule;
import com.dalveren.web.sdk.bridge.module.deviceinfo.DeviceInfoModule;
import com.dalveren.web.sdk.bridge.module.loading.HideLoadingModule;
import com.dalveren.web.sdk.bridge.module.loading.ShowLoadingModule;
import com.dalveren.web.sdk.bridge.module.permissions.CheckAppPermissionModule;
import com.dalveren.web.sdk.bridge.module.toast.ShowToastModule;

import java.util.ArrayList;
import java.util.List;

public class WebModuleRegistry {
    public ModuleRegistry createBridgePackage(final Context context) {
        if (context == null) {
            // No registry is built without a context, so callers must handle a null result.
            return null;
        }
        return new ModuleRegistry() {
            @Override
            public List<BridgeModule> getModules() {
                // New module instances are created on each getModules call, so modules from
                // separate calls share no state.
                List<BridgeModule> modules = new ArrayList<>();
                WebModuleRegistry.this.addDefaultModules(context, modules);
                // Only an Activity context gets the Activity-bound modules; an application context
                // yields the seven defaults alone.
                if (context instanceof Activity) {
                    modules.addAll(getModulesForActivity((Activity) context));
                }
                return modules;
            }
        };
    }

    private void addDefaultModules(@NonNull Context context, @NonNull List<BridgeModule> modules) {
        modules.add(new ShowActionSheetModule(context));
        modules.add(new DeviceAutoLockModule(context));
        modules.add(new DeviceInfoModule(context));
        modules.add(new ShowLoadingModule(context));
        modules.add(new HideLoadingModule(context));
        modules.add(new CheckAppPermissionModule(context));
        modules.add(new ShowToastModule(context));
    }

    /**
     * Modules that need an Activity: permission requests, outside links and SMS one-time
     * passwords.
     */
    private void addActivityModules(@NonNull Activity activity, @NonNull List<BridgeModule> modules) {
        modules.add(new RequestAppPermissionModule(activity));
        modules.add(new ExternalLinkModule(activity));
        modules.add(new StartListenForOtpModule(activity, new SmsOtpWaiter()));
    }

    /**
     * Answers the page with the first six-digit code of the next SMS the retriever delivers.
     */
    private static class SmsOtpWaiter implements OtpWaiter {

        @Override
        public void start(Context context, BridgePromise<WebDataResponse<OtpResponse>> promise) {
            // Each start registers a new listener with the shared SmsRetrieverManager; whichever
            // callback fires delivers to the same promise.
            SmsRetrieverManager.getInstance().startRetriever(context, new SmsRetrieverManager.OtpListener() {
                @Override
                public void onReceived(String code) {
                    // A null or empty code is reported as an error instead of a success carrying
                    // an empty OTP.
                    promise.deliver(TextUtils.isEmpty(code) ? WebDataResponse.error("no code in SMS") : WebDataResponse.success(new OtpResponse(code)));
                }

                @Override
                public void onFailure() {
                    promise.deliver(WebDataResponse.error("SMS retriever failed"));
                }

                @Override
                public void onTimeout() {
                    promise.deliver(WebDataResponse.error("SMS retriever timed out"));
                }
            });
        }

        @Override
        public void stop() {
            // Stopping goes to the shared manager, not to one listener.
            SmsRetrieverManager.getInstance().stop();
        }
    }

    private List<BridgeModule> getModulesForActivity(Activity activity) {
        // getModules calls this only after its instanceof check, so the activity passed from there
        // is never null.
        if (activity == null) {
            return null;
        }
        List<BridgeModule> modules = new ArrayList<>();
        this.addActivityModules(activity, modules);
        return modules;
    }


    public static WebModuleRegistry getInstance() {
        return Singleon.getInstance();
    }

    private WebModuleRegistry() {
    }

    private static class Singleon {
        private static volatile WebModuleRegistry instance;

        private Singleon() {
        }

        public static WebModuleRegistry getInstance() {
            if (Singleon.instance == null) {
                // The volatile field plus a second null check inside the lock keeps this to a
                // single instance when threads race.
                synchronized (WebModuleRegistry.class) {
                    if (Singleon.instance == null) {
                        Singleon.instance = new WebModuleRegistry();
                    }
                }
            }
            return instance;
        }
    }
}
