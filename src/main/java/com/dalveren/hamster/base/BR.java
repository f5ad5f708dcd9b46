package com.dalveren.hamster.base;

/**
 * Binding variable ids of this module: _all (0) means every property changed; item is the row of
 * the problems list.
 */
public class BR {
    public static final int _all = 0;

    public static final int item = 1;
}
