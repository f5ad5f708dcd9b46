/*
 * Process-wide holder of a single NetV2Observer, which CSRespTransformer notifies on failed
 * envelopes. registerObserver replaces any earlier observer rather than adding one. Notification
 * does nothing when no observer is set or the response is null.
 */
package com.dalveren.bke.lib.net.transform;

import com.dalveren.bke.lib.net.resp.BaseV2Resp;

/**
 * 错误观察者管理类（观察错误）
 */

@Deprecated
public class NetV2ObserverManager {
    /**
     * volatile lets the double-checked lazy init in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile NetV2ObserverManager instance;
    private NetV2Observer netObserver;

    private NetV2ObserverManager() {

    }

    public static NetV2ObserverManager getInstance() {
        if (instance == null) {
            synchronized (NetV2ObserverManager.class) {
                if (instance == null) {
                    instance = new NetV2ObserverManager();
                }
            }
        }
        return instance;
    }

    /**
     * The callback runs while this manager's lock is held, so register and unregister calls from
     * other threads wait until it returns.
     */
    public synchronized void notifyObserver(BaseV2Resp respEntity) {
        if (netObserver != null) {
            if (respEntity != null) {
                netObserver.notifyErrorNet(respEntity);
            }
        }
    }

    public synchronized void registerObserver(NetV2Observer observer) {
        this.netObserver = observer;
    }

    public synchronized void unRegisterObserver() {
        netObserver = null;
    }

}
