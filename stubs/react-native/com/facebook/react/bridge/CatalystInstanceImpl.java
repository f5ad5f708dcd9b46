// Stand-in for React Native (react-android): com.facebook.react.bridge.CatalystInstanceImpl.
package com.facebook.react.bridge;

import android.content.res.AssetManager;

import com.facebook.react.module.annotations.ReactModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The React instance without a JavaScript engine. It holds the native modules by name and calls
 * their @ReactMethod methods with bridge arguments as JavaScript does ({@link #callNativeModule}).
 * What native code sends to JavaScript (JavaScript module calls such as emitted events, and
 * callback results) is kept in order so that it can be read ({@link #getJSCalls},
 * {@link #getCallbackResult}).
 */
public class CatalystInstanceImpl implements CatalystInstance {

    /** One call from native code to a JavaScript module. */
    public static class PendingJSCall {
        public final String mModule;
        public final String mMethod;
        public final NativeArray mArguments;

        public PendingJSCall(String module, String method, NativeArray arguments) {
            mModule = module;
            mMethod = method;
            mArguments = arguments;
        }

        @Override
        public String toString() {
            return mModule + "." + mMethod + "(" + mArguments + ")";
        }
    }

    private final ReactApplicationContext mReactContext;
    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
    private final Map<Class<?>, Object> mJSModules = new HashMap<>();
    private final List<PendingJSCall> mJSCalls = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, NativeArray> mCallbackResults = Collections.synchronizedMap(new LinkedHashMap<>());
    private String mSourceURL;
    private boolean mJSBundleHasRun;
    private volatile boolean mDestroyed;

    public CatalystInstanceImpl(ReactApplicationContext reactContext, List<NativeModule> modules) {
        mReactContext = reactContext;
        for (NativeModule module : modules) {
            String name = module.getName();
            NativeModule existing = mModules.get(name);
            if (existing != null && !module.canOverrideExistingModule()) {
                throw new IllegalStateException("Native module " + module.getClass().getSimpleName()
                    + " tried to override " + existing.getClass().getSimpleName() + " for module name "
                    + name + ". If this was your intention, set canOverrideExistingModule=true");
            }
            mModules.put(name, module);
        }
    }

    @Override
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
        mSourceURL = assetURL;
    }

    @Override
    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        mSourceURL = sourceURL;
    }

    /** No engine runs the bundle; the instance only marks it as run. */
    @Override
    public void runJSBundle() {
        mJSBundleHasRun = true;
    }

    @Override
    public boolean hasRunJSBundle() {
        return mJSBundleHasRun;
    }

    @Override
    public String getSourceURL() {
        return mSourceURL;
    }

    @Override
    public void callFunction(String module, String method, NativeArray arguments) {
        if (!mDestroyed) {
            mJSCalls.add(new PendingJSCall(module, method, arguments));
        }
    }

    @Override
    public void invokeCallback(int callbackID, NativeArray arguments) {
        mCallbackResults.put(callbackID, arguments);
    }

    /** Calls from native code to JavaScript modules, oldest first. */
    public List<PendingJSCall> getJSCalls() {
        synchronized (mJSCalls) {
            return new ArrayList<>(mJSCalls);
        }
    }

    /** What the callback with this id was invoked with, or null while it was not. */
    public NativeArray getCallbackResult(int callbackID) {
        return mCallbackResults.get(callbackID);
    }

    @Override
    public void initialize() {
        for (NativeModule module : mModules.values()) {
            module.initialize();
        }
    }

    @Override
    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        for (NativeModule module : mModules.values()) {
            module.invalidate();
        }
    }

    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        Object module = mJSModules.get(jsInterface);
        if (module == null) {
            final String name = jsModuleName(jsInterface);
            module = Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("toString") ? name
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                            : proxy == args[0];
                    }
                    callFunction(name, method.getName(),
                        Arguments.fromJavaArgs(args == null ? new Object[0] : args));
                    return null;
                });
            mJSModules.put(jsInterface, module);
        }
        return (T) module;
    }

    /** The JavaScript name of a module interface: its simple name. */
    private static String jsModuleName(Class<?> jsInterface) {
        String name = jsInterface.getSimpleName();
        int dollar = name.lastIndexOf('$');
        return dollar >= 0 ? name.substring(dollar + 1) : name;
    }

    @Override
    public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) {
        return getNativeModule(nativeModuleInterface) != null;
    }

    @Override
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        ReactModule annotation = nativeModuleInterface.getAnnotation(ReactModule.class);
        if (annotation != null && mModules.containsKey(annotation.name())
            && nativeModuleInterface.isInstance(mModules.get(annotation.name()))) {
            return nativeModuleInterface.cast(mModules.get(annotation.name()));
        }
        for (NativeModule module : mModules.values()) {
            if (nativeModuleInterface.isInstance(module)) {
                return nativeModuleInterface.cast(module);
            }
        }
        return null;
    }

    @Override
    public NativeModule getNativeModule(String moduleName) {
        return mModules.get(moduleName);
    }

    @Override
    public Collection<NativeModule> getNativeModules() {
        return new ArrayList<>(mModules.values());
    }

    /**
     * Calls a native module's @ReactMethod as JavaScript does. The arguments are JSON-like values in
     * the method's order; a Callback argument is given as the callback's id (a number), and a
     * Promise, which is the last parameter, as two ids (resolve, then reject). A synchronous
     * method's return value is returned; the others return null and answer through their
     * callbacks. A module's exception goes to the context's exception handler.
     */
    public Object callNativeModule(String moduleName, String methodName, ReadableArray arguments) {
        NativeModule module = mModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module named " + moduleName);
        }
        Method method = null;
        boolean named = false;
        for (Method candidate : module.getClass().getMethods()) {
            if (candidate.getName().equals(methodName) && reactMethod(candidate) != null) {
                named = true;
                if (jsArgCount(candidate) == arguments.size()) {
                    method = candidate;
                    break;
                }
            }
        }
        if (method == null) {
            throw named
                ? new JSApplicationIllegalArgumentException(moduleName + "." + methodName + " got "
                    + arguments.size() + " arguments, which no @ReactMethod of that name takes")
                : new IllegalArgumentException(moduleName + " has no @ReactMethod " + methodName);
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] javaArgs = new Object[types.length];
        int index = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (type == Promise.class) {
                javaArgs[i] = new PromiseImpl(new CallbackImpl(this, arguments.getInt(index)),
                    new CallbackImpl(this, arguments.getInt(index + 1)));
                index += 2;
                continue;
            }
            javaArgs[i] = arguments.isNull(index) && !type.isPrimitive() ? null : fromJS(arguments, index, type);
            index++;
        }
        try {
            Object result = method.invoke(module, javaArgs);
            return reactMethod(method).isBlockingSynchronousMethod()
                ? Arguments.toBridgeValue(result) : null;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            mReactContext.handleException(cause instanceof Exception ? (Exception) cause : new RuntimeException(cause));
        } catch (IllegalAccessException e) {
            mReactContext.handleException(e);
        }
        return null;
    }

    /**
     * The method's @ReactMethod; for a module built on a generated spec (a TurboModule superclass),
     * the spec's, as React Native reads such a module's methods from its spec.
     */
    private static ReactMethod reactMethod(Method method) {
        ReactMethod own = method.getAnnotation(ReactMethod.class);
        Class<?> spec = method.getDeclaringClass().getSuperclass();
        if (own != null || spec == null
                || !com.facebook.react.turbomodule.core.interfaces.TurboModule.class.isAssignableFrom(spec)) {
            return own;
        }
        try {
            return spec.getMethod(method.getName(), method.getParameterTypes()).getAnnotation(ReactMethod.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** How many values JavaScript passes: one per parameter, two for a (last) Promise. */
    private static int jsArgCount(Method method) {
        Class<?>[] types = method.getParameterTypes();
        return types.length > 0 && types[types.length - 1] == Promise.class ? types.length + 1 : types.length;
    }

    private Object fromJS(ReadableArray arguments, int index, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            return arguments.getBoolean(index);
        } else if (type == int.class || type == Integer.class) {
            return (int) arguments.getDouble(index);
        } else if (type == double.class || type == Double.class) {
            return arguments.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return (float) arguments.getDouble(index);
        } else if (type == long.class || type == Long.class) {
            return (long) arguments.getDouble(index);
        } else if (type == String.class) {
            return arguments.getString(index);
        } else if (type == ReadableMap.class) {
            return arguments.getMap(index);
        } else if (type == ReadableArray.class) {
            return arguments.getArray(index);
        } else if (type == Callback.class) {
            return new CallbackImpl(this, arguments.getInt(index));
        }
        throw new JSApplicationIllegalArgumentException("Unsupported argument type " + type.getName());
    }
}
