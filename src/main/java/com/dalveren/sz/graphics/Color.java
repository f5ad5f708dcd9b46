package com.dalveren.sz.graphics;

/**
 * An RGBA colour with float components from 0 to 1.
 */
public class Color {

    /** Opaque black. */
    public static final Color DEFAULT = new Color(0, 0, 0, 1);
    /** {@link #getBits()} of opaque white. */
    public static final float WHITE_BITS = new Color(1, 1, 1, 1).getBits();

    public float red;
    public float green;
    public float blue;
    public float alpha;

    public Color() {
    }

    public Color(float red, float green, float blue, float alpha) {
        set(red, green, blue, alpha);
    }

    public Color set(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }

    public Color set(Color other) {
        return set(other.red, other.green, other.blue, other.alpha);
    }

    public static void setAlpha(Color color, float alpha) {
        color.alpha = alpha;
    }

    /**
     * Packs the colour as ABGR bytes (red in the lowest byte, the order GL reads four unsigned
     * bytes in) into the bits of a float. The top bit of alpha is dropped so the float is never a
     * NaN.
     */
    public float getBits() {
        int bits = ((int) (255 * alpha) << 24) | ((int) (255 * blue) << 16)
                | ((int) (255 * green) << 8) | (int) (255 * red);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
