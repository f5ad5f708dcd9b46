package com.dalveren.sz.mediasdk.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The template list from the CDN.
 */
public class TemplateResponse implements java.io.Serializable {
    private List<Template> templates;

    public List<Template> getTemplates() {
        return templates;
    }

    /**
     * One template: its id, name and description, its resource zip (a name under the CDN's
     * template folder), the media type its slots take (1 photo, 2 video, 3 both) and the slots.
     */
    public static class Template implements java.io.Serializable {
        private String id;
        private String name;
        private String desc;
        private String zip;
        private int mediaType;
        private ArrayList<SSZMediaTemplateEntity> slots;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getZip() {
            return zip;
        }

        public int getMediaType() {
            return mediaType;
        }

        public ArrayList<SSZMediaTemplateEntity> getSlots() {
            return slots;
        }
    }
}
