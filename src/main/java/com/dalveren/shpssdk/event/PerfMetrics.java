/*
 * Plain record of a tag, an elapsed time and three float scores under ApiField keys O6 to O10.
 */
package com.dalveren.shpssdk.event;

import com.dalveren.shpssdk.annotation.ApiField;

public class PerfMetrics {
    @ApiField(key = "O6")
    public String tag;

    @ApiField(key = "O7")
    public long elapsedTime;

    @ApiField(key = "O8")
    public float scoreB;

    @ApiField(key = "O9")
    public float scoreA;

    @ApiField(key = "O10")
    public float scoreC;
}
