/*
 * Exposes four native signing routines, each wrapper passing the byte array together with its
 * length; the library loads in the static block without a catch, so a load failure surfaces as an
 * error on first use of the class, and a null array throws NullPointerException at length.
 */
package com.dalveren.livenesscheckaurora.core;

import com.dalveren.livenesscheckaurora.StringDecoder;

public class LivenessCheckProcessorSign {
    static {
        System.loadLibrary(StringDecoder.decodeString(""));
    }

    public static byte[] signDataBytes(byte[] biometricData){
        return signData(biometricData, biometricData.length);
    }

    public static byte[] signBytes(byte[] f2pLeverage){
        return sign(f2pLeverage, f2pLeverage.length);
    }

    public static byte[] signPhotoBytes(byte[] photo){
        return signPhoto(photo, photo.length);
    }

    public static byte[] signPictureBytes(byte[] photo){
        return signPicture(photo, photo.length);
    }

    private native static byte[] sign(byte[] f2pLeverage, int size);

    private native static byte[] signData(byte[] biometricData, int size);

    private native static byte[] signPhoto(byte[] photo, int size);

    private native static byte[] signPicture(byte[] photo, int size);
}
