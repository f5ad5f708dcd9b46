package com.dalveren.sz.mediasdk.data;

import java.util.ArrayList;

/**
 * The music library's tabs, as the music API returns them.
 */
public class SSZMusicTabResponse implements java.io.Serializable {
    public TabList data;

    /**
     * The tabs in order.
     */
    public static class TabList implements java.io.Serializable {
        public ArrayList<TabInfo> list;
    }

    /**
     * One tab: its id (asked for with the music list) and its title.
     */
    public static class TabInfo implements java.io.Serializable {
        public String id;
        public String name;
    }
}
