// Stand-in for React Native (react-android): com.facebook.react.uimanager.UIImplementation.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the shadow nodes of the views JavaScript made and queues the matching view operations.
 */
public class UIImplementation {

    private final ReactApplicationContext mReactContext;
    private final ViewManagerRegistry mViewManagers;
    private final UIViewOperationQueue mOperationsQueue;
    private final Map<Integer, ReactShadowNode> mShadowNodes = new HashMap<>();

    public UIImplementation(ReactApplicationContext reactContext, ViewManagerRegistry viewManagers) {
        mReactContext = reactContext;
        mViewManagers = viewManagers;
        mOperationsQueue = new UIViewOperationQueue(new NativeViewHierarchyManager(viewManagers));
    }

    UIViewOperationQueue getUIViewOperationQueue() {
        return mOperationsQueue;
    }

    public synchronized ReactShadowNode resolveShadowNode(int reactTag) {
        return mShadowNodes.get(reactTag);
    }

    public synchronized void registerRootView(View rootView, int tag, ThemedReactContext context) {
        ReactShadowNodeImpl rootNode = new ReactShadowNodeImpl();
        rootNode.setReactTag(tag);
        rootNode.setRootTag(tag);
        rootNode.setThemedContext(context);
        mShadowNodes.put(tag, rootNode);
        mOperationsQueue.addRootView(tag, rootView);
        dispatchViewUpdates();
    }

    public synchronized void removeRootView(int rootViewTag) {
        mShadowNodes.values().removeIf(node -> node.getRootTag() == rootViewTag);
        mOperationsQueue.enqueueRemoveRootView(rootViewTag);
        dispatchViewUpdates();
    }

    public synchronized void createView(int tag, String className, int rootViewTag, ReadableMap props) {
        ReactShadowNode rootNode = mShadowNodes.get(rootViewTag);
        if (rootNode == null) {
            throw new IllegalViewOperationException("Root node with tag " + rootViewTag + " doesn't exist");
        }
        ReactShadowNode node = mViewManagers.get(className).createShadowNodeInstance(mReactContext);
        node.setReactTag(tag);
        node.setViewClassName(className);
        node.setRootTag(rootViewTag);
        node.setThemedContext(rootNode.getThemedContext());
        mShadowNodes.put(tag, node);
        mOperationsQueue.enqueueCreateView(rootNode.getThemedContext(), tag, className,
            props == null ? null : new ReactStylesDiffMap(props));
        dispatchViewUpdates();
    }

    public synchronized void updateView(int tag, String className, ReadableMap props) {
        ReactShadowNode node = mShadowNodes.get(tag);
        if (node == null) {
            throw new IllegalViewOperationException("Trying to update non-existent view with tag " + tag);
        }
        node.markUpdated();
        mOperationsQueue.enqueueUpdateProperties(tag, className, new ReactStylesDiffMap(props));
        dispatchViewUpdates();
    }

    public synchronized void setChildren(int viewTag, ReadableArray childrenTags) {
        mOperationsQueue.enqueueSetChildren(viewTag, childrenTags);
        dispatchViewUpdates();
    }

    public synchronized void dispatchViewManagerCommand(int reactTag, int commandId, ReadableArray commandArgs) {
        mOperationsQueue.enqueueDispatchCommand(reactTag, commandId, commandArgs);
        dispatchViewUpdates();
    }

    /** Lets updated shadow nodes add their extra updates, then runs the batch. */
    public synchronized void dispatchViewUpdates() {
        for (ReactShadowNode node : mShadowNodes.values()) {
            if (node.hasUpdates()) {
                node.onCollectExtraUpdates(mOperationsQueue);
                node.markUpdateSeen();
            }
        }
        mOperationsQueue.dispatchViewUpdates();
    }
}
