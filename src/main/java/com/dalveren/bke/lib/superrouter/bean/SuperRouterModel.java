/*
 * Gson-mapped route entry holding module, pattern, identifier and description, plus a universal
 * link. It also has two transient fields used only at runtime: the caller's Context, held weakly,
 * and a React Native promise. format normalizes the leading slashes of module and pattern. The
 * four-argument constructor runs format, but instances built by Gson through the empty constructor
 * need format called explicitly.
 */
package com.dalveren.bke.lib.superrouter.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;

@Keep
public class SuperRouterModel {
    @SerializedName("module")
    public String module = "";
    @SerializedName("pattern")
    public String pattern = "";
    @SerializedName("identifier")
    public SuperRouterIdentifier identifier = new SuperRouterIdentifier();
    @SerializedName("desc")
    public String desc = "";

    public String universalLink = "";
    /**
     * The weak reference keeps the model from holding a Context alive, and transient keeps both
     * fields out of Gson output.
     */
    public transient WeakReference<Context> context;
    public transient Promise promise;

    public SuperRouterModel() {
    }

    public SuperRouterModel(String module, String pattern, SuperRouterIdentifier identifier, String desc) {
        this.module = module;
        this.pattern = pattern;
        this.identifier = identifier;
        this.desc = desc;
        format();
    }

    public SuperRouterModel format() {
        // Example: " /home" becomes "home" and "detail" becomes "/detail". Only one leading slash
        // is stripped, and a pattern that already starts with a slash keeps its surrounding
        // spaces.
        if (module != null && module.trim().startsWith("/")) {
            module = module.trim().substring(1);
        }
        if (!TextUtils.isEmpty(pattern) && !pattern.trim().startsWith("/")) {
            pattern = "/" + pattern.trim();
        }
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        boolean hasPromise = this.promise != null;
        return "module: " + module
                + "\npatten: " + pattern
                + "\nidentifier: {" + (identifier != null ? identifier.toString() : "") + "}"
                + "\ndesc: " + desc
                + "\nuniversalLink: " + universalLink
                + "\npromise: " + hasPromise
                ;
    }
}
