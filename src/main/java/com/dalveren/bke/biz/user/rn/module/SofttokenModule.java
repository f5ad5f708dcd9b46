/*
 * Serves React Native as GARNSoftToken: it moves the soft token binding when the user's phone
 * number changes, and it returns the soft token for the current user id. Both methods get user
 * data from the IUserManager held in ServiceRegistry.
 */
package com.dalveren.bke.biz.user.rn.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;

import javax.annotation.Nonnull;

@ReactModule(name = "GARNSoftToken")
public class SofttokenModule extends ReactContextBaseJavaModule {

    private static final String TAG = "SofttokenModule";

    public SofttokenModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "GARNSoftToken";
    }

    /**
     * 换绑定手机
     */
    @ReactMethod
    public void didUpdatePhone(final String phone, final Promise promise){
        if(!TextUtils.isEmpty(phone)){
            // The phone number is masked before it reaches the log.
            AdapterCore.getLogHandler().info(TAG, "react call didUpdatePhone: " + MaskUtil.maskByRule(phone, MaskRule.PHONE));
            IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
            // The old number must be read before setPhoneNo replaces it, because it is needed to
            // clear its binding below.
            String oldPhone = userManager.getUserInfo().getPhoneNo();
            userManager.getUserInfo().setPhoneNo(phone);
            // Persists the new phone number before the soft token bindings are moved.
            userManager.save();
            // Binding the old phone to an empty uid detaches it; the new phone is then bound to
            // the current user id.
            SoftTokenUtils.bindPhoneToUid(oldPhone, "");
            SoftTokenUtils.bindPhoneToUid(phone, userManager.getUserId());
        }
        // Resolves null even when phone is empty and nothing was changed.
        promise.resolve(null);
    }

    @ReactMethod
    public void getSofttoken(Promise promise){
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        String uid = userManager.getUserId();
        AdapterCore.getLogHandler().info(TAG, "getSofttoken:" + uid);
        if (!TextUtils.isEmpty(uid)) {
            //根据uid搜索是否存在softtoken
            String result = SoftTokenUtils.getSoftToken(uid);
            promise.resolve(result);
        }else {
            // Without a user id no lookup is made and an empty string is resolved.
            promise.resolve("");
        }
    }


}
