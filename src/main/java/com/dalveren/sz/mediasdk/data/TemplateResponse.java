package com.dalveren.sz.mediasdk.data;

import java.util.List;

/**
 * The template list from the CDN.
 */
public class TemplateResponse implements java.io.Serializable {
    private List<SSZMediaTemplateEntity> templates;

    public List<SSZMediaTemplateEntity> getTemplates() {
        return templates;
    }
}
