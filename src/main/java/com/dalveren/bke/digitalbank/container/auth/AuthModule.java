/*
 * Startup hook for the eKYC callbacks: onInit adds a user listener, then registers KtpCameraImpl
 * and AddressProofListenerImpl in the ServiceRegistry. When the user becomes unauthorized, the
 * listener resets the KTP camera callback's counter. onDestroy does nothing.
 */
package com.dalveren.bke.digitalbank.container.auth;

import com.dalveren.bke.biz.auth.videoauth.ekyc.AddressProofCallback;
import com.dalveren.bke.biz.auth.videoauth.ekyc.KtpCameraCallback;
import com.dalveren.bke.biz.base.spi.BizLifeCycle;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.UserListenerHelper;
import com.dalveren.bke.digitalbank.container.auth.ekyc.AddressProofListenerImpl;
import com.dalveren.bke.digitalbank.container.auth.ekyc.KtpCameraImpl;
import com.dalveren.bke.lib.spi.ServiceRegistry;

public class AuthModule implements BizLifeCycle {
    @Override
    public void onInit() {
        ServiceRegistry.getInstance().get(IUserManager.class).addUserListeners(new IUserManager.IUserListener() {
            @Override
            public void unAuthorized() {
                // The callback is looked up when the event fires, not at init, so it reaches
                // whatever is registered for KtpCameraCallback at that time; on KtpCameraImpl,
                // setRetryCount(0) writes its photoSeq field.
                ServiceRegistry.getInstance().get(KtpCameraCallback.class).setRetryCount(0);
            }

            @Override
            public void loginSuccess() {
                // The listener passes itself to the helper, which handles the login-success
                // notification.
                UserListenerHelper.notifyLoginSuccess(this);
            }
        });

        ServiceRegistry.getInstance().register(KtpCameraCallback.class, new KtpCameraImpl());
        //地址证明
        ServiceRegistry.getInstance().register(AddressProofCallback.class, new AddressProofListenerImpl());
    }

    @Override
    public void onDestroy() {

    }
}
