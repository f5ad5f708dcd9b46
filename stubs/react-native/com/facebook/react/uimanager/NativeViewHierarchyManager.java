// Stand-in for React Native (react-android): com.facebook.react.uimanager.NativeViewHierarchyManager.
package com.facebook.react.uimanager;

import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * The native views by tag, and the operations on them (run on the main thread).
 */
public class NativeViewHierarchyManager {

    private final SparseArray<View> mTagsToViews = new SparseArray<>();
    private final SparseArray<ViewManager> mTagsToViewManagers = new SparseArray<>();
    private final SparseBooleanArray mRootTags = new SparseBooleanArray();
    private final ViewManagerRegistry mViewManagers;

    public NativeViewHierarchyManager(ViewManagerRegistry viewManagers) {
        mViewManagers = viewManagers;
    }

    public synchronized View resolveView(int tag) {
        View view = mTagsToViews.get(tag);
        if (view == null) {
            throw new IllegalViewOperationException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }

    public synchronized ViewManager resolveViewManager(int tag) {
        ViewManager viewManager = mTagsToViewManagers.get(tag);
        if (viewManager == null) {
            throw new IllegalViewOperationException("ViewManager for tag " + tag + " could not be found.");
        }
        return viewManager;
    }

    public synchronized void addRootView(int tag, View view) {
        mTagsToViews.put(tag, view);
        mRootTags.put(tag, true);
        view.setId(tag);
    }

    @SuppressWarnings("unchecked")
    public synchronized void createView(ThemedReactContext themedContext, int tag, String className,
                                        ReactStylesDiffMap initialProps) {
        UiThreadUtil.assertOnUiThread();
        ViewManager viewManager = mViewManagers.get(className);
        View view;
        try {
            view = viewManager.createView(tag, themedContext, initialProps);
        } catch (RuntimeException e) {
            // Logged here, as React Native logs a failed UI operation, before the context's
            // exception handler gets it.
            Log.e("NativeViewHierarchyManager", "Could not create view " + className + " (tag " + tag + ")", e);
            throw e;
        }
        mTagsToViews.put(tag, view);
        mTagsToViewManagers.put(tag, viewManager);
    }

    @SuppressWarnings("unchecked")
    public synchronized void updateProperties(int tag, ReactStylesDiffMap props) {
        resolveViewManager(tag).updateProperties(resolveView(tag), props);
    }

    @SuppressWarnings("unchecked")
    public synchronized void updateViewExtraData(int tag, Object extraData) {
        resolveViewManager(tag).updateExtraData(resolveView(tag), extraData);
    }

    @SuppressWarnings("unchecked")
    public synchronized void setChildren(int tag, ReadableArray childrenTags) {
        ViewGroup parent = (ViewGroup) resolveView(tag);
        for (int i = 0; i < childrenTags.size(); i++) {
            View child = resolveView(childrenTags.getInt(i));
            if (mRootTags.get(tag)) {
                parent.addView(child);
            } else {
                ((ViewGroupManager) resolveViewManager(tag)).addView(parent, child, i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized void dispatchCommand(int reactTag, int commandId, ReadableArray args) {
        resolveViewManager(reactTag).receiveCommand(resolveView(reactTag), commandId, args);
    }

    @SuppressWarnings("unchecked")
    public synchronized void dispatchCommand(int reactTag, String commandId, ReadableArray args) {
        resolveViewManager(reactTag).receiveCommand(resolveView(reactTag), commandId, args);
    }

    /** Drops a root view and the views under it. */
    @SuppressWarnings("unchecked")
    public synchronized void removeRootView(int rootViewTag) {
        View root = mTagsToViews.get(rootViewTag);
        if (root instanceof ViewGroup) {
            dropChildren((ViewGroup) root);
            ((ViewGroup) root).removeAllViews();
        }
        mTagsToViews.remove(rootViewTag);
        mRootTags.delete(rootViewTag);
    }

    @SuppressWarnings("unchecked")
    private void dropChildren(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int tag = child.getId();
            ViewManager viewManager = mTagsToViewManagers.get(tag);
            if (child instanceof ViewGroup) {
                dropChildren((ViewGroup) child);
            }
            if (viewManager != null) {
                viewManager.onDropViewInstance(child);
                mTagsToViewManagers.remove(tag);
                mTagsToViews.remove(tag);
            }
        }
    }
}
