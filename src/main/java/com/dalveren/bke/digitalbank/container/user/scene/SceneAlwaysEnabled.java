package com.dalveren.bke.digitalbank.container.user.scene;

import com.dalveren.bke.biz.user.scene.SceneSwitch;

/**
 * Scene check that is always satisfied.
 */
public class SceneAlwaysEnabled implements SceneSwitch {

    @Override
    public boolean isSatisfied() {
        // No state or input is consulted, so every check passes.
        return true;
    }
}
