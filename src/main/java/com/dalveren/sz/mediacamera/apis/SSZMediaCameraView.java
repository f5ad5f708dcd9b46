/*
 * A FrameLayout that fills itself with a surface renderer and turns touches into tap-to-focus and
 * pinch gestures. A single-finger down posts a reusable TapFocusTask to run 100 ms later. When it
 * runs, it draws the focus indicator at the touch point and sends the point, divided by the
 * touched view's width and height, to the gesture handler's onDrag. Events with more than one
 * pointer cancel that pending tap, hide the indicator and go to the gesture handler instead.
 */
package com.dalveren.sz.mediacamera.apis;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalveren.sz.graphics.eglrender.EglRenderContext;
import com.dalveren.sz.mediacamera.contracts.camera.RenderLifecycle;
import com.dalveren.sz.mediacamera.contracts.render.BitmapConsumer;
import com.dalveren.sz.mediacamera.contracts.render.FrameReceiver;
import com.dalveren.sz.mediacamera.contracts.render.LifecycleListener;
import com.dalveren.sz.mediacamera.contracts.render.Renderer;
import com.dalveren.sz.mediacamera.contracts.render.SurfaceListener;
import com.dalveren.sz.mediacamera.contracts.viewhandler.TouchHandler;
import com.dalveren.sz.mediacamera.render.SSZMediaSurfaceViewRenderer;
import com.dalveren.sz.mediacamera.utils.MathUtils;

import java.lang.ref.WeakReference;

