/*
 * Serves hot-updated strings in place of packaged ones. getString and getText turn an id into its
 * entry name through the wrapped Resources, ask HotResManager for a value under that name, and
 * return it if it is non-empty; otherwise, or on any lookup error, they fall back to the base
 * Resources. adaptView does the same for a TextView's text and hint after inflation. It needs the
 * TextView styleable and its attribute indices in NetworkConfig to have been set first. The
 * strategy objects are only stored and exposed here, except textStrategy, which switches adaptView
 * on or off.
 */
package com.dalveren.bke.lib.hotupdate.res.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.appcompat.widget.VectorEnabledTintResources;

import com.dalveren.bke.lib.hotupdate.res.log.LogManager;
import com.dalveren.bke.lib.hotupdate.res.manager.HotResManager;
import com.dalveren.bke.lib.hotupdate.res.strategy.AdaptTextStrategy;
import com.dalveren.bke.lib.hotupdate.res.strategy.IUnHookPBgColorStrategy;
import com.dalveren.bke.lib.hotupdate.res.strategy.IUnHookPColorStrategy;
import com.dalveren.bke.lib.hotupdate.res.strategy.IUnHookPDrawableStrategy;

import java.lang.reflect.Field;
import java.util.Objects;

public class ProxyResources extends Resources {
    private static final String TAG = "ProxyResource";
    private IUnHookPBgColorStrategy backgroundColorStrategy;
    private IUnHookPColorStrategy colorStrategy;
    private IUnHookPDrawableStrategy drawableStrategy;
    /**
     * Used for entry names and the configuration, while fallback values come from the superclass.
     * Keys are bare entry names, so two resources of different types with the same name map to one
     * hot value.
     */
    private Resources wrappedResources;
    private AdaptTextStrategy textStrategy;

    public ProxyResources(AssetManager assets, DisplayMetrics metrics, Configuration config, Resources res) {
        super(assets, metrics, config);
        wrappedResources = res;
    }

    @NonNull
    @Override
    public String getString(int id) throws NotFoundException {
        try {
            // An unknown id throws here; the error is logged and super.getString then throws
            // NotFoundException to the caller.
            String key = wrappedResources.getResourceEntryName(id);
            if (!TextUtils.isEmpty(HotResManager.getInstance().getValue(key))) {
                // getValue is called a second time; if it now returns null, the
                // NullPointerException is caught and the packaged string is used.
                return Objects.requireNonNull(HotResManager.getInstance().getValue(key));
            }
        } catch (Exception e) {
            LogManager.logHandler.error(TAG, "getString is throw: ", e);
        }
        return super.getString(id);
    }

