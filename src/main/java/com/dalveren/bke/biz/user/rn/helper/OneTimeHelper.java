/*
 * Process-wide singleton that keeps the last VerifyResp that asked for a one-time password or PIN.
 * It also passes dialog requests on to a registered IOneTimeInterface. Caching can be switched off
 * with setCanSetCache, and while it is off every setOneTimeRespCache call is ignored.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.os.Bundle;

import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class OneTimeHelper {
    private static final String TAG = "OneTimeHelper";
    /**
     * volatile is needed so the double-checked locking in get() never gives out a half-built
     * instance.
     */
    private static volatile OneTimeHelper sInstance = null;

    private VerifyResp cache;

    /**
     * Starts as true; while false, setOneTimeRespCache leaves the cache untouched, clearing
     * included.
     */
    private boolean canSetCache = true;

    private IOneTimeInterface oneTimeImpl;

    public static OneTimeHelper get() {
        if (sInstance == null) {
            synchronized (OneTimeHelper.class) {
                if (sInstance == null) {
                    sInstance = new OneTimeHelper();
                }
            }
        }
        return sInstance;
    }

    public boolean getCanSetCache() {
        return canSetCache;
    }

    public VerifyResp getOneTimeRespCache() {
        return cache;
    }

    public void setCanSetCache(boolean canSetCache) {
        this.canSetCache = canSetCache;
    }

    public void setOneTimeImpl(IOneTimeInterface oneTimeImpl) {
        this.oneTimeImpl = oneTimeImpl;
    }

    public void setOneTimeRespCache(VerifyResp cache) {
        AdapterCore.getLogHandler().i(TAG, "setOneTimeRespCache:" + canSetCache);
        if (canSetCache) {
            // a null value clears the cache
            if (cache == null || cache.otPwd == 1 || cache.otPin == 1) {
                this.cache = cache;
            }
        }
    }

    public void showOneTimeDialog(final SeabankActivity activity, final OneTimeType type) {
        // Each showOneTimeDialog overload does nothing until setOneTimeImpl has registered an
        // implementation.
        if (oneTimeImpl != null) {
            oneTimeImpl.showOneTimeDialog(activity, type);
        }
    }

    public void showOneTimeDialog(final SeabankActivity activity, final String phone, final String uid, final OneTimeType type) {
        if (oneTimeImpl != null) {
            oneTimeImpl.showOneTimeDialog(activity, phone, uid, type);
        }
    }

    public void showOneTimeDialog(final SeabankActivity activity, final Bundle bundle) {
        if (oneTimeImpl != null) {
            oneTimeImpl.showOneTimeDialog(activity, bundle);
        }
    }

    /**
     * The password takes priority over the PIN: otPwd 1 with otPin 1 gives ONETIMEPASSWORD. When
     * neither is 1 the Bundle holds only "phone", with no "type" key.
     */
    public Bundle oneTimeHandle(int otPwd, int otPin, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        if (otPwd == 1) {
            bundle.putSerializable("type", OneTimeType.ONETIMEPASSWORD);
        } else if (otPin == 1) {
            bundle.putSerializable("type", OneTimeType.ONETIMEPIN);
        }
        return bundle;
    }

    public interface IOneTimeInterface {
        void showOneTimeDialog(final SeabankActivity activity, final OneTimeType type);

        void showOneTimeDialog(final SeabankActivity activity, final String phone, final String uid,  final OneTimeType type);

        void showOneTimeDialog(final SeabankActivity activity, final Bundle bundle);
    }
}
