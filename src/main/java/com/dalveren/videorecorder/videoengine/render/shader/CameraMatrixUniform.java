/*
 * Supplies a 4x4 camera matrix uniform: prepare looks up the uniform and builds a MatrixCamera
 * from the view size, using the front or the regular factory method, and apply lets an optional
 * callback replace that matrix before uploading it each frame.
 */
package com.dalveren.videorecorder.videoengine.render.shader;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.sz.graphics.CameraFactory;
import com.dalveren.sz.math.MatrixCamera;

public class CameraMatrixUniform extends ShaderParameter<MatrixCamera> {

    private boolean frontCamera;
    /**
     * Passed unchanged to CameraFactory; the two shorter constructors default it to 0 and
     * frontCamera to false.
     */
    private int mode;

    public CameraMatrixUniform(String name) {
        this(name, false);
    }

    public CameraMatrixUniform(String name, boolean frontCamera) {
        this(name, frontCamera, 0);
    }

    public CameraMatrixUniform(String name, boolean frontCamera, int mode) {
        super(name, null);
        this.frontCamera = frontCamera;
        this.mode = mode;
    }

    @NonNull
    @Override
    public String toString() {
        return "SSZUniformCamera:" + name;
    }

    @Override
    public void apply(SurfaceTexture surface, long timeMillis) {
        if (callback != null){
            value = callback.update(value, timeMillis);
        }
        // value stays null until prepare has run, so apply must follow prepare; the matrix goes up
        // untransposed as a single mat4.
        GLES20.glUniformMatrix4fv(location, 1, false, value.matrix.val, 0);
    }

    @Override
    public int prepare(int codeId, int frameWidth, int frameHeight, int viewwidth, int viewHeight, int textureRotation, boolean reuse) {
        location = GLES20.glGetUniformLocation(codeId, name);
        if (frontCamera){
            value = CameraFactory.createFrontCamera(viewwidth, viewHeight, mode);
        }else{
            value = CameraFactory.createCamera(viewwidth, viewHeight, mode);
        }
        return 0;
    }
}
