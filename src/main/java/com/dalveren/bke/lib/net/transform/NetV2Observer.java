package com.dalveren.bke.lib.net.transform;

import com.dalveren.bke.lib.net.resp.BaseV2Resp;

/**
 * 新版网络请求错误逻辑统一值处理观察者（观察错误）
 */

public interface NetV2Observer {
    /**
     *
     * 异常通知
     */
    void notifyErrorNet(BaseV2Resp respEntity);
}
