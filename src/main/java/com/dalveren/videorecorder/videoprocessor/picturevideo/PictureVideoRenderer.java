/*
 * Composes each output frame by drawing three groups of render layers in a fixed order at the same
 * presentation timestamp: the pre layers in list order, then an optional main layer, then the post
 * layers in list order. The nested Builder collects the layer lists and the duration. initSurface
 * gives every layer the configured viewport and sets the initialized flag, and render, seekTo and
 * release each check that flag before acting. release frees every layer and drops the references
 * unless the config's debugOverlay flag was set at init. renderInAction initializes lazily from
 * the stored config when the renderer is not yet initialized.
 */
package com.dalveren.videorecorder.videoprocessor.picturevideo;

import com.dalveren.videorecorder.offlinerender.OfflineRenderHelper;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.render.BaseRender;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.util.ArrayList;
import java.util.List;

public class PictureVideoRenderer implements OfflineRenderer {

    /**
     * Drawn before mainLayer, in list order; null and empty both mean no pre layers.
     */
    public List<BaseRender> preLayers;
    /**
     * Drawn after mainLayer, in list order, so these are the last draws of each frame.
     */
    public List<BaseRender> postLayers;
    public BaseRender mainLayer;
    /**
     * Returned by getDuration widened to long, in whatever unit the builder caller supplied.
     */
    public int duration;
    public int rotation;
    private VideoConfig config;

    /**
     * Set by the single-argument initSurface and cleared by release; render returns -1 and seekTo
     * and release do nothing while it is false.
     */
    private boolean initialized = false;

    @Override
    public String getFilePath() { return null; }

    @Override
    public long getDuration() { return duration; }

    @Override
    public int getRenderType() { return 0; }

    @Override
    public boolean initData() { return true; }

    /**
     * Copied from config.debugOverlay during initSurface; when true, release frees the layers but
     * keeps the lists and mainLayer.
     */
    private boolean keepLayers = false;

    /**
     * build stores the builder's list references directly, so a list passed to setPreLayers or
     * setPostLayers is shared with the renderer and later changes to it show up in rendering.
     */
    public static class Builder {
        private List<BaseRender> preLayers;
        private List<BaseRender> postLayers;
        private int duration;

        public Builder() {
        }

        /**
         * Replaces any list built by addPreLayer; a later addPreLayer appends to the list given
         * here, so that list must accept add.
         */
        public Builder setPreLayers(List<BaseRender> preLayers) {
            this.preLayers = preLayers;
            return this;
        }

        /**
         * Null lists stay null, meaning that group has no layers, and mainLayer is left null.
         */
        public PictureVideoRenderer build() throws Exception {
            PictureVideoRenderer renderer = new PictureVideoRenderer();
            renderer.duration = duration;

            if (postLayers == null) {
                renderer.postLayers = null;
            } else {
                renderer.postLayers = postLayers;
            }

            if (preLayers == null) {
                renderer.preLayers = null;
            } else {
                renderer.preLayers = preLayers;
            }

            renderer.mainLayer = null;

            return renderer;
        }

        /**
         * Creates the list on the first call; adding the same layer twice makes it draw twice per
         * frame.
         */
        public Builder addPostLayer(BaseRender render) {
            if (postLayers == null) {
                postLayers = new ArrayList<>();
            }
            postLayers.add(render);
            return this;
        }

        public Builder addPreLayer(BaseRender render) {
            if (preLayers == null) {
                preLayers = new ArrayList<>();
            }
            preLayers.add(render);
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setPostLayers(List<BaseRender> postLayers) {
            this.postLayers = postLayers;
            return this;
        }
    }

    /**
     * Hands every layer the config's width, height and aligned sizes through setViewport; config
     * must be non-null because its fields are read directly.
     */
    @Override
    public boolean initSurface(VideoConfig config) {
        this.config = config;
        initData();
        keepLayers = config.debugOverlay;

        if (preLayers != null && preLayers.size() > 0) {
            for (int i = 0; i < preLayers.size(); i++) {
                preLayers.get(i).setViewport(config.width, config.height, config.alignedWidth, config.alignedHeight);
            }
        }

        if (mainLayer != null) {
            mainLayer.setViewport(config.width, config.height, config.alignedWidth, config.alignedHeight);
        }

        if (postLayers != null && postLayers.size() > 0) {
            for (int i = 0; i < postLayers.size(); i++) {
                postLayers.get(i).setViewport(config.width, config.height, config.alignedWidth, config.alignedHeight);
            }
        }

        rotation = config.frameRate;
        initialized = true;
        return true;
    }

    @Override
    public void release() {
        // Because initialized is cleared at the end, a second release returns here without
        // releasing the layers again.
        if (!initialized) {
            return;
        }

        if (preLayers != null) {
            for (int i = 0; i < preLayers.size(); i++) {
                BaseRender r = preLayers.get(i);
                r.release();
            }
            // With keepLayers the released layers stay in place, so a later initSurface and render
            // call them again.
            if (!keepLayers) {
                preLayers.clear();
                preLayers = null;
            }
        }

        if (mainLayer != null) {
            mainLayer.release();
            if (!keepLayers) {
                mainLayer = null;
            }
        }

        if (postLayers != null) {
            for (int i = 0; i < postLayers.size(); i++) {
                BaseRender r = postLayers.get(i);
                r.release();
            }
            if (!keepLayers) {
                postLayers.clear();
                postLayers = null;
            }
        }
        initialized = false;
    }

    @Override
    public long render(long presentationTs) {
        if (!initialized) {
            return -1;
        }

        if (preLayers != null && preLayers.size() > 0) {
            for (int i = 0; i < preLayers.size(); i++) {
                BaseRender r = preLayers.get(i);
                r.draw(null, presentationTs);
            }
        }

        if (mainLayer != null) {
            mainLayer.draw(null, presentationTs);
        }

        if (postLayers != null && postLayers.size() > 0) {
            for (int i = 0; i < postLayers.size(); i++) {
                BaseRender r = postLayers.get(i);
                r.draw(null, presentationTs);
            }
        }

        return presentationTs;
    }

    @Override
    public long renderInAction(long presentationTs) {
        // Reinitializes from the config stored by the last initSurface call, which may be the
        // deferred two-argument one; render's -1 result is not passed on.
        if (!initialized) {
            initSurface(config);
        }
        render(presentationTs);
        return presentationTs;
    }

    @Override
    public void seekTo(long gePresentationTs){
        if (initialized == false) {
            return;
        }

        if (preLayers != null && preLayers.size() > 0) {
            for (int i = 0; i < preLayers.size(); i++) {
                BaseRender r = preLayers.get(i);
                r.onTimeUpdate(gePresentationTs);
            }
        }

        if (postLayers != null && postLayers.size() > 0) {
            for (int i = 0; i < postLayers.size(); i++) {
                BaseRender r = postLayers.get(i);
                r.onTimeUpdate(gePresentationTs);
            }
        }
    }

    @Override
    public boolean initSurface(VideoConfig config, boolean onOtherThread) {
        if (!onOtherThread) {
            return initSurface(config);
        }
        this.config = config;
        return true;
    }

    @Override
    public void updateRange(long newStartTime, long newEndTime) {
        OfflineRenderHelper.updateRange(this, newStartTime, newEndTime);
    }
}
