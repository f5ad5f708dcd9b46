/*
 * Holds a single shared instance behind a private constructor, usable where a non-null value is
 * needed.
 */
package com.dalveren.bke.lib.net.resp;

public class VoidObject {
    private static final VoidObject INSTANCE = new VoidObject ();

    private VoidObject() {
    }

    public static VoidObject getInstance() {
        return INSTANCE;
    }
}
