/*
 * Chains two shader renderers inside a time window. The first renders into an offscreen
 * framebuffer sized to this viewport, and the second then draws using that framebuffer's texture,
 * whose id is passed to it through onProgress. When the second pass's shouldRender is false for a
 * time, the first pass draws straight to the current target instead. Both passes are mirrored at
 * construction. draw never creates resources itself: initProgram must run first, and release frees
 * the framebuffer and both passes.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;

import com.dalveren.videorecorder.render.FrameBuffer;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.TimeRange;

public class DualPassRenderer extends TextureRenderBase {

    public final TimeRange timeWindow;

    private FrameBuffer renderTarget;
    private TextureRenderBase firstPass;
    private TextureRenderBase secondPass;

    public DualPassRenderer(long startTimeMills, long endTimeMills, ShaderRender render1, ShaderRender render2) {
        this.timeWindow = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTimeMills), TimeUnit.MILLISECONDS.toMicros(endTimeMills));
        firstPass = render1;
        secondPass = render2;
        render1.setMirror(true);
        secondPass.setMirror(true);
    }

    @Override
    public void initProgram() {
        // The framebuffer takes the viewport size at first init; a later setViewport does not
        // resize it until release drops it.
        if(renderTarget == null) {
            renderTarget = new FrameBuffer();
            renderTarget.setSize(viewportWidth, viewportHeight);
            renderTarget.create();
            secondPass.onProgress(renderTarget.getTextureId());
        }
        initialized = true;
    }

    @Override
    public void release() {
        // The passes are released only while the framebuffer exists, so a repeated release does
        // not release them again.
        super.release();
        if(renderTarget != null) {
            renderTarget.release();
            renderTarget = null;
            secondPass.release();
            firstPass.release();
        }
    }

    @Override
    public void setViewport(int x, int y, int width, int height) {
        super.setViewport(x, y, width, height);
        // Before initProgram the passes keep their own viewports; only this renderer's fields
        // change.
        if(initialized) {
            firstPass.setViewportAndAdvance(x, y, width, height, frameOffset);
            secondPass.setViewportAndAdvance(width, height, width, height, 0);
        }
    }

    @Override
    public void onProgress(int progress) {
        // The progress value goes only to the first pass; the second pass's onProgress received
        // the framebuffer texture id instead.
        super.onProgress(progress);
        if(firstPass != null) {
            firstPass.onProgress(progress);
        }
    }

    @Override
    public void prepareMatrices() {
    }

    @Override
    public void draw(SurfaceTexture texture, long timeUs) {
        if(timeWindow.contains(timeUs)) {
            if(initialized) {
                if(secondPass.shouldRender(timeUs)) {
                    // The first pass must finish into the framebuffer, and the framebuffer must be
                    // unbound, before the second pass samples its texture.
                    renderTarget.bind();
                    firstPass.draw(texture, timeUs);
                    renderTarget.unbind();
                    secondPass.draw(texture, timeUs);
                } else {
                    firstPass.draw(texture, timeUs);
                }
            }
        } else if(timeUs > timeWindow.getEnd() && initialized) {
            release();
        }
    }

    @Override
    public void onFrameData(int[] bytes, int size, long timeUs) {
        if(timeWindow.contains(timeUs)) {
            if(initialized) {
                super.onFrameData(bytes, size, timeUs);
            }
        } else if(timeUs > timeWindow.getEnd() && initialized) {
            release();
        }
    }

    @Override
    public int getTextureId() {
        return 0;
    }

}
