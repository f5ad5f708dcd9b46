package com.dalveren.sz.mediaplayer.player.renders;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.spherical.CameraMotionRenderer;
import com.dalveren.sz.mediaplayer.contracts.DecoderListener;
import com.dalveren.sz.mediaplayer.renders.audio.SzAudioProcessorRenderer;
import com.dalveren.sz.mediaplayer.renders.audio.SzAudioRenderer;
import com.dalveren.sz.mediaplayer.renders.video.Gav1VideoRenderer;
import com.dalveren.sz.mediaplayer.renders.video.MediaCodecListenerRenderer;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * Builds the renderer list the player uses. The list order matters: ExoPlayer's default track
 * selection prefers earlier renderers among those that support a format, so optional renderers are
 * placed ahead of the MediaCodec ones.
 */
public class MediaRenderersFactory implements RenderersFactory {

    /**
     * Source-only annotation with no members; it does not survive compilation and constrains
     * nothing at runtime.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface FactoryOption {}

    /**
     * Extension modes. Both constructors set PREFER, but none of the shown builders that receive
     * the mode read it. Video and audio extensions are switched by the boolean flags instead.
     */
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    /**
     * Dropped-frame count handed to both video renderers.
     */
    public static final int MAX_DROPPED_FRAMES_TO_NOTIFY = 50;

    /**
     * Default video joining time of 5000 ms, that is 5 s. Override it with
     * setAllowedVideoJoiningTimeMs.
     */
    public static final long ALLOWED_JOINING_TIME_MS = 5000;

    private static final String TAG = "DefaultRenderersFactory";

    private final Context appContext;
    private int extensionRendererMode;
    private long allowedVideoJoiningTimeMs;
    private MediaCodecSelector mediaCodecSelector;
    private DecoderListener playerListener;
    private boolean enableDecoderFallback;
    private boolean enableVideoRenderer;
    private boolean enableAudioRenderer;
    private AudioProcessor[] audioProcessors;
    private boolean enableFloatOutput;

    /**
     * Audio processors start empty. videoDrmChanged ends up in enableVideoRenderer, which adds the
     * Gav1VideoRenderer. audioDrmChanged ends up in enableAudioRenderer, which adds the
     * SzAudioProcessorRenderer.
     */
    public MediaRenderersFactory(Context context, DecoderListener listener, boolean videoDrmChanged, boolean audioDrmChanged) {
        this.appContext = context;
        this.enableVideoRenderer = videoDrmChanged;
        this.enableAudioRenderer = videoDrmChanged;
        this.extensionRendererMode = EXTENSION_RENDERER_MODE_PREFER;
        this.allowedVideoJoiningTimeMs = ALLOWED_JOINING_TIME_MS;
        this.mediaCodecSelector = MediaCodecSelector.DEFAULT;
        this.playerListener = listener;
        this.enableAudioRenderer = audioDrmChanged;
        this.enableVideoRenderer = videoDrmChanged;
        this.audioProcessors = new AudioProcessor[0];
    }

    /**
     * Same as the four-argument form. A null audioProcessor gives an empty array, so
     * audioProcessors is never null.
     */
    public MediaRenderersFactory(Context context, DecoderListener listener, boolean videoDrmChanged, boolean audioDrmChanged, AudioProcessor audioProcessor) {
        this.appContext = context;
        this.enableVideoRenderer = videoDrmChanged;
        this.enableAudioRenderer = videoDrmChanged;
        this.extensionRendererMode = EXTENSION_RENDERER_MODE_PREFER;
        this.allowedVideoJoiningTimeMs = ALLOWED_JOINING_TIME_MS;
        this.mediaCodecSelector = MediaCodecSelector.DEFAULT;
        this.playerListener = listener;
        this.enableAudioRenderer = audioDrmChanged;
        this.enableVideoRenderer = videoDrmChanged;
        if (audioProcessor != null) {
            this.audioProcessors = new AudioProcessor[1];
            this.audioProcessors[0] = audioProcessor;
        } else {
            this.audioProcessors = new AudioProcessor[0];
        }
    }

    /**
     * Sets the enableDecoderFallback flag that is passed to the video and audio renderers.
     *
     * @param playClearSamplesWithoutKeys The flag value.
     */
    public MediaRenderersFactory setEnableDecoderFallback(boolean playClearSamplesWithoutKeys) {
        this.enableDecoderFallback = playClearSamplesWithoutKeys;
        return this;
    }

