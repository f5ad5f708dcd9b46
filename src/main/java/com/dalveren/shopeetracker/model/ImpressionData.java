package com.dalveren.shopeetracker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data of an impression event: the objects that were viewed.
 */
public class ImpressionData {

    @SerializedName("viewed_objects")
    private final List<?> viewedObjects;

    public ImpressionData(List<?> viewedObjects) {
        this.viewedObjects = viewedObjects;
    }
}
