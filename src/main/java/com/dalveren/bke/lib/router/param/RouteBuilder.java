/*
 * Fluent builder that collects a target path, a source activity, extras, a request code, intent
 * flags and transition animations, then hands itself to a Navigator to perform the navigation.
 * Setters and put methods return the same instance so calls can be chained, and the extras Bundle
 * is created only on the first put. Nothing is validated here. navigate() just passes the builder
 * to the navigator, which has getters for every collected value.
 */
package com.dalveren.bke.lib.router.param;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.router.Navigator;

import java.io.Serializable;
import java.util.ArrayList;

public class RouteBuilder {

    /**
     * This is null when the builder comes from the empty constructor, and navigate() then does
     * nothing.
     */
    private Navigator navigator;

    private Activity activity;

    private String activityPath;

    /**
     * This stays null until a put method or a non-null putAll runs, so getExtras() can return
     * null.
     */
    private Bundle extras;

    /**
     * Defaults to 0 when never set.
     */
    private int requestCode;

    /**
     * Kept apart from addFlags as its own value; this builder never combines the two.
     */
    private int setFlags;

    private int addFlags;

    /**
     * Both animation ids start at -1 and change only together, through setAnimations.
     */
    private int enterAnim = -1;

    private int exitAnim = -1;

    public RouteBuilder() {
        // empty constructor
    }

    public RouteBuilder(Navigator navigator, Activity activity, String activityPath) {
        this.navigator = navigator;
        this.activity = activity;
        this.activityPath = activityPath;
    }

    /**
     * Every put method calls this first, so the Bundle exists only once some extra has been added.
     */
    private void ensureBundle() {
        if (null == extras) {
            extras = new Bundle();
        }
    }

    /**
     * Returns a fresh empty builder. No field of this one, including the navigator, is copied into
     * it.
     */
    public RouteBuilder newBuilder() {
        return new RouteBuilder();
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public RouteBuilder setNavigator(Navigator mNavigator) {
        this.navigator = mNavigator;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public RouteBuilder setActivity(Activity mActivity) {
        this.activity = mActivity;
        return this;
    }

    public String getActivityPath() {
        return activityPath;
    }

    public RouteBuilder setActivityPath(String path) {
        this.activityPath = path;
        return this;
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * Bundle puts replace any earlier value under the same key, so the last call for a key wins
     * across all the put methods.
     */
    public RouteBuilder putString(@Nullable String key, @Nullable String value) {
        ensureBundle();
        extras.putString(key, value);
        return this;
    }

    public RouteBuilder putByte(@Nullable String key, byte value) {
        ensureBundle();
        extras.putByte(key, value);
        return this;
    }

    public RouteBuilder putShort(@Nullable String key, short value) {
        ensureBundle();
        extras.putShort(key, value);
        return this;
    }

    public RouteBuilder putInt(@Nullable String key, int value) {
        ensureBundle();
        extras.putInt(key, value);
        return this;
    }

    public RouteBuilder putLong(@Nullable String key, long value) {
        ensureBundle();
        extras.putLong(key, value);
        return this;
    }

    public RouteBuilder putFloat(@Nullable String key, float value) {
        ensureBundle();
        extras.putFloat(key, value);
        return this;
    }

    public RouteBuilder putDouble(@Nullable String key, double value) {
        ensureBundle();
        extras.putDouble(key, value);
        return this;
    }

    public RouteBuilder putBoolean(@Nullable String key, boolean value) {
        ensureBundle();
        extras.putBoolean(key, value);
        return this;
    }

    /**
     * A null bundle is ignored and does not create the extras Bundle. Otherwise its entries are
     * merged in, replacing values under equal keys.
     */
    public RouteBuilder putAll(@Nullable Bundle bundle) {
        if (null != bundle) {
            ensureBundle();
            extras.putAll(bundle);
        }
        return this;
    }

    public RouteBuilder putIntArray(@Nullable String key, @Nullable int[] value) {
        ensureBundle();
        extras.putIntArray(key, value);
        return this;
    }

    public RouteBuilder putStringArray(@Nullable String key, @Nullable String[] value) {
        ensureBundle();
        extras.putStringArray(key, value);
        return this;
    }

    public RouteBuilder putCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        ensureBundle();
        extras.putCharSequenceArray(key, value);
        return this;
    }

    public RouteBuilder putParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        ensureBundle();
        extras.putParcelableArray(key, value);
        return this;
    }

    public RouteBuilder putIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        ensureBundle();
        extras.putIntegerArrayList(key, value);
        return this;
    }

    public RouteBuilder putStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        ensureBundle();
        extras.putStringArrayList(key, value);
        return this;
    }

    public RouteBuilder putCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        ensureBundle();
        extras.putCharSequenceArrayList(key, value);
        return this;
    }

    public RouteBuilder putParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        ensureBundle();
        extras.putParcelableArrayList(key, value);
        return this;
    }

    public RouteBuilder putSerializable(@Nullable String key, @Nullable Serializable value) {
        ensureBundle();
        extras.putSerializable(key, value);
        return this;
    }

    public RouteBuilder putParcelable(@Nullable String key, @Nullable Parcelable value) {
        ensureBundle();
        extras.putParcelable(key, value);
        return this;
    }

    /**
     * Returns 0 unless setRequestCode was called.
     */
    public int getRequestCode() {
        return requestCode;
    }

    public RouteBuilder setRequestCode(int value) {
        this.requestCode = value;
        return this;
    }

    public int getSetFlags() {
        return setFlags;
    }

    /**
     * It stores the value only; the field it writes is named setFlags.
     */
    public RouteBuilder setSetFlags(int intentSetFlag) {
        this.setFlags = intentSetFlag;
        return this;
    }

    public int getAddFlags() {
        return addFlags;
    }

    public RouteBuilder setAddFlags(int intentAddFlag) {
        this.addFlags = intentAddFlag;
        return this;
    }

    /**
     * Both ids are set in one call, so a caller cannot change one without restating the other.
     */
    public RouteBuilder setAnimations(int enter, int exit) {
        this.enterAnim = enter;
        this.exitAnim = exit;
        return this;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    /**
     * Without a navigator this returns silently, so a builder made by the empty constructor or by
     * newBuilder() needs setNavigator() first.
     */
    public void navigate() {
        if (null != navigator) {
            navigator.navigateTo(this);
        }
    }
}
