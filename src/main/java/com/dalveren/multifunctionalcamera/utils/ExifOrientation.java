/*
 * Maps an EXIF Orientation value to its rotation in degrees. Each mirrored value shares the
 * rotation of its unmirrored pair, and any unknown value gives 0.
 */
package com.dalveren.multifunctionalcamera.utils;

public class ExifOrientation {

    public static int exifToDegrees(int exifOrientation) {
        int rotation;
        switch(exifOrientation) {
            case 3:
            case 4:
                rotation = 180;
                break;
            case 5:
            case 6:
                rotation = 90;
                break;
            case 7:
            case 8:
                rotation = 270;
                break;
            default:
                rotation = 0;
        }
        return rotation;
    }

}
