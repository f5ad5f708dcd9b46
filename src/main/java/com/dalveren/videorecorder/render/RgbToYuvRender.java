/*
 * Converts an RGB texture into YUV bytes on the GPU: each output RGBA pixel packs four 8-bit luma
 * or chroma values taken from neighbouring source pixels, so plane regions are a quarter of the
 * source width. drawYuv sets a viewport per plane region according to format and calls drawPlane,
 * which draws one full-viewport quad with the coefficients, sample spacing and Y/UV mode as
 * uniforms. prepareMatrices must run first to build vertexBuffer and the rotate-scale matrix;
 * initProgram picks the shader by frameOffset, and drawYuv does nothing until it succeeds. draw is
 * empty.
 */
package com.dalveren.videorecorder.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.dalveren.sz.graphics.GlUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
* ssz rgb转换到 yuv的 render
* */
public class RgbToYuvRender extends BaseRender {

    private final static String TAG = "RGBToYuvRender";

    private final static String VERTEX_SHADER =
        "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMVPMatrix * aPosition;\n" +
            "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * Each fragment reads texels at ±0.5 and ±1.5 xUnit around its coordinate, i.e. the four
     * source pixel centres it covers when xUnit is one source pixel. With isuv 0 each gets coeffs
     * and fills r, g, b, a; with isuv 1 only the texels at +0.5 and -1.5, two pixels apart, are
     * read, each yielding a coeffs and a coeffs2 value, so the pixel holds two interleaved chroma
     * pairs. Here r takes the largest-x sample.
     */
    private final static String FRAGMENT_SHADER_FORWARD =
        "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "uniform vec2 xUnit;\n" +
            "uniform vec4 coeffs;\n" +
            "uniform vec4 coeffs2;\n" +
            "uniform int isuv;\n" +
            "void main() {\n" +
            "if(isuv == 0){\n" +
            "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 1.5 * xUnit).rgb);\n" +
            "  gl_FragColor.g = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 0.5 * xUnit).rgb);\n" +
            "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 0.5 * xUnit).rgb);\n" +
            "  gl_FragColor.a = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 1.5 * xUnit).rgb);\n" +
            "}else{\n" +
            "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 0.5 * xUnit).rgb);\n" +
            "  gl_FragColor.g = coeffs2.a + dot(coeffs2.rgb,texture2D(sTexture,vTextureCoord + 0.5 * xUnit).rgb);\n" +
            "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 1.5 * xUnit).rgb);\n" +
            "  gl_FragColor.a = coeffs2.a + dot(coeffs2.rgb,texture2D(sTexture,vTextureCoord - 1.5 * xUnit).rgb);\n" +
            "}\n" +
            "}\n";


    /**
     * Every offset is negated relative to the forward shader, so r takes the smallest-x sample and
     * bytes run in increasing texture x.
     */
    private final static String FRAGMENT_SHADER_REVERSE =
        "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "uniform vec2 xUnit;\n" +
            "uniform vec4 coeffs;\n" +
            "uniform vec4 coeffs2;\n" +
            "uniform int isuv;\n" +
            "void main() {\n" +
            "if(isuv == 0){\n" +
            "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 1.5 * xUnit).rgb);\n" +
            "  gl_FragColor.g = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 0.5 * xUnit).rgb);\n" +
            "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 0.5 * xUnit).rgb);\n" +
            "  gl_FragColor.a = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 1.5 * xUnit).rgb);\n" +
            "}else{\n" +
            "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 0.5 * xUnit).rgb);\n" +
            "  gl_FragColor.g = coeffs2.a + dot(coeffs2.rgb,texture2D(sTexture,vTextureCoord - 0.5 * xUnit).rgb);\n" +
            "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 1.5 * xUnit).rgb);\n" +
            "  gl_FragColor.a = coeffs2.a + dot(coeffs2.rgb,texture2D(sTexture,vTextureCoord + 1.5 * xUnit).rgb);\n" +
            "}\n" +
            "}\n";


    private final float[] vertices = {
        //X, Y, Z, U, V
        -1.0f, -1.0f, 0f, 0f, 0f,
        1.0f, -1.0f, 0f, 1f, 0f,
        -1.0f, 1.0f, 0f, 0f, 1f,
        1.0f, 1.0f, 0f, 1f, 1f
    };

    // FourCC I420
    private int format = 808596553;
    private float scaleY = 1.0f;
    private int positionHandle;
    private int texCoordHandle;
    private int mvpMatrixHandle;
    private int stMatrixHandle;
    private int xUnitHandle;
    private int coeffsHandle;
    private int coeffs2Handle;
    private int isUvHandle;

