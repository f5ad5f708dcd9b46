package com.dalveren.sz.livechat.addon.filepreview

import android.content.Context
import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.BridgeProvider
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.filepreview.bridge.web.PreviewFileBridge
import java.util.Collections

open class BaseFilePreviewAddon(private val factory: FilePreviewProvider.FilePreviewProviderFactory) : BridgeProvider {

    override fun createPackage(context: Context?): BridgePackage {
        // The factory runs on every call, and only when a context is present. A null context
        // yields no provider.
        return FilePreviewBridgeList(context, context?.let { factory.init(it) })
    }

    override fun createReactPackage(): ReactPackage {
        return FilePreviewReactPackage()
    }

    /**
     * Each call invokes the factory again, so this provider is separate from the one the bridge
     * list holds.
     */
    fun createProvider(context: Context) : FilePreviewProvider {
        return factory.init(context)
    }

    class FilePreviewBridgeList(private val context: Context?, private val provider: FilePreviewProvider?) : BridgePackage() {
        override fun getModules(): List<WebModule<*, *>> {
            // If either context or provider is null, the package exposes no modules rather than a
            // bridge that cannot work.
            return if (context == null || provider == null) {
                emptyList()
            } else Collections.singletonList(PreviewFileBridge(context, provider))
        }
    }

    class FilePreviewReactPackage : ReactPackage {
        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, out ReactShadowNode<*>>> {
            return emptyList()
        }

        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return emptyList()
        }
    }
}
