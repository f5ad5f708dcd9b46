package com.dalveren.sz.math;

/**
 * A 4x4 float matrix in column-major order, the layout OpenGL uploads. Products are applied on
 * the right: {@code translate}, {@code rotate}, {@code scale} and {@code mul} each set
 * {@code this = this * other}.
 */
public class SSZMatrix4 {

    public static final int M00 = 0;
    public static final int M10 = 1;
    public static final int M20 = 2;
    public static final int M30 = 3;
    public static final int M01 = 4;
    public static final int M11 = 5;
    public static final int M21 = 6;
    public static final int M31 = 7;
    public static final int M02 = 8;
    public static final int M12 = 9;
    public static final int M22 = 10;
    public static final int M32 = 11;
    public static final int M03 = 12;
    public static final int M13 = 13;
    public static final int M23 = 14;
    public static final int M33 = 15;

    public final float[] val = new float[16];

    private final float[] tmp = new float[16];

    public SSZMatrix4() {
        idt();
    }

    public SSZMatrix4(SSZMatrix4 other) {
        set(other);
    }

    public SSZMatrix4 idt() {
        java.util.Arrays.fill(val, 0);
        val[M00] = val[M11] = val[M22] = val[M33] = 1;
        return this;
    }

    public SSZMatrix4 set(SSZMatrix4 other) {
        return set(other.val);
    }

    public SSZMatrix4 set(float[] values) {
        System.arraycopy(values, 0, val, 0, 16);
        return this;
    }

    public float[] getValues() {
        return val;
    }

    /**
     * Sets this matrix to {@code this * other}.
     */
    public SSZMatrix4 mul(SSZMatrix4 other) {
        return mulRight(other.val);
    }

    private SSZMatrix4 mulRight(float[] b) {
        for (int c = 0; c < 4; c++) {
            for (int r = 0; r < 4; r++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += val[k * 4 + r] * b[c * 4 + k];
                }
                tmp[c * 4 + r] = sum;
            }
        }
        System.arraycopy(tmp, 0, val, 0, 16);
        return this;
    }

    public SSZMatrix4 translate(float x, float y, float z) {
        for (int r = 0; r < 4; r++) {
            val[M03 + r] += val[M00 + r] * x + val[M01 + r] * y + val[M02 + r] * z;
        }
        return this;
    }

    public SSZMatrix4 scale(float x, float y, float z) {
        for (int r = 0; r < 4; r++) {
            val[M00 + r] *= x;
            val[M01 + r] *= y;
            val[M02 + r] *= z;
        }
        return this;
    }

    /**
     * Rotates counter-clockwise by {@code degrees} around {@code axis} (right-handed).
     */
    public SSZMatrix4 rotate(SSZVector3 axis, float degrees) {
        float len = axis.len();
        if (len == 0 || degrees == 0) {
            return this;
        }
        float x = axis.x / len;
        float y = axis.y / len;
        float z = axis.z / len;
        double rad = Math.toRadians(degrees);
        float c = (float) Math.cos(rad);
        float s = (float) Math.sin(rad);
        float t = 1 - c;
        float[] r = new float[16];
        r[M00] = t * x * x + c;
        r[M01] = t * x * y - s * z;
        r[M02] = t * x * z + s * y;
        r[M10] = t * x * y + s * z;
        r[M11] = t * y * y + c;
        r[M12] = t * y * z - s * x;
        r[M20] = t * x * z - s * y;
        r[M21] = t * y * z + s * x;
        r[M22] = t * z * z + c;
        r[M33] = 1;
        return mulRight(r);
    }

    /**
     * Moves the origin of the linear part to the texture centre (0.5, 0.5), so a rotation or flip
     * built around (0, 0) turns about the middle of a [0, 1] texture instead.
     */
    public SSZMatrix4 adjustOrigin() {
        for (int r = 0; r < 3; r++) {
            val[M03 + r] += 0.5f - (val[M00 + r] * 0.5f + val[M01 + r] * 0.5f);
        }
        return this;
    }

    /**
     * Sets an orthographic projection of the given box.
     */
    public SSZMatrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
        idt();
        val[M00] = 2 / (right - left);
        val[M11] = 2 / (top - bottom);
        val[M22] = -2 / (far - near);
        val[M03] = -(right + left) / (right - left);
        val[M13] = -(top + bottom) / (top - bottom);
        val[M23] = -(far + near) / (far - near);
        return this;
    }

    /**
     * Sets a perspective projection with the vertical field of view {@code fovy} in degrees.
     */
    public SSZMatrix4 setToProjection(float near, float far, float fovy, float aspect) {
        java.util.Arrays.fill(val, 0);
        float fd = (float) (1.0 / Math.tan(Math.toRadians(fovy) / 2));
        val[M00] = fd / aspect;
        val[M11] = fd;
        val[M22] = (far + near) / (near - far);
        val[M32] = -1;
        val[M23] = 2 * far * near / (near - far);
        return this;
    }

    /**
     * Sets a view matrix that looks from {@code position} along {@code direction}.
     */
    public SSZMatrix4 setToLookAt(SSZVector3 position, SSZVector3 direction, SSZVector3 up) {
        SSZVector3 f = new SSZVector3().set(direction).nor();
        SSZVector3 s = new SSZVector3().set(f).crs(up).nor();
        SSZVector3 u = new SSZVector3().set(s).crs(f).nor();
        idt();
        val[M00] = s.x;
        val[M01] = s.y;
        val[M02] = s.z;
        val[M10] = u.x;
        val[M11] = u.y;
        val[M12] = u.z;
        val[M20] = -f.x;
        val[M21] = -f.y;
        val[M22] = -f.z;
        return translate(-position.x, -position.y, -position.z);
    }
}
