/*
 * Feeds the same interleaved five-float quad to a position attribute and a texture-coordinate
 * attribute, sizing it in view pixels around the origin according to scaleMode. Mode 0 fits the
 * frame's aspect ratio inside the view, and mode 2 makes it cover the view. Any other mode uses
 * the view size grown by offset. prepare computes the quad and its buffer and must run before
 * apply; unbind disables both arrays.
 */
package com.dalveren.videorecorder.videoengine.render.shader;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 两个attribute的
 */
public class UvPosAttribute extends ShaderParameter<FloatBuffer> {

    private String positionName;
    /**
     * Used only by modes other than 0 and 2; the three- and four-argument constructors leave it at
     * 0.
     */
    private int offset = 0;
    private float[] flippedVertexData =
            {
                    //position, uv
                    -1.0f, -1.0f, 0, 0.f, 0.f,
                    1.0f, -1.0f, 0, 1.f, 0.f,
                    -1.0f, 1.0f, 0, 0.f, 1.f,
                    1.0f, 1.0f, 0, 1.f, 1.f
            };

    private float[] vertexData =
            {
                    //position, uv
                    -1.0f, -1.0f, 0, 0.f, 1.f,
                    1.0f, -1.0f, 0, 1.f, 1.f,
                    -1.0f, 1.0f, 0, 0.f, 0.f,
                    1.0f, 1.0f, 0, 1.f, 0.f
            };

    private boolean flipVertical;
    private int positionLocation;
    private int scaleMode;

    public UvPosAttribute(String name, String posName, boolean flipVertical) {
        // Delegates to the four-argument constructor, so scaleMode defaults to 0.
        this(name,posName,flipVertical, 0);
    }
    public UvPosAttribute(String name, String posName, boolean flipVertical, int scaleMode, int offset) {
        super(name, null);
        this.positionName = posName;
        this.flipVertical = flipVertical;
        this.scaleMode = scaleMode;
        this.offset = offset;
    }

    public UvPosAttribute(String name, String posName, boolean flipVertical, int scaleMode) {
        super(name, null);
        this.positionName = posName;
        this.flipVertical = flipVertical;
        this.scaleMode = scaleMode;
    }

    @NonNull
    @Override
    public String toString() {
        return "SSZAttributeUVPos " + name;
    }

    @Override
    public void apply(SurfaceTexture surface, long timeMillis) {
        value.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 5 * 4, value);
        GLES20.glEnableVertexAttribArray(positionLocation);

        value.position(3);
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 5 * 4, value);
        GLES20.glEnableVertexAttribArray(location);

    }

    @Override
    public void unbind() {
        GLES20.glDisableVertexAttribArray(location);
        GLES20.glDisableVertexAttribArray(positionLocation);
    }

    @Override
    public int prepare(int codeId, int frameWidth, int frameHeight, int viewwidth, int viewHeight, int textureRotation, boolean reuse) {
        location = GLES20.glGetAttribLocation(codeId, name);
        positionLocation = GLES20.glGetAttribLocation(codeId, positionName);
        float[] vertexData = flipVertical ? flippedVertexData : this.vertexData;
        int width = viewwidth;
        int height = viewHeight;
        if (scaleMode == 0){
            float vW = viewwidth * 1f;
            float vH = viewHeight * 1f;
            float wH = frameWidth *1f/frameHeight;
            // Fit example: with a 1920x1080 view (ratio 1.78) and a 640x480 frame (ratio 1.33),
            // the view is wider, so width becomes 1.33 * 1080 = 1440 and height stays 1080.
            if (vW * 1.0f / vH > wH){
                width = (int) (wH *vH);
            }else{
                height = (int) (vW/wH);
            }
        }else if (scaleMode == 2){
            float vW = viewwidth * 1f;
            float vH = viewHeight * 1f;
            float wH = frameWidth *1f/frameHeight;
            // Cover example: with the same sizes, height grows to 1920 / 1.33 = 1440 while width
            // stays 1920, so the quad extends past the view vertically.
            if (vW * 1.0f / vH > wH){
                height = (int) (vW/wH);
            }else{
                width = (int) (wH *vH);
            }
        }else{
            // other modes only enlarge the quad by the offset
            width = viewwidth + offset;
            height = viewHeight + offset;
        }
        // The halves use integer division before widening to float, so an odd size such as 1081
        // gives -540 and 540. z and uv keep their template values.
        vertexData[0] = -width / 2;
        vertexData[1] = -height / 2;
        vertexData[5] = width / 2;
        vertexData[6] = -height / 2;
        vertexData[10] = -width / 2;
        vertexData[11] = height / 2;
        vertexData[15] = width / 2;
        vertexData[16] = height / 2;
        value = ByteBuffer.allocateDirect(vertexData.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        value.put(vertexData).position(0);
        return 0;
    }
}
