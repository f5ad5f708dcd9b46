package com.dalveren.sz.ffmpeg;

/**
 * Runs an ffmpeg command line (the arguments after "ffmpeg") in the native Ffmpeg library.
 */
public final class FfmpegCommand {

    private FfmpegCommand() {
    }

    /**
     * Returns whether the command ran and ended with exit code 0. Without the native library it
     * answers false (not available).
     */
    public static boolean run(String... args) {
        if (!FfmpegLibrary.isAvailable()) {
            return false;
        }
        return ffmpegRun(args) == 0;
    }

    private static native int ffmpegRun(String[] args);
}
