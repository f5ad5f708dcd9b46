/*
 * Builds a navigation request from a uri string. At construction the uri's last path segment is
 * looked up in NavigatorManager to find a target activity class, and when one is found the query
 * parameters become the initial extras bundle. Later with* calls add extras, replace the target or
 * flags, or fill a NavigatorOption, and navigate hands the builder to Navigator.navigate. Parsing
 * happens only in the constructor, so the target and initial extras keep reflecting the original
 * uri even after setUri.
 */
package com.dalveren.route.param;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalveren.route.Navigator;
import com.dalveren.route.NavigatorManager;
import com.dalveren.route.NavigatorOption;
import com.dalveren.route.util.BundleUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class UriRouteBuilder {
    private String uri;
    private Navigator navigator;
    private Bundle bundle;
    private NavigatorOption option;
    private Activity activity;
    private Class<Activity> target;
    /**
     * Unlike bundle and option, flags has a non-zero default, which getFlags returns when
     * withFlags is never called.
     */
    private int flags = 1021;


    /**
     * Parses the uri right away, so target and bundle may already be set when the constructor
     * returns; a null or empty uri leaves both null.
     */
    public UriRouteBuilder(Navigator navigator, Activity activity, String uri) {
        this.navigator = navigator;
        this.activity = activity;
        this.uri = uri;
        parseUri(uri);
    }

    private void ensureBundle() {
        if (this.bundle == null) {
            this.bundle = new Bundle();
        }
    }

    /**
     * Created lazily like the bundle; withOption can replace it with the caller's object or with
     * null, and the next option setter then makes a new one.
     */
    private void ensureOption() {
        if (this.option == null) {
            this.option = new NavigatorOption();
        }
    }

    private void parseUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        try {
            Uri u = Uri.parse(uri);
            String path = u.getLastPathSegment();
            target = NavigatorManager.getInstance().getUrlActivityClass(path);
            if (target != null) {
                // Assigns rather than merges, which loses nothing only because this runs in the
                // constructor before any extra is added; it stays null when the uri has no query.
                bundle = BundleUtils.uriToBundle(u);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public UriRouteBuilder withStringArray(String key, String[] value) {
        ensureBundle();
        this.bundle.putStringArray(key, value);
        return this;
    }

    public UriRouteBuilder withStringArrayList(String key, ArrayList<String> value) {
        ensureBundle();
        this.bundle.putStringArrayList(key, value);
        return this;
    }

    public UriRouteBuilder withParcelable(String key, Parcelable value) {
        ensureBundle();
        this.bundle.putParcelable(key, value);
        return this;
    }

    public int getFlags() {
        return flags;
    }

    public Class<Activity> getTarget() {
        return target;
    }

    public String getUri() {
        return uri;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates the option if needed and stores the value through setAnimationId.
     */
    public UriRouteBuilder withOptionFlag(int flags) {
        this.ensureOption();
        this.option.setAnimationId(flags);
        return this;
    }

    /**
     * Replaces the whole option, dropping anything set by earlier option calls.
     */
    public UriRouteBuilder withOption(NavigatorOption option) {
        this.option = option;
        return this;
    }

    /**
     * Creates the option if needed and stores the value through setRemainingCount.
     */
    public UriRouteBuilder withOptionRequestCode(int requestCode) {
        this.ensureOption();
        this.option.setRemainingCount(requestCode);
        return this;
    }

    public UriRouteBuilder withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * Overrides the class found from the uri, and also supplies one when the uri's segment was not
     * mapped.
     */
    public UriRouteBuilder withTarget(Class<Activity> target) {
        this.target = target;
        return this;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    /**
     * Only stores the string; parseUri does not run again, so target and bundle are not updated.
     */
    public void setUri(String uri) {
        this.uri = uri;
    }        

    /**
     * Nothing happens when the navigator is null.
     */
    public void navigate() {
        if (navigator != null) {
            navigator.navigate(this);
        }
    }

    public UriRouteBuilder withSerializable(String key, Serializable value) {
        ensureBundle();
        this.bundle.putSerializable(key, value);
        return this;
    }

    public UriRouteBuilder withString(String key, String value) {
        // Like every extra setter, this overwrites any earlier value under the same key, including
        // a query parameter taken from the uri.
        ensureBundle();
        this.bundle.putString(key, value);
        return this;        
    }

    public UriRouteBuilder withByte(String key, byte value) {
        ensureBundle();
        this.bundle.putByte(key, value);
        return this;
    }

    public UriRouteBuilder withShort(String key, short value) {
        ensureBundle();
        this.bundle.putShort(key, value);
        return this;        
    }

    public NavigatorOption getOption() {
        return this.option;
    }

    public UriRouteBuilder withDouble(String key, double value) {
        ensureBundle();
        this.bundle.putDouble(key, value);
        return this;
    }

    public UriRouteBuilder withFloat(String key, float value) {
        ensureBundle();
        this.bundle.putFloat(key, value);
        return this;        
    }

    public UriRouteBuilder withBoolean(String key, boolean value) {
        ensureBundle();
        this.bundle.putBoolean(key, value);
        return this;
    }

    public UriRouteBuilder withCharSequenceArray(String key, CharSequence[] value) {
        ensureBundle();
        this.bundle.putCharSequenceArray(key, value);
        return this;
    }

    public UriRouteBuilder withCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
        ensureBundle();
        this.bundle.putCharSequenceArrayList(key, value);
        return this;
    }

    /**
     * Merges entries, replacing values under matching keys; a null bundle changes nothing, and
     * query parameters from the uri are kept unless a key overwrites them.
     */
    public UriRouteBuilder withBundle(Bundle bundle) {
        if (bundle != null) {
            ensureBundle();
            this.bundle.putAll(bundle);
        }        
        return this;
    }

    public UriRouteBuilder withIntArray(String key, int[] value) {
        ensureBundle();
        this.bundle.putIntArray(key, value);
        return this;
    }

    public UriRouteBuilder withInt(String key, int value) {
        ensureBundle();
        this.bundle.putInt(key, value);
        return this;
    }

    public UriRouteBuilder withIntegerArrayList(String key, ArrayList<Integer> value) {
        ensureBundle();
        this.bundle.putIntegerArrayList(key, value);
        return this;
    }

    public UriRouteBuilder withParcelableArray(String key, Parcelable[] value) {
        ensureBundle();
        this.bundle.putParcelableArray(key, value);
        return this;
    }

    public UriRouteBuilder withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        ensureBundle();
        this.bundle.putParcelableArrayList(key, value);
        return this;
    }

    public UriRouteBuilder withLong(String key, long value) {
        ensureBundle();
        this.bundle.putLong(key, value);
        return this;
    }
}
