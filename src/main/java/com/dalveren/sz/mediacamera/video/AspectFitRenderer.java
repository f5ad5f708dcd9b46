/*
 * Draws a texture into the current viewport through one of two TextureDrawer instances. It first
 * builds a texture-coordinate matrix that scales sampling around the texture centre, so that the
 * texture's aspect matches the view's. texturePriv picks the drawer, and any other value draws
 * nothing.
 */
package com.dalveren.sz.mediacamera.video;

import com.dalveren.sz.math.SSZMatrix4;

public class AspectFitRenderer {
  private TextureDrawer externalRenderer = new TextureDrawer(true);
  private TextureDrawer textureRenderer = new TextureDrawer(false);

  private SSZMatrix4 modelMatrix = new SSZMatrix4();
  private SSZMatrix4 cameraMatrix = new SSZMatrix4();
  private SSZMatrix4 stMatrix = new SSZMatrix4();

  public int drawFrame(
      int texId,
      int texWidth,
      int texHeight,
      SSZMatrix4 transform,
      int texturePriv,
      int viewWidth,
      int viewHeight) {
    float texAspect = texWidth * 1.0f / texHeight;
    float viewAspect = viewWidth * 1.0f / viewHeight;

    if (null == transform) {
      transform = stMatrix;
    }

    // When a caller passes its own matrix, that matrix's contents are overwritten here.
    transform.idt();
    transform.translate(0.5f, 0.5f, 0.0f); // center texture cord
    float scaleX = 1.0f, scaleY = 1.0f;
    // Only one axis shrinks. Example: a 1920x1080 texture (1.78) drawn into a 1080x1920 view
    // (0.56) gives scaleX = 0.56 / 1.78 ≈ 0.32, so roughly the middle third of the texture's width
    // is sampled.
    if (viewAspect > texAspect) {
      scaleY = texAspect / viewAspect;
    } else {
      scaleX = viewAspect / texAspect;
    }
    transform.scale(scaleX, scaleY, 1);
    transform.translate(-0.5f, -0.5f, 0.0f); // revert	texture cord

    // type 10 is drawn by the non-external renderer, type 11 by the external one
    if (texturePriv == 10) {
      textureRenderer.draw(cameraMatrix, modelMatrix, transform, texId);
    } else if (texturePriv == 11) {
      externalRenderer.draw(cameraMatrix, modelMatrix, transform, texId);
    }
    return 0;
  }

  public void release() {
    textureRenderer.release();
    externalRenderer.release();
  }
}
