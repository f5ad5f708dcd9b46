/*
 * Integer format constants, with -1 marking unset, held in a source-retained annotation; 17 is the
 * NV21 code that PreviewConfig treats as its only supported format.
 */
package com.dalveren.sz.mediacamera.contracts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PixelFormat {

    int VALUE_UNSET = -1;

    int VALUE_TEN = 10;

    int VALUE_ELEVEN = 11;

    int VALUE_ONE = 1;

    int VALUE_TWO = 2;

    int VALUE_THREE = 3;

    int VALUE_FOUR = 4;

    int VALUE_FIVE = 5;

    int VALUE_SEVEN = 7;

    int VALUE_EIGHT = 8;

    int VALUE_SIXTEEN = 16;

    int VALUE_SEVENTEEN = 17;
}
