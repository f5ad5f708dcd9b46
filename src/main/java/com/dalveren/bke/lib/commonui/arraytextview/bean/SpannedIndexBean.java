package com.dalveren.bke.lib.commonui.arraytextview.bean;

import java.util.List;

/**
 * A text (encrypted when encrypt is set) with styles given by character ranges.
 */
public class SpannedIndexBean {
    private String text;
    private boolean encrypt;
    private List<IndexData> indexData;

    public String getText() {
        return text;
    }

    public boolean getEncrypt() {
        return encrypt;
    }

    public List<IndexData> getIndexData() {
        return indexData;
    }

    /**
     * Style of the range [start, end): colour "#RRGGBB", font size in dp, font weight.
     */
    public static class IndexData {
        private int start;
        private int end;
        private String color;
        private int fontSize;
        private String fontWeight;

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public String getColor() {
            return color;
        }

        public int getFontSize() {
            return fontSize;
        }

        public String getFontWeight() {
            return fontWeight;
        }
    }
}
