package com.dalveren.bke.lib.hotupdate.res.core;

/**
 * TextView attributes read when views are re-texted: the attribute array and the indices of the
 * text and hint attributes in it. Filled by {@link HotUpdateCore#init}.
 */
public class NetworkConfig {
    public static int[] textViewAttrs;
    public static int firstAttrIndex = -1;
    public static int secondAttrIndex = -1;
}
