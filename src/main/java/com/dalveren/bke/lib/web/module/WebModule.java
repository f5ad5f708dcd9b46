/*
 * Base class for bridge modules that keeps its own context, module name and activity, filled in by
 * setters after construction rather than read from the parent. Request and response classes are
 * resolved at runtime from the subclass's generic type arguments, so a concrete module only
 * declares them in its extends clause.
 */
package com.dalveren.bke.lib.web.module;

import android.app.Activity;
import android.content.Context;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class WebModule<Request, Response> extends BridgeModule<Request, Response> {
    private Context context;
    private String moduleName;
    private Activity activity;


    public WebModule() {
        super(null, null, null);
    }
    /**
     * The context goes only to the parent; getContext below still returns null until setContext is
     * called.
     */
    public WebModule(Context mContext) {
        super(mContext, null, null);
    }
    @Override
    public 
    Context getContext() {
        return context;
    }

    @Override
    public 
    String getModuleName() {
        return moduleName;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public Class getRequestClass() {
        return getTypeArgumentClass(0);
    }

    @Override
    public Class getResponseClass() {
        return getTypeArgumentClass(1);
    }

    /**
     * @param context new context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * @param moduleName moduleName
     */
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Resolves the generic type argument of the concrete subclass at the given index.
     */
    public 
    Class getTypeArgumentClass(int index) {
        // Works only when the runtime class extends WebModule directly with concrete types: for
        // HandleModule, index 0 yields HandleRequest.class and index 1 StatusResponse.class;
        // otherwise a cast throws ClassCastException.
        Type[] types = ((ParameterizedType) getClass()
                .getGenericSuperclass())
                .getActualTypeArguments();
        return (Class) types[index];
    }
}
