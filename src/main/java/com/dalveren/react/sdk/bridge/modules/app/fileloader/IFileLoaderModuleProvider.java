package com.dalveren.react.sdk.bridge.modules.app.fileloader;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.FileData;

/**
 * Loads text files for {@link FileLoaderModule}.
 */
public interface IFileLoaderModuleProvider {
    void loadTextAsset(String filename, PromiseResolver<FileData> promise);
}
