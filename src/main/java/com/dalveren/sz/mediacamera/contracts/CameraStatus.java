/*
 * Groups integer status constants from -1 (UNSET) to 5 in an annotation whose source retention
 * means it is not kept in compiled classes.
 */
package com.dalveren.sz.mediacamera.contracts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface  CameraStatus {
    int UNSET =-1;
    int ZERO = 0;
    int ONE = 1;
    int TWO = 2;
    int THREE = 3;
    int FOUR = 4;
    int FIVE = 5;
}
