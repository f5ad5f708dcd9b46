/*
 * One timestamped three-axis reading whose fields carry keys t, x, y and z for reflection.
 */
package com.dalveren.shpssdk.event;

import com.dalveren.shpssdk.annotation.ApiField;

public class MotionSample {
    @ApiField(key = "t")
    public long timestamp;

    @ApiField(key = "x")
    public float xAxis;

    @ApiField(key = "y")
    public float yAxis;

    @ApiField(key = "z")
    public float zAxis;

    @Override
    public Object clone() {
        // super.clone is never called, so the class needs no Cloneable, and copy duplicates all
        // four primitive fields.
        return copy();
    }

    public MotionSample copy() {
        MotionSample sample = new MotionSample();
        sample.xAxis = this.xAxis;
        sample.yAxis = this.yAxis;
        sample.zAxis = this.zAxis;
        sample.timestamp = this.timestamp;
        return sample;
    }
}
