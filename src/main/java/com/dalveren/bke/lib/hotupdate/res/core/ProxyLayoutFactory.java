package com.dalveren.bke.lib.hotupdate.res.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Layout inflater factory that lets the activity (AppCompat when it is one) create each view,
 * then has {@link ProxyResources#adaptView} put hot-update texts on it.
 */
public class ProxyLayoutFactory implements LayoutInflater.Factory2 {
    private final Activity activity;
    private final ProxyResources proxyResources;

    public ProxyLayoutFactory(Activity activity, ProxyResources proxyResources) {
        this.activity = activity;
        this.proxyResources = proxyResources;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name,
                             @NonNull Context context, @NonNull AttributeSet attrs) {
        View view;
        if (activity instanceof AppCompatActivity) {
            view = ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
        } else {
            view = activity.onCreateView(parent, name, context, attrs);
        }
        if (view == null) {
            view = createFrameworkView(name, context, attrs);
        }
        if (view != null && proxyResources != null) {
            proxyResources.adaptView(view, parent, context, attrs, false, true);
        }
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    /** Inflates a view the delegate does not know (a framework widget or a custom class). */
    private View createFrameworkView(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        try {
            if (name.indexOf('.') == -1) {
                String prefix = "View".equals(name) || "ViewStub".equals(name) ? "android.view." : "android.widget.";
                try {
                    return inflater.createView(name, prefix, attrs);
                } catch (ClassNotFoundException e) {
                    return inflater.createView(name, "android.webkit.", attrs);
                }
            }
            return inflater.createView(name, null, attrs);
        } catch (ClassNotFoundException | RuntimeException e) {
            // Left to the inflater itself, which reports the failure.
            return null;
        }
    }
}