    @NonNull
    @Override
    public CharSequence getText(int id) throws NotFoundException {
        try {
            String key = wrappedResources.getResourceEntryName(id);
            String value = HotResManager.getInstance().getValue(key);
            if (!TextUtils.isEmpty(value)) {
                // The hot value is a plain String, so spans or styling from the packaged text are
                // not carried over.
                return value;
            }
        } catch (Exception e) {
            LogManager.logHandler.error(TAG, "getText is throw: ", e);
        }
        return super.getText(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        // Id 0 is never a valid resource id, so the default is returned without a lookup. Any
        // other unknown id also returns the default.
        if (id == 0) {
            return def;
        }
        try {
            // getText(id) already swallows lookup errors, so a NotFoundException here can only
            // come from super.getText.
            return getText(id);
        } catch (NotFoundException e) {
            return def;
        }
    }

    @NonNull
    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        // Formatting runs on the already replaced text, so a hot value has to carry the same
        // placeholders as the string it replaces.
        String raw = getString(id);
        String result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = String.format(
                    wrappedResources.getConfiguration().getLocales().get(0), raw, formatArgs);
        } else {
            result = String.format(
                    wrappedResources.getConfiguration().locale, raw, formatArgs);
        }
        return result;
    }

    public IUnHookPDrawableStrategy getDrawableStrategy() {
        return drawableStrategy;
    }

    public AdaptTextStrategy getTextStrategy() {
        return textStrategy;
    }

    public void setBackgroundColorStrategy(IUnHookPBgColorStrategy backgroundColorStrategy) {
        this.backgroundColorStrategy = backgroundColorStrategy;
    }

    public void setColorStrategy(IUnHookPColorStrategy colorStrategy) {
        this.colorStrategy = colorStrategy;
    }

    @SuppressLint("RestrictedApi")
    public void adaptView(View view, View parent,
                          @NonNull Context context, @NonNull AttributeSet attrs,
                          boolean inheritContext, boolean readAndroidTheme) {
        // Runs only when a text strategy is set, it reports adaptText() as true, and the view is a
        // TextView.
        if (textStrategy != null && textStrategy.adaptText() && view instanceof TextView) {
            // The TextView styleable and its indices must have been read by reflection beforehand
            if (NetworkConfig.textViewAttrs != null && NetworkConfig.secondAttrIndex >= 0 && NetworkConfig.firstAttrIndex >= 0) {
                final int textViewStyle = android.R.attr.textViewStyle;
                int[] textViewAttrs = NetworkConfig.textViewAttrs;
                Context textViewContext = context;
                // Picks the context the same way inflation would: the parent's context when
                // inheriting, then any android:theme override, then tint wrapping.
                if (inheritContext && parent != null) {
                    textViewContext = parent.getContext();
                }
                if (readAndroidTheme) {
                    textViewContext = ThemeContextHelper.themifyContext(textViewContext, attrs, readAndroidTheme, true);
                }
                if (VectorEnabledTintResources.shouldBeUsed()) {
                    textViewContext = TintContextWrapper.wrap(textViewContext);
                }
                Context themedContext = TintContextWrapper.wrap(textViewContext);
                Theme theme = themedContext.getTheme();
                try {
                    // textViewStyle is the default style, so text or hint set through a style is
                    // resolved as well as inline attributes.
                    TypedArray a = theme.obtainStyledAttributes(attrs, textViewAttrs, textViewStyle, 0);
                    int index1 = NetworkConfig.firstAttrIndex;
                    int index2 = NetworkConfig.secondAttrIndex;

                    // -1 means the attribute is absent or is literal text rather than a reference,
                    // and the view is left alone. For example, android:text="@string/title" yields
                    // the id of "title", and a hot value "New" under that key leads to
                    // setText("New").
                    int textId = a.getResourceId(index1, -1);
                    int hintId = a.getResourceId(index2, -1);
                    if (textId != -1) {
                        String key = textViewContext.getResources().getResourceEntryName(textId);
                        String text = HotResManager.getInstance().getValue(key);
                        if (!TextUtils.isEmpty(text)) {
                            ((TextView) view).setText(text);
                        }
                    }
                    // The hint is handled independently, so either one, both or neither may be
                    // replaced.
                    if (hintId != -1) {
                        String key = textViewContext.getResources().getResourceEntryName(hintId);
                        String text = HotResManager.getInstance().getValue(key);
                        if (!TextUtils.isEmpty(text)) {
                            ((TextView) view).setHint(text);
                        }
                    }
                    a.recycle();
                } catch (Exception e) {
                    LogManager.logHandler.warn(TAG, "adaptView Exception:", e);
                }
            } else {
                LogManager.logHandler.warn(TAG, "not reflect first", null);
            }
        }
    }

    /**
     * getField finds only public fields, and getInt(null) needs a static one. Any failure, such as
     * a missing class or field, is logged and returns -1.
     */
    public int readIntField(String className, String fieldName) {
        int resourceId = -1;
        try {
            Class clazz = Class.forName(className);
            Field field = clazz.getField(fieldName);
            field.setAccessible(true);
            resourceId = field.getInt(null);
        } catch (Exception e) {
            LogManager.logHandler.error(TAG, "Exception:", e);
        }
        return resourceId;
    }

    /**
     * On failure an empty array is returned instead of null, so callers cannot tell a missing
     * field from an empty one.
     */
    public int[] readIntArrayField(String className, String fieldName) {
        int[] array = new int[0];
        try {
            Class clazz = Class.forName(className);
            Field field = clazz.getField(fieldName);
            field.setAccessible(true);
            array = (int[]) field.get(null);
        } catch (Exception e) {
            LogManager.logHandler.error(TAG, "Exception:", e);
        }
        return array;
    }

    public IUnHookPBgColorStrategy getBackgroundColorStrategy() {
        return backgroundColorStrategy;
    }

    public void setDrawableStrategy(IUnHookPDrawableStrategy drawableStrategy) {
        this.drawableStrategy = drawableStrategy;
    }

    public void setTextStrategy(AdaptTextStrategy textStrategy) {
        this.textStrategy = textStrategy;
    }

    public IUnHookPColorStrategy getColorStrategy() {
        return colorStrategy;
    }
}
