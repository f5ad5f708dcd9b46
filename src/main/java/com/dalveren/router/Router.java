/*
 * Singleton navigator that turns a path string into an Intent and starts it. init fills two tables
 * from generated per-module classes: routeClasses maps paths to activity classes, and pathMap maps
 * paths to method names. A path resolves either through the package manager as an ACTION_VIEW URI
 * or through routeClasses. The Intent then passes through the interceptor chain and goes to a
 * callback, startActivityForResult or startActivity. Router-interface proxies send each call
 * through RouterInvocationHandler into handleRouteCall. callRouterMethod instead invokes a method
 * named in pathMap on the registered proxies, passing the values gathered by the put methods. init
 * must run first, since context is used unchecked.
 */
package com.dalveren.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalveren.ShopeeSdk;
import com.dalveren.router.annotation.ActionMethod;
import com.dalveren.router.annotation.MethodPath;
import com.dalveren.router.annotation.ParamName;
import com.dalveren.router.annotation.ParameterMarker;
import com.dalveren.router.interfaces.IntentInterceptor;
import com.dalveren.router.interfaces.NavigationCallback;
import com.dalveren.router.interfaces.PathClassProvider;
import com.dalveren.router.interfaces.RouteNameProvider;
import com.dalveren.util.StringUtils;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Router {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile Router instance;
    /**
     * Shared by every launch and never cleared, so interceptors added once apply to all later
     * navigations, in list order.
     */
    private List<IntentInterceptor> interceptors = new ArrayList<>();
    private Context context;

    /**
     * Filled by init. handleRouteCall looks up the exact path here, while navigateInternal also
     * tries the last path segment.
     */
    private Map<String, Class> routeClasses = new HashMap<>();
    /**
     * Path-to-method-name table, filled by init and read only by callRouterMethod.
     */
    private Map<String, String> pathMap = new HashMap<>();

    /**
     * path, params and routerInterfaces hold the pending state for one callRouterMethod call on
     * the shared instance.
     */
    private String path;
    /**
     * Keyed by parameter class, so a second put of the same class replaces the first.
     * callRouterMethod takes the parameter types in this map's iteration order.
     */
    private Map<Class, Object> params = new HashMap<>();
    private List<Object> routerInterfaces = new ArrayList<>();

    public static final String KEY_URI = "key_uri";

    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) {
                    instance = new Router();
                }
            }
        }
        // Every getInstance call empties params and routerInterfaces, so a setPath, put,
        // addRouterInterface and callRouterMethod sequence must all hang off one getInstance call.
        // path is not reset here.
        instance.clearCaches();
        return instance;
    }

    private Router() {
    }

    /**
     * Starts the chain at the first interceptor and returns the Intent unchanged when none are
     * registered. A null result stops the launch in both callers.
     */
    private Intent applyInterceptors(Intent intent) {
        if (interceptors != null && interceptors.size() > 0) {
            IntentInterceptor interceptor = interceptors.get(0);
            RouterChain routerChain = new RouterChain(interceptors, intent);
            intent = routerChain.createIntent(interceptor);
        }
        return intent;
    }

    /**
     * Only the first annotation on parameter i is checked. A ParamName argument becomes an extra
     * under that name. A ParameterMarker argument is returned as the request code, and every other
     * case returns -1.
     */
    private int putParamExtras(Method method, int i, Object[] args, Intent intent) {
        Annotation[] annonationsso = method.getParameterAnnotations()[i];
        if (annonationsso != null && annonationsso.length != 0) {
            Annotation annotation = annonationsso[0];
            if (annotation instanceof ParamName) {
                String paramValue = ((ParamName) annotation).value();
                if (args[i] instanceof Parcelable) {
                    intent.putExtra(paramValue, (Parcelable) args[i]);
                } else if (args[i] instanceof Serializable) {
                    intent.putExtra(paramValue, (Serializable) args[i]);
                } else {
                    intent.putExtra(paramValue, (String) args[i]);
                }
            } else if (annotation instanceof ParameterMarker) {
                // A ParameterMarker argument must be an Integer, and its value becomes the request
                // code.
                return (Integer) args[i];
            }
        }
        return -1;
    }

    /**
     * Copies only the query parameters of the resolved URI, as String extras.
     */
    private void copyDataParams(Intent deepLinkIntent, Intent intent) {
        putQueryParams(deepLinkIntent.getData(), intent);
    }

    /**
     * Requires init to have set context. Every proxy shares this Router through its handler.
     */
    private <T> T createProxy(final Class<T> service) {
        if (context == null) {
            throw new RuntimeException("context is not init !");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new RouterInvocationHandler(this));
    }

    private void putQueryParams(Uri data, Intent intent) {
        if (data != null && intent != null) {
            Set<String> queryNames = data.getQueryParameterNames();
            for (String name : queryNames) {
                intent.putExtra(name, data.getQueryParameter(name));
            }
        }
    }

    private void clearCaches() {
        this.params.clear();
        this.routerInterfaces.clear();
    }

    /**
     * A callback takes precedence and receives the Intent instead of it being started. Without a
     * callback, an activity starts it for result with code. Otherwise the application context
     * starts it.
     */
    private void launchIntent(Activity activity, Intent intent, int code, NavigationCallback callback) {
        if (callback != null) {
            callback.onSuccess(intent);
        } else if (activity != null) {
            activity.startActivityForResult(intent, code);
        } else {
            // Needed to start an activity from the application context, which is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The method must carry MethodPath or ActionMethod, and MethodPath wins when both are present.
     * Resolution tries the package manager first, then an exact match in routeClasses. When
     * neither resolves, every NavigationCallback argument gets onFailed with the path. Always
     * returns null.
     */
    private Object handleRouteCall(Object proxy, Method method, Object[] args) throws Throwable {
        String targetPath;
        boolean isActionMethodAnnotation = false;
        if (method.getAnnotation(MethodPath.class) != null) {
            targetPath = method.getAnnotation(MethodPath.class).path();
        } else {
            targetPath = method.getAnnotation(ActionMethod.class).value();
            isActionMethodAnnotation = true;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetPath));
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());

        Intent targetIntent = new Intent();
        targetIntent.putExtra(KEY_URI, targetPath);
        if (componentName != null) {
            targetIntent.setComponent(componentName);
            if (isActionMethodAnnotation) {
                // Only ActionMethod targets carry over the URI's query parameters; MethodPath
                // targets get just KEY_URI plus the annotated arguments.
                copyDataParams(intent, targetIntent);
            }
            // The callback is passed as null here, and dispatchIntent picks it up from args.
            dispatchIntent(args, null, method, targetIntent);
        } else {
            Class clz = routeClasses.get(targetPath);
            if (clz != null) {
                targetIntent.setClass(context, clz);
                dispatchIntent(args, null, method, targetIntent);
            } else if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof NavigationCallback) {
                        NavigationCallback callback = (NavigationCallback) arg;
                        callback.onFailed(targetPath);
                    }
                }
            }
        }
        return null;
    }

    /**
     * NavigationCallback and Activity arguments are taken by type, and all others go through
     * putParamExtras. requestCode keeps the value from the last such argument, so arguments
     * (marker 5, name "x") end with -1.
     */
    private void dispatchIntent(Object[] args, NavigationCallback callback, Method method, Intent targetIntent) {
        int requestCode = -1;
        Activity activity = null;
        if (args != null && args.length > 0) {
            int i = 0;
            for (Object arg : args) {
                if (arg instanceof NavigationCallback) {
                    callback = (NavigationCallback) arg;
                } else if (arg instanceof Activity) {
                    activity = (Activity) arg;
                } else {
                    requestCode = putParamExtras(method, i, args, targetIntent);
                }
                i++;
            }
        }
        Intent handledIntent = applyInterceptors(targetIntent);
        if (handledIntent != null) {
            launchIntent(activity, handledIntent, requestCode, callback);
        }
    }

    /**
     * Resolves only through the package manager; routeClasses is not consulted. The code -1 still
     * goes to startActivityForResult, where a negative code returns no result.
     */
    public void open(Activity activity, String targetPath) {
        openWithCallback(activity, targetPath, -1, null);
    }

    /**
     * Keeps the application context so the singleton does not hold an activity. With no SDK
     * config, both tables stay empty.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (ShopeeSdk.getConfig() == null) {
            return;
        }
        for (String moduleName : ShopeeSdk.getConfig().getModules()) {
            try {
                // For a module whose capitalized name is Cart, this loads
                // com.ixtefen.airpay.base.router.mapping.CartRouterMap. A missing or failing class
                // is logged and skipped, and later modules overwrite duplicate paths.
                Class<?> clz = Class.forName(RouterConstants.ROUTER_MAPPING_PACKAGE + "." + StringUtils.capitalize(moduleName) + RouterConstants.ROUTER_MAP);
                PathClassProvider pathClassProvider = (PathClassProvider) clz.newInstance();
                routeClasses.putAll(pathClassProvider.loadPathClassInfo());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // A second pass loads each module's RouterPathMap into pathMap, with the same
        // skip-on-failure and overwrite behavior.
        for (String moduleName : ShopeeSdk.getConfig().getModules()) {
            try {
                Class<?> clz = Class.forName(RouterConstants.ROUTER_MAPPING_PACKAGE + "." + StringUtils.capitalize(moduleName) + RouterConstants.ROUTER_PATH_MAP);
                RouteNameProvider routeNameProvider = (RouteNameProvider) clz.newInstance();
                pathMap.putAll(routeNameProvider.getRouteNames());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void callRouterMethod() {
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("is not add path !");
        }
        if (routerInterfaces.size() == 0) {
            throw new RuntimeException("is not add router interface !");
        }
        String name = pathMap.get(path);
        if (name != null) {
            int size = params.size();
            Class[] classes = new Class[size];
            Object[] values = new Object[size];
            Set<Class> keys = params.keySet();
            Iterator<Class> iterator = keys.iterator();
            int i = 0;
            while (iterator.hasNext() && i < size) {
                classes[i] = iterator.next();
                values[i] = params.get(classes[i]);
                i++;
            }
            try {
                for (Object anInterface : routerInterfaces) {
                    Method method;
                    try {
                        // Matching uses exact parameter types; putInt registers int.class, for
                        // example, so only a method taking int matches.
                        method = anInterface.getClass().getDeclaredMethod(name, classes);
                    } catch (NoSuchMethodException e) {
                        // A proxy without the method is skipped. If none has it, nothing is
                        // invoked and no error is raised.
                        continue;
                    }
                    if (method != null) {
                        method.setAccessible(true);
                        method.invoke(anInterface, values);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after success or an invocation error, but not when pathMap has no entry, in
                // which case path stays set.
                path = "";
            }

        }
    }

    public Router setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Requires init. A proxy is stored, not an implementation, so its calls end in
     * handleRouteCall.
     */
    public <T> Router addRouterInterface(final Class<T> service) {
        T proxy = createProxy(service);
        this.routerInterfaces.add(proxy);
        return this;
    }

    public Router addInterceptor(IntentInterceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public Router addInterceptors(List<IntentInterceptor> interceptors) {
        this.interceptors.addAll(interceptors);
        return this;
    }

    public void openForResult(Activity activity, String targetPath, int requestCode) {
        openWithCallback(activity, targetPath, requestCode, null);
    }

    /**
     * Does nothing for an empty path or one that no activity resolves, without telling the
     * callback.
     */
    public void openWithCallback(Activity activity, String targetPath, int requestCode, NavigationCallback callback) {
        if (!TextUtils.isEmpty(targetPath)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetPath));
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName != null) {
                Intent targetIntent = new Intent();
                targetIntent.setComponent(componentName);
                targetIntent.putExtra(KEY_URI, targetPath);
                copyDataParams(intent, targetIntent);

                Intent handledIntent = applyInterceptors(targetIntent);
                if (handledIntent != null) {
                    launchIntent(activity, handledIntent, requestCode, callback);
                }
            }
        }
    }

    /**
     * With no activity or callback, this starts the target from the application context.
     */
    public void openByPath(String path) {
        navigateWithCallback(path, null);
    }

    public <T> T getService(final Class<T> service) {
        return createProxy(service);
    }

    public void navigate(Activity activity, String targetPath) {
        navigateInternal(activity, targetPath, null, Integer.MIN_VALUE);
    }

    public void navigateForResult(Activity activity, String targetPath, int requestCode) {
        navigateInternal(activity, targetPath, null, requestCode);
    }

    public void navigateWithCallback(String targetPath, NavigationCallback callback) {
        openWithCallback(null, targetPath, -1, callback);
    }

    /**
     * Stores the int boxed as Integer under double.class; the key only selects the parameter type.
     * Method.invoke widens the unboxed int to double.
     */
    public Router putDouble(int param) {
        params.put(double.class, param);
        return this;
    }

    public Router putFloat(int param) {
        params.put(float.class, param);
        return this;
    }

    public Router putInt(int param) {
        params.put(int.class, param);
        return this;
    }

    public Router putLong(int param) {
        params.put(long.class, param);
        return this;
    }

    public void navigateWithBundle(Activity activity, String targetPath, Bundle bundle) {
        navigateInternal(activity, targetPath, bundle, Integer.MIN_VALUE);
    }

    /**
     * Keyed by the runtime class, so the target method must declare that exact class rather than
     * Parcelable.
     */
    public Router putParcelable(Parcelable param) {
        params.put(param.getClass(), param);
        return this;
    }

    public Router putSerializable(Serializable param) {
        params.put(param.getClass(), param);
        return this;
    }

    public Router putString(String param) {
        params.put(String.class, param);
        return this;
    }

    public void navigateInternal(Activity activity, String targetPath, Bundle bundle, int requestCode) {
        if (activity == null || TextUtils.isEmpty(targetPath)) {
            throw new IllegalArgumentException("activity and targetPath cannot be null");
        }

        Uri uri = Uri.parse(targetPath);
        String lastSegment = uri.getLastPathSegment();

        Class targetClass = routeClasses.get(targetPath);
        if (targetClass == null) {
            targetClass = routeClasses.get(lastSegment);
        }
        if (targetClass != null) {
            Intent intent = new Intent(activity, targetClass);
            putQueryParams(uri, intent);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Integer.MIN_VALUE is the sentinel from navigate and navigateWithBundle for a launch
            // without a result.
            if (requestCode == Integer.MIN_VALUE) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Always returns null, so a proxied method with a primitive return type fails when the proxy
     * unboxes null.
     */
    public Object handleProxyCall(Object proxy, Method method, Object[] args) {
        try {
            handleRouteCall(proxy, method, args);
            return null;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast is unchecked, so at runtime the original throwable is thrown unchanged. The
        // return type only lets callers write throw.
        throw (T) throwable;
    }

}
