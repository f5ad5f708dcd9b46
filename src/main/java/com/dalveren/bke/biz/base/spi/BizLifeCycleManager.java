package com.dalveren.bke.biz.base.spi;

import java.util.HashMap;

/**
 * 业务生命周期管理者
 * <p>
 * 主要作用是实现生命周期的监听
 * <p>
 * 提供生命周期执行过程的业务扩充
 */
public class BizLifeCycleManager {

    /**
     * Keyed by class name, so only one instance per class is kept. Anonymous and local
     * classes each have their own binary name, so they get separate keys.
     */
    private HashMap<String, BizLifeCycle> lifeCycles = new HashMap<>();

    public static BizLifeCycleManager getInstance() {
        return ManagerHolder.getInstance();
    }

    public void register(BizLifeCycle bizLifeCycle) {
        if (bizLifeCycle == null) {
            return;
        }
        // A second instance of the same class replaces the first, and the first gets
        // onDestroy.
        BizLifeCycle previous = lifeCycles.put(bizLifeCycle.getClass().getName(), bizLifeCycle);
        if (previous != null && previous != bizLifeCycle) {
            previous.onDestroy();
        }
        // onInit runs on every register call, including one that replaces an earlier instance.
        bizLifeCycle.onInit();
    }

    public void unregister(BizLifeCycle bizLifeCycle) {
        if (bizLifeCycle == null) {
            return;
        }
        // Only an instance that is itself stored is removed and destroyed. Another instance of the
        // same class is ignored.
        if (lifeCycles.containsValue(bizLifeCycle)) {
            lifeCycles.remove(bizLifeCycle.getClass().getName());
            bizLifeCycle.onDestroy();
        }
    }


    public static class ManagerHolder {
        private ManagerHolder() {
        }

        public static BizLifeCycleManager getInstance() {
            return INSTANCE;
        }

        /**
         * Created once, when this holder class is first loaded.
         */
        private static final BizLifeCycleManager INSTANCE = new BizLifeCycleManager();
    }

    private BizLifeCycleManager() {
    }

}
