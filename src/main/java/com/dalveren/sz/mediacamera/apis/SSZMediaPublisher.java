/*
 * Wires a camera, a preview view, audio and video source pipelines, an encoder and one output
 * channel into a capture-and-stream session. Callers set a RecordConfig with setConfig, then
 * attachView builds the camera, the texture surface, the pipelines and an encoder whose
 * PacketRouter feeds the channel. startCapture starts the encoders and then the sources, and
 * startStream points the channel at a URL. Source frames reach the encoder through a
 * WeakEncoderSourceListener. Source and encoder events go through two dispatchers that share a
 * Handler on the creating thread's looper, or on the main looper.
 */
package com.dalveren.sz.mediacamera.apis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.graphics.eglrender.EglRenderContext;
import com.dalveren.sz.mediacamera.apis.internal.EncoderEventSender;
import com.dalveren.sz.mediacamera.apis.internal.SourceEventSender;
import com.dalveren.sz.mediacamera.audio.EncodedAudioSource;
import com.dalveren.sz.mediacamera.audio.PcmAudioSource;
import com.dalveren.sz.mediacamera.cameras.CameraFactory;
import com.dalveren.sz.mediacamera.channel.EncoderChannel;
import com.dalveren.sz.mediacamera.config.AudioConfig;
import com.dalveren.sz.mediacamera.config.RecordConfig;
import com.dalveren.sz.mediacamera.config.VideoConfig;
import com.dalveren.sz.mediacamera.contracts.BundleListener;
import com.dalveren.sz.mediacamera.contracts.camera.CameraSessionListener;
import com.dalveren.sz.mediacamera.contracts.camera.RenderLifecycle;
import com.dalveren.sz.mediacamera.contracts.camera.StatusListener;
import com.dalveren.sz.mediacamera.contracts.channel.MuxerListener;
import com.dalveren.sz.mediacamera.contracts.channel.MuxerSink;
import com.dalveren.sz.mediacamera.contracts.render.BitmapConsumer;
import com.dalveren.sz.mediacamera.contracts.render.SurfaceListener;
import com.dalveren.sz.mediacamera.contracts.source.SourceController;
import com.dalveren.sz.mediacamera.encoder.CameraEncoder;
import com.dalveren.sz.mediacamera.encoder.PacketRouter;
import com.dalveren.sz.mediacamera.graphics.GraphicsSurface;
import com.dalveren.sz.mediacamera.video.MediaVideoSource;
import com.dalveren.sz.mediacamera.video.VideoRenderer;

import java.util.ArrayList;
import java.util.List;

public class SSZMediaPublisher implements SurfaceListener {

    private final static String TAG = "SSZMediaPublisher";
    private final static String SURFACE_TEXTURE_NAME = "MediaSurfaceTexture";

    private VideoRenderer videoRenderer;
    private CameraSessionListener cameraSource;

    /**
     * Created once and final; release() frees it and nothing here recreates it.
     */
    private final EglRenderContext eglRenderer;
    private GraphicsSurface textureRenderer;
    private SSZMediaCameraView cameraView;

    private EncodedAudioSource audioSource;
    private PcmAudioSource audioPipeline;
    private MediaVideoSource videoPipeline;
    /**
     * The audio source that startCapture starts and releaseAll stops. attachView resets it to the
     * PCM pipeline, and startRecording can switch it to the encoded source.
     */
    private SourceController activeSource;

    private AudioConfig appConfig;
    private VideoConfig encodeConfig;

    /**
     * 数据源、编码器
     */
    private SourceEventSender pushDispatcher;
    /**
     * Rebuilt by each attachView and holds the encoder weakly, so the encoder field is the
     * reference that keeps the encoder alive.
     */
    private SourceController.SourceListener sourceListener;

    private EncoderEventSender messageDispatcher;
    private CameraEncoder encoder;
    /**
     * Created once in the constructor and reused as the only MuxerSink of every encoder that
     * attachView builds.
     */
    private EncoderChannel channel;


    private Context context;
    private Handler handler;

    private RecordConfig streamConfig;

    /**
     * A zoom requested before attachView, replayed at its end; -1 means none, and applyTransform
     * clears it once applied.
     */
    private float pendingZoom = -1f;

    public SSZMediaPublisher(Context context) {
        this.context = context.getApplicationContext();
        this.eglRenderer = EglRenderContext.create();
        // Looper.myLooper is null on a thread without a looper, so events then post to the main
        // thread.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        handler = new Handler(looper);
        pushDispatcher = new SourceEventSender(handler);
        messageDispatcher = new EncoderEventSender(handler);
        channel = new EncoderChannel();
    }

