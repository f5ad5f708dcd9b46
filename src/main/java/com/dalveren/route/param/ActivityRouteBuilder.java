/*
 * Collects what a navigator needs to open a screen: a url, an activity, extras in a lazily created
 * Bundle, animation ids, flags, a mode and a request code. Each with* setter stores its value and
 * returns the same builder, so calls chain. navigate then passes the builder itself, not a
 * snapshot, to Navigator.openUrl, which can read everything back through the getters. The builder
 * stays mutable, so a later setter call changes what any holder of it sees.
 */
package com.dalveren.route.param;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import com.dalveren.route.Navigator;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivityRouteBuilder {
    private String url;
    private Bundle bundle;
    /**
     * Both animation ids stay -1 until withAnim sets them together.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;
    /**
     * flags, mode and requestCode stay 0 until their setters run.
     */
    private int flags;
    private int mode;
    private int requestCode;
    private Navigator navigator;
    private Activity activity;

    /**
     * Leaves navigator, activity and url null, so navigate does nothing until withNavigator
     * supplies a navigator.
     */
    public ActivityRouteBuilder() {
    }

    public ActivityRouteBuilder(Navigator nav, Activity ac, String uri) {
        navigator = nav;
        activity = ac;
        this.url = uri;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Returns the live bundle, or null if no extra was ever added, so callers must handle null.
     */
    public Bundle getBundle() {
        return this.bundle;
    }

    public int getEnterAnim() {
        return this.enterAnim;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * Creates the bundle on first use, so a builder without extras never allocates one; every
     * extra setter calls this before writing.
     */
    private void ensureBundle() {
        if (this.bundle == null) {
            this.bundle = new Bundle();
        }
    }

    public ActivityRouteBuilder withStringArray(String key, String[] value) {
        ensureBundle();
        // A Bundle put replaces any earlier value under the same key, so the last call for a key
        // wins; this holds for every extra setter below.
        this.bundle.putStringArray(key, value);
        return this;
    }

    public ActivityRouteBuilder withStringArrayList(String key, ArrayList<String> value) {
        ensureBundle();
        this.bundle.putStringArrayList(key, value);
        return this;
    }

    /**
     * With no navigator set, the call is silently ignored.
     */
    public void navigate() {
        if (navigator != null) {
            navigator.openUrl(this);
        }
    }

    public ActivityRouteBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ActivityRouteBuilder withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Returns a fresh builder from the no-arg constructor; none of this builder's url, navigator,
     * activity, settings or extras carry over.
     */
    public ActivityRouteBuilder newBuilder() {
        return new ActivityRouteBuilder();
    }

    public ActivityRouteBuilder withUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Passing -1 for either id puts it back to its unset default.
     */
    public ActivityRouteBuilder withAnim(int in, int out) {
        this.enterAnim = in;
        this.exitAnim = out;
        return this;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public ActivityRouteBuilder withMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getExitAnim() {
        return this.exitAnim;
    }

    public Navigator getNavigator() {
        return this.navigator;
    }

    public ActivityRouteBuilder withLong(String key, long value) {
        ensureBundle();
        this.bundle.putLong(key, value);
        return this;
    }

    public ActivityRouteBuilder withParcelable(String key, Parcelable value) {
        ensureBundle();
        this.bundle.putParcelable(key, value);
        return this;
    }

    public ActivityRouteBuilder withNavigator(Navigator navigator) {
        this.navigator = navigator;
        return this;
    }

    public ActivityRouteBuilder withSerializable(String key, Serializable value) {
        ensureBundle();
        this.bundle.putSerializable(key, value);
        return this;
    }

    public String getUrl() {
        return this.url;
    }

    public ActivityRouteBuilder withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public ActivityRouteBuilder withByte(String key, byte value) {
        ensureBundle();
        this.bundle.putByte(key, value);
        return this;
    }

    public ActivityRouteBuilder withString(String key, String value) {
        ensureBundle();
        this.bundle.putString(key, value);
        return this;
    }

    public ActivityRouteBuilder withShort(String key, short value) {
        ensureBundle();
        this.bundle.putShort(key, value);
        return this;
    }

    public ActivityRouteBuilder withBoolean(String key, boolean value) {
        ensureBundle();
        this.bundle.putBoolean(key, value);
        return this;
    }

    public ActivityRouteBuilder withCharSequenceArray(String key, CharSequence[] value) {
        ensureBundle();
        this.bundle.putCharSequenceArray(key, value);
        return this;
    }

    public ActivityRouteBuilder withCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
        ensureBundle();
        this.bundle.putCharSequenceArrayList(key, value);
        return this;
    }

    public ActivityRouteBuilder withDouble(String key, double value) {
        ensureBundle();
        this.bundle.putDouble(key, value);
        return this;
    }

    /**
     * Copies every entry of the given bundle into this one, replacing values under matching keys;
     * a null argument is ignored and does not create the bundle. Example: extras {a=1} followed by
     * withBundle({a=2, b=3}) leaves {a=2, b=3}.
     */
    public ActivityRouteBuilder withBundle(Bundle bundle) {
        if (bundle != null) {
            ensureBundle();
            this.bundle.putAll(bundle);
        }
        return this;
    }

    public ActivityRouteBuilder withIntArray(String key, int[] value) {
        ensureBundle();
        this.bundle.putIntArray(key, value);
        return this;
    }

    public ActivityRouteBuilder withInt(String key, int value) {
        ensureBundle();
        this.bundle.putInt(key, value);
        return this;
    }

    public ActivityRouteBuilder withIntegerArrayList(String key, ArrayList<Integer> value) {
        ensureBundle();
        this.bundle.putIntegerArrayList(key, value);
        return this;
    }

    public ActivityRouteBuilder withFloat(String key, float value) {
        ensureBundle();
        this.bundle.putFloat(key, value);
        return this;
    }

    public ActivityRouteBuilder withParcelableArray(String key, Parcelable[] value) {
        ensureBundle();
        this.bundle.putParcelableArray(key, value);
        return this;
    }

    /**
     * Accepts a list of any Parcelable subtype.
     */
    public ActivityRouteBuilder withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        ensureBundle();
        this.bundle.putParcelableArrayList(key, value);
        return this;
    }
}
