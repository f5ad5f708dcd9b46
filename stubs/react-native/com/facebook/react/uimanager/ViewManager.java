// Stand-in for React Native (react-android): com.facebook.react.uimanager.ViewManager.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.Map;

/**
 * Makes the native views of one JavaScript view class and applies their props, through its
 * delegate when it has one, else through its @ReactProp and @ReactPropGroup setters.
 */
public abstract class ViewManager<T extends View, C extends ReactShadowNode> extends BaseJavaModule {

    /** Makes a view for the tag, with its event emitters and initial props. */
    public T createView(int reactTag, ThemedReactContext reactContext, ReactStylesDiffMap props) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        addEventEmitters(reactContext, view);
        if (props != null) {
            updateProperties(view, props);
        }
        return view;
    }

    public void updateProperties(T viewToUpdate, ReactStylesDiffMap props) {
        ViewManagerDelegate<T> delegate = getDelegate();
        if (delegate != null) {
            ReadableMapKeySetIterator iterator = props.mBackingMap.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                delegate.setProperty(viewToUpdate, key, ViewManagerPropertyUpdater.valueOf(props.mBackingMap, key));
            }
        } else {
            ViewManagerPropertyUpdater.updateProps(this, viewToUpdate, props);
        }
        onAfterUpdateTransaction(viewToUpdate);
    }

    /** A generated delegate that sets props by name; null to use the annotated setters. */
    protected ViewManagerDelegate<T> getDelegate() {
        return null;
    }

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public void onDropViewInstance(T view) {
    }

    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    protected void onAfterUpdateTransaction(T view) {
    }

    public C createShadowNodeInstance() {
        throw new RuntimeException("ViewManager subclasses must implement createShadowNodeInstance()");
    }

    public C createShadowNodeInstance(ReactApplicationContext context) {
        return createShadowNodeInstance();
    }

    public abstract Class<? extends C> getShadowNodeClass();

    public abstract void updateExtraData(T root, Object extraData);

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    public void receiveCommand(T root, String commandId, ReadableArray args) {
        ViewManagerDelegate<T> delegate = getDelegate();
        if (delegate != null) {
            delegate.receiveCommand(root, commandId, args);
        }
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedViewConstants() {
        return null;
    }
}
