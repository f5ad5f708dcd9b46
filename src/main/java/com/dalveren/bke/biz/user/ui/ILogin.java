/*
 * Adds three yes-or-no queries, for PIN login, page recovery and account switching, on top of the
 * activity lifecycle callback and listener contracts it inherits.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.base.spi.ActivityLifecycleCallback;
import com.dalveren.bke.biz.base.spi.LifecycleListener;

public interface ILogin extends ActivityLifecycleCallback, LifecycleListener {

    /**
     * 是否开启pin登录
     * */
    boolean isOpenPinLogin();
    /**
     * 恢复页面
     * */
    boolean recoverInfo();
    /**
     * 切换账号
     * */
    boolean switchAccount();


}
