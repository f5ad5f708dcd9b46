package com.dalveren.multifunctionalcamera.factory;

import androidx.annotation.Nullable;

import com.dalveren.multifunctionalcamera.function.CameraFunction;
import com.dalveren.multifunctionalcamera.function.DecodeFunction;
import com.dalveren.multifunctionalcamera.function.TakePhotoFunction;
import com.dalveren.multifunctionalcamera.function.VideoFunction;

public class FunctionFactory {
    /**
     * These values are what the cameraFunction styleable attribute holds. Renumbering them changes
     * which function an existing attribute value creates.
     */
    public static final int TYPE_PHOTO  = 0;
    public static final int TYPE_DECODE = 1;
    public static final int TYPE_VIDEO  = 2;

    /**
     * Create a {@link CameraFunction} instance from a type.
     *
     * @param type one of the TYPE_ constants
     * @return A {@link CameraFunction}, or null for an unknown type
     */
    @Nullable public static CameraFunction createFunction(int type) {
        CameraFunction function = null;
        switch (type) {
            case FunctionFactory.TYPE_PHOTO:
                function = new TakePhotoFunction.TakePhotoBuilder().build();
                break;
            case FunctionFactory.TYPE_DECODE:
                function = new DecodeFunction.DecodeBuilder().build();
                break;
            case FunctionFactory.TYPE_VIDEO:
                function = new VideoFunction.VideoBuilder().build();
                break;
            // Unknown types, including the -1 default from CameraFunctionAttributes, leave
            // function null. No type here yields a CaptureFunction.
            default:
                break;
        }
        return function;
    }

}
