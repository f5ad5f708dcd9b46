/*
 * Holds GLSL ES shader sources as Java string constants, each one a single vertex or fragment
 * stage. A vertex and a fragment shader link only when their varying names agree. mvpVertexShader
 * and cameraVertexShader write textureCoordinate, which transitionFragmentShader reads.
 * cameraVTexVertexShader writes vTextureCoord for oesFragmentShader and grayscaleFragmentShader.
 */
package com.dalveren.sz.mediasdk.template.shader;

public class ShaderSources {

    /**
     * Wipe transition: step returns 1 where progress is at least 1 - x, so the second texture
     * grows in from the right edge. With progress 0.25, every pixel with x at or above 0.75 shows
     * inputImageTexture2. Only the x component of v4Param1 is read.
     */
    public static final String transitionFragmentShader = "" +
            "precision mediump float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform mediump vec4 v4Param1;\n" +
            "void main() {\n" +
            "  float progress = v4Param1.x;\n" +
            "  vec4 color1 = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  vec4 color2 = texture2D(inputImageTexture2, textureCoordinate);\n" +
            "  gl_FragColor = mix(color1, color2, step(1.0-textureCoordinate.x,progress));\n" +
            "}\n";

    /**
     * The position comes from uMVPMatrix alone, and texture coordinates pass through uSTMatrix so
     * a texture transform can be applied on each frame.
     */
    public static final String mvpVertexShader = "" +
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "  gl_Position = uMVPMatrix * aPosition;\n" +
            "  textureCoordinate = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * Builds the position from two matrices, modelTransform first and then cameraMatrix.
     */
    public static final String cameraVertexShader = "" +
            "uniform mat4 cameraMatrix;\n" +
            "uniform mat4 modelTransform;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "  gl_Position = cameraMatrix * modelTransform * aPosition;\n" +
            "  textureCoordinate = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * Identical to cameraVertexShader except that the varying is named vTextureCoord.
     */
    public static final String cameraVTexVertexShader = "" +
            "uniform mat4 cameraMatrix;\n" +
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
     * Samples an external OES texture, which needs the extension line before anything else; the
     * colour passes through unchanged.
     */
    public static final String oesFragmentShader = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "  vec4 colorthis = texture2D(sTexture,vTextureCoord);\n" +
            "gl_FragColor = colorthis;\n" +
            "}\n";

    /**
     * Gray is the unweighted mean of the three channels, so (0.9, 0.3, 0.0) becomes 0.4; alpha is
     * kept.
     */
    public static final String grayscaleFragmentShader = "" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "  vec4 colorthis = texture2D(sTexture,vTextureCoord);\n" +
            "  float y = (colorthis.r+colorthis.g+colorthis.b)/3.0;\n" +
            "  gl_FragColor = vec4(y,y,y,colorthis.a);\n" +
            "}\n";
}
