/*
 * Draws a bitmap, or a sub-rectangle of it, as one textured quad into a pixel rectangle of the
 * viewport, with optional alpha blending. prepareMatrices turns the crop and output rectangles
 * into interleaved vertex data and builds the camera, model and texture matrices. initProgram
 * compiles the shader pair and uploads the bitmap as a texture, and draw renders a four-vertex
 * triangle strip. draw does nothing until initProgram has found every attribute and matrix
 * uniform, and it reads vertexBuffer, so prepareMatrices must have run first.
 */
package com.dalveren.videorecorder.render;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.CameraFactory;
import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.math.MatrixCamera;
import com.dalveren.sz.math.SSZMatrix4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class CropTextureRender extends BaseRender {

    private final static String TAG = "SSZNormalCropTextureRender";

    private FloatBuffer vertexBuffer;
    private SSZMatrix4 stMatrix;
    private SSZMatrix4 modelMatrix;
    private MatrixCamera cameraMatrix;
    /**
     * Five floats per vertex, ordered bottom-left, bottom-right, top-left, top-right for a
     * triangle strip; vertex k starts at index 5k, so 3/4, 8/9, 13/14 and 18/19 are the U/V pairs.
     * The array is edited in place, so values persist into the next prepareMatrices call unless
     * overwritten, and with no bitmap the initial -1..1 quad is kept.
     */
    private float[] vertices = {
        //X, Y, Z, U, V
        -1.0f, -1.0f, 0f, 0f, 0f,
        1.0f, -1.0f, 0f, 1f, 0f,
        -1.0f, 1.0f, 0f, 0f, 1f,
        1.0f, 1.0f, 0f, 1f, 1f
    };
    private int positionHandle;
    private int texCoordHandle;
    private int modelMatrixHandle;
    private int cameraMatrixHandle;
    private int stMatrixHandle;
    private int textureHandle;

    /**
     * Any value other than -1 is passed to glDeleteTextures by initProgram, release and setBitmap
     * before the name is replaced.
     */
    private int textureId = -12345;
    private boolean enableBlend;
    private Bitmap bitmap;
    private Rect cropRect, outputRect;

    @Override
    public void prepareMatrices() {
        MatrixCamera camera = CameraFactory.createCamera(viewportWidth, viewportHeight, 2);
        this.cameraMatrix = camera;
        this.modelMatrix = new SSZMatrix4();
        this.modelMatrix.idt();
        this.stMatrix = new SSZMatrix4();
        this.stMatrix.idt();
        // Translate to the texture centre, negate V and translate back, mirroring V about 0.5 (v
        // becomes 1 - v).
        this.stMatrix.translate(0.5f, 0.5f, 0.0f);
        this.stMatrix.scale(1, -1, 1);
        this.stMatrix.translate(-0.5f, -0.5f, 0.0f);
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Crop edges become normalised coordinates with V measured from the bitmap's bottom:
            // for a 200x100 bitmap and crop (left 50, top 20, right 150, bottom 80), U runs 0.25
            // to 0.75, the bottom vertices get V 0.2 and the top ones V 0.8.
            if (cropRect != null) {
                vertices[3] = cropRect.left * 1.0F / w;
                vertices[4] = 1 - cropRect.bottom * 1.0F / h;
                vertices[8] = cropRect.right * 1.0F / w;
                vertices[9] = 1 - cropRect.bottom * 1.0F / h;
                vertices[13] = cropRect.left * 1.0F / w;
                vertices[14] = 1 - cropRect.top * 1.0F / h;
                vertices[18] = cropRect.right * 1.0F / w;
                vertices[19] = 1 - cropRect.top * 1.0F / h;
            }
            // Positions are viewport pixels with Y upward, so the Rect's top-down Y is flipped: in
            // a 1280-high viewport, top 200 and bottom 400 become Y 1080 and 880. Without an
            // outputRect the quad fills the viewport.
            if (outputRect != null) {
                vertices[0] = outputRect.left;
                vertices[1] = viewportHeight - outputRect.bottom;
                vertices[5] = outputRect.right;
                vertices[6] = viewportHeight - outputRect.bottom;
                vertices[10] = outputRect.left;
                vertices[11] = viewportHeight - outputRect.top;
                vertices[15] = outputRect.right;
                vertices[16] = viewportHeight - outputRect.top;
            } else {
                vertices[0] = 0;
                vertices[1] = 0;
                vertices[5] = viewportWidth;
                vertices[6] = 0;
                vertices[10] = 0;
                vertices[11] = viewportHeight;
                vertices[15] = viewportWidth;
                vertices[16] = viewportHeight;
            }
        }
        // A direct buffer in native order is what glVertexAttribPointer reads; it is rebuilt on
        // each call, so vertex edits reach the GPU only through here.
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertices).position(0);
    }


    public CropTextureRender(Bitmap bitmap, Rect cropRect, Rect outputRect, boolean blend) {
        this.bitmap = bitmap;
        this.cropRect = cropRect;
        this.outputRect = outputRect;
        this.enableBlend = blend;
    }

    @Override
    public void initProgram() {
        if (programId > 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
        if (textureId != -1) {
            final int[] textures = new int[]{textureId};
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = -1;
        }
        programId = GlUtils.createProgram("uniform mat4 u_cameraMatrix;\nuniform mat4 u_modelMatrix;\nuniform mat4 u_stMatrix;\nattribute vec4 a_position;\nattribute vec4 a_texCoord;\nvarying vec2 v_texCoord;\nvoid main() {\n  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n  v_texCoord = (u_stMatrix * a_texCoord).xy;\n}\n",
            "precision mediump float;\nvarying vec2 v_texCoord;\nuniform sampler2D u_texture;\nvoid main() {\n  gl_FragColor = texture2D(u_texture, v_texCoord);\n}\n");
        // Each early return leaves initialized false, so draw stays a no-op after a failed compile
        // or lookup.
        if (programId == 0) {
            return;
        }
        positionHandle = GLES20.glGetAttribLocation(programId, "a_position");
        GlUtils.checkGlError("glGetAttribLocation aPosition");
        if (positionHandle == -1) {
            return;
        }
        texCoordHandle = GLES20.glGetAttribLocation(programId, "a_texCoord");
        GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
        if (texCoordHandle == -1) {
            return;
        }
        cameraMatrixHandle = GLES20.glGetUniformLocation(programId, "u_cameraMatrix");
        GlUtils.checkGlError("glGetUniformLocation CameraMatrix");
        if (cameraMatrixHandle == -1) {
            return;
        }
        modelMatrixHandle = GLES20.glGetUniformLocation(programId, "u_modelMatrix");
        GlUtils.checkGlError("glGetUniformLocation ModelMatrix");
        if (modelMatrixHandle == -1) {
            return;
        }
        stMatrixHandle = GLES20.glGetUniformLocation(programId, "u_stMatrix");
        GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
        if (stMatrixHandle == -1) {
            return;
        }

        textureHandle = GLES20.glGetUniformLocation(programId, "u_texture");
        // u_texture is not checked against -1; the bitmap is uploaded only after all other lookups
        // succeed.
        textureId = GlUtils.loadTexture(bitmap, false);
        initialized = true;
    }


    @Override
    public void release() {
        super.release();
        // Resetting to -1 makes a later release or initProgram skip the delete.
        if (textureId != -1) {
            final int[] textures = new int[]{textureId};
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = -1;
        }
    }

    /**
     * Needs a current GL context. U/V were computed from the bitmap size at the last
     * prepareMatrices, so a bitmap of another size keeps the old crop fractions until
     * prepareMatrices runs again.
     */
    public void setBitmap(Bitmap newBitmap) {
        if (textureId != -1) {
            final int[] textures = new int[]{textureId};
            GLES20.glDeleteTextures(1, textures, 0);
        }
        this.bitmap = newBitmap;
        textureId = GlUtils.loadTexture(bitmap, false);
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long timestampNano) {
        if (initialized) {
            GLES20.glUseProgram(programId);
            if (enableBlend) {
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            }
            // Both attributes share one buffer with a 20-byte (5-float) stride: position takes 3
            // floats from offset 0, texture coordinates 2 floats from offset 3.
            vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false,
                20, vertexBuffer);
            GLES20.glEnableVertexAttribArray(positionHandle);
            vertexBuffer.position(3);
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false,
                20, vertexBuffer);
            GLES20.glEnableVertexAttribArray(texCoordHandle);
            // The texture sits on unit 1 and the sampler is set to 1 to match; changing one means
            // changing the other.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(textureHandle, 1);
            GLES20.glUniformMatrix4fv(cameraMatrixHandle, 1, false, cameraMatrix.matrix.val, 0);
            GLES20.glUniformMatrix4fv(modelMatrixHandle, 1, false, modelMatrix.val, 0);
            GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix.val, 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(positionHandle);
            GLES20.glDisableVertexAttribArray(texCoordHandle);
            if (enableBlend) {
                GLES20.glDisable(GLES20.GL_BLEND);
            }
            GLES20.glUseProgram(0);
        }
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

}