    /**
     * Sets a {@link MediaCodecSelector} for use when retrieving decoders.
     *
     * @param mediaCodecSelector The {@link MediaCodecSelector}.
     */
    public MediaRenderersFactory setMediaCodecSelector(MediaCodecSelector mediaCodecSelector) {
        this.mediaCodecSelector = mediaCodecSelector;
        return this;
    }

    /**
     * Sets the maximum duration for which video renderers can attempt to seamlessly join an ongoing
     * playback.
     *
     * @param allowedVideoJoiningTimeMs The maximum duration for which video renderers can attempt to
     *     seamlessly join an ongoing playback, in milliseconds.
     */
    public MediaRenderersFactory setAllowedVideoJoiningTimeMs(long allowedVideoJoiningTimeMs) {
        this.allowedVideoJoiningTimeMs = allowedVideoJoiningTimeMs;
        return this;
    }

    /**
     * Sets the enableFloatOutput flag that is passed to the video and audio renderers.
     *
     * @param enableFloatOutput The flag value.
     */
    public MediaRenderersFactory setEnableFloatOutput(boolean enableFloatOutput) {
        this.enableFloatOutput = enableFloatOutput;
        return this;
    }

    /**
     * Builds new renderer instances on every call. The same AudioProcessor instances are reused by
     * every call.
     */
    @Override
    public Renderer[] createRenderers(
            Handler eventHandler,
            VideoRendererEventListener videoRendererEventListener,
            AudioRendererEventListener audioRendererEventListener,
            TextOutput textRendererOutput,
            MetadataOutput metadataRendererOutput) {
        // The order of the calls below is the renderer order: video, audio, text, metadata, camera
        // motion, then secondary.
        ArrayList<Renderer> renderersList = new ArrayList<>();
        buildVideoRenderers(appContext, enableVideoRenderer, mediaCodecSelector, enableDecoderFallback, enableFloatOutput, eventHandler, videoRendererEventListener, allowedVideoJoiningTimeMs, renderersList);
        buildAudioRenderers(appContext, enableAudioRenderer, mediaCodecSelector, enableDecoderFallback, enableFloatOutput, getAudioProcessors(), eventHandler, audioRendererEventListener, renderersList);
        // eventHandler must be non-null here, because text and metadata output is delivered on its
        // Looper.
        buildTextRenderers(appContext, textRendererOutput, eventHandler.getLooper(), extensionRendererMode, renderersList);
        buildMetadataRenderers(appContext, metadataRendererOutput, eventHandler.getLooper(), extensionRendererMode, renderersList);
        buildCameraMotionRenderers(appContext, extensionRendererMode, renderersList);
        buildSecondaryRenderers(appContext, eventHandler, extensionRendererMode, renderersList);

        // A zero-length array argument lets toArray allocate one of the right size.
        return renderersList.toArray(new Renderer[0]);
    }

    /**
     * Ignores context and extensionRendererMode, and always adds exactly one TextRenderer.
     */
    public void buildTextRenderers(
            Context context,
            TextOutput output,
            Looper outputLooper,
            int extensionRendererMode,
            ArrayList<Renderer> out) {
        out.add(new TextRenderer(output, outputLooper));
    }

    /**
     * Ignores context and extensionRendererMode, and always adds exactly one MetadataRenderer.
     */
    public void buildMetadataRenderers(
            Context context,
            MetadataOutput output,
            Looper outputLooper,
            int extensionRendererMode,
            ArrayList<Renderer> out) {
        out.add(new MetadataRenderer(output, outputLooper));
    }

    /**
     * Builds camera motion renderers for use by the player.
     *
     * @param context The {@link Context} associated with the player.
     * @param extensionRendererMode The extension renderer mode.
     * @param out An array to which the built renderers should be appended.
     */
    public void buildCameraMotionRenderers(
            Context context, int extensionRendererMode, ArrayList<Renderer> out) {
        out.add(new CameraMotionRenderer());
    }

    /**
     * Builds any secondary renderers for the player.
     *
     * @param context The {@link Context} associated with the player.
     * @param eventHandler The event handler.
     * @param extensionRendererMode The extension renderer mode.
     * @param out An array to which the built renderers should be appended.
     */
    public void buildSecondaryRenderers(
            Context context,
            Handler eventHandler,
            int extensionRendererMode,
            ArrayList<Renderer> out) {
        // Do nothing.
    }

