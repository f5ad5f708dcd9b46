/*
 * Pairs an edit layer with a media path; the fragment fills both when it detaches a layer that has
 * children.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

public class EditLayerSnapshot {

    private EditLayer layer;
    private String path;

    public EditLayer getLayer() {
        return layer;
    }

    public String getPath() {
        return path;
    }

    public void setLayer(EditLayer layer) {
        this.layer = layer;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
