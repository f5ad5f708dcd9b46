/*
 * Builds an interleaved quad of four vertices with five floats each (x, y, z, u, v) and feeds it
 * to two vertex attributes, the named texture-coordinate attribute and a position attribute. Each
 * vertex's x and y come from caller-given corner fractions scaled by the view size. prepare must
 * run before apply, because it looks up both locations and allocates the buffer that apply points
 * GL at; unbind disables both arrays again.
 */
package com.dalveren.videorecorder.videoengine.render.shader;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.sz.math.SSZVector2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 两个attribute的
 */
public class DirectUvPosAttribute extends ShaderParameter<FloatBuffer> {

    private String positionName;

    /**
     * Used when flipVertical is set: v is 0 on the bottom pair of vertices and 1 on the top pair,
     * the reverse of vertexData.
     */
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
    private final SSZVector2 corner0;
    private final SSZVector2 corner1;
    private final SSZVector2 corner2;
    private final SSZVector2 corner3;

    /**
     * corners holds four x,y pairs in the template's vertex order (bottom-left, bottom-right,
     * top-left, top-right) and needs at least eight entries. Example: corners[0..1] = -0.5, -0.5
     * on a 1080x1920 view puts the first vertex at (-540, -960).
     */
    public DirectUvPosAttribute(String name, String posName, boolean flipVertical, float[] corners) {
        super(name, null);
        this.positionName = posName;
        this.flipVertical = flipVertical;
        this.corner0 = new SSZVector2(corners[0], corners[1]);
        this.corner1 = new SSZVector2(corners[2], corners[3]);
        this.corner2 = new SSZVector2(corners[4], corners[5]);
        this.corner3 = new SSZVector2(corners[6], corners[7]);
    }

    @NonNull
    @Override
    public String toString() {
        return "SSZAttributeDirectUVPos " + name;
    }

    @Override
    public void apply(SurfaceTexture surface, long timeMillis) {
        value.position(0);
        // The buffer's current position sets the start offset, so position 0 reads x,y,z and
        // position 3 reads u,v; the 20-byte stride steps to the next vertex.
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
        // Only x and y of each vertex are overwritten, at indices 0,1 / 5,6 / 10,11 / 15,16. z and
        // the uv pair keep their template values, and the chosen array field itself is modified.
        float[] vertexData = flipVertical ? flippedVertexData : this.vertexData;
        vertexData[0] = corner0.x * viewwidth;
        vertexData[1] = corner0.y * viewHeight;
        vertexData[5] = corner1.x * viewwidth;
        vertexData[6] = corner1.y * viewHeight;
        vertexData[10] = corner2.x * viewwidth;
        vertexData[11] = corner2.y * viewHeight;
        vertexData[15] = corner3.x * viewwidth;
        vertexData[16] = corner3.y * viewHeight;
        value = ByteBuffer.allocateDirect(vertexData.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        value.put(vertexData).position(0);
        return 0;
    }
}
