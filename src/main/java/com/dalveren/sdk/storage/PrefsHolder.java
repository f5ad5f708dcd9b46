/*
 * Holds one SharedPreferences in a public final field, shared by subclasses and their callers.
 */
package com.dalveren.sdk.storage;

import android.content.SharedPreferences;

public abstract class PrefsHolder {
    public final SharedPreferences preferences;

    public PrefsHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
