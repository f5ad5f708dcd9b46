/*
 * Binds a vec2 uniform: prepare only looks up the location, and each apply lets an optional
 * callback replace the vector from the old one and the frame time before uploading x and y.
 */
package com.dalveren.videorecorder.videoengine.render.shader;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.sz.math.SSZVector2;
import com.dalveren.videorecorder.videoengine.ValueProvider;

public class Vector2Uniform extends ShaderParameter<SSZVector2> {

    public Vector2Uniform(String name) {
        // Starts from a fresh vector, so apply has a non-null value even without a caller-supplied
        // one.
        super(name, new SSZVector2());
    }

    public Vector2Uniform(String name, SSZVector2 value) {
        super(name, value);
    }

    public Vector2Uniform(String name, SSZVector2 value, ValueProvider<SSZVector2> callback) {
        super(name, value, callback);
    }

    @NonNull
    @Override
    public String toString() {
        return "SSZUniformVector2:" + name;
    }

    @Override
    public void apply(SurfaceTexture surface, long timeMillis) {
        if (callback != null){
            value = callback.update(value, timeMillis);
        }
        // Without a callback, the same object is uploaded each frame, so changing its fields
        // elsewhere changes the uniform.
        GLES20.glUniform2f(location, value.x, value.y);
    }

    @Override
    public int prepare(int codeId, int frameWidth, int frameHeight, int viewwidth, int viewHeight, int textureRotation, boolean reuse) {
        location = GLES20.glGetUniformLocation(codeId, name);
        return 0;
    }
}