    /**
     * Needs streamConfig to be set. Preview-enabled configs use CameraFactory.createForMode;
     * others use createForContext with the application context.
     */
    private CameraSessionListener createCameraSource() {
        if (streamConfig.isPreviewEnabled()) {
            return CameraFactory.createForMode(true, null, streamConfig.isStabilized());
        } else {
            return CameraFactory.createForContext(context, null, streamConfig.isStabilized());
        }
    }

    /**
     * Has no null checks, so it only works after attachView. It stops the sources before the
     * encoders, the reverse of startCapture.
     */
    public void releaseAll() {
        videoPipeline.stop();
        activeSource.stop();
        encoder.stopEncoders();
    }

    public void stopVideoSource() {
        if (cameraSource != null) {
            Log.d(TAG, "Stop video source.");
            try {
                // Blocks until the camera is released; an interruption is only logged.
                cameraSource.awaitRelease();
            } catch (InterruptedException e) {
                Log.e(TAG, "stop", e);
            }
        }
    }

    public void pauseChannel() {
        if (channel != null) {
            channel.pause();
        }
    }

    /**
     * Negative levels are ignored, which makes the -1 replay in attachView a no-op. Before
     * attachView the level is stored. Afterwards it is scaled and split into three transform
     * values: 0.5 becomes 0.4, giving applyTransform(0.4, 1 - 0.06 = 0.94, 0.28).
     */
    public void applyZoom(float zoomLevel) {
        if (zoomLevel >= 0) {
            if (videoPipeline == null) {
                pendingZoom = zoomLevel;
            } else {
                zoomLevel *= 0.8f;
                applyTransform(zoomLevel, 1.0f - zoomLevel * 0.15f, zoomLevel * 0.7f);
            }
        }
    }

    public void applyTransform(float scale, float a, float b) {
        if (videoPipeline != null) {
            videoPipeline.setOffset(scale, a, b);
            pendingZoom = -1;
        }
    }

    /**
     * An empty or null path selects the PCM pipeline, and any other path selects the encoded
     * source; both still reach setFormat. This only picks the source: starting it is left to
     * startCapture, and before attachView nothing happens.
     */
    public void startRecording(String path, long firstAudioPtsUs, int format) {
        if (audioSource != null) {
            if (TextUtils.isEmpty(path)) {
                activeSource = audioPipeline;
            } else {
                activeSource = audioSource;
            }
            audioSource.setFormat(path, firstAudioPtsUs, format);
        }
    }

    public void setCameraMode(int degree) {
        if (cameraSource != null) {
            cameraSource.setOrientation(degree);
        }
    }

    @Override
    public void begin() {
        // This publisher is handed to the view's renderer as its SurfaceListener in attachView.
        if (pushDispatcher != null) {
            pushDispatcher.setHeight(1);
        }
    }

    /**
     * {@link RecordConfig}
     */
    public void setConfig(RecordConfig streamConfig) {
        // A null config throws here. Before attachView this only stores the derived configs, which
        // attachView reads. Afterwards it also pushes them to the built pipelines and encoder.
        this.streamConfig = streamConfig;
        this.appConfig = streamConfig.toAudioConfig();
        this.encodeConfig = streamConfig.toVideoConfig();
        if (videoPipeline != null) {
            videoPipeline.configure(appConfig, encodeConfig);
        }
        if (audioPipeline != null) {
            audioPipeline.configure(appConfig, encodeConfig);
        }
        if (audioSource != null) {
            audioSource.configure(appConfig, encodeConfig);
        }
        if (encoder != null) {
            encoder.updateConfig(appConfig, encodeConfig);
        }
    }

    public void setOverlay(String path, boolean attach) {
        if (videoPipeline != null) {
            videoPipeline.setOfflineSource(path, attach);
        }
    }

    public void resumeChannel() {
        if (channel != null) {
            channel.prepare();
        }
    }

    public void setDeviceId(String device) {
    }

    /**
     * Both dispatchers get the same listener, so source and encoder events reach one
     * BundleListener.
     */
    public void setPushListener(BundleListener listener) {

        Log.d(TAG, "setPushListener setPushListener");

        pushDispatcher.setListener(listener);
        messageDispatcher.setListener(listener);
    }

    /**
     * Needs streamConfig when a camera exists. Reapplies width, height and key-frame interval,
     * then resets the view's gesture handler, which for ZoomGestureHandler sets the zoom level
     * back to 0.
     */
    public void updateCameraConfig() {
        if (cameraSource != null) {
            cameraSource.configure(streamConfig.getWidth(), streamConfig.getHeight(), streamConfig.getKeyFrameInterval());
        }
        if (cameraView != null) {
            cameraView.resume();
        }
    }

