/*
 * A ShaderRender active only inside a time window. draw and onFrameData create the program when
 * the time falls in the range, and release it once the time passes the end.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;

import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.TimeRange;
import com.dalveren.videorecorder.videoengine.render.shader.ShaderParameter;

import java.util.List;

public class TimedRender extends ShaderRender {

    public final TimeRange timeRange;

    public TimedRender(List<ShaderParameter> shaders, String vertexShader, String fragmentShader, long startTime, long endTime) {
        // Always lazy, so no program exists before the window is reached.
        super(shaders, vertexShader, fragmentShader, true);
        // Millisecond bounds become microseconds to compare with presentation times: 1500 ms
        // becomes 1,500,000 µs.
        timeRange = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTime), TimeUnit.MILLISECONDS.toMicros(endTime));
    }

    @Override
    public void draw(SurfaceTexture oesTexture, long presentationUs) {
        // Times before the start do nothing. The release after the end needs initialized, so it
        // happens once, and a time back inside the range builds the program again.
        if (timeRange.contains(presentationUs)) {
            if (!initialized) {
                createProgram();
            }
            super.draw(oesTexture, presentationUs);
        } else if (presentationUs > timeRange.getEnd() && initialized == true) {
            release();
        }
    }

    @Override
    public void onFrameData(int[] data, int size, long timestamp) {
        // Frame data follows the same window rules as draw, then goes to the inherited handler.
        if (timeRange.contains(timestamp)) {
            if (!initialized) {
                createProgram();
            }
            super.onFrameData(data, size, timestamp);
        } else if (timestamp > timeRange.getEnd() && initialized == true) {
            release();
        }
    }

}
