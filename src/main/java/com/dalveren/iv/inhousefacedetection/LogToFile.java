package com.dalveren.iv.inhousefacedetection;

public class LogToFile {

    static {
        System.loadLibrary("ifd-native-lib");
    }

    /**
     * Static native calls, usable only once the static block has loaded the library.
     */
    public static native void setFilePath(String path);
    public static native void log(String text);

}
