/*
 * Runs one blur pass over a 2D texture by drawing a viewport-sized quad through a shader pair that
 * samples the texture nine times along one step vector and sums the samples with fixed weights.
 * The caller supplies the source with setOesTexture and the step with setTexelOffset.
 * prepareMatrices builds the orthographic camera and the vertex buffer, and must run before draw,
 * which reads both. initProgram compiles the program and looks up its locations; if compilation or
 * any required location fails, the pass stays uninitialized and draw does nothing.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.sz.math.MatrixCamera;
import com.dalveren.sz.math.OrthoCamera;
import com.dalveren.sz.math.SSZMatrix4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BlurPassTextureRender extends TextureRenderBase {

    private static final String TAG = "OESTextureRender";

    /**
     * Nine sample coordinates are computed: the center plus pairs at ±1.18, ±3.03, ±5.20 and ±7.30
     * times the step vector. With texture coordinates in 0..1, setTexelOffset(1/width, 0) steps
     * one texel horizontally and blurs along x only.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 u_cameraMatrix;\n" +
                    "uniform mat4 u_modelMatrix;\n" +
                    "uniform mat4 u_stMatrix;\n" +
                    "attribute vec4 a_position;\n" +
                    " attribute vec4 a_texCoord;\n" +
                    " uniform float u_texelWidthOffset;\n" +
                    " uniform float u_texelHeightOffset;\n" +
                    " varying vec2 blurCoordinates[9];\n" +
                    " void main()\n" +
                    " {\n" +
                    "    gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                    "    vec2 singleStepOffset = vec2(u_texelWidthOffset, u_texelHeightOffset);\n" +
                    "    vec2 v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                    "    blurCoordinates[0] = v_texCoord;\n" +
                    "    blurCoordinates[1] = v_texCoord + singleStepOffset * 1.182425;\n" +
                    "    blurCoordinates[2] = v_texCoord - singleStepOffset * 1.182425;\n" +
                    "    blurCoordinates[3] = v_texCoord + singleStepOffset * 3.029312;\n" +
                    "    blurCoordinates[4] = v_texCoord - singleStepOffset * 3.029312;\n" +
                    "    blurCoordinates[5] = v_texCoord + singleStepOffset * 5.201813;\n" +
                    "    blurCoordinates[6] = v_texCoord - singleStepOffset * 5.201813;\n" +
                    "    blurCoordinates[7] = v_texCoord + singleStepOffset * 7.302940;\n" +
                    "    blurCoordinates[8] = v_texCoord - singleStepOffset * 7.302940;\n" +
                    "}";

    /**
     * Each pair of samples shares one weight, and the weights sum to about 1 (0.133571 + 2 ×
     * 0.433214 = 0.999999), so an area of uniform color keeps its color.
     */
    private static final String FRAGMENT_SHADER =
            "uniform sampler2D u_texture;\n" +
                    "varying highp vec2 blurCoordinates[9];\n" +
                    "void main(){\n" +
                    "lowp vec4 sum = vec4(0.0);\n" +
                    "\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[0]) * 0.133571;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[1]) * 0.233308;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[2]) * 0.233308;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[3]) * 0.135928;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[4]) * 0.135928;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[5]) * 0.051383;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[6]) * 0.051383;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[7]) * 0.012595;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[8]) * 0.012595;\n" +
                    "gl_FragColor = sum;\n" +
                    "}";

    private FloatBuffer vertexBuffer;

    private int modelMatrixLocation;
    private int cameraMatrixLocation;
    private int stMatrixLocation;
    private int positionLocation;
    private int texCoordLocation;
    private int textureLocation;
    private int texelWidthLocation;
    private int texelHeightLocation;

    /**
     * Each vertex has five floats, x y z then s t, ordered bottom-left, bottom-right, top-left,
     * top-right for a triangle strip. prepareMatrices overwrites the x and y values with pixel
     * positions.
     */
    private float[] vertexCoords = new float[]{
            -1.0f, -1.0f, 0.0f, 0, 0,
            1.0f, -1.0f, 0.0f, 1, 0,
            -1.0f, 1.0f, 0.0f, 0, 1,
            1.0f, 1.0f, 0.0f, 1, 1,};

    private MatrixCamera camera;
    private SSZMatrix4 modelMatrix = new SSZMatrix4();
    private SSZMatrix4 stMatrix = new SSZMatrix4();
    private int textureId = -12345;
    private float texelWidthOffset;
    private float texelHeightOffset;

    @Override
    public void initProgram() {
        texture = GraphicsContext.create(VERTEX_SHADER, FRAGMENT_SHADER);
        if (texture == null) {
            return;
        }

        positionLocation = texture.getAttribLocation("a_position");
        GlUtils.checkGlError("glGetAttribLocation aPosition");

        // The required attribute and matrix uniforms are checked in turn, and the first -1
        // location returns with initialized still false.
        if (positionLocation == -1) {
            return;
        }

        texCoordLocation = texture.getAttribLocation("a_texCoord");
        GlUtils.checkGlError("glGetAttribLocation aTextureCoord");

        if (texCoordLocation == -1) {
            return;
        }

        cameraMatrixLocation = texture.getUniformLocation("u_cameraMatrix");
        GlUtils.checkGlError("glGetUniformLocation CameraMatrix");

        if (cameraMatrixLocation == -1) {
            return;
        }

        modelMatrixLocation = texture.getUniformLocation("u_modelMatrix");
        GlUtils.checkGlError("glGetUniformLocation ModelMatrix");

        if (modelMatrixLocation == -1) {
            return;
        }

        stMatrixLocation = texture.getUniformLocation("u_stMatrix");
        GlUtils.checkGlError("glGetUniformLocation uSTMatrix");

        if (stMatrixLocation == -1) {
            return;
        }

        // A -1 location for the sampler or the texel offsets does not stop initialization; GL
        // ignores glUniform calls on location -1.
        textureLocation = texture.getUniformLocation("u_texture");

        texelWidthLocation = texture.getUniformLocation("u_texelWidthOffset");
        texelHeightLocation = texture.getUniformLocation("u_texelHeightOffset");

        initialized = true;
    }

    @Override
    public void release() {
        super.release();
        textureId = -1;
    }

    public void setOesTexture(int textureId) {
        this.textureId = textureId;
    }

    public void setTexelOffset(float width, float height) {
        this.texelWidthOffset = width;
        this.texelHeightOffset = height;
    }

    @Override
    public void draw(SurfaceTexture oesTexture, long presentationUs) {
        if (!initialized) {
            return;
        }
        texture.begin();

        // The source is bound to texture unit 1 and the sampler is set to 1 to match, so changing
        // one requires changing the other.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureLocation, 1);

        // position
        vertexBuffer.position(0);
        // The stride of 5 * 4 = 20 bytes steps over a whole vertex. Position reads floats 0 to 2,
        // and position(3) below starts the texture-coordinate read at float 3.
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT,
                false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);

        // texture coordinates
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT,
                false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        // The camera matrix comes from prepareMatrices; the model and st matrices stay at the
        // identity set there.
        GLES20.glUniformMatrix4fv(cameraMatrixLocation, 1, false, camera.combined.val, 0);
        GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, modelMatrix.val, 0);
        GLES20.glUniformMatrix4fv(stMatrixLocation, 1, false, stMatrix.val, 0);
        GLES20.glUniform1f(texelWidthLocation, texelWidthOffset);
        GLES20.glUniform1f(texelHeightLocation, texelHeightOffset);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);

        texture.end();
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public void prepareMatrices() {
        // Builds a camera of viewport size at the origin, looking down -z with +y up; it is
        // rebuilt on every call.
        camera = new OrthoCamera(viewportWidth, viewportHeight);
        camera.position.set(0, 0, 0);
        camera.up.set(0, 1, 0);
        camera.direction.set(0, 0, -1);
        camera.update();

        // Indices 0 and 10 hold the left x, 5 and 15 the right x, 1 and 6 the bottom y, and 11 and
        // 16 the top y. For a 1280 by 720 viewport the quad spans x -640..640 and y -360..360.
        vertexCoords[0] = vertexCoords[10] = -viewportWidth / 2;
        vertexCoords[1] = vertexCoords[6] = -viewportHeight / 2;
        vertexCoords[5] = vertexCoords[15] = viewportWidth / 2;
        vertexCoords[11] = vertexCoords[16] = viewportHeight / 2;

        // The buffer must be direct and in native order because glVertexAttribPointer reads it
        // from native code; a new one is allocated on each call.
        vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertexCoords).position(0);

        stMatrix.idt();
        modelMatrix.idt();
    }
}
