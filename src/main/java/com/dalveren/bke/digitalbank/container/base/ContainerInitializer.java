/*
 * Wires the container's implementations into shared services when the biz lifecycle starts. onInit
 * registers callback objects in ServiceRegistry under their interfaces and gives the native
 * security and key-manager modules their callbacks. It also starts CerManager with a
 * CerInterfaceImpl, a zip asset name and two CDN base addresses. onDestroy is empty and undoes
 * none of this.
 */
package com.dalveren.bke.digitalbank.container.base;

import com.dalveren.bke.biz.base.BackInterceptor;
import com.dalveren.bke.biz.base.SeabankActivityImpl;
import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.base.rn.IRnActivity;
import com.dalveren.bke.biz.base.rn.module.IGoogleReviewModule;
import com.dalveren.bke.biz.base.security.SecurityErrorListener;
import com.dalveren.bke.biz.base.spi.BizLifeCycle;
import com.dalveren.bke.biz.base.webview.WebViewCallbacks;
import com.dalveren.bke.digitalbank.container.base.cer.CerInterfaceImpl;
import com.dalveren.bke.digitalbank.container.base.rn.RnActivityCallbacks;
import com.dalveren.bke.digitalbank.container.base.rn.apm.ApmTrackingProvider;
import com.dalveren.bke.digitalbank.container.base.rn.module.GoogleReviewSkipModule;
import com.dalveren.bke.digitalbank.container.base.security.HashSecurityProvider;
import com.dalveren.bke.digitalbank.container.base.security.NoOpKeyPairCallback;
import com.dalveren.bke.digitalbank.container.base.security.SentryErrorReporter;
import com.dalveren.bke.digitalbank.container.base.web.SeabankWebViewDelegate;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.jni.security.wvwvwvwv;
import com.dalveren.bke.lib.spi.ServiceRegistry;

public class ContainerInitializer implements BizLifeCycle {

    @Override
    public void onInit() {
        // Each register call creates a new instance, so these objects start with no shared state
        // apart from statics such as CerInterfaceImpl.certVersion.
        ServiceRegistry.getInstance().register(SeabankActivityImpl.class, new ContainerActivityCallbacks());
        ServiceRegistry.getInstance().register(WebViewCallbacks.class, new SeabankWebViewDelegate());
        ServiceRegistry.getInstance().register(BackInterceptor.class, new ApmTrackingProvider());
        ServiceRegistry.getInstance().register(IRnActivity.class, new RnActivityCallbacks());
        ServiceRegistry.getInstance().register(IGoogleReviewModule.class, new GoogleReviewSkipModule());
        wvwvwvwv.setCallback(new HashSecurityProvider());
        // CerManager gets its own CerInterfaceImpl. That instance's certHandled flag limits the
        // certificate report to one, while the certificate version it records is static and
        // visible through CerInterfaceImpl.getCertVersion().
        CerManager.getInstance().init("app", "SeaBankCer.zip", "https://cdn.bank.example/uc-id-photo/", "https://cdn-uat1.uat.bank.example/ph-uc-id-photo-uat1/", new CerInterfaceImpl());
        ServiceRegistry.getInstance().register(SecurityErrorListener.class, new SentryErrorReporter());
        BkeKeyManager.getInstance().setCallback(new NoOpKeyPairCallback());
    }

    /**
     * Has no body, so the registrations and callbacks from onInit stay in place after it runs.
     */
    @Override
    public void onDestroy() {

    }
}
