package com.dalveren.iv.inhousefacedetection;

/**
 * A mutable landmark position in image pixels, smoothed in place by NoiseFilterSmooth.
 */
public class Point {
    public float x;
    public float y;
}
