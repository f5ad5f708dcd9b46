/*
 * Base for one named shader input. render is called at setup with the frame and view sizes and
 * hands off to the subclass prepare, and apply is called per draw to push value to GL. unbind,
 * release and setTextureId are optional hooks that do nothing unless overridden.
 */
package com.dalveren.videorecorder.videoengine.render.shader;

import android.graphics.SurfaceTexture;

import com.dalveren.videorecorder.videoengine.ValueProvider;

public abstract class ShaderParameter<T> {

    public String name;
    public T value;
    public int location;
    /**
     * Optional; when set, it receives onPrepare before each prepare and can rewrite value when a
     * subclass's apply calls it.
     */
    public ValueProvider<T> callback;

    public ShaderParameter(String name, T value) {
        this(name, value, null);
    }

    public ShaderParameter(String name, T value, ValueProvider<T> callback) {
        this.name = name;
        this.value = value;
        this.callback = callback;
    }

    public void setCallback(ValueProvider<T> callback) {
        this.callback = callback;
    }

    public String getName() {
        return name;
    }

    /**
     * The callback's onPrepare runs before prepare so it can set up from the sizes first. The
     * result is prepare's: a texture id from TextureUniform, 0 from the other subclasses here.
     */
    public final int render(int codeId, int frameWidth, int frameHeight, int viewwidth, int viewHeight, int textureRotation, boolean reuse) {
        if (callback != null) {
            callback.onPrepare(frameWidth, frameHeight, viewwidth, viewHeight, textureRotation);
        }
        return prepare(codeId, frameWidth, frameHeight, viewwidth, viewHeight, textureRotation, reuse);
    }

    public abstract int prepare(int codeId, int frameWidth, int frameHeight, int viewwidth, int viewHeight, int textureRotation, boolean reuse);

    public abstract void apply(SurfaceTexture surface, long timeMillis);

    public void release() {
    }

    public void setTextureId(int textureId) {
    }

    public void unbind() {
    }
}
