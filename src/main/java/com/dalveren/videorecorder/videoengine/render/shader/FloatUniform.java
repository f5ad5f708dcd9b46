/*
 * Binds a single float uniform: prepare only looks up its location, and each apply first lets an
 * optional callback derive a new value from the old one and the frame time, then uploads it.
 */
package com.dalveren.videorecorder.videoengine.render.shader;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.videorecorder.videoengine.ValueProvider;

public class FloatUniform extends ShaderParameter<Float> {

    public FloatUniform(String name) {
        super(name, 0f);
    }

    public FloatUniform(String name, float value) {
        super(name, value);
    }

    public FloatUniform(String name, float value, ValueProvider<Float> callback) {
        super(name, value, callback);
    }

    @NonNull
    @Override
    public String toString() {
        return "SSZUniformFloat:" + name;
    }

    @Override
    public void apply(SurfaceTexture surface, long timeMillis) {
        if (callback != null){
            value = callback.update(value, timeMillis);
        }
        // value is unboxed here, so a callback must not return null. If the uniform was not found,
        // location is -1 and GL ignores the upload.
        GLES20.glUniform1f(location, value);
    }

    @Override
    public int prepare(int codeId, int frameWidth, int frameHeight, int viewwidth, int viewHeight, int textureRotation, boolean reuse) {
        location = GLES20.glGetUniformLocation(codeId, name);
        return 0;
    }
}
