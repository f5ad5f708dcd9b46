/*
 * Four distinct int codes, 0 through 3, selecting which kinds of media an album lists.
 */
package com.dalveren.sz.mediasdk.photoedit.album;

public class AlbumTypes {
    public final static int TYPE_ALL        = 0;
    public final static int TYPE_IMAGE      = 1;
    public final static int TYPE_VIDEO      = 2;
    public final static int TYPE_MIXED      = 3;

}
