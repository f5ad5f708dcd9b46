/*
 * Uploads one bitmap as a GL texture and fans it out to a list of child renders. initProgram loads
 * the texture and hands its id to each child through onProgress. setViewport, draw and onFrameData
 * are then forwarded to every child, and release deletes the texture. Nothing reaches the children
 * until initProgram has run with a non-null bitmap, and only children present at that point are
 * sent the texture id.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.videorecorder.render.BaseRender;

import java.util.ArrayList;
import java.util.List;

public class BitmapRender extends BaseRender {

    private Bitmap bitmap;

    private List<BaseRender> children;

    /**
     * Cached size of children, used by every loop. Only the constructor and addChild keep it in
     * step with the list.
     */
    private int childCount = 0;

    private int textureId;

    public BitmapRender(Bitmap bitmap) {
        this(bitmap, null);
    }

    public BitmapRender(Bitmap bitmap, List<BaseRender> children) {
        this.bitmap = bitmap;
        this.children = children;
        this.childCount = children == null ? 0 : children.size();

        // Each child is put in mirror mode; for a ShaderRender child this also makes it create its
        // program lazily on first draw.
        for (int i = 0; i < childCount; i++) {
            children.get(i).setMirror(true);
        }
    }

    @Override
    public void initProgram() {
        // With a null bitmap the render stays uninitialized, so draw and onFrameData do nothing.
        if (bitmap != null) {
            textureId = GlUtils.loadTexture(bitmap, false);
            for (int i = 0; i < childCount; i++) {
                children.get(i).onProgress(textureId);
            }

            initialized = true;
        }
    }

    @Override
    public void release() {
        super.release();
        // The texture is deleted once; resetting textureId to -1 makes a repeated release skip the
        // delete.
        if (initialized) {
            if (textureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = -1;
            }
            initialized = false;
        }
    }

    @Override
    public void setViewport(int x, int y, int width, int height) {
        // The bitmap size, or 0 by 0 without a bitmap, goes into the x and y slots of the base
        // viewport. Initialized children receive the same values plus the current frameOffset.
        super.setViewport(bitmap != null ? bitmap.getWidth() : 0,
                bitmap != null ? bitmap.getHeight() : 0,
                width,
                height);

        if (initialized) {
            for (int i = 0; i < childCount; i++) {
                children.get(i).setViewportAndAdvance(bitmap.getWidth(), bitmap.getHeight(), width, height, frameOffset);
            }
        }

    }

    @Override
    public void prepareMatrices() {
    }

    public void addChild(BaseRender child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        child.setMirror(true);
        children.add(child);
        childCount = children.size();
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long presentationTimeUs) {
        if (!initialized) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            children.get(i).draw(surfaceTexture, presentationTimeUs);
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
