/*
 * Decodes a file's video track through SZFfmpegVideo onto a SurfaceTexture and draws each decoded
 * frame with the before, current and after render chains, placing clip time startClipTimeMicros at
 * output time startDesTimeMicros. initSurface reads the file's metadata, sets the viewports, posts
 * creation of the SurfaceTexture to a handler and calls setUp to open the extractor and start the
 * decoder. renderInAction feeds samples through render until curreentDecodePresentationMs reaches
 * the requested time. The decoder reports each frame to onRenderDone, which waits in awaitNewImage
 * for onFrameAvailable's signal, draws and advances that position. seekTo and release reset this
 * decode state.
 */
package com.dalveren.videorecorder.videoprocessor.picturevideo;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.dalveren.sz.ffmpeg.SZFfmpegVideo;
import com.dalveren.sz.utils.HandlerUtils;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.render.BaseRender;
import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VideoFfmpegRender implements OfflineRenderer,
    SurfaceTexture.OnFrameAvailableListener, SZFfmpegVideo.ISZFfmpegVideoCallback {

    private MediaFormat mediaFormat;
    private String filePath;
    public List<BaseRender> beforeRenderList;
    public List<BaseRender> afterRenderList;
    public BaseRender currrentRender;
    /**
     * Set once no more input will be queued, either when the extractor runs out or when
     * onRenderDone sees a frame past the clip end; render then returns -1.
     */
    private boolean mSawInputEOS = false;
    private SurfaceTexture surfaceTexture;
    private RenderDoneCallback iszRenderCallback;
    private long startClipTimeMicros;
    private long endClipTimeMicros;
    private MediaExtractorWrapper mediaExtractor;
    private int mExtractorIndex;
    private int mVideoWidth;
    private int mVideoHeight;
    private Surface surface;
    private VideoConfig config;
    private boolean isInitSurfaceConfig = false;
    private boolean isForPreview = false;
    private ByteBuffer byteBuffer;
    /**
     * Output time at which the clip's start is placed; seekTo, renderInAction and onRenderDone
     * translate between file time and output time by this offset.
     */
    private long startDesTimeMicros;
    /**
     * Guards mFrameAvailable, which onFrameAvailable sets and awaitNewImage consumes.
     */
    private Object mFrameSyncObject = new Object();
    private boolean mFrameAvailable;
    public Rect inCropRect;
    public Rect outCropRect;
    private int originRotation;
    /**
     * Set when render returns -1; it stops the decode loop in renderInAction until doSeekTo or
     * initSurface clears it.
     */
    private boolean isDecodeEnd = false;
    private boolean isLoopMode = false;
    /**
     * Added to each sample time; it grows by one clip length per rewind in loop mode so queued
     * timestamps keep increasing.
     */
    private long relativeTimeStamp = 0;
    /**
     * Last clip-relative target given to a render call that queued a sample; canRender compares
     * elapsed clip time against it.
     */
    private long targetTimeMicro;
    /**
     * Source time of the last frame reported to onRenderDone; -1 means nothing has been decoded
     * since setup or the last seek, which makes renderInAction decode.
     */
    public long curreentDecodePresentationMs = -1;
    private SZFfmpegVideo szFfmpegVideo;


    private VideoFfmpegRender() {

    }

    public static class VideoFfmpegRenderBuilder {

        private String filePath;
        private List<BaseRender> beforeRenderList;
        private List<BaseRender> afterRenderList;

        private BaseRender currentRender;

        private long startClipTimeMicros = 0;
        /**
         * Long.MAX_VALUE means play to the end of the file: initData lowers it to the file length.
         */
        private long endClipTimeMicros = Long.MAX_VALUE;
        private long startDesTimeMicros = 0;
        private boolean loopMode = false;

        public VideoFfmpegRenderBuilder withFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public VideoFfmpegRenderBuilder withBeforeRenderList(List<BaseRender> beforeRenderList) {
            this.beforeRenderList = beforeRenderList;
            return this;
        }

        public VideoFfmpegRenderBuilder withAfterRenderList(List<BaseRender> afterRenderList) {
            this.afterRenderList = afterRenderList;
            return this;
        }

        /**
         * In loop mode the extractor rewinds to the clip start instead of ending input, and
         * canRender ignores the clip end.
         */
        public VideoFfmpegRenderBuilder withLoopMode(boolean loopMode) {
            this.loopMode = loopMode;
            return this;
        }

        public VideoFfmpegRenderBuilder withCurrentRender(BaseRender currentRender) {
            this.currentRender = currentRender;
            return this;
        }

        public VideoFfmpegRenderBuilder withStartClipTimeMicros(long startClipTimeMicros) {
            this.startClipTimeMicros = startClipTimeMicros;
            return this;
        }

        public VideoFfmpegRenderBuilder withStartDesTimeMicros( long startDesTimeMicros) {
            this.startDesTimeMicros = startDesTimeMicros;
            return this;
        }

        public VideoFfmpegRenderBuilder withEndClipTimeMicros(long endClipTimeMicros) {
            this.endClipTimeMicros = endClipTimeMicros;
            return this;
        }

        public VideoFfmpegRender build() {

            VideoFfmpegRender videoRender = new VideoFfmpegRender();
            videoRender.afterRenderList = this.afterRenderList;
            videoRender.beforeRenderList = this.beforeRenderList;
            videoRender.currrentRender = this.currentRender;
            videoRender.filePath = this.filePath;
            videoRender.startClipTimeMicros = this.startClipTimeMicros;
            videoRender.endClipTimeMicros = this.endClipTimeMicros;
            videoRender.startDesTimeMicros = this.startDesTimeMicros;
            videoRender.isLoopMode = this.loopMode;

            return videoRender;

        }

        public VideoFfmpegRenderBuilder addAfterRender(BaseRender render) {

            if (afterRenderList == null)
                afterRenderList = new ArrayList<>();

            afterRenderList.add(render);
            return this;
        }

        public VideoFfmpegRenderBuilder addBeforeRender(BaseRender render) {

            if (beforeRenderList == null)
                beforeRenderList = new ArrayList<>();

            beforeRenderList.add(render);
            return this;
        }

    }

    /**
     * Flushing the decoder drops frames queued before the seek; resetting
     * curreentDecodePresentationMs to -1 and both end flags lets renderInAction decode again from
     * the new position.
     */
    private void doSeekTo(long beginTimeUs) {
        if (mediaExtractor != null) {
            mediaExtractor.seekTo(beginTimeUs, 0);
        }
        if (szFfmpegVideo != null) {
            szFfmpegVideo.flush();
        }
        relativeTimeStamp = 0;
        curreentDecodePresentationMs = -1;
        isDecodeEnd = false;
        mSawInputEOS = false;
    }

    @Override
    public void seekTo(long beginTimeUs) {
        // Calls before initSurface are ignored.
        if (isInitSurfaceConfig) {
            // Converts an output time to a file time: with startClip 2,000,000 and startDes
            // 5,000,000, seeking to 6,000,000 reads from 3,000,000.
            long seekTime = startClipTimeMicros + beginTimeUs - startDesTimeMicros;
            doSeekTo(seekTime);
        }
    }

    public void awaitNewImage() {
        // Preview waits at most 40 ms for a frame, other modes 500 ms.
        final int TIMEOUT_MS = isForPreview ? 40 : 500;

        synchronized (mFrameSyncObject) {
            while (!mFrameAvailable) {
                try {
                    // Wait for onFrameAvailable() to signal us.  Use a timeout to avoid
                    // stalling if it doesn't arrive.
                    mFrameSyncObject.wait(TIMEOUT_MS);
                    // After one timed wait with no signal the method returns without calling
                    // updateTexImage, so the texture keeps its previous contents.
                    if (!mFrameAvailable) {
                        return;
                    }
                } catch (InterruptedException ie) {
                    // An interrupt while waiting is rethrown unchecked, so it reaches the caller
                    // of onRenderDone.
                    throw new RuntimeException(ie);
                }
            }
            // Cleared under the lock so the next frame must signal again.
            mFrameAvailable = false;
        }

        // Latch the data.
        surfaceTexture.updateTexImage();
    }

    @Override
    public boolean canRender(long timeMicros) {

        // Loop mode ignores the clip bounds and only requires that elapsed clip time has reached
        // the last target given to render.
        if (isLoopMode) {
            return timeMicros - startClipTimeMicros >= targetTimeMicro;
        } else if (lastDrawTime < endClipTimeMicros && timeMicros >= endClipTimeMicros) {
            // the end of the clip is reached but its last frame has not been drawn yet
            return true;
        } else {
            // Otherwise the time must lie within the clip and have reached that target: with start
            // 2,000,000 and targetTimeMicro 1,000,000, 3,000,000 qualifies and 2,900,000 does not.
            return timeMicros >= startClipTimeMicros && timeMicros <= endClipTimeMicros && timeMicros - startClipTimeMicros >= targetTimeMicro;
        }

    }

    /**
     * Clamped source time of the last frame drawn by onRenderDone, -1 before any; once it equals
     * endClipTimeMicros the end-of-clip branch of canRender no longer fires.
     */
    private long lastDrawTime = -1;

    /**
     * Only the current render receives the SurfaceTexture holding the decoded frame; the before
     * and after renders get null and are drawn on either side of it in list order.
     */
    public void drawFrame(long targetTimeMicros) {

        if (beforeRenderList != null) {
            for (int i = 0; i < beforeRenderList.size(); i++) {
                beforeRenderList.get(i).draw(null, targetTimeMicros);
            }
        }

        if (currrentRender != null) {
            currrentRender.draw(surfaceTexture, targetTimeMicros);
        }

        if (afterRenderList != null) {
            for (int i = 0; i < afterRenderList.size(); i++) {
                afterRenderList.get(i).draw(null, targetTimeMicros);
            }
        }

    }

    @Override
    public int getRenderType() {
        return 2;
    }

    /**
     * Copies the given config, replacing its output path and render chains with this renderer's
     * file path, before list, after list and current render.
     */
    public VideoConfig generateVideoConfig(VideoConfig config) {
        return config.toBuilder()
            .setOutputPath(filePath)
            .setRenderEffects(beforeRenderList)
            .setOverlays(afterRenderList)
            .setFilter(currrentRender)
            .build();
    }

    @Override
    public long getDuration() {
        // With the builder defaults and before initData runs, this is Long.MAX_VALUE minus the
        // start; after a successful initData the end is at most the file length.
        return endClipTimeMicros - startClipTimeMicros;
    }

    @Override
    public String getFilePath() {
        return this.filePath;
    }

    @Override
    public boolean initData() {

        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(filePath);
            // The metadata duration is in milliseconds and is scaled to microseconds; a missing
            // value makes parseLong throw, which the catch turns into false.
            long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            String hasVideo = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            if (TextUtils.isEmpty(hasVideo) ||
                !hasVideo.equals("yes")) {
                return false;
            }

            // An end past the file length is lowered to the file length. For example, start
            // 1,000,000 with the default end on a 10 s file gives end 10,000,000 and a duration
            // of 9,000,000.
            if (endClipTimeMicros > duration) {
                endClipTimeMicros = duration;
            }

            String rotationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (rotationStr != null)
                originRotation = Integer.valueOf(rotationStr);

            String widthStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (widthStr != null && heightStr != null) {
                mVideoWidth = Integer.valueOf(widthStr);
                mVideoHeight = Integer.valueOf(heightStr);
                // Width and height are swapped for 90 and 270 degree rotation so they describe the
                // frame as displayed: a 1920x1080 file with rotation 90 becomes 1080x1920.
                if (originRotation == 90 || originRotation == 270) {
                    int temp = mVideoWidth;
                    mVideoWidth = mVideoHeight;
                    mVideoHeight = temp;
                }
            } else {
                return false;
            }

        } catch (Exception e) {
            // Any failure while reading metadata gives false; the retriever is still released in
            // finally.
            e.printStackTrace();
            return false;
        } finally {
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    public boolean initSurface(VideoConfig config, boolean initOnGLThread) {
        // When initOnGLThread is true only the config is stored; renderInAction performs the full
        // setup on its first call because isInitSurfaceConfig is still false.
        if (initOnGLThread) {
            this.config = config;
            return true;
        } else {
            return initSurface(config);
        }
    }

    @Override
    public boolean initSurface(VideoConfig config) {

        this.config = config;
        // initData runs first so the clip end is clamped and the video size and rotation are known
        // before the viewports are set.
        initData();

        isForPreview = config.debugOverlay;

        if (beforeRenderList != null) {
            for (int i = 0; i < beforeRenderList.size(); i++) {
                beforeRenderList.get(i).setViewport(config.width, config.height, config.alignedWidth, config.alignedHeight);
            }
        }

        if (currrentRender != null) {
            // The current render is sized to the video and given the file rotation negated, while
            // the other renders use the output size from the config.
            currrentRender.setViewportAndAdvance(mVideoWidth, mVideoHeight, config.alignedWidth, config.alignedHeight, -originRotation);
        }

        if (afterRenderList != null) {
            for (int i = 0; i < afterRenderList.size(); i++) {
                afterRenderList.get(i).setViewport(config.width, config.height, config.alignedWidth, config.alignedHeight);
            }
        }

        // Without a handler in the config, the SurfaceTexture is created on the main looper.
        Handler handler = config.handler;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        HandlerUtils.post(handler, new Runnable() {
            @Override
            public void run() {
                // currrentRender must be non-null here, because its texture id backs the
                // SurfaceTexture the decoder draws into.
                surfaceTexture = new SurfaceTexture(currrentRender.getTextureId());
                surfaceTexture.setOnFrameAvailableListener(VideoFfmpegRender.this);
            }
        });

        // Marked as set up before setUp runs, so release still runs if setUp fails.
        isInitSurfaceConfig = true;
        isDecodeEnd = false;
        mSawInputEOS = false;

        // config.dropFrames is passed as setUp's isHardwareDecode argument, which goes to
        // MediaExtractorWrapper.
        return setUp(surfaceTexture, config.dropFrames);
    }

    @Override
    public long render(long targetTimeMicros) {
        // Returns 1 when a sample was queued or the clip rewound, and -1 when no input remains; it
        // never returns a timestamp.
        long decodePresentationMicros = -1;
        if (!mSawInputEOS) {
            // When the next sample does not belong to the selected video track, the clip is either
            // rewound in loop mode or treated as finished.
            if (mediaExtractor.getSampleTrackIndex() == mExtractorIndex) {
                int size = mediaExtractor.readSampleData(byteBuffer, 0);

                decodePresentationMicros = mediaExtractor.getSampleTime();
                mediaExtractor.advance();
                // The offset is added so queued timestamps keep rising across loop passes: with a
                // clip from 2,000,000 to 5,000,000, the second pass queues its 2,000,000 sample as
                // 5,000,000.
                decodePresentationMicros += relativeTimeStamp;
                if (size > 0) {
                    targetTimeMicro = targetTimeMicros;
                    szFfmpegVideo.queueInputBuffer(byteBuffer, 0, size, decodePresentationMicros, 0);
                    mediaExtractor.onInputQueued();
                    decodePresentationMicros = 1;
                } else if (isLoopMode) {
                    // Nothing is queued on a rewind; the next call reads from the clip start with
                    // the larger offset.
                    mediaExtractor.seekTo(startClipTimeMicros, 0);
                    relativeTimeStamp += (endClipTimeMicros - startClipTimeMicros);
                    decodePresentationMicros = 1;
                } else {
                    decodePresentationMicros = -1;
                    // Without loop mode an empty read ends input until a seek or a new setup
                    // clears mSawInputEOS.
                    mSawInputEOS = true;
                }

            } else {
                if (isLoopMode) {
                    mediaExtractor.seekTo(startClipTimeMicros, 0);
                    relativeTimeStamp += (endClipTimeMicros - startClipTimeMicros);
                    decodePresentationMicros = 1;
                } else {
                    decodePresentationMicros = -1;
                }

            }
        } else {
            decodePresentationMicros = -1;
        }

        if (decodePresentationMicros == -1) {
            // isDecodeEnd stops the decode loop in renderInAction.
            isDecodeEnd = true;
        }
        return decodePresentationMicros;
    }

    @Override
    public long renderInAction(long targetTimeMicros) {

        long rendered = -1;
        if (!isInitSurfaceConfig) {
            // Deferred setup from initSurface(config, true) happens here, using the stored config.
            initSurface(config);
        }

        // If setUp could not open the file there is no extractor, so the call draws nothing and
        // returns -1.
        if (mediaExtractor == null)
            return rendered;

        // Both sides are offsets from the clip start: with startClip 2,000,000 and startDes
        // 5,000,000, a request for 6,000,000 decodes until the reported position reaches
        // 3,000,000. The loop ends only when onRenderDone advances curreentDecodePresentationMs
        // that far or render sets isDecodeEnd.
        if (curreentDecodePresentationMs - startClipTimeMicros < targetTimeMicros - startDesTimeMicros && !isDecodeEnd) {
            while (curreentDecodePresentationMs - startClipTimeMicros < targetTimeMicros - startDesTimeMicros && !isDecodeEnd) {
                // Passes the output time minus startDes, which render stores for canRender.
                rendered = render(targetTimeMicros - startDesTimeMicros);
            }
        }

        // Draws once more at the requested time whatever the decode loop did; the return value is
        // always the requested time.
        drawFrame(targetTimeMicros);

        return targetTimeMicros;
    }

    public void setRenderCallback(RenderDoneCallback callback) {
        this.iszRenderCallback = callback;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (mFrameSyncObject) {
            // Repeated signals before awaitNewImage consumes one collapse into a single pending
            // frame.
            if (mFrameAvailable) {
                return;
            }
            mFrameAvailable = true;
            mFrameSyncObject.notifyAll();
        }
    }

    public boolean setUp(SurfaceTexture surfaceTexture, boolean isHardwareDecode) {
        try {
            // A failure to open the file is written to the recorder report and logged, and setUp
            // returns false.
            mediaExtractor = new MediaExtractorWrapper(isHardwareDecode);
            mediaExtractor.setDataSource(filePath);
        } catch (Exception e) {
            String log = Log.getStackTraceString(e);
            SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, "VideoFfmpegRender: " + e.getMessage());
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2001);
            Log.e("videoffmpegrender", log);
            return false;
        }

        // Setup stops with false when the file has no video track or its format cannot be read.
        mExtractorIndex = MediaUtils.selectVideoTrack(mediaExtractor);
        if (mExtractorIndex < 0)
            return false;

        mediaFormat = mediaExtractor.getTrackFormat(mExtractorIndex);
        if (mediaFormat == null)
            return false;

        mediaExtractor.selectTrack(mExtractorIndex);

        // Reading begins at the clip start rather than at the start of the file.
        mediaExtractor.seekTo(startClipTimeMicros, 0);

        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);

        SSZVideoRecorderReport.getInstance(null).getReportMap().putString(11, mime);
        surface = new Surface(surfaceTexture);

        szFfmpegVideo = new SZFfmpegVideo(mime, surface);

        int bufferSize;
        if (mediaFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            bufferSize = mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
        } else {
            // Without a size from the format, input buffers hold 1024 * 128 = 131,072 bytes.
            bufferSize = 1024 * 128;
        }

        // Reuse the byteBuffer if possible.
        if (byteBuffer == null || byteBuffer.capacity() < bufferSize) {
            byteBuffer = ByteBuffer.allocateDirect(bufferSize);
        } else {
            byteBuffer.clear();
        }

        if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            int frameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(8, frameRate);
        }

        // The codec-specific data from the track format goes to the decoder before start; csd-1 is
        // optional and passed as null when absent.
        ByteBuffer csd0 = mediaFormat.getByteBuffer("csd-0");
        ByteBuffer csd1 = mediaFormat.containsKey("csd-1") ? mediaFormat.getByteBuffer("csd-1") : null;
        // The callback is set before start, so onRenderDone is connected before any frame is
        // decoded.
        szFfmpegVideo.setCallback(this);
        szFfmpegVideo.setInitialData(csd0, csd1);
        szFfmpegVideo.start();
        return true;
    }

    @Override
    public void onRenderDone(long currentPresentationMs) {
        // Times past the clip end are clamped for drawing and reporting: with end 5,000,000, a
        // frame at 5,020,000 is drawn and reported as 5,000,000.
        long target = currentPresentationMs < endClipTimeMicros ? currentPresentationMs
            : endClipTimeMicros;
        // The position follows the decoded frame, so renderInAction keeps decoding until it
        // reaches the target.
        curreentDecodePresentationMs = currentPresentationMs;
        // Latches the new frame into the texture if it arrives before the timeout, before
        // drawFrame reads it.
        awaitNewImage();
        lastDrawTime = target;
        // Converts source time to output time: source 3,000,000 with startClip 2,000,000 and
        // startDes 5,000,000 draws at 6,000,000.
        drawFrame(target - startClipTimeMicros + startDesTimeMicros);
        if (this.iszRenderCallback != null) {
            this.iszRenderCallback.onRenderDone(target);
        }
        // The first frame at or past the clip end stops further input, so the next render returns
        // -1 and the decode loop ends.
        if (currentPresentationMs >= endClipTimeMicros && !isLoopMode) {
            mSawInputEOS = true;
        }
    }

    @Override
    public void onVideoOutputFormatChange(int width, int height) {

    }

    @Override
    public void updateRange(long startClipTimeMicros, long endClipTimeMicros) {
        // Only the bounds change; nothing is seeked, and a later initData lowers the end to the
        // file length again if it exceeds it.
        this.startClipTimeMicros = startClipTimeMicros;
        this.endClipTimeMicros = endClipTimeMicros;
    }

    @Override
    public void release() {
        // Runs only after initSurface, and clears isInitSurfaceConfig so the next renderInAction
        // sets everything up again.
        if (!isInitSurfaceConfig) {
            return;
        }

        if (beforeRenderList != null) {
            for (int i = 0; i < beforeRenderList.size(); i++) {
                beforeRenderList.get(i).release();
            }
            // Outside preview the lists are emptied, which also empties the lists given to the
            // builder, and the current render is dropped; in preview the references stay for a
            // later setup.
            if (!isForPreview) {
                beforeRenderList.clear();
            }
        }

        if (currrentRender != null) {
            currrentRender.release();
            if (!isForPreview) {
                currrentRender = null;
            }
        }

        if (afterRenderList != null) {
            for (int i = 0; i < afterRenderList.size(); i++) {
                afterRenderList.get(i).release();
            }
            if (!isForPreview) {
                afterRenderList.clear();
            }
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (szFfmpegVideo != null) {
            szFfmpegVideo.release();
            szFfmpegVideo = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Resetting the position to -1 makes renderInAction decode again after the next setup.
        curreentDecodePresentationMs = -1;
        isInitSurfaceConfig = false;

    }

}
