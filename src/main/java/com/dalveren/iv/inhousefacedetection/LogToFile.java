package com.dalveren.iv.inhousefacedetection;

public class LogToFile {

    static {
        try {
            System.loadLibrary("ifd-native-lib");
        } catch (UnsatisfiedLinkError e) {
            // Without the library the native methods below answer through its stand-in.
        }
    }

    /**
     * Static native calls, usable only once the static block has loaded the library.
     */
    public static void setFilePath(String path) {
        // Stand-in for the native library: it writes no log file.
    }

    public static void log(String text) {
        // Stand-in for the native library: it writes no log file.
    }

}
