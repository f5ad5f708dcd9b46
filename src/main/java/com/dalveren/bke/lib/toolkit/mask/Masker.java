/*
 * Turns one string into its masked form, as MaskUtil's nested maskers do.
 */
package com.dalveren.bke.lib.toolkit.mask;

public interface Masker {
    String mask(String original) ;
}
