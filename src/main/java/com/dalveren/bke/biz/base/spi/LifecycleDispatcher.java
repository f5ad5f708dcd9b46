package com.dalveren.bke.biz.base.spi;

/**
 * Default bodies of the module life-cycle hooks (LifecycleListener and the hook interfaces of the
 * container implementations). Like ActivityLifecycleDispatcher, each hook does nothing by default
 * and each check answers false, so an implementation that forwards here keeps the default.
 * The owner and the two arguments are whatever the forwarding hook received.
 */
public final class LifecycleDispatcher {

    private LifecycleDispatcher() {
    }

    public static void dispatchCreate(Object owner, Object first, Object second) {
    }

    public static void dispatchStart(Object owner, Object first, Object second) {
    }

    public static void dispatchResume(Object owner, Object first, Object second) {
    }

    public static void dispatchDestroy(Object owner) {
    }

    /** By default no module takes over the request. */
    public static boolean dispatchIntercept(Object owner, Object model) {
        return false;
    }

    public static void onCreate(Object owner, Object first, Object second) {
    }

    public static void onStart(Object owner, Object first, Object second) {
    }

    public static void onStop(Object owner, Object first, Object second) {
    }

    public static void onDestroy(Object owner) {
    }

    public static boolean shouldIntercept(Object owner, Object model) {
        return false;
    }

    public static void attach(Object owner, Object first, Object second) {
    }

    public static void launch(Object owner, Object first, Object second) {
    }

    public static void init(Object owner, Object first, Object second) {
    }

    public static void release(Object owner) {
    }

    public static boolean ownsViewModel(Object owner, Object model) {
        return false;
    }

    public static void initArguments(Object owner, Object first, Object second) {
    }

    public static void saveArguments(Object owner, Object first, Object second) {
    }

    public static void restoreArguments(Object owner, Object first, Object second) {
    }

    public static void onCleared(Object owner) {
    }

    public static boolean checkViewModel(Object owner, Object model) {
        return false;
    }
}
