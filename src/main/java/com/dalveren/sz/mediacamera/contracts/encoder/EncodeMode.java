/*
 * Source-retained pair of integer encode mode constants, one and two.
 */
package com.dalveren.sz.mediacamera.contracts.encoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EncodeMode {
    int OPTION_ONE = 1;
    int OPTION_TWO = 2;
}
