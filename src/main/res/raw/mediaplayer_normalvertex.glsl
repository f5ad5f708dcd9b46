attribute vec4 position;
attribute vec4 inputTextureCoordinate;
uniform mat4 textureTransform;
uniform mat4 mvpTransform;
varying vec2 textureCoordinate;

void main() {
    gl_Position = mvpTransform * position;
    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;
}
