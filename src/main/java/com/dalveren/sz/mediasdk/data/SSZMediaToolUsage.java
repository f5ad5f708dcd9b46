package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;

/**
 * Tools used in a media job: on the camera page and in the editor.
 */
public class SSZMediaToolUsage implements Serializable {
    private SSZMediaPageToolUsage camera;
    private java.util.List<SSZMediaPageToolUsage> edit;

    public SSZMediaPageToolUsage getCamera() {
        return camera;
    }

    public void setCamera(SSZMediaPageToolUsage camera) {
        this.camera = camera;
    }

    public java.util.List<SSZMediaPageToolUsage> getEdit() {
        return edit;
    }

    public void setEdit(java.util.List<SSZMediaPageToolUsage> edit) {
        this.edit = edit;
    }
}
