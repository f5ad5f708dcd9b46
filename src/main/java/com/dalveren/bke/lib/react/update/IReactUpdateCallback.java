/*
 * Receives update progress, completion, failure and forced-update signals, with separate
 * silent-download outcomes.
 */
package com.dalveren.bke.lib.react.update;

public interface IReactUpdateCallback {
    void silentDownloadFinish();

    void silentDownloadFail(String error);

    void progress(long previousProgressSize, long currentTotalProgressSize);

    void onFail(String error);

    void finish();

    void forceUpdate();
}
