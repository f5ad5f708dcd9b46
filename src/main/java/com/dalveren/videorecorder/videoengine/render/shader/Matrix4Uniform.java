/*
 * Uploads a mat4 uniform that is either a plain or callback-driven matrix or, with flipY, a
 * texture transform. With no texture rotation, the SurfaceTexture's own transform matrix is copied
 * in on each apply. Otherwise prepare builds a fixed rotate-and-flip matrix once.
 */
package com.dalveren.videorecorder.videoengine.render.shader;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.videorecorder.videoengine.ValueProvider;

public class Matrix4Uniform extends ShaderParameter<SSZMatrix4> {


    /**
     * Set by prepare from textureRotation and read by apply to choose between the two flipY paths.
     */
    public int rotation;
    private boolean flipY;

    public Matrix4Uniform(String name) {
        this(name, false);
    }

    public Matrix4Uniform(String name, boolean flipY) {
        super(name, new SSZMatrix4());
        this.flipY = flipY;
    }

    public Matrix4Uniform(String name, SSZMatrix4 value) {
        super(name, value);
        this.flipY = false;
    }

    public Matrix4Uniform(String name, ValueProvider<SSZMatrix4> callback) {
        this(name, false);
        this.callback = callback;
    }

    @NonNull
    @Override
    public String toString() {
        return "SSZUniformMatrix4:" + name;
    }

    @Override
    public void apply(SurfaceTexture surface, long timeMillis) {
        if (callback != null){
            value = callback.update(value, timeMillis);
        }

        // This runs after the callback, so in this case the SurfaceTexture matrix replaces
        // whatever the callback returned.
        if (surface!=null && this.flipY && rotation == 0) {//旋转的话就不用flipY了
            surface.getTransformMatrix(value.val);
        }

        GLES20.glUniformMatrix4fv(location, 1, false, value.val, 0);
    }

    @Override
    public int prepare(int codeId, int frameWidth, int frameHeight, int viewwidth, int viewHeight, int textureRotation, boolean reuse) {
        location = GLES20.glGetUniformLocation(codeId, name);
        //如果旋转角度不是0并且flipY==true的话，就需要实时调整矩阵了
        //transformMatrix是OpenGL使用矩阵变换来表示缩放，旋转和平移变换
        if(flipY && textureRotation != 0) {
            // Reset to identity first, so that repeated prepares do not compound the rotation and
            // the flip.
            value.idt();
            value.rotate(SSZVector3.Z, textureRotation);
            value.scale(1, -1, 1);//flip
            value.adjustOrigin();
        }
        rotation = textureRotation;
        return 0;
    }

}
