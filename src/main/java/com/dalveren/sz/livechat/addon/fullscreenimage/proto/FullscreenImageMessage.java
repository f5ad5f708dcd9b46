/*
 * Mirrors a JSON message that asks for full-screen media. It carries a plain list of image URLs, a
 * richer list of typed media items, and the index to open at. Fields are filled only through Gson
 * deserialization, so a missing key leaves a list null and the index 0.
 */
package com.dalveren.sz.livechat.addon.fullscreenimage.proto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FullscreenImageMessage {

    @SerializedName("imageUrls")
    private List<String> imageUrls;

    @SerializedName("medias")
    private List<MediaItem> medias;

    @SerializedName("currentIndex")
    private int currentIndex;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public List<MediaItem> getMedias() {
        return medias;
    }

    public static class MediaItem {

        @SerializedName("type")
        private int type;

        @SerializedName("imageUrl")
        private String imageUrl;

        @SerializedName("mediaUrl")
        private String mediaUrl;

        /**
         * An int here, while the viewer's MediaData keeps its resume time as a double.
         */
        @SerializedName("curTime")
        private int curTime;

        public int getCurTime() {
            return curTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public int getType() {
            return type;
        }

        public boolean isVideo() {
            // Only type 1 is treated as video. Any other value, including 0 from an absent type
            // key, is treated as non-video.
            return type == 1;
        }
    }
}
