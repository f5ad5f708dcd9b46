/*
 * Keeps an ordered list of feature plugins, created by reflectively instantiating class names, and
 * acts as one provider for every capability interface by passing each call to the plugins that
 * implement it. List-returning methods build a new list and append each matching plugin's results
 * in registration order. Lifecycle callbacks and initialize are forwarded in that same order. Each
 * call sees only the plugins registered so far, so registration has to happen first.
 */
package com.dalveren.base

import android.app.Activity
import android.app.Application
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.ixtefen.android.appkit.logging.Logger
import com.dalveren.base.app.AppLifecycleCallbacks
import com.dalveren.base.react.ReactNativeModulesProvider
import com.dalveren.base.react.ReactPackageProvider
import com.dalveren.base.react.ReactViewManagersProvider
import com.dalveren.base.route.FallbackRouteProvider
import com.dalveren.base.route.RouteProvider
import com.dalveren.base.shopeesdk.SdkRouterProvider
import com.dalveren.base.shopeesdk.SdkInitializer
import com.dalveren.base.web.WebBridgeProvider
import com.dalveren.navigator.routing.Route
import com.dalveren.sdk.routing.Router
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

object FeatureRegistry:
    ReactViewManagersProvider,
    ReactNativeModulesProvider,
    ReactPackageProvider,
    WebBridgeProvider,
    SdkRouterProvider,
    RouteProvider,
    FallbackRouteProvider,
    SdkInitializer,
    AppLifecycleCallbacks {

    /**
    * The registry for all plugins that are added to the project.
    * Plugins are kept and dispatched to in the order they were registered.
    */
    private var plugins : MutableList<BaseFeatureProvider> = mutableListOf()

    /**
     * Uses the class's no-argument constructor and casts the result. Any Throwable, such as a
     * missing class, a throwing constructor or a type that is not a BaseFeatureProvider, is logged
     * and turned into null instead of propagating.
     */
    @JvmStatic
    fun createPlugin(className: String): BaseFeatureProvider? {
        return try {
            (
                Class.forName(className).newInstance() as BaseFeatureProvider
            ).also {
                Logger.log("[Feature Plugin] create $className")
            }
        } catch (e: Throwable) {
            Logger.logException(e)
            null
        }
    }

    @JvmStatic
    fun registerPlugin(plugin: BaseFeatureProvider) {
        // There is no duplicate check: registering the same instance twice makes it contribute
        // results and receive callbacks twice.
        plugins.add(plugin)
    }

    @JvmStatic
    fun registerPluginClass(className: String) {
        // A null from createPlugin registers nothing, so one bad name does not stop the rest of a
        // list from loading.
        createPlugin(className)?.also { registerPlugin(it) }
    }

    @JvmStatic
    fun registerPluginList(pluginListValue: String?) {
        // Null, empty or whitespace-only input registers nothing.
        if (pluginListValue.isNullOrBlank()) return
        // Splits on commas without trimming, so "a.B,c.D" gives two class names. Spaces around
        // commas stay in the names, and a trailing comma adds an empty name; these fail in
        // createPlugin and are dropped.
        registerPluginClasses(pluginListValue.split(","))
    }

    @JvmStatic
    fun registerPluginClasses(pluginFeatureClassList: List<String>) {
        pluginFeatureClassList.forEach { registerPluginClass(it) }
    }

    /**
     * With plugins A and B both providing view managers, the result holds A's managers followed by
     * B's. When no plugin provides any, the result is an empty list.
     */
    override fun createViewManagers(reactAppContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        return mutableListOf<ViewManager<*, *>>().also {
            plugins.forEach { plugin ->
                if (plugin is ReactViewManagersProvider)
                    it.addAll(plugin.createViewManagers(reactAppContext))
            }
        }
    }

    /**
     * Calls each matching plugin in registration order. An exception from one plugin propagates,
     * so the plugins after it are not called.
     */
    override fun onMainThreadStart() {
        plugins.forEach { plugin ->
            if (plugin is AppLifecycleCallbacks) {
                plugin.onMainThreadStart()
            }
        }
    }

    override fun createNativeModules(reactAppContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf<NativeModule>().also {
            plugins.forEach { plugin ->
                if (plugin is ReactNativeModulesProvider)
                    it.addAll(plugin.createNativeModules(reactAppContext))
            }
        }
    }

    override fun onWorkerStart() {
        plugins.forEach { plugin ->
            if (plugin is AppLifecycleCallbacks) {
                plugin.onWorkerStart()
            }
        }
    }

    /**
     * Passes the same message to each SdkRouterProvider plugin and joins their routers into one
     * list.
     */
    override fun createSdkRouters(unsupportedSdkRouterErrorMessage: String): MutableList<Router> {
        return mutableListOf<Router>().also {
            plugins.forEach { plugin ->
                if (plugin is SdkRouterProvider)
                    it.addAll(plugin.createSdkRouters(unsupportedSdkRouterErrorMessage))
            }
        }
    }

    @Deprecated("Call plugin.init directly instead")
    fun initPlugins(app: Application) {
        // Reaches every plugin, not only those implementing an interface. With the default init,
        // each plugin stores the Application as both app and context.
        plugins.forEach { it.init(app) }
    }

    override fun getWebBridges(activity: Activity): MutableList<ModuleRegistry> {
        return mutableListOf<ModuleRegistry>().also {
            plugins.forEach { plugin ->
                if (plugin is WebBridgeProvider)
                    it.addAll(plugin.getWebBridges(activity))
            }
        }
    }

    /**
     * Gathered separately from getRoutes, and only from FallbackRouteProvider plugins.
     */
    override fun getFallbackRoutes(): MutableList<Route> {
        return mutableListOf<Route>().also {
            plugins.forEach { plugin ->
                if (plugin is FallbackRouteProvider)
                    it.addAll(plugin.getFallbackRoutes())
            }
        }
    }

    override fun getReactPackages(): MutableList<ReactPackage> {
        return mutableListOf<ReactPackage>().also {
            plugins.forEach { plugin ->
                if (plugin is ReactPackageProvider)
                    it.addAll(plugin.getReactPackages())
            }
        }
    }

    override fun onWorkerStop() {
        plugins.forEach { plugin ->
            if (plugin is AppLifecycleCallbacks) {
                plugin.onWorkerStop()
            }
        }
    }

    override fun getRoutes(): MutableList<Route> {
        return mutableListOf<Route>().also {
            plugins.forEach { plugin ->
                if (plugin is RouteProvider)
                    it.addAll(plugin.getRoutes())
            }
        }
    }

    /**
     * Each call runs initialize on every SdkInitializer plugin, so calling this twice initializes
     * them twice.
     */
    override fun initialize() {
        plugins.forEach { plugin ->
            if (plugin is SdkInitializer) {
                plugin.initialize()
            }
        }
    }

    override fun onMainThreadStop() {
        plugins.forEach { plugin ->
            if (plugin is AppLifecycleCallbacks) {
                plugin.onMainThreadStop()
            }
        }
    }

}
