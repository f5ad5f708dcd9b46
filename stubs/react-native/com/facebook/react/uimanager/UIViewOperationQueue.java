// Stand-in for React Native (react-android): com.facebook.react.uimanager.UIViewOperationQueue.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues view operations and runs them in a batch on the main thread.
 */
public class UIViewOperationQueue {

    private final NativeViewHierarchyManager mNativeViewHierarchyManager;
    private final List<Runnable> mOperations = new ArrayList<>();

    public UIViewOperationQueue(NativeViewHierarchyManager nativeViewHierarchyManager) {
        mNativeViewHierarchyManager = nativeViewHierarchyManager;
    }

    NativeViewHierarchyManager getNativeViewHierarchyManager() {
        return mNativeViewHierarchyManager;
    }

    private synchronized void enqueue(Runnable operation) {
        mOperations.add(operation);
    }

    public boolean isEmpty() {
        synchronized (this) {
            return mOperations.isEmpty();
        }
    }

    public void addRootView(int tag, View rootView) {
        enqueue(() -> mNativeViewHierarchyManager.addRootView(tag, rootView));
    }

    public void enqueueCreateView(ThemedReactContext themedContext, int viewReactTag, String viewClassName,
                                  ReactStylesDiffMap initialProps) {
        enqueue(() -> mNativeViewHierarchyManager.createView(themedContext, viewReactTag, viewClassName, initialProps));
    }

    public void enqueueUpdateProperties(int reactTag, String className, ReactStylesDiffMap props) {
        enqueue(() -> mNativeViewHierarchyManager.updateProperties(reactTag, props));
    }

    public void enqueueUpdateExtraData(int reactTag, Object extraData) {
        enqueue(() -> mNativeViewHierarchyManager.updateViewExtraData(reactTag, extraData));
    }

    public void enqueueSetChildren(int reactTag, ReadableArray childrenTags) {
        enqueue(() -> mNativeViewHierarchyManager.setChildren(reactTag, childrenTags));
    }

    public void enqueueDispatchCommand(int reactTag, int commandId, ReadableArray commandArgs) {
        enqueue(() -> mNativeViewHierarchyManager.dispatchCommand(reactTag, commandId, commandArgs));
    }

    public void enqueueRemoveRootView(int rootViewTag) {
        enqueue(() -> mNativeViewHierarchyManager.removeRootView(rootViewTag));
    }

    /** Runs the queued operations on the main thread (now, when called there). */
    public void dispatchViewUpdates() {
        final List<Runnable> batch;
        synchronized (this) {
            batch = new ArrayList<>(mOperations);
            mOperations.clear();
        }
        Runnable run = () -> {
            for (Runnable operation : batch) {
                operation.run();
            }
        };
        if (UiThreadUtil.isOnUiThread()) {
            run.run();
        } else {
            UiThreadUtil.runOnUiThread(run);
        }
    }
}