    /**
     * Returns the internal array, not a copy. Changing its elements changes what later renderers
     * receive.
     */
    public AudioProcessor[] getAudioProcessors() {
        return audioProcessors;
    }

    /**
     * Builds audio renderers for use by the player.
     *
     * @param context The {@link Context} associated with the player.
     * @param extensionRendererMode Whether to add an {@link SzAudioProcessorRenderer} first.
     * @param mediaCodecSelector A decoder selector.
     * @param playClearSamplesWithoutKeys Flag passed on to the audio renderer.
     * @param enableFloatOutput Flag passed on to the audio renderer.
     * @param audioProcessors An array of {@link AudioProcessor}s that will be used to process PCM
     *     audio before output. May be empty.
     * @param eventHandler A handler to use when delivering events to listeners.
     * @param audioRendererEventListener A listener of audio renderer events.
     * @param out An array to which the built renderers should be appended.
     */
    public void buildAudioRenderers(
            Context context,
            boolean extensionRendererMode,
            MediaCodecSelector mediaCodecSelector,
            boolean playClearSamplesWithoutKeys,
            boolean enableFloatOutput,
            AudioProcessor[] audioProcessors,
            Handler eventHandler,
            AudioRendererEventListener audioRendererEventListener,
            ArrayList<Renderer> out) {
        // extensionRendererMode carries enableAudioRenderer here. When it is true,
        // SzAudioProcessorRenderer is added ahead of SzAudioRenderer, and both use the same
        // audioProcessors array.
        if (extensionRendererMode) {
            out.add(new SzAudioProcessorRenderer(playerListener, eventHandler, audioRendererEventListener, audioProcessors));
        }
        // The sink runs PCM through audioProcessors and reads the device's audio capabilities from
        // the context.
        DefaultAudioSink sink = new DefaultAudioSink.Builder()
                .setAudioCapabilities(AudioCapabilities.getCapabilities(context))
                .setAudioProcessors(audioProcessors)
                .setEnableFloatOutput(enableFloatOutput)
                .build();
        out.add(
                new SzAudioRenderer(
                        context,
                        playerListener,
                        mediaCodecSelector,
                        playClearSamplesWithoutKeys,
                        eventHandler,
                        audioRendererEventListener,
                        sink));
    }

    /**
     * Builds video renderers for use by the player.
     *
     * @param context The {@link Context} associated with the player.
     * @param extensionRendererMode Whether to add a {@link Gav1VideoRenderer} first.
     * @param mediaCodecSelector A decoder selector.
     * @param playClearSamplesWithoutKeys Flag passed on to the video renderer.
     * @param enableFloatOutput Flag passed on to the video renderer.
     * @param eventHandler A handler to use when delivering events to listeners.
     * @param eventListener A listener of video renderer events.
     * @param allowedVideoJoiningTimeMs The maximum time to for which video renderers can attempt to
     *     seamlessly join an ongoing playback, in milliseconds.
     * @param out An array to which the built renderers should be appended.
     */
    public void buildVideoRenderers(
            Context context,
            boolean extensionRendererMode,
            MediaCodecSelector mediaCodecSelector,
            boolean playClearSamplesWithoutKeys,
            boolean enableFloatOutput,
            Handler eventHandler,
            VideoRendererEventListener eventListener,
            long allowedVideoJoiningTimeMs,
            ArrayList<Renderer> out) {
        // extensionRendererMode carries enableVideoRenderer here. When it is true,
        // Gav1VideoRenderer goes first and is preferred over the MediaCodec renderer.
        if (extensionRendererMode) {
            out.add(
                    new Gav1VideoRenderer(
                            allowedVideoJoiningTimeMs,
                            eventHandler,
                            eventListener,
                            MAX_DROPPED_FRAMES_TO_NOTIFY,
                            playerListener));

        }

        // Always added, so MediaCodec video decoding is present whether or not the Gav1 renderer
        // is.
        out.add(
                new MediaCodecListenerRenderer(
                        context,
                        playerListener,
                        mediaCodecSelector,
                        allowedVideoJoiningTimeMs,
                        playClearSamplesWithoutKeys,
                        eventHandler,
                        eventListener,
                        MAX_DROPPED_FRAMES_TO_NOTIFY));

    }
}
