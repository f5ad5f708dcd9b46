/*
 * Groups child renders around one texture created in initProgram, whose id is handed to each child
 * through onProgress. Viewport changes, draws, frame data and release are forwarded to every child
 * in list order. Draw and frame data are ignored until initProgram has run. release deletes the
 * texture, releases the children and clears initialized, so initProgram can run again.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.videorecorder.render.BaseRender;

import java.util.ArrayList;
import java.util.List;

public class GroupRender extends BaseRender {

    private List<BaseRender> children;

    /**
     * Cached list size, kept current only by the constructor and addChild.
     */
    private int childCount = 0;

    private int textureId = -1;

    public GroupRender() {
        this(null);
    }

    public GroupRender(List<BaseRender> children) {
        this.children = children;
        this.childCount = children == null ? 0 : children.size();

        // Children are put in mirror mode, which for a ShaderRender also defers its program
        // creation to first draw.
        for (int i = 0; i < childCount; i++) {
            children.get(i).setMirror(true);
        }
    }

    @Override
    public void initProgram() {
        textureId = GlUtils.createTexture();
        for (int i = 0; i < childCount; i++) {
            children.get(i).onProgress(textureId);
        }
        initialized = true;
    }

    @Override
    public void release() {
        super.release();
        if (initialized) {
            if (textureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = -1;
            }
            for (int i = 0; i < childCount; i++) {
                children.get(i).release();
            }
            initialized = false;
        }
    }

    @Override
    public void setViewport(int x, int y, int width, int height) {
        super.setViewport(x, y, width, height);

        // Unlike draw, viewport changes reach children even before initProgram, along with the
        // current frameOffset.
        for (int i = 0; i < childCount; i++) {
            children.get(i).setViewportAndAdvance(x, y, width, height, frameOffset);
        }
    }

    @Override
    public void prepareMatrices() {

    }

    public void addChild(BaseRender child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        // A child added after initProgram is not sent the texture id through onProgress.
        child.setMirror(true);
        children.add(child);
        childCount = children.size();
    }

    @Override
    public void draw(SurfaceTexture oesTexture, long presentationTimeUs) {

        if (!initialized) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            children.get(i).draw(oesTexture, presentationTimeUs);
        }
    }

    @Override
    public void onFrameData(int[] data, int size, long timestamp) {
        if (initialized) {
            for (int i = 0; i < childCount; i++) {
                children.get(i).onFrameData(data, size, timestamp);
            }
        }
    }

    @Override
    public int getTextureId() {
        return textureId;
    }
}
