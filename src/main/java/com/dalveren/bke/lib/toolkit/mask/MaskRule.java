package com.dalveren.bke.lib.toolkit.mask;

/**
 * What MaskUtil masks in a text: phone numbers, e-mail addresses, or (DEFAULT) both.
 */
public enum MaskRule {
    PHONE,
    EMAIL,
    DEFAULT
}
