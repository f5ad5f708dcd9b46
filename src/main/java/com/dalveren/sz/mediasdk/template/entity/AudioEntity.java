package com.dalveren.sz.mediasdk.template.entity;

import java.io.Serializable;

/**
 * The template background audio file.
 */
public class AudioEntity implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
