/*
 * Binds a sampler uniform to one of three kinds of texture: an external OES texture, a framebuffer
 * texture supplied later through setTextureId, or a 2D texture loaded from a Bitmap or an image
 * file. prepare creates or loads the texture unless reuse is set. apply claims the next unit from
 * the shared TextureUnits.current counter, binds the texture there and points the sampler at it,
 * and unbind gives that unit back. release deletes only textures this object created.
 */
package com.dalveren.videorecorder.videoengine.render.shader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.TextureUnits;

public class TextureUniform extends ShaderParameter<Integer> {

    private boolean oesTexture;
    private boolean framebufferTexture;
    private boolean reuseTexture;
    /**
     * Starts at 0 and becomes -1 after release; for reused and framebuffer textures it is set from
     * outside.
     */
    private int textureId;
    private int textureUnit;
    private Bitmap bitmap;
    private String filePath;

    public TextureUniform(String name, boolean oesTexture) {
        super(name, 0);
        this.oesTexture = oesTexture;
        // A non-OES texture from this constructor counts as a framebuffer texture: prepare creates
        // nothing, and the id must arrive through setTextureId.
        this.framebufferTexture = !oesTexture;
    }

    public TextureUniform(String name, Bitmap key) {
        super(name, 0);
        this.oesTexture = false;
        this.framebufferTexture = false;
        this.bitmap = key;

    }

    public TextureUniform(String name, String path) {
        super(name, 0);
        this.oesTexture = false;
        this.framebufferTexture = false;
        this.filePath = path;
        this.bitmap = null;
    }

    @NonNull
    @Override
    public String toString() {
        return "SSZUniformTexture:" + name
                + ",isOes:" + oesTexture
                + " ,isFbtexture:" + framebufferTexture
                + " ,the textureId:" + textureId;
    }

    @Override
    public void release() {
        // Framebuffer and reused ids are owned elsewhere, so they are only forgotten, not deleted.
        if (textureId != -1 && !framebufferTexture && !reuseTexture) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        textureId = -1;
    }

    @Override
    public void apply(SurfaceTexture surface, long timeMillis) {
        // Units are handed out in apply order: if current is 2, this texture takes unit 2 and the
        // next one applied takes 3. Each apply needs a matching unbind to bring the counter back
        // down.
        textureUnit = TextureUnits.current;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
        int target = oesTexture ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        GLES20.glBindTexture(target, textureId);
        GLES20.glUniform1i(location, textureUnit);
        TextureUnits.current++;

    }

    @Override
    public int prepare(int codeId, int frameWidth, int frameHeight, int viewwidth, int viewHeight, int textureRotation, boolean reuse) {
        location = GLES20.glGetUniformLocation(codeId, name);
        reuseTexture = reuse;
        if (!reuse) {
            if (oesTexture) {
                textureId = GlUtils.createOesTexture();
            } else if (!framebufferTexture) {
                // The file is decoded only when no Bitmap was given; decodeFile returns null for
                // an unreadable file.
                if (bitmap == null && !TextUtils.isEmpty(filePath)) {
                    Bitmap buffer = BitmapFactory.decodeFile(filePath);
                    textureId = GlUtils.loadTexture(buffer, true);
                } else {
                    textureId = GlUtils.loadTexture(bitmap, false);
                }
            }
        }
        return textureId;
    }

    @Override
    public void setTextureId(int textureId) {
        // Ids for textures this object created itself are not overwritten.
        if (reuseTexture || framebufferTexture) {
            this.textureId = textureId;
        }
    }

    @Override
    public void unbind() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
        int target = oesTexture ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        GLES20.glBindTexture(target, 0);
        TextureUnits.current--;

    }
}
