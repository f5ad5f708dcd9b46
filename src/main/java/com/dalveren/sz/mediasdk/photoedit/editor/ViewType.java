package com.dalveren.sz.mediasdk.photoedit.editor;

/**
 * The kinds of item the photo editor lays over the media.
 */
public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE
}
