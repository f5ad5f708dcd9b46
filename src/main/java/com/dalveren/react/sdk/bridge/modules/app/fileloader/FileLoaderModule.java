package com.dalveren.react.sdk.bridge.modules.app.fileloader;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

/**
 * "GAFileLoader": loads text files through the host's provider.
 */
public class FileLoaderModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GAFileLoader";

    private final IFileLoaderModuleProvider mProvider;

    public FileLoaderModule(ReactApplicationContext reactContext, IFileLoaderModuleProvider provider) {
        super(reactContext);
        mProvider = provider;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void loadTextAsset(String uri, Promise promise) throws Exception {
        mProvider.loadTextAsset(uri, new PromiseResolver<>(promise));
    }
}
