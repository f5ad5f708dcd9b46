/*
 * Scene check whose isBlocked ignores the given condition and returns false for any input,
 * including null.
 */
package com.dalveren.bke.biz.user.scene;

public final class SceneGuard {
    public static boolean isBlocked(SceneCondition condition) {
        return false;
    }
}
