package com.dalveren.sz.mediacamera.cameras;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.mediacamera.contracts.camera.CameraSessionListener;
import com.dalveren.sz.mediacamera.contracts.camera.CaptureListener;
import com.dalveren.sz.mediacamera.contracts.camera.FocusListener;
import com.dalveren.sz.mediacamera.contracts.camera.FrameListener;
import com.dalveren.sz.mediacamera.contracts.camera.ISSZMediaCameraSession;
import com.dalveren.sz.mediacamera.contracts.camera.PhotoListener;
import com.dalveren.sz.mediacamera.contracts.camera.RecordListener;
import com.dalveren.sz.mediacamera.contracts.camera.SessionStateListener;
import com.dalveren.sz.mediacamera.contracts.camera.StatusListener;
import com.dalveren.sz.mediacamera.graphics.GraphicsSurface;

/**
 * A Camera1 source: opens a session on the surface's GL thread and passes its frames on to the
 * record listener. Camera state goes to the record listener as onRecordingChanged: (true, 0)
 * opened, (true, 1) first frame, (false, 0) failed to open, (false, 1) lost.
 */
class Camera1Capturer implements CameraSessionListener, SessionStateListener, FrameListener {

    private static final float[] IDENTITY = new SSZMatrix4().getValues();

    private final boolean useTexture;
    private final CaptureListener captureListener;
    private final boolean frontFacing;
    private GraphicsSurface surface;
    private Context context;
    private RecordListener recordListener;
    private StatusListener statusListener;
    private ISSZMediaCameraSession session;
    private boolean firstFrame;
    private int orientation;

    Camera1Capturer(boolean useTexture, CaptureListener captureListener, boolean frontFacing) {
        this.useTexture = useTexture;
        this.captureListener = captureListener;
        this.frontFacing = frontFacing;
    }

    @Override
    public void initialize(GraphicsSurface surface, Context context, RecordListener listener) {
        this.surface = surface;
        this.context = context;
        this.recordListener = listener;
    }

    /**
     * Opens the camera (closing an open one first) at the nearest supported size and frame rate.
     */
    @Override
    public void configure(final int width, final int height, final int frameRate) {
        if (surface == null) {
            return;
        }
        if (captureListener != null) {
            captureListener.onSize(width, height);
        }
        surface.getHandler().post(new Runnable() {
            @Override
            public void run() {
                stopSession();
                firstFrame = false;
                SSZMediaCamera1Session.openCamera(Camera1Capturer.this, Camera1Capturer.this, useTexture,
                        context, surface, findCameraId(), width, height, frameRate);
            }
        });
    }

    private int findCameraId() {
        int wanted = frontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return 0;
    }

    private void stopSession() {
        if (session != null) {
            session.stop();
            session = null;
            if (captureListener != null) {
                captureListener.onStop();
            }
        }
    }

    @Override
    public void dispose() {
        if (surface != null) {
            surface.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    stopSession();
                }
            });
        }
    }

    /**
     * Closes the camera and waits until it is closed.
     */
    @Override
    public void awaitRelease() throws InterruptedException {
        if (surface == null) {
            return;
        }
        final Object lock = new Object();
        final boolean[] done = new boolean[1];
        Handler handler = surface.getHandler();
        boolean posted = handler.post(new Runnable() {
            @Override
            public void run() {
                stopSession();
                synchronized (lock) {
                    done[0] = true;
                    lock.notifyAll();
                }
            }
        });
        synchronized (lock) {
            while (posted && !done[0]) {
                lock.wait();
            }
        }
    }

    private void onSession(final SessionCall call) {
        if (surface != null) {
            surface.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (session != null) {
                        call.run(session);
                    }
                }
            });
        }
    }

    private interface SessionCall {
        void run(ISSZMediaCameraSession session);
    }

    @Override
    public void onFrame(final PhotoListener listener, final boolean firstFlag, final boolean secondFlag) {
        if (session == null && listener != null) {
            listener.onError("camera not open");
            return;
        }
        onSession(new SessionCall() {
            @Override
            public void run(ISSZMediaCameraSession session) {
                session.pushFrame(listener, firstFlag, secondFlag);
            }
        });
    }

    @Override
    public void setOrientation(final int orientation) {
        this.orientation = orientation;
        onSession(new SessionCall() {
            @Override
            public void run(ISSZMediaCameraSession session) {
                session.setOrientation(orientation);
            }
        });
    }

    @Override
    public void focusAt(final FocusListener listener, final float x, final float y) {
        onSession(new SessionCall() {
            @Override
            public void run(ISSZMediaCameraSession session) {
                session.focusAt(listener, x, y);
            }
        });
    }

    /**
     * Only an open camera can change; the session is called on its own thread, so the answer is
     * whether the request was sent.
     */
    @Override
    public boolean setTorch(final boolean enabled) {
        if (session == null) {
            return false;
        }
        onSession(new SessionCall() {
            @Override
            public void run(ISSZMediaCameraSession session) {
                boolean changed = session.setTorch(enabled);
                if (statusListener != null) {
                    if (changed) {
                        statusListener.onChanged(enabled);
                    } else {
                        statusListener.onError("torch not supported");
                    }
                }
            }
        });
        return true;
    }

    @Override
    public boolean setZoom(final float zoom) {
        if (session == null) {
            return false;
        }
        onSession(new SessionCall() {
            @Override
            public void run(ISSZMediaCameraSession session) {
                session.setZoom(zoom);
            }
        });
        return true;
    }

    @Override
    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    @Override
    public void onOpened(ISSZMediaCameraSession session) {
        this.session = session;
        session.setOrientation(orientation);
        if (captureListener != null) {
            captureListener.onStart();
        }
        if (recordListener != null) {
            recordListener.onRecordingChanged(true, 0);
        }
    }

    @Override
    public void onFailure(ISSZMediaCameraSession.FailureType failureType, String description) {
        if (captureListener != null) {
            captureListener.onError(description);
        }
        if (recordListener != null) {
            recordListener.onRecordingChanged(false, failureType == ISSZMediaCameraSession.FailureType.ERROR ? 0 : 1);
        }
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onSessionOpened(ISSZMediaCameraSession session) {
        onOpened(session);
    }

    @Override
    public void onPreviewFrame(ISSZMediaCameraSession session, byte[] data, int width, int height, int format, int rotation, long timestamp) {
        noteFrame();
        if (recordListener != null) {
            recordListener.onRecordFrame(data, width, height, format, IDENTITY, rotation, timestamp);
        }
    }

    @Override
    public void onTextureFrame(ISSZMediaCameraSession session, int index, int textureId, int width, int height, SSZMatrix4 matrix, int rotation, long timestamp) {
        noteFrame();
        if (recordListener != null) {
            recordListener.onRecordTextureFrame(index, textureId, width, height, matrix, rotation, timestamp);
        }
    }

    private void noteFrame() {
        if (!firstFrame) {
            firstFrame = true;
            if (recordListener != null) {
                recordListener.onRecordingChanged(true, 1);
            }
        }
    }

    @Override
    public void onSessionClosed(ISSZMediaCameraSession session) {
        if (recordListener != null) {
            recordListener.onRecordingFinished();
        }
    }

    @Override
    public void onSessionError(ISSZMediaCameraSession session, String errorDescription) {
        this.session = null;
        onFailure(ISSZMediaCameraSession.FailureType.ERROR, errorDescription);
    }

    @Override
    public void onCameraDisconnected(ISSZMediaCameraSession session) {
        this.session = null;
        onFailure(ISSZMediaCameraSession.FailureType.DISCONNECTED, "camera disconnected");
    }
}
