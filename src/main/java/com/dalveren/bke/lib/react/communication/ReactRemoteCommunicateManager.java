/*
 * Entry point for callers that use the React communication contract through RemoteManager. It
 * lazily builds a RemoteClient from the environment's context and React service, then builds a
 * ReactCommunication proxy over that client with ReactCommunicationImp as the implementation
 * class. Each public call except preload moves to a worker thread first. There it rebuilds the
 * client and proxy if needed, then invokes the proxy. Results come back as RemoteMessage objects
 * and are unpacked into the two small listener interfaces declared at the end. The client and
 * proxy are shared state, guarded by the synchronized ensureCommunication.
 */
package com.dalveren.bke.lib.react.communication;

import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.rpc.RemoteClient;
import com.dalveren.bke.lib.toolkit.rpc.RemoteManager;

public class ReactRemoteCommunicateManager {
    /**
     * Marked volatile so the double-checked locking in get() publishes a fully built instance.
     */
    private static volatile ReactRemoteCommunicateManager instance;
    private RemoteClient easyClient;
    private ReactCommunication reactCommunication;

    private ReactRemoteCommunicateManager() {
    }

    /**
     * The client and proxy are rebuilt together whenever either one is missing or the client
     * reports it is disconnected. Being synchronized, concurrent worker tasks can't create two
     * clients at once.
     */
    private synchronized void ensureCommunication(){
        if (easyClient == null || easyClient.isDisconnected() || reactCommunication == null) {
            easyClient = RemoteManager.createClient(ReactSDKEnvironment.get().getContext(), ReactSDKEnvironment.get().getReactInterface().getReactService());
            reactCommunication = RemoteManager.createProxy(ReactSDKEnvironment.get().getContext(), easyClient, ReactCommunication.class, ReactCommunicationImp.class);
        }
    }

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static ReactRemoteCommunicateManager get() {
        if (instance == null) {
            synchronized (ReactRemoteCommunicateManager.class) {
                if (instance == null) {
                    instance = new ReactRemoteCommunicateManager();
                }
            }
        }
        return instance;
    }

    public void hasLivingReactPage(ReactPageLivingListener reactPageLivingListener) {
        // A null listener skips the whole call, so no connection is made.
        if(null != reactPageLivingListener){
            AppThreads.runOnWorkerThread(() -> {
                ensureCommunication();
                // The proxy is checked again because creation could have left it null.
                if(null != reactCommunication){
                    // The boolean is read from extras under HAS_LIVING_REACT_PAGE, the same key
                    // ReactCommunicationImp writes.
                    reactCommunication.hasLivingReactPage(remoteMessage -> reactPageLivingListener.onGetReactPageLiveComplete(remoteMessage.extras.getBoolean(ReactSDKConstant.HAS_LIVING_REACT_PAGE)));
                }
            });
        }
    }

    public void killReactProcess(){
        AppThreads.runOnWorkerThread(() -> {
            ensureCommunication();
            if(null != reactCommunication){
                reactCommunication.killReactProcess();
            }
        });
    }

    /**
     * Unlike the other calls, this runs ensureCommunication on the caller's own thread and may
     * block it while the client is built.
     */
    public void preload() {
        ensureCommunication();
    }

    /**
     * Registration happens even when the listener is null. The null check is deferred to the
     * moment the callback fires.
     */
    public void setOnReactStateChangeListener(OnAllReactPageExitListener onAllReactPageExitListener) {
        AppThreads.runOnWorkerThread(() -> {
            ensureCommunication();
            if(null != reactCommunication){
                reactCommunication.registerAllReactPageExitListener(remoteMessage -> {
                    if(null != onAllReactPageExitListener){
                        onAllReactPageExitListener.onAllReactPageExited();
                    }
                });
            }
        });
    }

    public interface OnAllReactPageExitListener {
        void onAllReactPageExited();
    }

    public interface ReactPageLivingListener {
        void onGetReactPageLiveComplete(boolean reactPageLive);
    }
}