    private FloatBuffer vertexBuffer;
    private final float[] mvpMatrix = new float[16];
    private final float[] stMatrix = new float[16];


    //RGB转化到YUV的系数 用来转换
    private static final float[] Y_COEFFS = new float[]{
        0.256788f,  0.504129f,  0.0979059f,  0.0627451f};  // rgba_to_y

    /**
     * Each array is three RGB weights and an offset, applied as offset + dot(weights, rgb) on 0..1
     * values; 0.0627451 and 0.501961 are 16/255 and 128/255. For white, Y = 0.256788 + 0.504129 +
     * 0.0979059 + 0.0627451 = 0.921568 (235/255) and U = -0.148223 - 0.290993 + 0.439216 +
     * 0.501961 = 128/255.
     */
    private static final float[] U_COEFFS = new float[]{
        -0.148223f,  -0.290993f,  0.439216f,  0.501961f};  // rgba_to_u

    private static final float[] V_COEFFS = new float[]{
        0.439216f,  -0.367788f,  -0.0714274f,  0.501961f}; // rgba_to_v


    /**
     * rotation is truncated to whole degrees; frameOffset both chooses the shader and turns the
     * quad.
     */
    public RgbToYuvRender(final float rotation, float viewRatio) {
        this.frameOffset = (int) rotation;
        this.scaleY = viewRatio;
    }

