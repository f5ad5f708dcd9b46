/*
 * Plain holder whose constructor copies a method config string, a detect level and an extra
 * parameter string into public, mutable fields.
 */
package com.dalveren.bke.lib.tee;

public class DetectParams {
    public String methodConfig;
    public int detectLevel;
    public String extendParams;

    public DetectParams(String methodConfig, int detectLevel, String extendParams) {
        this.methodConfig = methodConfig;
        this.detectLevel = detectLevel;
        this.extendParams = extendParams;
    }
}
