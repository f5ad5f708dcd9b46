/*
 * A Runnable that BindBiometricsObserver posts after a successful bind; when it runs, it finishes
 * registration through the observer's view model and activity.
 */
package com.dalveren.bke.biz.user.viewmodel;

public class BindBiometricsRetryTask implements Runnable {

    public final BindBiometricsObserver observer;

    public BindBiometricsRetryTask(final BindBiometricsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.viewModel.finishRegistration(observer.activity);
    }
}
