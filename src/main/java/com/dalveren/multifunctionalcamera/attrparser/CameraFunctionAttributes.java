package com.dalveren.multifunctionalcamera.attrparser;

import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.multifunctionalcamera.R;
import com.dalveren.multifunctionalcamera.factory.FunctionFactory;
import com.dalveren.multifunctionalcamera.function.CameraFunction;

public class CameraFunctionAttributes {
    private int cameraFunction;

    public CameraFunctionAttributes(@NonNull TypedArray ta) {
        // Falls back to -1 when the attribute is unset. No FunctionFactory type is -1, so
        // createFunction then returns null.
        cameraFunction = ta.getInteger(R.styleable.FunctionalCameraView_cameraFunction, -1);
    }

    /**
     * Instantiate a {@link CameraFunction} using the provided values.
     * @return a new CameraFunction, or null if the type is not known.
     */
    @Nullable public CameraFunction createFunction() {
        return FunctionFactory.createFunction(cameraFunction);
    }
}
