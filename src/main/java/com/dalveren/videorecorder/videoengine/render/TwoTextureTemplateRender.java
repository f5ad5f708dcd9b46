/*
 * Runs a caller-supplied shader pair over two lists of shader parameters and draws a four-vertex
 * triangle strip. initProgram compiles the program and prepares every parameter. The first list
 * may return a texture id, which becomes this render's result; the second list is fed the incoming
 * frame textures in onFrameData. draw and prepareMatrices do nothing, so all drawing happens
 * through onFrameData.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.videorecorder.videoengine.render.shader.ShaderParameter;

import java.util.List;

public class TwoTextureTemplateRender extends TextureRenderBase {
    private static final String TAG = "SSZTwoTextureTemplateRender";
    private List<ShaderParameter> firstUniforms;

    private List<ShaderParameter> secondUniforms;

    /**
     * Both counts are fixed at construction. A null list gives a count of 0 and is never read, and
     * later changes to a list's size are not seen.
     */
    private final int firstUniformCount;

    private final int secondUniformCount;

    private String vertexSource;

    private String fragmentSource;

    private int resultTextureId;

    public TwoTextureTemplateRender(List<ShaderParameter> firstUniforms, List<ShaderParameter> secondUniforms, String vertex, String fragment) {
        this.firstUniforms = firstUniforms;
        this.secondUniforms = secondUniforms;
        this.vertexSource = vertex;
        this.fragmentSource = fragment;
        firstUniformCount = firstUniforms != null ? firstUniforms.size() : 0;

        secondUniformCount = secondUniforms != null ? secondUniforms.size() : 0;

    }

    @Override
    public void draw(SurfaceTexture st, long timestamp) {
    }

    @Override
    public void prepareMatrices() {
    }

    @Override
    public void initProgram() {
        texture = GraphicsContext.create(vertexSource, fragmentSource);
        if (texture == null) {
            return;
        }

        int param = 0;
        for (param = 0; param < firstUniformCount; param++) {
            int id = firstUniforms.get(param).render(texture.getProgram(),
                    viewportX,
                    viewportY,
                    viewportWidth,
                    viewportHeight,
                    frameOffset,
                    mirror);
            // Only positive ids are kept, and if several first-list parameters return one, the
            // last one wins.
            if (id > 0) {
                resultTextureId = id;
            }
        }

        // The ids returned for the second list are ignored here; their textures arrive per frame
        // through onFrameData.
        for (param = 0; param < secondUniformCount; param++) {
            secondUniforms.get(param).render(texture.getProgram(),
                    viewportX,
                    viewportY,
                    viewportWidth,
                    viewportHeight,
                    frameOffset,
                    mirror);
        }
        initialized = true;
    }

    @Override
    public void release() {
        super.release();
        // Only first-list parameters are released, and only after a successful initProgram.
        // Clearing initialized makes the next onFrameData rebuild the program.
        if (initialized) {
            for (int param = 0; param < firstUniformCount; param++) {
                firstUniforms.get(param).release();
            }
            initialized = false;
        }
    }


    @Override
    public void onFrameData(int[] frames, int numTextures, long timestamp) {
        // Compilation is retried on every frame until it succeeds; a failure returns before
        // anything is bound.
        if (!initialized) {
            initProgram();
        }

        if (!initialized) {
            return;
        }
        texture.begin();

        for (int param = 0; param < firstUniformCount; param++) {
            firstUniforms.get(param).apply(null, timestamp);
        }

        // frames[i] goes to the i-th second-list parameter. With 3 parameters and numTextures 2,
        // only the first two are set, applied and later unbound.
        for (int param = 0; param < secondUniformCount && param < numTextures; param++) {
            secondUniforms.get(param).setTextureId(frames[param]);
            secondUniforms.get(param).apply(null, timestamp);
        }

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        for (int param = 0; param < firstUniformCount; param++) {
            firstUniforms.get(param).unbind();
        }
        for (int param = 0; param < secondUniformCount && param < numTextures; param++) {
            secondUniforms.get(param).unbind();
        }
        texture.end();
    }

    @Override
    public int getTextureId() {
        return resultTextureId;
    }
}
