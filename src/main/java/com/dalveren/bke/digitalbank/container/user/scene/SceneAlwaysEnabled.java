package com.dalveren.bke.digitalbank.container.user.scene;

import com.dalveren.bke.biz.user.scene.SceneCondition;

/**
 * Scene check that is always satisfied.
 */
public class SceneAlwaysEnabled implements SceneCondition {

    @Override
    public boolean isSatisfied() {
        // No state or input is consulted, so every check passes.
        return true;
    }
}
