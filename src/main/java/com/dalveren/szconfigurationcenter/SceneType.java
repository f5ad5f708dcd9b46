package com.dalveren.szconfigurationcenter;

/**
 * Video SDK scenes whose config the manager answers for.
 */
public enum SceneType {
  SCENE_PUSH,
  SCENE_CONVERT,
  SCENE_PLAYER,
  SCENE_COMMON
}
