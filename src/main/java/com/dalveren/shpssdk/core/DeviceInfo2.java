/*
 * Reads device and display properties as plain values: three system settings through
 * DeviceUtils.getSettingValue with -1 as the fallback, refresh rate, screen width and height,
 * density, and the GL vendor, renderer and version strings. Each method is static and independent,
 * and no state is shared between calls. The display and GL methods catch every Throwable and
 * return a sentinel (-1, 0 or nulls) instead of failing. The GL strings need a short-lived EGL
 * context that is created, made current, queried and torn down within one call.
 */
package com.dalveren.shpssdk.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dalveren.shpssdk.codec.StringDecoder;

import java.math.BigDecimal;

public final class DeviceInfo2 {
    /**
     * Throwing here also stops reflection from creating an instance; the class offers only static
     * methods.
     */
    private DeviceInfo2() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException(
                StringDecoder.decode("", ""));
    }

    public static int getAdbEnabled(ContentResolver cr) {
        // -1 is the fallback handed to DeviceUtils.getSettingValue. The two other settings readers
        // below follow the same pattern.
        return DeviceUtils.getSettingValue(cr,
                StringDecoder.decode("", ""),
                -1).intValue();
    }

    /**
     * 获取屏幕刷新率
     */
    public static float getDisplayRefreshRate(Context context) {
        // -1 is returned when context or the WindowManager is null. If an exception comes after
        // the rate has been read, the unrounded rate is returned.
        float rate = -1;
        try {
            if (context != null) {
                WindowManager windowMan = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));
                if (windowMan != null) {
                    rate = windowMan.getDefaultDisplay().getRefreshRate();
                    // Rounds half up (BigDecimal mode 4) to one decimal place: 59.96 becomes 60.0
                    // and 59.94 becomes 59.9.
                    BigDecimal decimal = BigDecimal.valueOf(rate).setScale(1, 4);
                    return decimal.floatValue();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return rate;
    }

    public static String[] getGlStrings() {
        // The slots hold vendor, renderer and version, in that order. Every early return leaves
        // them null.
        String[] outDataStringArray = new String[3];
        // EGL14 exists only from API 17, so older levels return the empty array.
        if (Build.VERSION.SDK_INT < 17) {
            return outDataStringArray;
        }
        try {
            // one brand is skipped on API level 28
            String brand = Build.BRAND;
            // Brand is lowercased before it is compared with a decoded value, so case differences
            // in Build.BRAND do not matter.
            if (TextUtils.equals(brand != null ? brand.toLowerCase() : "",
                    StringDecoder.decode("", "")) && Build.VERSION.SDK_INT == 28) {
                return outDataStringArray;
            }
            // Get an EGL instance
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);

            if (display == null || display == EGL14.EGL_NO_DISPLAY) {
                return outDataStringArray;
            }

            // init egl and get major egl version
            int[] major = new int[2];
            // One array receives both numbers: eglInitialize writes the major version to index 0
            // and the minor version to index 1.
            if (!EGL14.eglInitialize(display, major, 0, major, 1)) {
                return outDataStringArray;
            }

            // choose a single config
            int[] num_config = new int[1];
            EGLConfig[] configs = new EGLConfig[1];
            // An attribute list holding only EGL_NONE sets no constraints, so any config the
            // display offers may be chosen.
            int[] attributes = new int[] {
                    EGL14.EGL_NONE
            };
            if (!EGL14.eglChooseConfig(display, attributes, 0, configs,
                    0, 1, num_config, 0)) {
                return outDataStringArray;
            }

            // take the first returned config
            EGLConfig config = null;
            if (num_config[0] > 0) {
                config = configs[0];
            }

            if (config == null) {
                return outDataStringArray;
            }

            // create context
            int[] contextAttributes = new int[] {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };
            // Client version 2 matches the GLES20 calls below, which read from whichever context
            // is current on this thread.
            EGLContext eglContext = EGL14.eglCreateContext(display, config,
                    EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
            if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
                return outDataStringArray;
            }

            // create surface
            int[] pbufferAttributes = new int[] {
                    EGL14.EGL_NONE
            };
            // A pbuffer is an offscreen surface, so no window is needed; it exists only so the
            // context can be made current.
            EGLSurface eglSurface = EGL14.eglCreatePbufferSurface(display,
                    config, pbufferAttributes, 0);
            EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext);

            outDataStringArray[0] = GLES20.glGetString(GLES20.GL_VENDOR);
            outDataStringArray[1] = GLES20.glGetString(GLES20.GL_RENDERER);
            outDataStringArray[2] = GLES20.glGetString(GLES20.GL_VERSION);

            // The context is released from the thread before the surface and context are destroyed
            // and the display is terminated.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, eglSurface);
            EGL14.eglDestroyContext(display, eglContext);
            EGL14.eglTerminate(display);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return outDataStringArray;
    }

    public static int getDensityDpi() {
        try {
            // Uses the system Resources, so no Context is needed; 0 signals failure.
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            return metrics.densityDpi;
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            return 0;
        }
    }

    public static int getAutoTimeEnabled(ContentResolver cr) {
        return DeviceUtils.getSettingValue(cr,
                StringDecoder.decode("", ""),
                -1).intValue();
    }

    public static int getScreenWidth(Context context) {
        try {
            // A null context or WindowManager ends up in the catch and yields 0.
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));

            Point point = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // getRealSize includes the areas taken by system decorations. The getSize fallback
                // before API 17 reports only the size available to apps, so results can differ
                // across levels.
                wm.getDefaultDisplay().getRealSize(point);
            } else {
                wm.getDefaultDisplay().getSize(point);
            }

            return point.x;
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            return 0;
        }
    }

    public static int getScreenHeight(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));
            Point point = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.getDefaultDisplay().getRealSize(point);
            } else {
                wm.getDefaultDisplay().getSize(point);
            }

            // Uses the same lookup as getScreenWidth and returns only the y coordinate.
            return point.y;
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            return 0;
        }
    }

    public static int getDevelopmentEnabled(ContentResolver cr) {
        return DeviceUtils.getSettingValue(cr,
                StringDecoder.decode("", ""),
                -1).intValue();
    }
}
