/*
 * Draws an animated GIF as a textured quad over video frames, only between startTime and endTime.
 * On the first draw inside that window, prepareMatrices reads the whole file into memory, parses
 * it with Glide's GIF decoder and builds the vertex, texture-coordinate, projection and model
 * data. initProgram then compiles the shader, looks up its handles and uploads the first frame as
 * a GL texture. Each later draw moves to the next frame once the current frame's time is up,
 * replaces the texture, and renders the quad with optional alpha blending. A parse failure, or a
 * non-looping GIF wrapping back to frame 0, sets finished, and nothing is drawn after that.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.GraphicsContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GifRender extends TextureRenderBase {
    private static final String TAG = "NormalTextureRender";

    /**
     * Positions are transformed by mvpTransform (scale, rotate, translate) and then by
     * projectMatrix, while texture coordinates pass through unchanged.
     */
    private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "uniform mat4 projectMatrix;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform mat4 mvpTransform;\n" +
            "void main() {\n" +
            "    gl_Position = projectMatrix * mvpTransform * aPosition;\n" +
            "    vTextureCoord = aTextureCoord.xy;\n" +
            "}";

    private static final String FRAGMENT_SHADER = "precision mediump float;  // highp here doesn't seem to matter\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sWaterMarkTexture;\n" +
            "void main() {\n" +
            "      gl_FragColor = texture2D(sWaterMarkTexture, vTextureCoord);\n" +
            "}";

    /**
     * Supplies bitmaps and scratch arrays to the decoder; both constructors set it to a
     * DefaultBitmapProvider.
     */
    private GifDecoder.BitmapProvider bitmapProvider;

    private String filePath;
    /**
     * Region of the GIF, in GIF pixels, to sample; null samples the whole frame.
     */
    private Rect srcRect;
    /**
     * Target area in viewport pixels; null stretches the quad over the whole viewport, because the
     * scale then equals the projection's long-axis extent.
     */
    private Rect dstRect;

    private float rotation;
    private float scale;
    private boolean blendEnabled;


    private long startTime;
    private GifDecoder decoder;
    /**
     * Time at which the current frame expires, in the same units as draw's timeStamp; each advance
     * adds that frame's delay.
     */
    private long nextFrameTime;

    private int positionHandle;
    private int projectMatrixHandle;

    private int textureCoordHandle;
    private int textureHandle;
    private int mvpMatrixHandle;

    private int textureId = -12345;

    /**
     * Defaults to no end, so the constructor without endTime keeps drawing until finished.
     */
    private long endTime = Long.MAX_VALUE;

    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    private float[] modelMatrix = new float[16];
    private float[] tempMatrix = new float[16];
    private float[] resultMatrix = new float[16];
    private float[] projectMatrix = new float[16];
    private GifHeaderParser headerParser;
    private GifHeader header;
    private boolean looping;
    private boolean finished = false;

    /**
     * Full quad in triangle-strip order (BL, BR, TL, TR), with each corner at ±1 before the model
     * matrix is applied.
     */
    public final float vertexCoords[] = new float[]{
            -1.0f, -1.0f,   // 0 bottom left
            1.0f, -1.0f,   // 1 bottom right
            -1.0f, 1.0f,   // 2 top left
            1.0f, 1.0f,   // 3 top right
    };

    /**
     * v runs from 1 at the bottom to 0 at the top, so the image's top row lands on the top edge of
     * the quad; prepareMatrices overwrites this when srcRect is set.
     */
    public float textureCoords[] = new float[]{
            0.0f, 1.0f,     // 0 bottom left
            1.0f, 1.0f,     // 1 bottom right
            0.0f, 0.0f,     // 2 top left
            1.0f, 0.0f      // 3 top right
    };

    public GifRender(String filePath, Rect srcRect, Rect dstRect, long startTime, long endTime, boolean looping, float rotation, float scale, boolean blendEnabled) {
        this.filePath = filePath;
        this.srcRect = srcRect;
        this.dstRect = dstRect;
        this.rotation = rotation;
        this.scale = scale;
        this.blendEnabled = blendEnabled;
        this.startTime = startTime;
        this.endTime = endTime;
        this.looping = looping;
        bitmapProvider = new DefaultBitmapProvider();
    }

    /**
     * Constructor
     *
     * @param filePath     本地磁盘文件
     * @param startTime    开始绘制的时间戳
     * @param rotation     水印的旋转，角度值
     * @param scale        水印的缩放比
     * @param blendEnabled 是否开启混合
     */
    public GifRender(String filePath, Rect srcRect, Rect dstRect, long startTime, boolean looping, float rotation, float scale, boolean blendEnabled) {
        this.filePath = filePath;
        this.srcRect = srcRect;
        this.dstRect = dstRect;
        this.rotation = rotation;
        this.scale = scale;
        this.blendEnabled = blendEnabled;
        this.startTime = startTime;
        this.looping = looping;
        bitmapProvider = new DefaultBitmapProvider();
    }

    /**
     * Allocates a fresh object on every request, and its release methods do nothing, so decoded
     * frames are left to garbage collection.
     */
    public static class DefaultBitmapProvider implements GifDecoder.BitmapProvider {
        private DefaultBitmapProvider() {
        }

        @NonNull
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {

        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {

        }

        @Override
        public void release(@NonNull int[] array) {

        }
    }

    /**
     * Buffers the whole stream in memory in 1024-byte chunks and closes the stream in finally,
     * even when reading throws.
     */
    public static byte[] readStreamBytes(InputStream inStream)
            throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            int len = -1;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } finally {
            inStream.close();
        }
        return outStream.toByteArray();
    }

    @Override
    public void initProgram() {
        // A null decoder means prepareMatrices failed, and in that case finished is already set.
        if (decoder == null)
            return;
        // An early return below leaves initialized false, so the next draw runs prepareMatrices
        // and initProgram again.
        texture = GraphicsContext.create(VERTEX_SHADER, FRAGMENT_SHADER);

        if (texture == null) return;

        positionHandle = texture.getAttribLocation("aPosition");
        GlUtils.checkGlError("glGetAttribLocation aPosition");
        if (positionHandle == -1) {
            return;
        }

        projectMatrixHandle = texture.getUniformLocation("projectMatrix");
        GlUtils.checkGlError("glGetUniformLocation projectMatrix");
        if (projectMatrixHandle == -1) {
            return;
        }

        textureCoordHandle = texture.getAttribLocation("aTextureCoord");
        GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
        if (textureCoordHandle == -1) {
            return;
        }

        textureHandle = texture.getUniformLocation("sWaterMarkTexture");
        mvpMatrixHandle = texture.getUniformLocation("mvpTransform");

        // Glide's decoder must be advanced before the first getNextFrame; this moves it onto frame
        // 0.
        decoder.advance();
        textureId = GlUtils.loadTexture(decoder.getNextFrame(), false);
        // For example, with startTime 1000 and a first-frame delay of 100, the second frame
        // becomes due after 1100.
        nextFrameTime = startTime + (long) decoder.getNextDelay();

        initialized = true;
    }

    @Override
    public void release() {
        super.release();
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
        if (decoder != null) {
            decoder.clear();
        }

        nextFrameTime = 0;
        initialized = false;
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long timeStamp) {
        // Outside the time window, or after finishing, nothing is drawn.
        if (timeStamp < startTime || timeStamp > endTime || finished)
            return;

        if (!initialized) {
            // Setup is done lazily, because it needs the viewport size, and prepareMatrices must
            // run first since initProgram needs the decoder it creates.
            prepareMatrices();
            initProgram();
        }

        // At most one frame is advanced per draw, but nextFrameTime grows by delays and not from
        // timeStamp, so playback catches up over later draws: with nextFrameTime 1100, a delay of
        // 100 and a draw at 1350, it becomes 1200, and the next draw advances again.
        if (!finished && nextFrameTime < timeStamp) {
            advanceFrame(timeStamp);
        }
        // advanceFrame may have just set finished, so the flag is checked again.
        if (!finished) {
            texture.begin();
            if (blendEnabled) {
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            }

            vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 2 * 4,
                    vertexBuffer);
            GLES20.glEnableVertexAttribArray(positionHandle);

            textureBuffer.position(0);
            GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4,
                    textureBuffer);
            GLES20.glEnableVertexAttribArray(textureCoordHandle);

            // Unit 1 matches the value passed to the sampler uniform below.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

            //传递纹理编号
            GLES20.glUniform1i(textureHandle, 1);
            //传递旋转缩放平移矩阵
            GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, modelMatrix, 0);
            //传递投影矩阵
            GLES20.glUniformMatrix4fv(projectMatrixHandle, 1, false, projectMatrix, 0);

            // Four strip vertices form the two triangles of the quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            //禁止顶点数组的句柄
            GLES20.glDisableVertexAttribArray(positionHandle);
            GLES20.glDisableVertexAttribArray(textureCoordHandle);
            if (blendEnabled) {
                GLES20.glDisable(GLES20.GL_BLEND);
            }
            texture.end();
        }
    }

    /**
     * Each frame is decoded into a bitmap and uploaded as a new texture, and the previous frame's
     * texture is deleted first.
     */
    public void advanceFrame(long currentTimeStamp) {
        //在绘制gif的每一帧前，先清除之前的纹理
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }

        decoder.advance();
        textureId = GlUtils.loadTexture(decoder.getNextFrame(), false);
        nextFrameTime += (long) decoder.getNextDelay();
        // Glide wraps the frame index to 0 after the last frame; without looping this ends
        // playback, so with 3 frames the sequence 0, 1, 2 is shown once and frame 0 is not drawn
        // again.
        finished = !looping && decoder.getCurrentFrameIndex() == 0;
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public void prepareMatrices() {
        try {
            byte[] data = readStreamBytes(new FileInputStream(new File(filePath)));
            headerParser = new GifHeaderParser();
            headerParser.setData(data);

            header = headerParser.parseHeader();

            decoder = new StandardGifDecoder(bitmapProvider);
            decoder.setData(header, data);

        } catch (Exception ex) {
            //gif解析失败时不再绘制，不把异常往上抛
            finished = true;
            return;
        }

        // Converts srcRect to normalised coordinates while keeping the vertical flip: for a
        // 200x100 GIF and srcRect (50,0,150,100), u runs from 0.25 to 0.75 and v runs from 1 at
        // the bottom to 0 at the top.
        if (srcRect != null) {
            int w = decoder.getWidth();
            int h = decoder.getHeight();
            textureCoords[0] = srcRect.left / (float) w;
            textureCoords[1] = srcRect.bottom / (float) h;
            textureCoords[2] = srcRect.right / (float) w;
            textureCoords[3] = textureCoords[1];
            textureCoords[4] = textureCoords[0];
            textureCoords[5] = srcRect.top / (float) h;
            textureCoords[6] = textureCoords[2];
            textureCoords[7] = textureCoords[5];
        }


        vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(vertexCoords).position(0);
        textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(textureCoords).position(0);
        //初始化投影矩阵和模型矩阵
        Matrix.setIdentityM(projectMatrix, 0);
        Matrix.setIdentityM(modelMatrix, 0);

        // The long side is extended to ±ratio so that one unit has the same pixel length on both
        // axes: for 1920x1080, ratio is about 1.78 and x spans -1.78..1.78.
        float max = viewportWidth > viewportHeight ? viewportWidth : viewportHeight;
        float min = viewportWidth < viewportHeight ? viewportWidth : viewportHeight;
        float ratio = max / min;

        if (viewportWidth > viewportHeight) {
            //设置投影矩阵
            Matrix.orthoM(projectMatrix, 0, -ratio, ratio, -1, 1, -1, 1);
        } else {
            //设置投影矩阵
            Matrix.orthoM(projectMatrix, 0, -1, 1, -ratio, ratio, -1, 1);
        }


        float scaleWidth = 1;
        float scaleHeight = 1;
        float surfaceScaleX = 1;
        float surfaceScaleY = 1;
        // Sizes the 2-unit quad to dstRect in projected units: for 1920x1080 and a width of 480,
        // scaleWidth = 480*1.78/1920 ≈ 0.44, so the quad spans 0.89 of 3.56 units, which is a
        // quarter of the width, or 480 px.
        if (viewportWidth > viewportHeight) {
            surfaceScaleX = ratio;
            if (dstRect != null) {
                scaleWidth = dstRect.width() * ratio / viewportWidth;
                scaleHeight = (float) dstRect.height() / viewportHeight;
            } else {
                scaleWidth = ratio;
            }

        } else {
            surfaceScaleY = ratio;
            if (dstRect != null) {
                scaleWidth = (float) dstRect.width() / viewportWidth;
                scaleHeight = dstRect.height() * ratio / viewportHeight;
            } else {
                scaleHeight = ratio;
            }

        }


        float tx = 0, ty = 0;
        // Converts the dstRect centre from pixels with y down to projected units with y up:
        // centerX 1440 on a 1920-wide landscape view gives (1440-960)*2/1920 = 0.5, times 1.78,
        // which is about 0.89.
        if (dstRect != null) {
            float centerX = dstRect.centerX();
            float centerY = dstRect.centerY();
            tx = surfaceScaleX * ((centerX - viewportWidth / 2f) * 2f / viewportWidth);
            ty = surfaceScaleY * ((viewportHeight / 2f - centerY) * 2f / viewportHeight);
        }

        //缩放
        Matrix.scaleM(modelMatrix, 0, scaleWidth, scaleHeight, 1);
        //旋转
        Matrix.setIdentityM(tempMatrix, 0);
        // Rotation is in degrees about z, and premultiplying applies scale, then rotation about
        // the quad's centre, then translation.
        Matrix.rotateM(tempMatrix, 0, rotation, 0, 0, 1);
        Matrix.multiplyMM(resultMatrix, 0, tempMatrix, 0, modelMatrix, 0);
        System.arraycopy(resultMatrix, 0, modelMatrix, 0, 16);
        //平移
        Matrix.setIdentityM(tempMatrix, 0);
        Matrix.translateM(tempMatrix, 0, tx, ty, 0);
        Matrix.multiplyMM(resultMatrix, 0, tempMatrix, 0, modelMatrix, 0);
        System.arraycopy(resultMatrix, 0, modelMatrix, 0, 16);
    }
}
