/*
 * Integer ids for binding variables; BR_VIEW_MODEL selects the view model variable in the
 * bindings.
 */
package com.dalveren.bke.biz.user.user_common;

public class BindingIds {
    public static final int BR_ALL = 0;
    public static final int BR_FIELD = 1;
    public static final int BR_VIEW_MODEL = 2;
}
