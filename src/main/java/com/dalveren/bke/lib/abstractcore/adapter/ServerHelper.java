/*
 * Holds one static checkServer hook that takes a TextCodec and a URL.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

public final class ServerHelper {

    public static boolean checkServer(TextCodec callback, String url) {
        return false;
    }

}
