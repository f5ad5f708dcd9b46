/*
 * Static facade over the Application's Resources for strings, colors, dimensions, drawables,
 * integers, raw text and screen metrics, with an optional forced locale. String lookups first
 * consult ChatBotConstants maps from resource id to key to text, and fall back to the packaged
 * resource only when no non-empty mapped text exists. Most getters call applyLocale first, which
 * rewrites the shared Resources configuration to the locale chosen by localeTag. init must run
 * before any lookup, since those read the static application.
 */
package com.dalveren.sz.chatbot;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.ixtefen.android.appkit.logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.Map;

public class LocalizedResourceUtil {
    /**
     * Set by init; lookups before init fail on this null reference.
     */
    private static Application application;
    /**
     * An empty tag means no locale override, and applyLocale then leaves the configuration alone.
     */
    private static String localeTag = "";

    /**
     * Two-step lookup, resource id to key and key to text; null when either map lacks the entry.
     */
    private static String getMappedString (int resId) {
        Map<String, String> keyTextMap = ChatBotConstants.keyTextMap;
        Map<Integer, String> resIdToKeyMap = ChatBotConstants.resIdToKeyMap;
        if (resIdToKeyMap.containsKey(resId)) {
            String key = resIdToKeyMap.get(resId);
            if (keyTextMap.containsKey(key)) {
                return keyTextMap.get(key);
            }
        }
        return null;
    }

    /**
     * Formats with String.format under the default locale, e.g. a mapped "%d items" with argument
     * 3 gives "3 items"; null when no text is mapped.
     */
    private static String getFormattedStringFromMap(int resId, Object... formatArgs) {
        Map<String, String> keyTextMap = ChatBotConstants.keyTextMap;
        Map<Integer, String> resIdToKeyMap = ChatBotConstants.resIdToKeyMap;
        if (resIdToKeyMap.containsKey(resId)) {
            String key = resIdToKeyMap.get(resId);
            if (keyTextMap.containsKey(key)) {
                if (keyTextMap.get(key) != null) {
                    return String.format(keyTextMap.get(key), formatArgs);
                }
            }
        }
        return null;
    }

    /**
     * Mapped text wins only when non-empty; an empty mapped string falls through to the packaged
     * resource.
     */
    public static String getString(int resId) {
        String mappedString = getMappedString(resId);
        if (mappedString != null && !TextUtils.isEmpty(mappedString)) {
            return mappedString;
        } else {
            Resources apkResource = application.getResources();
            applyLocale(apkResource);
            return apkResource.getString(resId);
        }
    }

    /**
     * On fallback the arguments are formatted by Resources.getString against the packaged string.
     */
    public static String getFormattedString(int resId, Object... formatArgs) {
        String mappedString = getFormattedStringFromMap(resId, formatArgs);
        if (mappedString != null && !TextUtils.isEmpty(mappedString)) {
            return mappedString;
        } else {
            Resources apkResource = application.getResources();
            applyLocale(apkResource);
            return apkResource.getString(resId, formatArgs);
        }
    }

    public static String[] getStringArray(int resId) {
        Resources apkResource = application.getResources();
        applyLocale(apkResource);
        return apkResource.getStringArray(resId);
    }

    public static int getColor(int resId) {
        Resources apkResource = application.getResources();
        applyLocale(apkResource);
        return apkResource.getColor(resId);
    }

    public static float getDimension(int resId) {
        Resources apkResource = application.getResources();
        applyLocale(apkResource);
        return apkResource.getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        Resources apkResource = application.getResources();
        applyLocale(apkResource);
        return apkResource.getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        Resources apkResource = application.getResources();
        applyLocale(apkResource);
        return apkResource.getDrawable(resId);
    }

    /**
     * Neither bitmap helper calls applyLocale, so both read under whatever configuration is
     * current.
     */
    public static Bitmap decodeBitmap(int resId) {
        return BitmapFactory.decodeResource(application.getResources(), resId);
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(application.getResources(), bitmap);
    }

    public static boolean getBoolean(int resId) {
        Resources apkResource = application.getResources();
        applyLocale(apkResource);
        return apkResource.getBoolean(resId);
    }

