// Stand-in for the com.ixtefen.videolib library (VideoConfig), which no registry serves.
package com.ixtefen.videolib;

/**
 * Settings of the video library.
 */
public final class VideoConfig {

    /**
     * The video server that plays relative video paths ("/video/<id>?type=dash"); set by the
     * system property "videolib.server".
     */
    public static String SERVER_ADDRESS = System.getProperty("videolib.server", "https://video.example");

    private VideoConfig() {
    }
}
