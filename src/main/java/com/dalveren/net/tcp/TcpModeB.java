/*
 * Annotation type declaring two int mode constants, 0 and 1.
 */
package com.dalveren.net.tcp;

public @interface TcpModeB {
    int MODE_FIRST = 0;
    int MODE_SECOND = 1;
}
