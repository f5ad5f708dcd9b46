/*
 * Integer ids that the register bindings use to name bindable properties.
 */
package com.dalveren.bke.biz.user.user_register;

public class RegisterBR {
    public final static int _all = 0;
    public final static int VIEW_MODEL = 2;
    public final static int DEFAULT_ID = 1;
}
