// Stand-in for React Native (react-android): com.facebook.react.shell.MainReactPackage.
package com.facebook.react.shell;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.textinput.ReactEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * React Native's core package. Of its views this stand-in has the plain container "RCTView" and
 * the text input "AndroidTextInput"; its
 * modules (image loading, storage, networking ...) are the JavaScript side's and are absent.
 */
public class MainReactPackage implements ReactPackage {

    private final MainPackageConfig mConfig;

    public MainReactPackage() {
        this(null);
    }

    public MainReactPackage(MainPackageConfig config) {
        mConfig = config;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new ViewGroupManager<ViewGroup>() {
            @Override
            public String getName() {
                return "RCTView";
            }

            @Override
            protected ViewGroup createViewInstance(ThemedReactContext context) {
                return new FrameLayout(context);
            }
        });
        viewManagers.add(new SimpleViewManager<ReactEditText>() {
            @Override
            public String getName() {
                return "AndroidTextInput";
            }

            @Override
            protected ReactEditText createViewInstance(ThemedReactContext context) {
                return new ReactEditText(context);
            }
        });
        return viewManagers;
    }
}