    public void startChannel() {
        if (channel != null) {
            channel.release();
        }
    }

    public void stopChannel() {
        if (channel != null) {
            channel.stop();
        }
    }

    public void setFocusMode(StatusListener listener) {
        if (cameraSource != null){
            cameraSource.setStatusListener(listener);
        }
    }

    public void addChannelListener(MuxerListener muxerListener) {
        channel.setListener(muxerListener);
    }

    /**
     * Returns false without calling the camera when none has been attached.
     */
    public boolean setTorch(boolean on) {
        return cameraSource != null && cameraSource.setTorch(on);
    }

    /**
     * Drops pending dispatcher messages first, then disposes the camera and stops view rendering.
     * It frees the texture surface before the EGL context whose callback created it. The encoder
     * and channel are not touched; releaseAll and stopChannel handle those.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (cameraSource != null) {
            cameraSource.dispose();
        }
        if (cameraView != null) {
            cameraView.stopRender();
        }
        if (textureRenderer != null) {
            textureRenderer.release();
        }
        if (eglRenderer != null) {
            eglRenderer.release();
        }
    }

    /**
     * When attach is true the camera goes to the view as a RenderLifecycle; when false, null is
     * passed.
     */
    public void attachPreview(BitmapConsumer bitmapConsumer, boolean attach) {
        if (cameraView != null) {
            RenderLifecycle source = null;
            if (attach) {
                source = cameraSource;
            }
            cameraView.attachPreview(bitmapConsumer, source);
        }
    }

    @Override
    public void resize(int width, int height, int degree) {

    }

    /**
     * Ignored when view or streamConfig is null. Each call builds a new camera, pipelines,
     * encoder and source listener, releasing the previous camera and texture first.
     */
    public void attachView(SSZMediaCameraView view) {
        if (view != null && streamConfig != null) {
            // One surface callback from the shared EGL context serves both the texture surface and
            // the view's render attachment.
            EglRenderContext.SurfaceCallback callback = eglRenderer.getSurfaceCallback();
            if (cameraSource != null) {
                cameraSource.dispose();
            }
            if (textureRenderer != null) {
                textureRenderer.release();
            }
            cameraSource = createCameraSource();
            textureRenderer = GraphicsSurface.create(SURFACE_TEXTURE_NAME, callback);
            cameraView = view;
            videoPipeline = new MediaVideoSource(context, pushDispatcher, encodeConfig);
            audioPipeline = new PcmAudioSource(context, pushDispatcher, appConfig);
            audioSource = new EncodedAudioSource(context, pushDispatcher, appConfig);
            // The shared channel is the router's only sink.
            List<MuxerSink> sources = new ArrayList<>();
            sources.add(channel);
            encoder = new CameraEncoder.CameraEncoderBuilder()
                    .setEncoderListener(messageDispatcher)
                    .setAudioConfig(appConfig)
                    .setVideoConfig(encodeConfig)
                    .setPacketRouter(new PacketRouter(sources))
                    .build();
            sourceListener = new WeakEncoderSourceListener(encoder);
            videoPipeline.setListener(sourceListener);
            audioPipeline.setListener(sourceListener);
            audioSource.setListener(sourceListener);
            // Resets the audio choice, so a startRecording made before this call is lost.
            activeSource = audioPipeline;
            videoRenderer = new VideoRenderer(pushDispatcher, textureRenderer, cameraView.getRenderer(), videoPipeline);
            // videoRenderer is passed as both Renderer and LifecycleListener, and this publisher
            // as SurfaceListener.
            cameraView.attachRender(callback, this, videoRenderer, videoRenderer);
            cameraView.setGestureHandler(new ZoomGestureHandler(context, cameraSource));
            // The camera is initialized with the texture surface and renderer before it is given a
            // size.
            cameraSource.initialize(textureRenderer, context, videoRenderer);
            cameraSource.configure(streamConfig.getWidth(), streamConfig.getHeight(), streamConfig.getKeyFrameInterval());
            // Replays a zoom requested before attachment.
            applyZoom(pendingZoom);
        }
    }

    /**
     * Requires attachView. If the encoders fail to start, no source is started and false is
     * returned.
     */
    public boolean startCapture() {
        if (!encoder.startEncoders()) {
            return false;
        }
        videoPipeline.start();
        activeSource.start();
        return true;
    }

    /**
     * Returns -1 for an empty URL, 0 when the channel starts, -2 when it fails to start and -3
     * without a channel.
     */
    public int startStream(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        if (channel != null) {
            channel.setOutputPath(url);
            return channel.start() ? 0 : -2;
        }
        return -3;
    }
}
