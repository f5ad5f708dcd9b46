/*
 * Builds a navigation request from a URL. The constructor parses the URL, looks up an Activity
 * class by the URL's last path segment and, when one is found, fills the extras from the URI.
 * Later put methods add to that Bundle, option setters fill a NavigatorOption created on first
 * use, and navigate() hands the builder to the Navigator's URL method. Parsing happens only once,
 * in the constructor, so the target class and extras reflect the URL given there.
 */
package com.dalveren.bke.lib.router.param;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.router.Navigator;
import com.dalveren.bke.lib.router.NavigatorOption;
import com.dalveren.bke.lib.router.NavigatorManager;
import com.dalveren.route.util.BundleUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class UrlRouteBuilder {

    private static final String TAG = "b";

    private Navigator navigator;

    /**
     * Null when the URL is empty, parsing throws, or no class is registered for the URL's last
     * segment. setTargetClass can supply it directly.
     */
    private Class<Activity> targetClass;

    private Activity activity;

    private String url;

    /**
     * Replaced as a whole by the URI-derived Bundle when a target class is found. Otherwise it
     * stays null until the first put.
     */
    private Bundle extras;

    /**
     * Defaults to 1021 rather than 0 unless setRequestCode changes it.
     */
    private int requestCode = 1021;

    /**
     * Null until an option setter runs or setNavigatorOption supplies an option.
     */
    private NavigatorOption navigatorOption;

    public UrlRouteBuilder(Navigator navigator, Activity activity, String url) {
        this.navigator = navigator;
        this.activity = activity;
        this.url = url;
        // parseUrl runs after the fields are assigned, and its results are fixed from here on.
        parseUrl(url);
    }

    private void ensureBundle() {
        if (null == extras) {
            extras = new Bundle();
        }
    }

    private void ensureOption() {
        if (null == navigatorOption) {
            navigatorOption = new NavigatorOption();
        }
    }

    private void parseUrl(String url) {
        // An empty or null URL leaves both the target class and the extras null.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            Uri uri = Uri.parse(url);
            // For example, a URL ending in /pay/detail?id=7 gives the segment "detail" as the
            // lookup key.
            String lastPathSegment = uri.getLastPathSegment();
            targetClass = NavigatorManager.getInstance().findUrlClass(lastPathSegment);
            // Extras are filled from the URI only when a class matched, so an unknown segment
            // brings no parameters along.
            if (null != targetClass) {
                extras = BundleUtils.uriToBundle(uri);
            }
        } catch (Throwable th) {
            AdapterCore.getLogHandler().error(TAG, "parseActivityPathAndParam is throw: ", th);
        }
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only stores the string. targetClass and extras are not recomputed and still reflect the
     * constructor's URL.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public UrlRouteBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Replaces the whole option object, so anything set earlier through setAnimationType or
     * setPopCount is dropped if this is called afterwards.
     */
    public UrlRouteBuilder setNavigatorOption(NavigatorOption option) {
        this.navigatorOption = option;
        return this;
    }

    public NavigatorOption getNavigatorOption() {
        return navigatorOption;
    }

    public Class<Activity> getTargetClass() {
        return targetClass;
    }

    /**
     * Overrides the parsed class but leaves the extras as parsing set them.
     */
    public UrlRouteBuilder setTargetClass(Class<Activity> targeClass) {
        this.targetClass = targeClass;
        return this;
    }

    /**
     * Creates the option on first use and writes into it, so these setters combine with each other
     * but not with a later setNavigatorOption.
     */
    public UrlRouteBuilder setAnimationType(int animationType) {
        ensureOption();
        navigatorOption.setAnimationType(animationType);
        return this;
    }

    public UrlRouteBuilder setPopCount(int popCount) {
        ensureOption();
        navigatorOption.setPopCount(popCount);
        return this;
    }

    /**
     * Adds to the URI-derived Bundle when one exists. A key already filled from the URI is
     * overwritten by this value.
     */
    public UrlRouteBuilder putString(@Nullable String key, @Nullable String value) {
        ensureBundle();
        extras.putString(key, value);
        return this;
    }

    public UrlRouteBuilder putByte(@Nullable String key, byte value) {
        ensureBundle();
        extras.putByte(key, value);
        return this;
    }

    public UrlRouteBuilder putShort(@Nullable String key, short value) {
        ensureBundle();
        extras.putShort(key, value);
        return this;
    }

    public UrlRouteBuilder putInt(@Nullable String key, int value) {
        ensureBundle();
        extras.putInt(key, value);
        return this;
    }

    public UrlRouteBuilder putLong(@Nullable String key, long value) {
        ensureBundle();
        extras.putLong(key, value);
        return this;
    }

    public UrlRouteBuilder putFloat(@Nullable String key, float value) {
        ensureBundle();
        extras.putFloat(key, value);
        return this;
    }

    public UrlRouteBuilder putDouble(@Nullable String key, double value) {
        ensureBundle();
        extras.putDouble(key, value);
        return this;
    }

    public UrlRouteBuilder putBoolean(@Nullable String key, boolean value) {
        ensureBundle();
        extras.putBoolean(key, value);
        return this;
    }

    /**
     * A null bundle changes nothing. Otherwise its entries are merged over the existing ones, URI
     * parameters included.
     */
    public UrlRouteBuilder putAll(@Nullable Bundle bundle) {
        if (null != bundle) {
            ensureBundle();
            extras.putAll(bundle);
        }
        return this;
    }

    public UrlRouteBuilder putIntArray(@Nullable String key, @Nullable int[] value) {
        ensureBundle();
        extras.putIntArray(key, value);
        return this;
    }

    public UrlRouteBuilder putStringArray(@Nullable String key, @Nullable String[] value) {
        ensureBundle();
        extras.putStringArray(key, value);
        return this;
    }

    public UrlRouteBuilder putCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        ensureBundle();
        extras.putCharSequenceArray(key, value);
        return this;
    }

    public UrlRouteBuilder putParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        ensureBundle();
        extras.putParcelableArray(key, value);
        return this;
    }

    public UrlRouteBuilder putIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        ensureBundle();
        extras.putIntegerArrayList(key, value);
        return this;
    }

    public UrlRouteBuilder putStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        ensureBundle();
        extras.putStringArrayList(key, value);
        return this;
    }

    public UrlRouteBuilder putCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        ensureBundle();
        extras.putCharSequenceArrayList(key, value);
        return this;
    }

    public UrlRouteBuilder putParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        ensureBundle();
        extras.putParcelableArrayList(key, value);
        return this;
    }

    public UrlRouteBuilder putSerializable(@Nullable String key, @Nullable Serializable value) {
        ensureBundle();
        extras.putSerializable(key, value);
        return this;
    }

    public UrlRouteBuilder putParcelable(@Nullable String key, @Nullable Parcelable value) {
        ensureBundle();
        extras.putParcelable(key, value);
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Unlike the fluent setters this returns nothing, so it cannot be chained.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing when the navigator is null. Otherwise it passes this builder to navigateToUrl.
     */
    public void navigate() {
        if (null != navigator) {
            navigator.navigateToUrl(this);
        }
    }

}
