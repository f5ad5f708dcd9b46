/*
 * Annotation carrying four int update-state constants, 0 to 3; CLASS retention keeps it from
 * runtime reflection.
 */
package com.dalveren.bke.lib.ota.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface UpdateState {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DOWNLOADED = 2;
    public static final int STATE_INSTALLED = 3;
}
