/*
 * Integer ids of bindable variables: ALL is 0, FIELD_ONE 1, VIEW_MODEL 2.
 */
package com.dalveren.bke.biz.user.user_login;

public class BrConstants {

    public static final int ALL;

    public static final int FIELD_ONE = 1;

    public static final int VIEW_MODEL;

    static {
        ALL = 0;
        VIEW_MODEL = 2;
    }
}
