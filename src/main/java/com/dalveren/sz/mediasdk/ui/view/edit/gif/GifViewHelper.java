/*
 * Loads GIF animations into ImageViews from layout attributes, content URIs or app resources,
 * using GifDrawable from the android-gif-drawable library. parseGifAttributes is the entry point
 * for inflated views. It builds a GifSourceAttributes, whose constructor reads the GifView
 * styleable and then tries to install GIFs for android:src and android:background through
 * setGifFromResource. Only after that does it apply the loop count, so the count reaches the
 * drawables that were just installed. The density helper is independent and gives the factor
 * between a resource's own density and the screen density.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.gif;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.dalveren.sz.mediasdk.mediautils.R;
import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class GifViewHelper {

    /**
     * Namespace used to read the framework's src and background attributes from the raw
     * AttributeSet, rather than the GifView styleable.
     */
    public static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * Resource type names accepted as GIF sources; a resource id of any other type, such as color
     * or string, is rejected before any decoding is tried.
     */
    public static final List<String> RESOURCE_TYPES =
            Arrays.asList("raw", "drawable", "mipmap");

    private GifViewHelper() {
    }

    /**
     * Only GifDrawable instances are changed; null or ordinary drawables are ignored, so both the
     * foreground and the background of a view can be passed without checking them first.
     */
    public static void setGifLoopCount(int loopCount, Drawable drawable) {
        if (drawable instanceof GifDrawable) {
            final GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.setLoopCount(loopCount);
        }
    }

    /**
     * Returns the screen density divided by the resource's density. For example, a resource from a
     * 320 dpi folder shown on a 480 dpi screen gives 1.5.
     */
    public static float getDensityScale(@NonNull final Resources resources,
                                        @DrawableRes @RawRes final int id) {
        final TypedValue value = new TypedValue();
        resources.getValue(id, value, true);

        int density = value.density;

        // A resource with no density qualifier reports DENSITY_DEFAULT, which is treated as the
        // baseline 160 dpi.
        if (density == TypedValue.DENSITY_DEFAULT) {
            density = DisplayMetrics.DENSITY_DEFAULT;
        } else if (density == TypedValue.DENSITY_NONE) {
            // Density-independent resources are mapped to 0, so the guard below falls through to
            // the neutral scale of 1.0.
            density = 0;
        }

        final int densityDpi = resources.getDisplayMetrics().densityDpi;

        if (density > 0 && densityDpi > 0) {
            return (float) densityDpi / density;
        }

        // Also reached when the display reports a zero density, which avoids a division by zero.
        return 1.0F;
    }

    /**
     * Returns default attributes, with loop count -1 and no resource ids, when there are no attrs
     * or the view is drawn in the layout editor.
     */
    public static GifSourceAttributes parseGifAttributes(final ImageView view,
                                                         final AttributeSet attrs,
                                                         final int defStyleAttr,
                                                         final int defStyleRes) {
        GifSourceAttributes gifAttributes = new GifSourceAttributes();

        if (attrs != null && !view.isInEditMode()) {
            // Constructing this has a side effect: it may already set GIF drawables on the view as
            // its image or background.
            gifAttributes = new GifSourceAttributes(view, attrs, defStyleAttr, defStyleRes);
            final int loopCount = gifAttributes.loopCount;

            // A negative value, -1 by default, means no loop count was set in XML, so the
            // drawables keep their own setting.
            if (loopCount >= 0) {
                setGifLoopCount(loopCount, view.getDrawable());
                setGifLoopCount(loopCount, view.getBackground());
            }
        }

        return gifAttributes;
    }

    /**
     * Returns true only if the URI decoded into a GifDrawable and was set as the image; a null URI
     * or a decode failure leaves the view unchanged and returns false.
     */
    public static boolean setGifFromUri(final ImageView view,
                                        final Uri uri) {
        if (uri != null) {
            try {
                view.setImageDrawable(
                        new GifDrawable(
                                view.getContext().getContentResolver(),
                                uri));
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        return false;
    }

    /**
     * isImage picks the target: true sets the image drawable, false sets the view background.
     */
    public static boolean setGifFromResource(final ImageView view,
                                             final boolean isImage,
                                             final int resId) {
        final Resources resources = view.getResources();

        if (resources != null) {
            try {
                final String resourceTypeName = resources.getResourceTypeName(resId);

                // Rejects ids whose type is not raw, drawable or mipmap before GifDrawable tries
                // to decode them.
                if (!RESOURCE_TYPES.contains(resourceTypeName)) {
                    return false;
                }

                final GifDrawable drawable = new GifDrawable(resources, resId);

                if (isImage) {
                    view.setImageDrawable(drawable);
                } else {
                    view.setBackground(drawable);
                }

                return true;
            } catch (IOException|Resources.NotFoundException e) {
                return false;
            }
        }

        return false;
    }

    /**
     * Holds the freezesAnimation and loopCount values read from the GifView styleable; a loopCount
     * of -1 means it was not set.
     */
    public static class GifAttributes {

        public final int loopCount;
        public boolean freezesAnimation;

        public GifAttributes() {
            this.freezesAnimation = false;
            this.loopCount = -1;
        }

        public GifAttributes(final View view,
                             final AttributeSet attrs,
                             final int defStyleAttr,
                             final int defStyleRes) {
            final TypedArray typedArray = view.getContext().obtainStyledAttributes(
                    attrs,
                    R.styleable.GifView,
                    defStyleAttr,
                    defStyleRes);

            this.freezesAnimation = typedArray.getBoolean(R.styleable.GifView_freezesAnimation,
                    false);
            this.loopCount = typedArray.getInt(R.styleable.GifView_loopCount,
                    -1);

            // The TypedArray must be recycled after the values are copied into fields; it must not
            // be read afterwards.
            typedArray.recycle();
        }

    }

    /**
     * Adds the android:src and android:background resource ids to the GIF attributes.
     */
    public static class GifSourceAttributes extends GifAttributes {

        public final int srcResId;
        public final int backgroundResId;

        public GifSourceAttributes() {
            super();
            this.srcResId = 0;
            this.backgroundResId = 0;
        }

        public GifSourceAttributes(final ImageView view,
                                   final AttributeSet attrs,
                                   final int defStyleAttr,
                                   final int defStyleRes) {
            super(view, attrs, defStyleAttr, defStyleRes);
            // Image first, then background. Each call may set a drawable on the view while the
            // object is still being built.
            this.srcResId = parseResourceId(view, attrs, true);
            this.backgroundResId = parseResourceId(view, attrs, false);
        }

        /**
         * Returns 0 if the attribute is absent, is not a raw, drawable or mipmap resource, or was
         * loaded as a GIF. It returns the id only when GIF loading failed, for example for a PNG
         * drawable, so the caller can handle that resource in another way.
         */
        private static int parseResourceId(final ImageView view,
                                           final AttributeSet attrs,
                                           final boolean isImage) {
            final int resId = attrs.getAttributeResourceValue(ANDROID_NAMESPACE,
                    isImage ? "src" : "background",
                    0);

            if (resId > 0) {
                final String resourceTypeName = view.getResources().getResourceTypeName(resId);

                if (RESOURCE_TYPES.contains(resourceTypeName)) {
                    if (!setGifFromResource(view, isImage, resId)) {
                        return resId;
                    }
                }
            }

            return 0;
        }

    }
}
