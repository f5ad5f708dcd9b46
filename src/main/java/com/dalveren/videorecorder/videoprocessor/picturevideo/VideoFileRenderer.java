/*
 * Plays one video file as a render source for offline or real-time compositing. The Builder sets
 * the path, the time range, the offset and the render nodes. initSurface then reads the file's
 * size, sizes the head, main and tail nodes, creates a decode pipeline and posts creation of a
 * SurfaceTexture bound to the main node's texture. render decodes until a frame reaches that
 * texture or the stream ends, waits on frameLock for onFrameAvailable, latches the image and draws
 * head nodes, the main node and tail nodes in that order. renderInAction calls render until the
 * decoder reaches a requested time, and release frees the nodes, the decoder and the texture.
 */
package com.dalveren.videorecorder.videoprocessor.picturevideo;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalveren.sz.utils.HandlerUtils;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.render.BaseRender;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.util.ArrayList;
import java.util.List;

public class VideoFileRenderer implements OfflineRenderer,
        SurfaceTexture.OnFrameAvailableListener {
    /**
     * Created in initSurface and set to null in release, so seekTo and renderInAction check it
     * before use.
     */
    private VideoDecodePipeline frameDecoder;

    private long startTime;
    private long endTime;
    /**
     * Shifts the caller's timeline against the decoder's: render draws at timestamp + timeOffset,
     * seekTo subtracts it, and renderInAction compares decoder time with timestamp - timeOffset.
     */
    private long timeOffset;

    private int videoWidth;
    private int videoHeight;
    private String filePath;
    private VideoConfig config;

    public Rect srcRect;
    public Rect dstRect;
    /**
     * Only the main node draws the decoded SurfaceTexture; head and tail nodes are drawn with a
     * null texture around it.
     */
    public BaseRender mainNode;
    public List<BaseRender> headNodes;
    public List<BaseRender> tailNodes;

    /**
     * Set once render sees the end of the stream and cleared by seekTo and initSurface; while set,
     * renderInAction only redraws and does not decode.
     */
    private boolean endReached = false;
    private boolean initialized = false;
    /**
     * Taken from config.debugOverlay; it keeps node references after release and shortens the
     * frame wait from 2000 ms to 40 ms.
     */
    private boolean retainResources = false;
    private SurfaceTexture surfaceTexture;
    /**
     * Guards frameReady, which the SurfaceTexture listener sets and waitForFrame consumes.
     */
    private Object frameLock = new Object();
    private boolean frameReady;
    private boolean looping = false;

    /**
     * Private, so instances come only from Builder.build.
     */
    private VideoFileRenderer() {
    }

    @Override
    public long getDuration() {
        return endTime - startTime;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public boolean initData() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // The retriever reports duration in milliseconds; times 1000 gives microseconds, the
            // unit of startTime and endTime, so 5000 ms becomes 5,000,000 us.
            long duration = Long.parseLong(
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            String hasVideoStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            // Returns false when the file has no video track or lacks width or height metadata.
            if (!TextUtils.isEmpty(hasVideoStr) && hasVideoStr.equals("yes")) {
                // An end past the file length is lowered to the file length, so with the builder
                // defaults (0 to Long.MAX_VALUE) the whole file is used.
                if (endTime > duration) {
                    endTime = duration;
                }
                String videoWidthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String videoHeightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String videoRotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (videoWidthStr != null && videoHeightStr != null) {
                    videoWidth = Integer.valueOf(videoWidthStr);
                    videoHeight = Integer.valueOf(videoHeightStr);
                    if (videoRotationStr != null) {
                        int videoRotation = Integer.valueOf(videoRotationStr);
                        // A 90 or 270 degree rotation swaps the sizes, so a 1920x1080 stream
                        // tagged 90 is treated as 1080x1920, the displayed shape.
                        if (videoRotation == 90 || videoRotation == 270) {
                            int temp = videoWidth;
                            videoWidth = videoHeight;
                            videoHeight = temp;
                        }
                    }
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean initSurface(VideoConfig config, boolean pendingInit) {
        // With pendingInit only the config is stored; renderInAction runs the full initSurface on
        // first use.
        if (pendingInit) {
            this.config = config;
            return true;
        }
        return initSurface(config);
    }

    @Override
    public boolean initSurface(VideoConfig config) {
        this.config = config;
        initData();
        // The result of initData is ignored here; on failure the sizes keep their earlier values,
        // which start at zero.
        retainResources = config.debugOverlay;

        // set node viewport size
        if (headNodes != null) {
            for (int i = 0; i < headNodes.size(); i++) {
                headNodes.get(i).setViewport(config.width, config.height, config.alignedWidth, config.alignedHeight);
            }
        }

        if (mainNode != null) {
            mainNode.setViewport(videoWidth, videoHeight, config.alignedWidth, config.alignedHeight);
        }

        if (tailNodes != null) {
            for (int i = 0; i < tailNodes.size(); i++) {
                tailNodes.get(i).setViewport(config.width, config.height, config.alignedWidth, config.alignedHeight);
            }
        }

        // The decoder gets the clamped range from initData, so the file is never read past its
        // length.
        frameDecoder = new VideoDecodePipeline(filePath, startTime, endTime, config.dropFrames, looping);
        // prepare surface
        if (config.handler != null) {
            HandlerUtils.post(config.handler, new Runnable() {
                @Override
                public void run() {
                    surfaceTexture = new SurfaceTexture(mainNode.getTextureId());
                    surfaceTexture.setOnFrameAvailableListener(VideoFileRenderer.this);
                }
            });
        } else {
            HandlerUtils.post(new Handler(Looper.getMainLooper()), new Runnable() {
                @Override
                public void run() {
                    surfaceTexture = new SurfaceTexture(mainNode.getTextureId());
                    surfaceTexture.setOnFrameAvailableListener(VideoFileRenderer.this);
                }
            });
        }
        // Marked initialized before configure returns, so release cleans up even when configure
        // reports failure.
        initialized = true;
        endReached = false;
        return frameDecoder.configure(surfaceTexture);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (frameLock) {
            // A second callback before waitForFrame consumes the first is dropped, so several
            // arrivals collapse into one pending frame.
            if (frameReady) {
                return;
            }
            frameReady = true;
            frameLock.notifyAll();
        }
    }

    @Override
    public void release() {
        // Does nothing unless initialized. Nodes always get release. With retainResources the
        // references are kept, so toConfig can still pass them on.
        if (initialized) {
            if (headNodes != null) {
                for (int i = 0; i < headNodes.size(); i++) {
                    headNodes.get(i).release();
                }
                if (!retainResources) {
                    headNodes.clear();
                    headNodes = null;
                }
            }
            if (mainNode != null) {
                mainNode.release();
                if (!retainResources) {
                    mainNode = null;
                }
            }
            if (tailNodes != null) {
                for (int i = 0; i < tailNodes.size(); i++) {
                    tailNodes.get(i).release();
                }
                if (!retainResources) {
                    tailNodes.clear();
                    tailNodes = null;
                }
            }
            if (frameDecoder != null) {
                frameDecoder.release();
                frameDecoder = null;
            }

            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            initialized = false;
        }
    }

    @Override
    public int getRenderType() {
        // Fixed render type value reported to callers of the OfflineRenderer interface.
        return 1;
    }

    /**
     * render progress
     *
     * @param timestamp in us
     * @return presentationTimeUs in us
     * -1 means completed
     */
    @Override
    public long render(long timestamp) {
        int ret;
        do {
            // Any result other than 1 or 0 means no frame yet, so the loop asks the decoder again.
            ret = frameDecoder.decodeFrame(timestamp);
            // 1: a frame has been decoded to the surface
            if (ret == 1) {
                waitForFrame();
                drawNodes(timestamp + timeOffset);
                return frameDecoder.getElapsedTimeUs();
            }
            // 0: end of the stream
        } while (ret != 0);
        // At the end of the stream the nodes are still drawn once, over the last latched image,
        // before -1 is returned.
        drawNodes(timestamp + timeOffset);
        endReached = true;
        return -1;
    }

    @Override
    public void seekTo(long timestamp) {
        if (!initialized || frameDecoder == null) {
            return;
        }
        // Maps the caller's time into the file: with startTime 2,000,000 us and timeOffset
        // 1,000,000 us, seeking to 3,000,000 decodes from 4,000,000 us.
        frameDecoder.seekTo(timestamp + startTime - timeOffset);
        endReached = false;
    }

    @Override
    public void updateRange(long startTime, long endTime) {
        // Stored even when no decoder exists yet, so a later initSurface builds the decoder with
        // the new range.
        this.startTime = startTime;
        this.endTime = endTime;
        if (frameDecoder != null) {
            frameDecoder.setRange(startTime, endTime);
        }
    }


    /**
     * render real time progress
     *
     * @return negative value means error
     */
    @Override
    public long renderInAction(long timestamp) {
        if (!initialized) {
            if (!initSurface(config)) {
                // surface initialization failed
                return -1001;
            }
        }
        if (frameDecoder == null) {
            return -1;
        }
        // When the decoder is already at or past the target, or the stream has ended, the current
        // image is redrawn without decoding; drawNodes gets timestamp, the same value render would
        // pass after adding timeOffset back.
        if (frameDecoder.getElapsedTimeUs() >= timestamp - timeOffset
                || endReached) {
            drawNodes(timestamp);
            return timestamp;
        }
        try {
            while (frameDecoder.getElapsedTimeUs() < timestamp - timeOffset
                    && !endReached) {
                // Each render call advances at least one decoded frame, so the loop steps frame by
                // frame until decoder time reaches timestamp - timeOffset.
                if (render(timestamp - timeOffset) == -1) {
                    return -1;
                }
            }
            return timestamp;
        } catch (Exception e) {
            // On any exception during decoding the decoder is reconfigured; a result of 0 counts
            // as success and reports the requested time.
            int ret = frameDecoder.reconfigure();
            return ret == 0 ? timestamp : -1;
        }
    }

    public void waitForFrame() {
        synchronized (frameLock) {
            while (!frameReady) {
                try {
                    // If the wait times out with no frame, the method returns without calling
                    // updateTexImage, so drawing reuses the previous image.
                    frameLock.wait(retainResources ? 40 : 2000);
                    if (!frameReady) {
                        return;
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Consumes the pending frame so the next onFrameAvailable can signal again.
            frameReady = false;
        }
        // Called outside the lock; it latches the newest frame into the main node's texture on the
        // calling thread.
        surfaceTexture.updateTexImage();
    }

    public void drawNodes(long timestamp) {
        if (headNodes != null) {
            for (int i = 0; i < headNodes.size(); i++) {
                headNodes.get(i).draw(null, timestamp);
            }
        }

        if (mainNode != null) {
            mainNode.draw(surfaceTexture, timestamp);
        }

        if (tailNodes != null) {
            for (int i = 0 ; i < tailNodes.size(); i++) {
                tailNodes.get(i).draw(null, timestamp);
            }
        }
    }

    /**
     * 更新videoConfig中node
     */
    public VideoConfig toConfig(VideoConfig videoConfig) {
        // Returns a copy of the given config with this renderer's path and current node
        // references, which remain available after release when retainResources is set.
        return videoConfig.toBuilder()
                .setOutputPath(filePath)
                .setRenderEffects(headNodes)
                .setOverlays(tailNodes)
                .setFilter(mainNode)
                .build();
    }

    /**
     * Defaults cover the whole file from time zero with no offset and no looping; initData lowers
     * the Long.MAX_VALUE end to the real duration.
     */
    public static class Builder {
        private String filePath;

        private BaseRender mainNode;

        private List<BaseRender> headNodes;
        private List<BaseRender> tailNodes;

        private long startTime = 0;
        private long timeOffset = 0;
        private long endTime = Long.MAX_VALUE;
        private boolean looping = false;

        public Builder() {

        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public Builder setMainNode(BaseRender mainNode) {
            this.mainNode = mainNode;
            return this;
        }


        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * Lists are handed over by reference, so nodes added to the Builder afterwards also reach
         * the renderer.
         */
        public VideoFileRenderer build() {
            VideoFileRenderer renderer = new VideoFileRenderer();
            renderer.tailNodes = tailNodes;
            renderer.headNodes = headNodes;
            renderer.mainNode = mainNode;
            renderer.filePath = filePath;
            renderer.startTime = startTime;
            renderer.endTime = endTime;
            renderer.timeOffset = timeOffset;
            renderer.looping = looping;
            return renderer;
        }

        /**
         * Creates the list lazily; calling setTailNodes later replaces any nodes added here.
         */
        public Builder addTailNode(BaseRender node) {
            if (tailNodes == null) {
                tailNodes = new ArrayList<>();
            }
            tailNodes.add(node);
            return this;
        }

        public Builder addHeadNode(BaseRender node) {
            if (headNodes == null) {
                headNodes = new ArrayList<>();
            }
            headNodes.add(node);
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setTailNodes(List<BaseRender> tailNodes) {
            this.tailNodes = tailNodes;
            return this;
        }

        public Builder setHeadNodes(List<BaseRender> headNodes) {
            this.headNodes = headNodes;
            return this;
        }

        public Builder setTimeOffset(long timeOffset) {
            this.timeOffset = timeOffset;
            return this;
        }
    }
}