public class SSZMediaCameraView
        extends FrameLayout
            implements View.OnTouchListener {

    private static final String TAG = "SSZMediaCameraView";

    /**
     * Created in the constructor and assigned nowhere else, so stopRender and the attach methods
     * use it without a null check.
     */
    private SSZMediaSurfaceViewRenderer renderer;

    /**
     * Side of the focus box in pixels, computed on first use as 70 dp rounded to nearest; at
     * density 3.0 that is (int)(210 + 0.5) = 210. Zero means not yet computed.
     */
    private int focusSizePx;

    public SSZMediaCameraView(Context context) {
        this(context, null);
    }

    /**
     * The renderer is the first child and fills the layout, so children added later, such as the
     * focus indicator, draw above it.
     */
    private void initRenderer() {
        renderer = new SSZMediaSurfaceViewRenderer(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(renderer, params);
    }

    /**
     * Builds a square of side focusSizePx * scale around (x, y). Its top-left corner is passed
     * through MathUtils.clamp with 0 and the room left in width and height. With a side of 210 the
     * half-side is 105, so a tap at (540, 960) gives a left of 435 and a top of 855 before
     * clamping.
     */
    private Rect computeFocusRect(int x, int y, int width, int height, float scale) {
        if (focusSizePx == 0) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            focusSizePx = (int) (70 * dm.density + 0.5f);
        }
        int focusSize = Float.valueOf(focusSizePx * scale).intValue();
        int halfSize = focusSize / 2;
        int left = MathUtils.clamp(x - halfSize, 0, width - focusSize);
        int top = MathUtils.clamp(y - halfSize, 0, height - focusSize);
        return new Rect(left, top, left + focusSize, top + focusSize);
    }

    public FrameReceiver getRenderer() {
        return renderer;
    }

    /**
     * One instance per view is reposted for each tap and holds the view weakly. recordTouch and
     * setAnchorView must run before it is posted, because run divides by the anchor's size without
     * a null check.
     */
    public static class TapFocusTask implements Runnable {

        private float touchX;
        private float touchY;
        private WeakReference<SSZMediaCameraView> viewRef;
        private View anchorView;

        private TapFocusTask(SSZMediaCameraView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (viewRef == null) {
                return;
            }
            SSZMediaCameraView view = viewRef.get();
            if (view != null) {
                int x = (int) touchX;
                int y = (int) touchY;
                view.showFocusAt(x, y);
                // A tap at (540, 960) on a 1080 x 1920 anchor is sent as (0.5, 0.5), while
                // showFocusAt receives raw pixels.
                view.notifyTap(touchX / anchorView.getWidth(), touchY / anchorView.getHeight());
            }
        }

        /**
         * A null event keeps the coordinates from the previous touch.
         */
        public void recordTouch(MotionEvent event) {
            if (event != null) {
                touchX = event.getX();
                touchY = event.getY();
            }
        }

        public void setAnchorView(View view) {
            anchorView = view;
        }
    }

    private SSZMediaFocusIndicatorView focusIndicator;
    private TapFocusTask tapFocusTask;
    private TouchHandler gestureHandler;

    /**
     * Once the renderer exists, every event is consumed so the rest of the gesture keeps arriving
     * here. A second finger landing within the 100 ms delay removes the posted tap, so a pinch
     * does not also trigger focus.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (renderer == null) {
            return false;
        }
        if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_DOWN) {
            tapFocusTask.setAnchorView(v);
            tapFocusTask.recordTouch(event);
            postDelayed(tapFocusTask, 100);
        }

        if (event.getPointerCount() > 1) {
            removeCallbacks(tapFocusTask);
            // Negative coordinates make showFocusAt hide the indicator.
            showFocusAt(-1, -1);
            if (gestureHandler != null) {
                gestureHandler.onTouchEvent(event);
            }
        }
        return true;
    }

    public void setGestureHandler(TouchHandler handler) {
        gestureHandler = handler;
    }

    public void resume() {
        if (gestureHandler != null) {
            gestureHandler.onResume();
        }
    }

    /**
     * Does nothing without a renderer, and hides the indicator for any negative coordinate.
     * Otherwise it creates the indicator or moves it to the last child, then positions a box at
     * scale 1.0 inside this layout's width and height.
     */
    public void showFocusAt(int x, int y) {
        if (renderer != null) {
            if (x < 0 || y < 0) {
                if (focusIndicator != null) {
                    focusIndicator.setVisibility(GONE);
                }
                return;
            }
            if (focusIndicator == null) {
                focusIndicator = new SSZMediaFocusIndicatorView(getContext());
                focusIndicator.setVisibility(VISIBLE);
                // addView without params gives the indicator FrameLayout's default layout params,
                // which showAt casts and edits.
                this.addView(focusIndicator);
            } else {
                int index = indexOfChild(focusIndicator);
                if (index != this.getChildCount() - 1) {
                    //为保持追焦点一直显示在最前
                    this.removeView(focusIndicator);
                    this.addView(focusIndicator);
                }
            }
            Rect rect = computeFocusRect(x, y, getWidth(), getHeight(), 1.0f);
            focusIndicator.showAt(rect.left, rect.top, rect.right - rect.left);
        }
    }

    public void stopRender() {
        renderer.stopRendering();
    }

    public void notifyTap(float x, float y) {
        if (gestureHandler != null) {
            gestureHandler.onDrag(x, y);
        }
    }

    public void attachSource(EglRenderContext.SurfaceCallback callback, SurfaceListener surface) {
        renderer.attachSource(callback, surface);
    }

    public void attachPreview(BitmapConsumer bitmapConsumer, RenderLifecycle source) {
        renderer.attachPreview(bitmapConsumer, source);
    }

    public void attachRender(EglRenderContext.SurfaceCallback callback, SurfaceListener surface, Renderer renderer, LifecycleListener listener) {
        this.renderer.attachRender(callback, surface, EglRenderContext.DEFAULT_FORMAT, renderer, listener);
    }

    /**
     * The renderer is added before the tap task exists. Registering itself as touch listener makes
     * onTouch receive this view as v, so taps are divided by this layout's own size.
     */
    public SSZMediaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderer();
        tapFocusTask = new TapFocusTask(this);
        setOnTouchListener(this);
    }
}
