package com.dalveren.sz.mediasdk.template.entity;

import java.io.Serializable;

/**
 * The template config.json: the background music file name.
 */
public class ConfigEntity implements Serializable {
    private String bgm;

    public String getBgm() {
        return bgm;
    }

    public void setBgm(String bgm) {
        this.bgm = bgm;
    }
}
