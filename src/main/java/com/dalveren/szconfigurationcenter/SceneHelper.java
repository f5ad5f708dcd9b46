/*
 * Provides one lazily created shared instance, made on the first getInstance call and reused
 * afterwards.
 */
package com.dalveren.szconfigurationcenter;

public class SceneHelper {
  private static SceneHelper instance;

  public static SceneHelper getInstance() {
    if (instance == null) {
      instance = new SceneHelper();
    }
    return instance;
  }

  public void handleScene(SceneType sceneType) {
  }
}
