/*
 * Declares a single yes-or-no check that a scene condition reports through isSatisfied.
 */
package com.dalveren.bke.biz.user.scene;

public interface SceneCondition {
    boolean isSatisfied();
}
