/*
 * Applies a locale to the app resources and keeps the chosen language code in private shared
 * preferences, falling back to a configurable default or "en". Saving and applying are separate
 * steps: saveLanguage stores the code and notifies the app environment handler, while setLanguage
 * only updates the resources configuration.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Locale;

public class LanguageHelper {

    public static final String TAG = "LanguageHelper";

    public static final String PREFS_NAME = "language";
    public static final String KEY_LANGUAGE_ID = "key_language_id";
    public static String defaultLanguage;

    public static void setLanguage(Context context, String languageId) {
        Resources res = context.getResources();
        // Works on a copy of the current configuration, so only the locale changes.
        Configuration config = new Configuration(res.getConfiguration());
        Locale newLocale = new Locale(languageId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            config.setLocale(newLocale);
        else
            config.locale = newLocale;
        res.updateConfiguration(config, res.getDisplayMetrics());

    }


    public static String getLanguageCode(Context context) {
        String languageId = LanguageHelper.getSavedLanguage(context);
        // Maps the legacy code "in" to "id"; every other saved value passes through unchanged.
        return "in".equals(languageId) ? "id" : languageId;
    }


    public static String getSavedLanguage(Context context) {
        SharedPreferences settings = context.getSharedPreferences(LanguageHelper.PREFS_NAME, 0);
        // The default is read on each call, so setDefaultLanguage matters only while no language
        // has been saved.
        return settings.getString(LanguageHelper.KEY_LANGUAGE_ID, TextUtils.isEmpty(defaultLanguage)
                ? "en" : defaultLanguage);
    }

    /**
     * 切换语言
     *
     * @param language 语言对应的 code
     */
    public static void saveLanguage(Context context, String language) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(KEY_LANGUAGE_ID, language);
        // commit writes synchronously, so the value is stored before the change listener runs.
        editor.commit();
        AdapterCore.getAppEnvHandler().onLanguageChanged(language);

    }

    public static void setDefaultLanguage(String defaultLanguage) {
        LanguageHelper.defaultLanguage = defaultLanguage;
    }
}
