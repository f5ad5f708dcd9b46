/*
 * Blends two textures onto a viewport-sized quad. prepareMatrices must run first: it builds a
 * camera (perspective when perspective is true, otherwise orthographic) and fills the vertex
 * buffer with coordinates in viewport pixels. initProgram compiles the blend shader and looks up
 * its handles. onFrameData binds textures[0] and textures[1] to units 0 and 1 and draws them mixed
 * with a fixed progress; draw does nothing, so output comes only through onFrameData once the
 * renderer is initialized.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.sz.math.MatrixCamera;
import com.dalveren.sz.math.OrthoCamera;
import com.dalveren.sz.math.PerspectiveCamera;
import com.dalveren.sz.math.SSZMatrix4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TransitionRender extends TextureRenderBase {

    private static final String TAG = "RGBToYuvRender";

    private static final String VERTEX_SHADER = "uniform mat4 cameraMatrix;\n" +
            "uniform mat4 modelTransform;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = cameraMatrix * modelTransform * aPosition;\n" +
            "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * progress weights sTexture and (1 - progress) weights sTexture2, so at 0.5 each texture
     * contributes half.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "uniform sampler2D sTexture2;\n" +
            "uniform float progress;\n" +
            "void main() {\n" +
            "  vec4 colorthis = texture2D(sTexture,vTextureCoord);\n" +
            "  vec4 colorthis2 = texture2D(sTexture2,vTextureCoord);\n" +
            "  gl_FragColor = colorthis * progress + colorthis2 * (1.0 - progress);\n" +
            "}\n";

    private int positionHandle;
    private int texCoordHandle;
    private int modelTransformHandle;
    private int cameraMatrixHandle;
    private int texMatrixHandle;
    private int sTextureHandle;
    private int sTexture2Handle;
    private int progressHandle;
    private FloatBuffer vertexBuffer;
    private SSZMatrix4 modelMatrix = new SSZMatrix4();
    private SSZMatrix4 texMatrix = new SSZMatrix4();
    private MatrixCamera camera;
    private boolean perspective;
    /**
     * Interleaved data with five floats per vertex (x, y, z, u, v) in strip order; prepareMatrices
     * replaces x and y with pixel values.
     */
    private float vertexData[] = {
        -1.0f, -1.0f, 0f, 0f, 0.0f, // bottom left
        1.0f, -1.0f, 0f, 1f, 0.0f, // bottom right
        -1.0f, 1.0f, 0f, 0f, 1.0f, // top left
        1.0f, 1.0f, 0f, 1f, 1.0f // top right
    };

    @Override
    public void initProgram() {
        texture = GraphicsContext.create(VERTEX_SHADER, FRAGMENT_SHADER);
        if (texture == null) {
            return;
        }
        positionHandle = texture.getAttribLocation("aPosition");
        GlUtils.checkGlError("glGetAttribLocation aPosition");
        if (positionHandle == -1) {
            return;
        }
        texCoordHandle = texture.getAttribLocation("aTextureCoord");
        GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
        if (texCoordHandle == -1) {
            return;
        }
        modelTransformHandle = texture.getUniformLocation("modelTransform");
        GlUtils.checkGlError("glGetUniformLocation muModelMatrixHandle");
        if (modelTransformHandle == -1) {
            return;
        }
        cameraMatrixHandle = texture.getUniformLocation("cameraMatrix");
        GlUtils.checkGlError("glGetUniformLocation muCameraMatrixHandle");
        if (cameraMatrixHandle == -1) {
            return;
        }
        texMatrixHandle = texture.getUniformLocation("uSTMatrix");
        GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
        if (texMatrixHandle == -1) {
            return;
        }
        sTextureHandle = texture.getUniformLocation("sTexture");
        sTexture2Handle = texture.getUniformLocation("sTexture2");
        progressHandle = texture.getUniformLocation("progress");
        initialized = true;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long timeStamp) {

    }

    @Override
    public void onFrameData(int[] textures, int rotation, long timestamp) {
        if (!initialized) {
            return;
        }
        texture.begin();
        //激活第一个纹理，并将texture绑定到第一个纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glUniform1i(sTextureHandle, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
        GLES20.glUniform1i(sTexture2Handle, 1);

        // The stride is 5 floats (20 bytes): positions start at float 0 and texture coordinates at
        // float 3 of the same buffer.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 5*4,
                                     vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        vertexBuffer.position(3);//从这个Buffer索引为3的地方开始
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 5*4,
                                     vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);


        //传递相机矩阵
        GLES20.glUniformMatrix4fv(cameraMatrixHandle, 1,
                                  false, camera.combined.val, 0);

        //传递模型坐标矩阵
        GLES20.glUniformMatrix4fv(modelTransformHandle, 1, false, modelMatrix.val, 0);
        //传递纹理坐标矩阵
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, texMatrix.val, 0);
        // A fixed progress of 0.5 gives an equal mix of the two textures on every frame.
        GLES20.glUniform1f(progressHandle, 0.5f);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        texture.end();
    }

    @Override
    public int getTextureId() {
        return 0;
    }

    @Override
    public void prepareMatrices() {
        if (perspective) {
            camera = new PerspectiveCamera(67, (float)viewportWidth, (float)viewportHeight);
            // Places the camera on +z at 1.73 times half the viewport height, for example at 934.2
            // for a height of 1080, looking down -z.
            camera.position.set(0, 0, viewportHeight / 2 * 1.73f);
            camera.near = 0;
            camera.far = viewportHeight;
        } else {
            camera = new OrthoCamera((float)viewportWidth, (float)viewportHeight);
            camera.position.set(0, 0, 0);
        }
        camera.up.set(0, 1, 0);
        camera.direction.set(0, 0, -1);
        camera.update();
        // The quad is centred on the origin with the viewport's pixel extents, matching a camera
        // built with the same width and height: for 1280x720, x is ±640 and y is ±360.
        vertexData[0] = -viewportWidth/2; vertexData[1] = -viewportHeight/2;
        vertexData[5] = viewportWidth/2; vertexData[6] = -viewportHeight/2;
        vertexData[10] = -viewportWidth/2; vertexData[11] = viewportHeight/2;
        vertexData[15] = viewportWidth/2; vertexData[16] = viewportHeight/2;
        vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(vertexData).position(0);

    }

}
