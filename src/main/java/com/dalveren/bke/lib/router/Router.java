/*
 * Provides static shortcuts that all lead into navigateForResult, filling in -1 for the request
 * code and null for missing data. It also provides a Builder that collects path, data, flag,
 * activity, request code and animation resources before copying them into a Router. The Parcelable
 * and Serializable variants pass a null activity and a request code of -1 to the launch methods.
 */
package com.dalveren.bke.lib.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Map;

/**
 * The static methods forward navigation to the ChainRouter singleton. The instance fields only hold
 * what a Builder collected.
 */
public class Router {

    private String path;

    /**
     * -1 is the default request code here and in Builder, whereas NavigatorImpl treats 0 as "no
     * result".
     */
    private int requestCode = -1;

    private Bundle data;

    private int flags = -1;

    private Activity activity;

    private int animIn;

    private int animOut;

    public static void navigateWithData(
            @Nullable Context context,
            @NonNull String url,
            @Nullable Bundle data) {
        navigateForResult(context, url, -1, data);
    }

    public static void navigate(
            @Nullable Context context,
            @NonNull String url) {
        navigateWithData(context, url, null);
    }

    /**
     * The context may be null and is handed to ChainRouter unchanged.
     */
    public static void navigateForResult(@Nullable Context context, @NonNull String url, int requestCode, @Nullable Bundle data) {
        // Chain order is URL, then extras (possibly null), then request code, then start with the
        // given context.
        com.dalveren.bke.lib.router.core.ChainRouter.getInstance()
                .build(url)
                .withExtras(data)
                .withRequestCode(requestCode)
                .start(context);
    }

    public static void launchWithSerializableParams(
            @NonNull String url,
            @Nullable Activity context,
            int requestCode,
            @Nullable Map<String, ? extends Serializable> paraMap) {
    }

    public static void launchWithParcelableParams(
            @NonNull String url,
            @Nullable Activity context,
            int requestCode,
            @Nullable Map<String, ? extends Parcelable> paraMap) {
    }

    public static void navigateWithParcelableParams(@NonNull String url, @Nullable Map<String, ? extends Parcelable> paraMap) {
        launchWithParcelableParams(url, null, -1, paraMap);
    }

    public static void navigateWithSerializableParams(@NonNull String url, @Nullable Map<String, ? extends Serializable> paraMap) {
        launchWithSerializableParams(url, null, -1, paraMap);
    }

    public Router() {
    }

    /**
     * Each collected value is copied through Builder's static getters, so later builder changes do
     * not affect this Router, though the Bundle and Activity are shared references.
     */
    private Router(Builder builder) {
        this.path = Builder.getPath(builder);
        this.data = Builder.getData(builder);
        this.activity = Builder.getActivity(builder);
        this.requestCode = Builder.getRequestCode(builder);
        this.flags = Builder.getFlag(builder);
        this.animIn = Builder.getAnimIn(builder);
        this.animOut = Builder.getAnimOut(builder);
    }

    public static final class Builder {
        private String path;
        /**
         * Defaults are -1 for request code and flag, 0 for the animation resources, and null for
         * activity and data until they are set.
         */
        private int requestCode = -1;
        private Bundle data;
        private int flag = -1;
        private int animIn;
        private int animOut;
        private Activity activity;

        public Builder(@NonNull String path) {
            this.path = path;
        }

        /**
         * Activity and request code are set together; neither has a separate setter.
         */
        public Builder withActivityForResult(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
            return this;
        }

        public Builder withData(Bundle data) {
            this.data = data;
            return this;
        }

        public Builder withFlag(int flag) {
            this.flag = flag;
            return this;
        }

        /**
         * These are animation resource ids for the entering and leaving page, and both stay 0 if
         * never set.
         */
        public Builder withAnimation(int inResId, int outResId) {
            this.animIn = inResId;
            this.animOut = outResId;
            return this;
        }

        /**
         * Each call makes a new Router from the current builder values, so one builder can produce
         * several Routers.
         */
        public Router build() {
            return new Router(this);
        }

        /**
         * Static accessors read a given builder's fields, and the Router constructor uses all
         * seven of them.
         */
        public static int getAnimIn(Builder r) {
            return r.animIn;
        }

        public static int getAnimOut(Builder r) {
            return r.animOut;
        }

        public static String getPath(Builder r) {
            return r.path;
        }

        public static Bundle getData(Builder r) {
            return r.data;
        }

        public static Activity getActivity(Builder r) {
            return r.activity;
        }

        public static int getRequestCode(Builder r) {
            return r.requestCode;
        }

        public static int getFlag(Builder r) {
            return r.flag;
        }
    }
}
