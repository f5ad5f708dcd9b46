/*
 * Static pause, resume and seekTo helpers that the composers delegate to; each body is empty, so
 * these calls have no effect.
 */
package com.dalveren.videorecorder.videoprocessor.composer;

public final class ComposerUtils {

    public static void pause(Composer composer) {

    }

    public static void resume(Composer composer) {

    }

    public static void seekTo(Composer composer, long timeUs) {

    }
}
