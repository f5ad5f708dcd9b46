package com.dalveren.bke.biz.base.spi;

/**
 * 业务生命周期处理者
 * <p>
 * 业务基座只处理生命生命周期
 * <p>
 * 具体生的生命周期操作由具体业务处理
 */
public interface BizLifeCycle {

    /**
     * Runs inside BizLifeCycleManager.register, once per register call.
     */
    void onInit();

    /**
     * Runs when unregister finds this exact instance stored, or when register replaces it with
     * another instance of the same class.
     */
    void onDestroy();
}
