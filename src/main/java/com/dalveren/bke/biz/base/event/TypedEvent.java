/*
 * Generic event whose integer type is fixed at construction and whose payload field can be set
 * freely afterwards; it also groups shared constants for event types, tab index and id keys, tab
 * names and a login-redirect key.
 */
package com.dalveren.bke.biz.base.event;

public class TypedEvent<T> {
    public T payload;
    public static final int EVENT_0 = 0;
    public static final int EVENT_1 = 1;
    public static final int EVENT_2 = 2;

    public static final String TAB_INDEX_KEY = "__tabindex__";
    public static final String TAB_ID_KEY = "__tabid__";
    public static final String TAB_HOME = "home";
    public static final String TAB_TRANSFER = "transfer";
    public static final String TAB_ME = "me";

    public static final int EVENT_3 = 3;
    public static final int EVENT_4 = 4;
    public static final int EVENT_5 = 5;
    public static final int EVENT_6 = 6;
    public static final int EVENT_7 = 7;
    public static final int EVENT_8 = 8;
    public static final int EVENT_9 = 9;
    public static final int EVENT_10 = 10;
    public static final int EVENT_11 = 11;
    public static final int EVENT_12 = 12;
    public static final int EVENT_13 = 13;

    public static final String KEY_GOTO_LOGIN = "key_goto_login";

    public static final String QRIS = "qris";
    public static final String TD = "td";

    /**
     * Any int is stored as given; nothing checks it against the EVENT constants, which run from 0
     * to 13.
     */
    public TypedEvent(int type) {
        this.type = type;
    }

    private int type;

    public int getType() {
        return type;
    }
}
