// Stand-in for React Native (react-android): com.facebook.react.uimanager.UIManagerModule.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native module through which JavaScript makes, updates and commands native views. Root views
 * get tags 1, 11, 21 ...; JavaScript gives the other views their tags.
 */
@ReactModule(name = UIManagerModule.NAME)
public class UIManagerModule extends ReactContextBaseJavaModule {

    public static final String NAME = "UIManager";

    private final ViewManagerRegistry mViewManagerRegistry;
    private final UIImplementation mUIImplementation;
    private final EventDispatcher mEventDispatcher;
    private int mNextRootViewTag = 1;

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagersList,
                           int minTimeLeftInFrameForNonBatchedOperationMs) {
        super(reactContext);
        mViewManagerRegistry = new ViewManagerRegistry(viewManagersList);
        mUIImplementation = new UIImplementation(reactContext, mViewManagerRegistry);
        mEventDispatcher = new EventDispatcher(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /** Each view manager's exported constants, commands and events, by view class name. */
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        for (Map.Entry<String, ViewManager> entry : mViewManagerRegistry.getAll().entrySet()) {
            ViewManager viewManager = entry.getValue();
            Map<String, Object> viewConfig = new HashMap<>();
            viewConfig.put("Commands", viewManager.getCommandsMap());
            viewConfig.put("Constants", viewManager.getExportedViewConstants());
            viewConfig.put("bubblingEventTypes", viewManager.getExportedCustomBubblingEventTypeConstants());
            viewConfig.put("directEventTypes", viewManager.getExportedCustomDirectEventTypeConstants());
            constants.put(entry.getKey(), viewConfig);
        }
        return constants;
    }

    public UIImplementation getUIImplementation() {
        return mUIImplementation;
    }

    public EventDispatcher getEventDispatcher() {
        return mEventDispatcher;
    }

    public ViewManagerRegistry getViewManagerRegistry() {
        return mViewManagerRegistry;
    }

    public <T extends View> int addRootView(T rootView) {
        final int tag;
        synchronized (this) {
            tag = mNextRootViewTag;
            mNextRootViewTag += 10;
        }
        ThemedReactContext themedContext = new ThemedReactContext(getReactApplicationContext(), rootView.getContext());
        mUIImplementation.registerRootView(rootView, tag, themedContext);
        return tag;
    }

    @ReactMethod
    public void removeRootView(int rootViewTag) {
        mUIImplementation.removeRootView(rootViewTag);
    }

    @ReactMethod
    public void createView(int tag, String className, int rootViewTag, ReadableMap props) {
        mUIImplementation.createView(tag, className, rootViewTag, props);
    }

    @ReactMethod
    public void updateView(int tag, String className, ReadableMap props) {
        mUIImplementation.updateView(tag, className, props);
    }

    @ReactMethod
    public void setChildren(int viewTag, ReadableArray childrenTags) {
        mUIImplementation.setChildren(viewTag, childrenTags);
    }

    @ReactMethod
    public void dispatchViewManagerCommand(int reactTag, int commandId, ReadableArray commandArgs) {
        mUIImplementation.dispatchViewManagerCommand(reactTag, commandId, commandArgs);
    }

    /** The native view of a tag; main thread only. */
    public View resolveView(int tag) {
        UiThreadUtil.assertOnUiThread();
        return mUIImplementation.getUIViewOperationQueue().getNativeViewHierarchyManager().resolveView(tag);
    }
}
