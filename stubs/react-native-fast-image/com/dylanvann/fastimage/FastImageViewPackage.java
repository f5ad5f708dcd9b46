// Stand-in for react-native-fast-image: com.dylanvann.fastimage.FastImageViewPackage.
package com.dylanvann.fastimage;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The package of react-native-fast-image. Its modules and views serve the JavaScript library of the same name,
 * which is absent here, so it adds none.
 */
public class FastImageViewPackage implements ReactPackage {

    private final boolean mUseOkHttp;

    /** useOkHttp: whether images are fetched through OkHttp. */
    public FastImageViewPackage(boolean useOkHttp) {
        mUseOkHttp = useOkHttp;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
