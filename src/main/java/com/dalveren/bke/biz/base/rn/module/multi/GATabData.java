/*
 * Gson model for one tab entry in the JSON array that GATabManager receives. Field names follow
 * the snake_case keys, so highlight_image maps to highLightImage. GATabManager parses into this
 * type only to check the input and forwards the raw string, not these objects. The six-argument
 * constructor sets overflow to 0.
 */
package com.dalveren.bke.biz.base.rn.module.multi;

import com.google.gson.annotations.SerializedName;

/**
 * tab数据结构
 */
public class GATabData {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
    @SerializedName("highlight_image")
    public String highLightImage;
    @SerializedName("path")
    public String path;
    /**
     * Read as a JSON number, so a string value such as "#FF0000" fails to parse into this int.
     */
    @SerializedName("color")
    public int color;
    @SerializedName("overflow")
    public int overflow;

    public GATabData(String id, String title, String image, String highLightImage, String path, int color) {
        this(id, title, image, highLightImage, path, color, 0);
    }

    public GATabData(String id, String title, String image, String highlightImage, String path, int color, int overflow) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.highLightImage = highlightImage;
        this.path = path;
        this.color = color;
        this.overflow = overflow;
    }
}
