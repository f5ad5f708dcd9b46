/*
 * Process-wide cache of the native modules and view managers this library supplies to React
 * Native. getModules rebuilds its list whenever it receives a non-null context that differs from
 * the one it last used. getViewManagers loads once, on the first non-null context, and then keeps
 * returning the same list. A null context returns whatever list is cached, which starts empty.
 */
package com.dalveren.bke.lib.react.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.bke.lib.compactmodule.rn.GATraceModule;
import com.dalveren.bke.lib.compactmodule.rn.StringModule;
import com.dalveren.bke.lib.compactmodule.rn.TimerModule;

import java.util.ArrayList;
import java.util.List;

public class ModuleManager {

    /**
     * volatile makes the double-checked locking in get publish a fully built instance.
     */
    private static volatile ModuleManager sInstance;

    public static ModuleManager get() {
        if (sInstance == null) {
            synchronized (ModuleManager.class) {
                if (sInstance == null) {
                    sInstance = new ModuleManager();
                }
            }
        }
        return sInstance;
    }

    private boolean hasLoadViewManagers;

    private List<NativeModule> modules = new ArrayList<>();
    private ReactApplicationContext modulesContext;
    private List<ViewManager> viewManagers = new ArrayList<>();

    public List<NativeModule> getModules(@Nullable ReactApplicationContext mReactContext) {
        // This is an identity check: the same context returns the cached list, while a different
        // context gets fresh module instances bound to it.
        if (mReactContext != null && mReactContext != modulesContext) {
            // Uses a new list rather than clear(), so a list handed out for the previous context
            // is left as it was.
            modules = new ArrayList<>();
            loadModules(mReactContext);
            modulesContext = mReactContext;
        }
        return modules;
    }

    public List<ViewManager> getViewManagers(@Nullable ReactApplicationContext mReactContext) {
        // loadViewManagers adds nothing, so the list stays empty after loading.
        if (!hasLoadViewManagers && mReactContext != null) {
            loadViewManagers(mReactContext);
            hasLoadViewManagers = true;
        }
        return viewManagers;
    }

    /**
     * The lib's own modules that no package registers. GAFileManager and GANavigator are left out:
     * the app's package registers modules of those names.
     */
    private void loadModules(@NonNull ReactApplicationContext mReactContext) {
        // The StringModule added here is the compactmodule.rn class imported above, not the
        // GAStringMethods class in this package.
        modules.add(new GATraceModule(mReactContext));
        modules.add(new TimerModule(mReactContext));
        modules.add(new StringModule(mReactContext));
    }

    private void loadViewManagers(@NonNull ReactApplicationContext mReactContext) {
    }

}
