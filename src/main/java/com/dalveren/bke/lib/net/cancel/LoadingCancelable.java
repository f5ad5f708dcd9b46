/*
 * Adds a loading view to a keyed task, so that cancelling hides the loading, then cancels the
 * wrapped task, then cancels the chained next task. isLoading and isLoadingShown both ask the same
 * controller and are false when no controller was given.
 */
package com.dalveren.bke.lib.net.cancel;

import com.dalveren.bke.lib.net.interfaces.LoadingController;

/**
 * @deprecated
 */
@Deprecated
public class LoadingCancelable extends KeyedCancelable {

    private LoadingController loadingView;

    private LoadingCancelable next;

    public LoadingCancelable(String key, Cancelable cancelable, LoadingController loadingView) {
        super(key, cancelable);
        this.loadingView = loadingView;
    }

    public void setNext(LoadingCancelable next) {
        this.next = next;
    }

    public boolean isLoading() {
        return loadingView != null && loadingView.isLoading();
    }

    public boolean isLoadingShown() {
        return loadingView != null && loadingView.isLoading();
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    @Override
    public void cancel() {
        // Loading is hidden before the task is cancelled; for this reason CancelableDelegate reads
        // the loading state before calling cancel.
        if (loadingView != null) {
            loadingView.hideLoading();
        }

        super.cancel();

        if (next != null) {
            next.cancel();
        }
    }
}
