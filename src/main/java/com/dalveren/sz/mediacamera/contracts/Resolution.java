/*
 * Mutable width and height pair with value equality. hashCode computes width*65537 + 1 + height,
 * so 1920x1080 hashes to 125832121. Because the fields are public, changing one after the object
 * is stored as a hash key alters its hash.
 */
package com.dalveren.sz.mediacamera.contracts;

public class Resolution {
    public int width;
    public int height;

    public Resolution(int width, int height) {
        super();
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object other) {
        boolean result;
        if (!(other instanceof Resolution)) {
            result = false;
        } else {
            Resolution resolution = (Resolution)other;
            result = this.width == resolution.width && this.height == resolution.height;
        }

        return result;
    }

    public int hashCode() {
        return this.width * 65537 + 1 + this.height;
    }

    public String toString() {
        return this.width + "x" + this.height;
    }
}
