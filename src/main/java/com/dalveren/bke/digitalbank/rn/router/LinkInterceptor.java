/*
 * Router interceptor that handles deep links before normal routing. intercept turns the request
 * URI into a Bundle, then sends links whose module query parameter is "action" to actionLink and
 * all others to normalLink. Each handler uses the type and sub_type entries to pick a helper or
 * page, acting on the foreground BaseActivity. It then either returns null to stop the chain or
 * calls chain.proceed so that later interceptors route the link.
 */
package com.dalveren.bke.digitalbank.rn.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.rn.helper.ShopeeAccountLinkageHelper;
import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.biz.user.rn.helper.ShopeeSceneLinkHelper;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.interceptor.AbstractInterceptor;
import com.dalveren.bke.lib.router.utils.RouterUtils;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.util.InstallReferrerUtil;

import java.util.HashMap;

public class LinkInterceptor extends AbstractInterceptor {

    private static final String TAG = "LinkInterceptor";

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        Uri uri = chain.getRequest().getUri();
        Bundle bundle = RouterUtils.uriToBundle(uri);
        // An empty Bundle lets the later getString lookups run when nothing could be extracted;
        // they then return null, no branch matches, and the link goes to chain.proceed.
        if (bundle == null) {
            bundle = new Bundle();
        }
        String module = uri.getQueryParameter("module");
        if ("action".equals(module)) {
            return actionLink(chain, bundle);
        } else {
            return normalLink(chain, bundle);
        }
    }

    private RouteResult actionLink(InterceptorChain chain, Bundle bundle) {
        // The resumed activity is preferred; the chain's context is used only when no activity is
        // tracked and the context is itself an Activity.
        Activity resumeActivity = AppManager.getInstance().getCurrentActivity();
        if (resumeActivity == null) {
            Context context = chain.getContext();
            if (context instanceof Activity) {
                resumeActivity = (Activity) context;
            }
        }
        SLog.verbose(TAG, "handle action link:" + resumeActivity);
        SLog.verbose(TAG, "action link bundle:" + bundle);
        SLog.verbose(TAG, "currentThread:" + Thread.currentThread());
        // Without a BaseActivity, including a null one, every action type falls through to
        // chain.proceed.
        if (resumeActivity instanceof BaseActivity) {
            if ("link".equals(bundle.getString("type"))
                    && "shopee".equals(bundle.getString("sub_type"))) {
                String accountCode = bundle.getString("code");
                // Returning null without calling chain.proceed ends routing here, leaving the link
                // to the helper alone.
                ShopeeConnectHelper.shopeeConnect((BaseActivity)resumeActivity, accountCode, "action", 3);
                return null;
            } else if ("bind".equals(bundle.getString("type"))
                    && "shopee".equals(bundle.getString("sub_type"))) {
                ShopeeAccountLinkageHelper.handleLinkage((BaseActivity) resumeActivity, bundle);
                return null;
            } else if ("sdk".equals(bundle.getString("type")) && "shopee".equals(bundle.getString("sub_type"))) {
                ShopeeSceneLinkHelper.handleSceneLink(bundle);
                return null;
            } else if (this.enableReferralCode() && "campaign".equals(bundle.getString("type")) && "referral".equals(bundle.getString("sub_type"))) {
                // The code is stored in a shared static field before the login check, so it is set
                // on both paths below, including when the link falls through to chain.proceed.
                InstallReferrerUtil.referralResult = bundle.getString("referralCode");
                IUserInfo userInfo = ServiceRegistry.getInstance().get(IUserManager.class).getUserInfo();
                // logged out users register first, carrying the referral code
                if (TextUtils.isEmpty(ServiceRegistry.getInstance().get(IUserManager.class).getToken()) && TextUtils.isEmpty(userInfo.getUserId())) {
                    AdapterCore.getLogHandler().logFormat(TAG, "go to PhoneNumActivity with referral code %s", InstallReferrerUtil.referralResult);
                    AdapterCore.getRouterAdapterHandler().navigate(resumeActivity, "/user/register");
                    return null;
                } else {
                    // This only logs; the link then continues to chain.proceed after the outer if
                    // blocks.
                    AdapterCore.getLogHandler().log(TAG, "if not login, login first. will call middle module to jump to campaign page~~");
                }
            }
        }

        return chain.proceed();
    }

    /**
     * Returns false unless the loaded config is a BankingConfigResp.
     */
    private boolean enableReferralCode() {
        BaseConfigResp resp = ConfigManager.getInstance().getHighConfig();
        if (resp instanceof com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp) {
            // For a BankingConfigResp, the referralCodeConfig flag alone decides the result.
            return ((com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp) resp).referralCodeConfig.getReferralCodeEnable();
        }
        return false;
    }

    private RouteResult normalLink(InterceptorChain chain, Bundle bundle) {
        // Unlike actionLink there is no fallback to the chain's context, so when no activity is
        // tracked the link always proceeds down the chain.
        Activity resumeActivity = AppManager.getInstance().getCurrentActivity();

        SLog.verbose(TAG, "handle normal link:" + resumeActivity);
        SLog.verbose(TAG, "normal link bundle:" + bundle );
        SLog.verbose(TAG, "currentThread:" + Thread.currentThread());

        if (resumeActivity instanceof BaseActivity
                && "link".equals(bundle.getString("type"))
                && "shopee".equals(bundle.getString("sub_type"))) {
            String accountCode = bundle.getString("code");
            // With a non-empty token the bundle is pushed to the ME-PROFILE page; without one, the
            // connect helper starts with the code and source value 1, where actionLink passes
            // "action" and 3.
            if (!TextUtils.isEmpty(ServiceRegistry.getInstance().get(IUserManager.class).getToken())) {
                SLog.verbose(TAG, "connect with shopee come back!");
                // shopee code: code key has no value ---> warning
                if (bundle.containsKey("code")
                        && TextUtils.isEmpty(accountCode)) {
                    SLog.verbose(TAG, "connect with shopee link has code param key but it is empty");
                    ApmManager.getInstance().logEvent("ShopeeCodeEmptyEvent");
                }

                // Every bundle entry, code included, is copied so that the React page receives the
                // same parameters as the link.
                HashMap params = new HashMap<String, Object>();
                for (String key : bundle.keySet()) {
                    params.put(key, bundle.get(key));
                }

                ReactSDKEnvironment.get().push(resumeActivity, ReactSDKEnvironment.get().getReactInterface().getWholePagePath("ME-PROFILE"), params);
            } else {
                ShopeeConnectHelper.shopeeConnect((BaseActivity)resumeActivity, accountCode, 1);
            }
            // Both token branches return null, so a matching link never reaches later
            // interceptors.
            return null;
        }

        return chain.proceed();
    }
}
