/*
 * Binds a vec4 uniform: prepare only looks up the location, and each apply lets an optional
 * callback replace the vector from the old one and the frame time before uploading x, y, z and w.
 */
package com.dalveren.videorecorder.videoengine.render.shader;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.sz.math.Vector4;
import com.dalveren.videorecorder.videoengine.ValueProvider;

public class Vector4Uniform extends ShaderParameter<Vector4> {

    public Vector4Uniform(String name) {
        super(name, new Vector4());
    }

    public Vector4Uniform(String name, Vector4 value) {
        super(name, value);
    }

    public Vector4Uniform(String name, Vector4 value, ValueProvider<Vector4> callback) {
        super(name, value, callback);
    }

    @NonNull
    @Override
    public String toString() {
        return "SSZUniformVector4:" + name;
    }

    @Override
    public void apply(SurfaceTexture surface, long timeMillis) {
        if (callback != null){
            value = callback.update(value, timeMillis);
        }
        // Without a callback, the same object is uploaded each frame, so changing its fields
        // elsewhere changes the uniform.
        GLES20.glUniform4f(location, value.x, value.y, value.z, value.w);
    }

    @Override
    public int prepare(int codeId, int frameWidth, int frameHeight, int viewwidth, int viewHeight, int textureRotation, boolean reuse) {
        location = GLES20.glGetUniformLocation(codeId, name);
        return 0;
    }
}
