/*
 * Plain record of two floats and four integers under ApiField keys T7 to T12, with no logic.
 */
package com.dalveren.shpssdk.event;

import com.dalveren.shpssdk.annotation.ApiField;

public class TimingMetrics {
    @ApiField(key = "T7")
    public float ratio;

    @ApiField(key = "T8")
    public int sampleSize;

    @ApiField(key = "T9")
    public int delayMs;

    @ApiField(key = "T10")
    public int sampleCount;

    @ApiField(key = "T11")
    public int retryCount;

    @ApiField(key = "T12")
    public float weight;

}