    /**
     * Pixel width of the default display; API 13 and later fill a Point through getSize, older
     * versions use getWidth.
     */
    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= 13) {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            return point.x;
        } else {
            return windowManager.getDefaultDisplay().getWidth();
        }
    }

    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= 13) {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            return point.y;
        } else {
            return windowManager.getDefaultDisplay().getHeight();
        }
    }

    /**
     * Divides the shorter screen side in pixels by density to get dp, e.g. 1200 px at density 2.0
     * gives 600 dp, which counts as a tablet.
     */
    public static boolean isTablet() {
        return Math.min(getScreenWidth(), getScreenHeight()) / application.getResources().getDisplayMetrics().density >= 600;
    }

    /**
     * Resources.getIdentifier returns 0 when no string has this name.
     */
    public static int getStringId(String name) {
        Resources apkResource = application.getResources();
        applyLocale(apkResource);
        return apkResource.getIdentifier(name, "string", application.getPackageName());
    }

    public static int getDrawableId(String name) {
        Resources apkResource = application.getResources();
        applyLocale(apkResource);
        return apkResource.getIdentifier(name, "drawable", application.getPackageName());
    }

    /**
     * The id is resolved without applyLocale, but getDrawable applies it before loading.
     */
    public static Drawable getDrawableByName(String name) {
        int resid = application.getResources().getIdentifier(name, "drawable", application.getPackageName());
        return getDrawable(resid);
    }

    public static void init(Application app) {
        application = app;
    }

    /**
     * Mutates the shared Configuration and pushes it back with updateConfiguration, so the locale
     * persists for every later read from these Resources; below API 17 the tag is ignored.
     */
    private static void applyLocale(Resources apkResource) {
        if (!"".equals(localeTag)) {
            if (Build.VERSION.SDK_INT >= 17) {
                final DisplayMetrics displayMetrics = apkResource.getDisplayMetrics();
                final Configuration config = apkResource.getConfiguration();
                config.setLocale(localeFor(localeTag));
                apkResource.updateConfiguration(config, displayMetrics);
            }
        }
    }

    /**
     * Takes effect on the next getter; setting "" stops further overrides but leaves the last
     * applied locale in place.
     */
    public static void setLocaleTag(String localeTag) {
        LocalizedResourceUtil.localeTag = localeTag;
    }

    public static int getInteger(int resourceId) {
        Resources apkResource = application.getResources();
        applyLocale(apkResource);
        return apkResource.getInteger(resourceId);
    }

    /**
     * Reflects the last locale applyLocale wrote, if any.
     */
    public static Locale getLocale() {
        return application.getResources().getConfiguration().locale;
    }

    /**
     * Null or unknown codes fall back to the "en" entry, en_SG; e.g. "fr" recurses once and yields
     * en_SG. "id" maps to the legacy "in" language code and "ms" to en_MY, while "ms-my" gives
     * ms_MY.
     */
    public static Locale localeFor(@Nullable String code) {
        if ("sg".equals(code)) {
            return new Locale("en", "SG");
        } else if ("en".equals(code)) {
            return new Locale("en", "SG");
        } else if ("zh-Hant".equals(code)) {
            return Locale.TRADITIONAL_CHINESE;
        } else if ("th".equals(code)) {
            return new Locale("th");
        } else if ("vi".equals(code)) {
            return new Locale("vi");
        } else if ("id".equals(code)) {
            return new Locale("in");
        } else if ("ms".equals(code)) {
            return new Locale("en", "MY");
        } else if ("zh_HK".equals(code)) {
            return new Locale("zh", "HK");
        } else if ("ms-my".equals(code)) {
            return new Locale("ms", "MY");
        } else if ("zh-Hans".equals(code)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if ("pt-BR".equals(code)) {
            return new Locale("pt", "BR");
        } else if ("es-MX".equals(code)) {
            return new Locale("es", "MX");
        }
        return localeFor("en");
    }

    /**
     * Reads the whole raw resource as UTF-8 in 1024-char chunks and closes the stream in finally;
     * on IOException it logs and returns "".
     */
    public static String readRawText(int resId) {
        try {
            InputStream input = null;
            input = application.getResources().openRawResource(resId);
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                if (input != null) {
                    input.close();
                }
            }
            return writer.toString();
        } catch (IOException e) {
            Logger.logException(e);
        }
        return "";
    }

}
