package com.dalveren.bke.lib.net.interfaces;

/**
 * <p> LoadingController interface</p>
 */
public interface LoadingController {
    /**
     * whether loading is showing
     *
     * @return whether loading is showing
     */
    boolean isLoading();

    /**
     * show loading
     */
    void showLoading();

    /**
     * hide loading
     */
    void hideLoading();
}
