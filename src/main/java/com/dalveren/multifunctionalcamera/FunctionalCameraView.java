/*
 * Wraps a CameraView in a FrameLayout and drives it through pluggable camera functions. The
 * constructor builds and tunes the CameraView, then reads XML attributes, which may select a
 * default function, then attaches listeners. Selecting a function releases the previous use case
 * and applies the function's config through setConfig, which pushes only the settings that
 * changed. It then binds a use case made by UseCaseFactory, and takeAction and cancelAction
 * forward to that use case. When registered with a LifecycleOwner, resume, pause and destroy
 * events open, close and destroy the camera.
 */
package com.dalveren.multifunctionalcamera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import com.dalveren.multifunctionalcamera.attrparser.CameraFunctionAttributes;
import com.dalveren.multifunctionalcamera.factory.UseCaseFactory;
import com.dalveren.multifunctionalcamera.function.CameraFunction;
import com.dalveren.multifunctionalcamera.listener.CameraEventListener;
import com.dalveren.multifunctionalcamera.listener.CameraListenerDispatcher;
import com.dalveren.multifunctionalcamera.state.CameraState;
import com.dalveren.multifunctionalcamera.usecase.UseCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FunctionalCameraView extends FrameLayout implements LifecycleObserver {

    public static final String TAG = "multifunctionalcamera";
    private CameraView camera;
    @Nullable
    private CameraConfig config;
    @NonNull
    private List<CameraEventListener> cameraListeners = new ArrayList<>();
    @Nullable
    private UseCase cameraUseCase;
    private Lifecycle lifecycle;

    public FunctionalCameraView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * On the first call config is null, so every setting is pushed; later calls push only the
     * fields that differ from the stored config. A facing change needs the camera closed and
     * reopened to switch. A copy is stored so later changes to newConfig by the caller do not
     * alter what counts as applied.
     */
    private void applyNewConfigInternal(@NonNull CameraConfig newConfig) {
        Facing facing = newConfig.getFacing();
        Flash flash = newConfig.getFlash();
        Audio audio = newConfig.getAudio();
        Mode mode = newConfig.getMode();
        Size size = newConfig.getSize();

        if (config == null || config.getAudio() != audio) {
            camera.setAudio(audio);
        }

        if (config == null || config.getFacing() != facing) {
            camera.close();
            camera.setFacing(facing);
            camera.open();
        }

        if (config == null || config.getFlash() != flash) {
            camera.setFlash(flash);
        }

        if (config == null || config.getMode() != mode) {
            camera.setMode(mode);
        }

        if (config == null || !config.getSize().equals(size)) {
            selectPreviewStreamSize(size);
        }

        config = new CameraConfig(newConfig);
    }

    /**
     * Targets the screen: a 1080x1920 display gives caps of 1620x2880 and an aspect of 1080:1920
     * with 0.1 tolerance. The or tries, in order, sizes within the caps that match the aspect,
     * then the aspect alone, then the caps alone, then the biggest size available.
     */
    @NonNull
    private SizeSelector buildSizeSelector() {
        Point point = new Point();

        Display display =
            ((WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

        // getRealSize includes system decoration areas and exists from API 17; older devices fall
        // back to getSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }

        int width = (int) (point.x * 1.5f);
        int height = (int) (point.y * 1.5f);
        SizeSelector maxSize = SizeSelectors.and(SizeSelectors.maxWidth(width), SizeSelectors.maxHeight(height));
        SizeSelector aspect = SizeSelectors.aspectRatio(AspectRatio.of(point.x, point.y), 0.1f);
        return SizeSelectors.or(SizeSelectors.and(maxSize, aspect), aspect, maxSize, SizeSelectors.biggest());
    }

    /**
     * Skipped in the layout editor, where no camera runs. The TypedArray is recycled right after
     * CameraFunctionAttributes is built, so that object must read what it needs in its
     * constructor.
     */
    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FunctionalCameraView, 0, 0);
        CameraFunctionAttributes attributes = new CameraFunctionAttributes(ta);
        ta.recycle();
        CameraFunction defaultFunction = attributes.createFunction();
        if (defaultFunction != null) {
            selectFunction(defaultFunction);
        }
    }

    private void initListener() {
        // The dispatcher is given the same list object that addCameraListener and
        // removeCameraListener edit.
        camera.addCameraListener(new CameraListenerDispatcher(cameraListeners));
        camera.addFrameProcessor(new FrameProcessor() {
            @Override
            public void process(@NonNull Frame frame) {
                // no-op processor
            }
        });
    }

    private void initView(@NonNull Context context) {
        camera = new CameraView(context);
        camera.setExperimental(true);
        camera.setEngine(Engine.CAMERA1);
        camera.setPlaySounds(true);
        camera.setPreview(Preview.GL_SURFACE);
        camera.setAutoFocusMarker(new DefaultAutoFocusMarker());
        // Tap is mapped to autofocus with a visible marker; metering is enabled for both real and
        // snapshot pictures.
        camera.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
        camera.setPictureSnapshotMetering(true);
        camera.setPictureMetering(true);
        addView(camera, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Calls unbind before dropping the reference; selectFunction relies on this running before a
     * new use case is bound.
     */
    private void releaseUseCase() {
        if (cameraUseCase != null) {
            cameraUseCase.unbind();
            cameraUseCase = null;
        }
    }

    /**
     * For AUTO_SIZE, picture and video sizes follow the display-based selector and the preview
     * stream selector returns no candidates. For an explicit size, one selector built from that
     * width and height serves all three. An open camera is closed and reopened so the new
     * selectors are used.
     */
    private void selectPreviewStreamSize(@NonNull Size size) {
        SizeSelector finalSize;
        SizeSelector emptySize;
        if (CameraConfig.AUTO_SIZE.equals(size)) {
            finalSize = buildSizeSelector();
            emptySize = new SizeSelector() {
                @NonNull
                @Override
                public List<Size> select(@NonNull List<Size> source) {
                    return Collections.emptyList();
                }
            };
        } else {
            finalSize = buildSizeSelector(size.getWidth(), size.getHeight());
            emptySize = finalSize;
        }
        camera.setPictureSize(finalSize);
        camera.setVideoSize(finalSize);
        camera.setPreviewStreamSize(emptySize);
        if (camera.isOpened()) {
            camera.close();
            camera.open();
        }
    }

    /**
     * Duplicates are ignored, so each listener appears at most once in the list.
     */
    public void addCameraListener(@NonNull CameraEventListener listener) {
        if (cameraListeners.contains(listener)) {
            return;
        }
        cameraListeners.add(listener);
    }

    public void cancelAction() {
        if (cameraUseCase == null) {
            return;
        }
        cameraUseCase.onStop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void closeCamera() {
        if (camera != null) {
            camera.close();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyCamera() {
        if (camera != null) {
            camera.destroy();
        }
        releaseUseCase();
    }

    /**
     * Before any config has been applied, config is null and the copy holds the defaults.
     */
    @NonNull
    public CameraConfig getCopiedConfig() {
        return new CameraConfig(config);
    }

    /**
     * Null when no use case is bound or when the bound one does not implement CameraState.
     */
    @Nullable
    public CameraState getState() {
        return cameraUseCase instanceof CameraState ? (CameraState) cameraUseCase : null;
    }

    public boolean isCameraOpened() {
        return camera != null && camera.isOpened();
    }

    /**
     * Opens the camera only for request code 16, and only when CAMERA is among the permissions and
     * its matching result is granted. The bounds check covers a results array shorter than the
     * permissions array.
     */
    public void onRequestPermissionResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {

        if (requestCode != 16) {
            return;
        }
        int index = Arrays.asList(permissions).indexOf("android.permission.CAMERA");
        if (index >= 0 && index < grantResults.length) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            openCamera();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void openCamera() {
        if (camera != null) {
            camera.open();
        }
    }

    public boolean removeCameraListener(@NonNull CameraEventListener listener) {
        return cameraListeners.remove(listener);
    }

    /**
     * The old use case is released first, then the new function's config is applied, which does
     * nothing when it equals the current one. Only then is the new use case created and bound to
     * the camera.
     */
    public void selectFunction(@NonNull CameraFunction baseFunction) {
        // destroy old usecase
        releaseUseCase();

        // apply the function's config and bind a new use case
        setConfig(baseFunction.getConfig());
        cameraUseCase = UseCaseFactory.createUseCase(baseFunction);
        cameraUseCase.bind(camera);
    }

    /**
     * Returns false and changes nothing when config equals the one already applied; otherwise
     * applies the differences and returns true.
     */
    public boolean setConfig(@NonNull CameraConfig config) {
        if (config.equals(this.config)) {
            return false;
        }
        applyNewConfigInternal(config);
        return true;
    }

    /**
     * Detaches from any previous lifecycle first so its events no longer reach this view.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(this);
    }

    /**
     * Does nothing while no use case is bound.
     */
    public void takeAction() {
        if (cameraUseCase == null) {
            return;
        }
        cameraUseCase.onStart();
    }

    public FunctionalCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initAttrs, since a default function from XML calls selectFunction,
     * which uses camera.
     */
    public FunctionalCameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
        initListener();
    }

    /**
     * Example for 700x700: big keeps sizes no larger than 700 on either side and takes the biggest
     * of them. If none fits, small takes the smallest size that is at least 700 on both sides. The
     * or uses the first of the two that yields a result.
     */
    private SizeSelector buildSizeSelector(int reqWidth, int reqHeight) {
        SizeSelector maxSize = SizeSelectors.and(SizeSelectors.maxWidth(reqWidth), SizeSelectors.maxHeight(reqHeight));
        SizeSelector minSize = SizeSelectors.and(SizeSelectors.minWidth(reqWidth), SizeSelectors.minHeight(reqHeight));
        // Prefer the biggest one within the requested WIDTH and HEIGHT.
        SizeSelector big = SizeSelectors.and(maxSize, SizeSelectors.biggest());
        // Or, we use the smallest one with minimum WIDTH and HEIGHT.
        SizeSelector small = SizeSelectors.and(minSize, SizeSelectors.smallest());
        return SizeSelectors.or(big, small);

    }
}