    @Override
    public void initProgram() {
        // Only exactly 180 takes the forward shader; 0, 90 and every other value get the reverse
        // one. With the quad turned 180°, texture x falls from left to right across the target,
        // and the forward shader likewise stores its largest-x sample first.
        if (frameOffset == 180) {
            programId = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER_FORWARD);
        } else {
            programId = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER_REVERSE);
        }


        if (programId == 0) {
            return;
        }
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        GlUtils.checkGlError("glGetAttribLocation aPosition");
        if (positionHandle == -1) {
            return;
        }
        texCoordHandle = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
        if (texCoordHandle == -1) {
            return;
        }
        mvpMatrixHandle = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
        GlUtils.checkGlError("glGetUniformLocation uMVPMatrix");
        if (mvpMatrixHandle == -1) {
            return;
        }
        stMatrixHandle = GLES20.glGetUniformLocation(programId, "uSTMatrix");
        GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
        if (stMatrixHandle == -1) {
            return;
        }

        xUnitHandle = GLES20.glGetUniformLocation(programId, "xUnit");
        GlUtils.checkGlError("glGetUniformLocation mxUnitHandle");
        if (xUnitHandle == -1) {
            return;
        }

        coeffsHandle = GLES20.glGetUniformLocation(programId, "coeffs");
        GlUtils.checkGlError("glGetUniformLocation mcoeffsHandle");
        if (coeffsHandle == -1) {
            return;
        }

        coeffs2Handle = GLES20.glGetUniformLocation(programId, "coeffs2");
        GlUtils.checkGlError("glGetUniformLocation mcoeffsHandle");
        if (coeffs2Handle == -1) {
            return;
        }
        isUvHandle = GLES20.glGetUniformLocation(programId, "isuv");
        GlUtils.checkGlError("glGetUniformLocation mIsUvHandle");
        if (isUvHandle == -1) {
            return;
        }
        initialized = true;
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long timestampNano) {
    }

    @Override
    public int getTextureId() {
        return 0;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * textureId is sampled on unit 0; coeffs and coffes2 are 4-float (weights, offset) arrays,
     * xUnit is the sample spacing in texture coordinates and isuv selects the shader branch. The
     * caller's viewport decides where the packed output lands.
     */
    public void drawPlane(int textureId, float[] coeffs, float[] coffes2, float[] xUnit, int isuv) {
        GLES20.glUseProgram(programId);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false,
            20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false,
            20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glUniform4fv(coeffsHandle, 1, coeffs, 0);
        GLES20.glUniform4fv(coeffs2Handle, 1, coffes2, 0);
        GLES20.glUniform2f(xUnitHandle, xUnit[0], xUnit[1]);
        GLES20.glUniform1i(isUvHandle, isuv);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glUseProgram(0);
    }

    /**
     * 按 format 把纹理转换成 NV12、NV21 或 I420 排列
     **/
    public void drawYuv(int textureId, long timestampNano) {

        if (initialized) {

            // Blending would mix packed bytes with the target, so it is off while drawing; it is
            // enabled at the end whatever its earlier state.
            GLES20.glDisable(GLES20.GL_BLEND);

            // FourCC NV12
            if (format == 842094158) {
                // xUnit is one source pixel. For a 1280x720 source, luma fills a 320x720 region
                // (1280 bytes per row) and chroma a 320x360 region from row 720, so the target
                // needs viewportX/4 by viewportY*3/2 pixels.
                float[] xUnit = new float[2];
                xUnit[0] = 1.0f / viewportX;
                xUnit[1] = 0;
                int viewportHalfWidth = viewportX / 4;
                int viewportHalfHeight = viewportY / 2;
                GLES20.glViewport(0, 0, viewportHalfWidth, viewportY);
                drawPlane(textureId, Y_COEFFS, V_COEFFS, xUnit, 0);
                //这里是按照UV来合并的
                GLES20.glViewport(0, viewportY, viewportHalfWidth, viewportHalfHeight);
                // Half the rows halve chroma vertically as well; U weights in coeffs and V in
                // coeffs2 give U,V byte pairs.
                drawPlane(textureId, U_COEFFS, V_COEFFS, xUnit, 1);
            // FourCC NV21
            } else if (format == 825382478) {
                float[] xUnit = new float[2];
                xUnit[0] = 1.0f / viewportX;
                xUnit[1] = 0;
                int viewportHalfWidth = viewportX / 4;
                int viewportHalfHeight = viewportY / 2;
                GLES20.glViewport(0, 0, viewportHalfWidth, viewportY);
                drawPlane(textureId, Y_COEFFS, V_COEFFS, xUnit, 0);
                //这里是按照UV来合并的
                GLES20.glViewport(0, viewportY, viewportHalfWidth, viewportHalfHeight);
                // Swapping the coefficient arrays is the only difference from NV12, giving V
                // before U in each pair.
                drawPlane(textureId, V_COEFFS, U_COEFFS, xUnit, 1);
            } else {
                //其余格式按 I420 平面排列
                float[] xUnit = new float[2];
                // A chroma pixel here covers eight source pixels, so offsets ±0.5 and ±1.5 of
                // 2/viewportX land on source pixels ±1 and ±3 from its centre, every second pixel.
                float[] xUnit2 = new float[2];
                xUnit[0] = 1.0f / viewportX;
                xUnit[1] = 0;

                int viewportHalfWidth = viewportX / 4;
                //这里要再除以2,设置为1/4,正好对应CPU 空间IYYYYUUVV排列
                int viewportUvWidth = viewportHalfWidth / 2;
                int viewportHalfHeight = viewportY / 2;


                //绘制Y
                GLES20.glViewport(0, 0, viewportHalfWidth, viewportY);
                drawPlane(textureId, Y_COEFFS, V_COEFFS, xUnit, 0);


                //U、V 平面水平方向每个像素对应两个源像素
                xUnit2[0] = 2.0f / viewportX;
                xUnit2[1] = 0;

                //绘制 U
                GLES20.glViewport(0, viewportY, viewportUvWidth, viewportHalfHeight);
                //这里区分Y U V就是要每次绑定数据前，glUniform4fv 换单独的Y U V的系数进去
                drawPlane(textureId, U_COEFFS, V_COEFFS, xUnit2, 0);
                //绘制 V
                GLES20.glViewport(viewportUvWidth, viewportY, viewportUvWidth, viewportHalfHeight);
                // U and V share the rows of the chroma region: for a 1280-wide source each row
                // holds 160 pixels (640 bytes) of U on the left and 640 bytes of V on the right;
                // coeffs2 has no effect with isuv 0.
                drawPlane(textureId, V_COEFFS, U_COEFFS, xUnit2, 0);
            }
            GLES20.glEnable(GLES20.GL_BLEND);
        }
    }

    /**
     * Only the NV12 and NV21 codes get the interleaved chroma layout; any other value takes the
     * planar branch.
     */
    public void setFormat(int format) {
        this.format = format;
    }

    @Override
    public void prepareMatrices() {
        // The quad is the unmodified full-screen vertices array; drawPlane reads this buffer, so
        // this must run before drawYuv.
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertices).position(0);
        float[] scaleMatrix = new float[16];
        Matrix.setIdentityM(scaleMatrix, 0);
        Matrix.scaleM(scaleMatrix, 0, 1, scaleY, 1);
        float[] rotateMatrix = new float[16];
        Matrix.setIdentityM(rotateMatrix, 0);
        Matrix.rotateM(rotateMatrix, 0, frameOffset, 0f, 0f, 1f);
        Matrix.setIdentityM(mvpMatrix, 0);
        // mvpMatrix = rotate · scale, so a vertex is scaled by scaleY first and then rotated
        // frameOffset degrees about Z; with 180 and scale 1, corner (1, 1) lands at about (-1,
        // -1). stMatrix stays identity.
        Matrix.multiplyMM(mvpMatrix, 0, rotateMatrix, 0, scaleMatrix, 0);
        Matrix.setIdentityM(stMatrix, 0);
    }

}
