/*
 * Draws a four-vertex triangle strip with one program built from the given shader sources. A list
 * of ShaderParameter objects sets up and tears down program state around each draw. The program is
 * created in initProgram, or on first draw when lazyInit is set. createProgram lets each parameter
 * render against the program and adopts a positive texture id they return. A texture id can also
 * arrive from a parent through onProgress and is passed on to the parameters.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.Log;

import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.videorecorder.videoengine.render.shader.ShaderParameter;

import java.util.ArrayList;
import java.util.List;

public class ShaderRender extends TextureRenderBase {

    private List<ShaderParameter> shaders;

    private final String vertexShader;

    private final String fragmentShader;

    /**
     * Cached size of shaders, refreshed only by the constructors and addShader.
     */
    private int shaderCount;

    // when set, the program is created on first draw instead of in initProgram
    private boolean lazyInit = false;

    private int textureId;

    public ShaderRender(List<ShaderParameter> shaders, String vertexShader, String fragmentShader) {
        this.shaders = shaders;
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        shaderCount = shaders != null ? shaders.size() : 0;
    }
    public ShaderRender(List<ShaderParameter> shaders, String vertexShader, String fragmentShader,boolean lazyInit) {
        this.shaders = shaders;
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        shaderCount = shaders != null ? shaders.size() : 0;
        this.lazyInit = lazyInit;
    }

    @Override
    public void initProgram() {
        // A lazy render leaves initialized false here, so the first draw calls createProgram.
        if (!lazyInit) {
            createProgram();
        }
    }

    @Override
    public void release() {
        super.release();
        // Parameters are released only if a program was created. Clearing initialized lets the
        // next draw build the program again.
        if (!initialized) {
            return;
        }
        for (int i = 0; i < shaderCount; i++) {
            shaders.get(i).release();
        }
        initialized = false;
    }

    public void addShader(ShaderParameter shader) {
        if (shaders == null) {
            shaders = new ArrayList<>();
        }
        shaders.add(shader);
        shaderCount = shaders != null ? shaders.size() : 0;
    }

    @Override
    public void prepareMatrices() {
        Log.d("MORGAN","in initData");
    }

    @Override
    public void onProgress(int textureId) {
        // The id is stored either way. Parameters get it now only if the program exists; otherwise
        // createProgram passes it on later, provided it is positive.
        this.textureId = textureId;
        if (initialized) {
            for (int i = 0; i < shaderCount; i++) {
                shaders.get(i).setTextureId(textureId);
            }
        } else {
            this.textureId = textureId;
        }
    }

    @Override
    public void draw(SurfaceTexture oesTexture, long presentationUs) {
        // If GraphicsContext.create returns null, initialized stays false and creation is retried
        // on every draw.
        if (!initialized) {
            createProgram();
        }
        if (initialized) {
            texture.begin();

            onBeforeDraw();

            // All parameters apply before the single draw call and unbind after it, in list order.
            // No vertex attributes are set in this class itself.
            for (int i = 0; i < shaderCount; i++) {
                shaders.get(i).apply(oesTexture, presentationUs);
            }

            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

            for (int i = 0; i < shaderCount; i++) {
                shaders.get(i).unbind();
            }

            onAfterDraw();

            texture.end();
        }
    }

    public void createProgram() {
        texture = GraphicsContext.create(vertexShader, fragmentShader);
        if (texture == null) {
            return;
        }

        int temp;
        for (int i = 0; i < shaderCount; i++) {
            // render receives the viewport, frameOffset and mirror current at creation time, so
            // with lazy init these are the values at first draw.
            temp = shaders.get(i).render(texture.getProgram(),
                    viewportX, viewportY, viewportWidth, viewportHeight, frameOffset,mirror);
            // The last positive result wins: results 0, 7, 0 leave textureId at 7. With no
            // positive result, the id from onProgress is kept.
            if (temp > 0) {
                this.textureId = temp;
            }
        }

        // Every parameter then gets the chosen id; an id of 0 or less is not passed on.
        if (textureId > 0) {
            for (int i = 0; i < shaderCount; i++) {
                shaders.get(i).setTextureId(textureId);
            }
        }

        initialized = true;
    }

    public void onBeforeDraw() {
    }
    public void onAfterDraw() {
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public void setMirror(boolean mirror) {
        super.setMirror(mirror);
        // Mirror mode also switches lazy creation on or off, so parents that set mirror true defer
        // this render's program to its first draw.
        lazyInit = mirror;
    }
}
