/*
 * Answers the three calls in whatever process this class runs in, using the ReactStateManager
 * singleton as the source of page state. Results go back through a RemoteCallback wrapped in a
 * RemoteMessage, with any value stored in its extras.
 */
package com.dalveren.bke.lib.react.communication;

import android.os.Process;

import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.state.ReactStateManager;
import com.dalveren.bke.lib.toolkit.rpc.RemoteCallback;
import com.dalveren.bke.lib.toolkit.rpc.RemoteMessage;

public class ReactCommunicationImp implements ReactCommunication {

    @Override
    public void hasLivingReactPage(RemoteCallback remoteCallback) {
        // The alive flag is read once, at call time. Later page changes are not reported through
        // this callback.
        boolean alive = ReactStateManager.get().hasLivingReactPage();
        RemoteMessage remoteMessage = new RemoteMessage();
        // The caller reads the flag back under the same HAS_LIVING_REACT_PAGE key.
        remoteMessage.extras.putBoolean(ReactSDKConstant.HAS_LIVING_REACT_PAGE, alive);
        remoteCallback.onResult(remoteMessage);
    }

    @Override
    public void killReactProcess() {
        Process.killProcess(Process.myPid());
        // The process exits with status 0 if execution still continues after the kill call.
        System.exit(0);
    }

    @Override
    public void registerAllReactPageExitListener(RemoteCallback remoteCallback) {
        // The listener stays registered. The callback fires each time the state reports no living
        // page, so it can fire more than once.
        ReactStateManager.get().addOnReactStateChangeListener(aliveReactPage -> {
            if (!aliveReactPage) {
                // The message is empty because the call itself is the signal.
                remoteCallback.onResult(new RemoteMessage());
            }
        });
    }
}
