/*
 * Contract for three calls on React page state: query whether a page is alive, kill the process,
 * and get told when all pages have exited.
 */
package com.dalveren.bke.lib.react.communication;

import com.dalveren.bke.lib.toolkit.rpc.RemoteCallback;

public interface ReactCommunication {
    void hasLivingReactPage(RemoteCallback remoteCallback);

    void killReactProcess();

    void registerAllReactPageExitListener(RemoteCallback remoteCallback);
}
