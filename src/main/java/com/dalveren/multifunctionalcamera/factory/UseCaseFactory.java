/*
 * Maps a configured CameraFunction to the UseCase that runs it, by testing the function's runtime
 * class against the four known function types and wrapping it in the matching use case. The result
 * is never null, because anything unmatched ends in an exception.
 */
package com.dalveren.multifunctionalcamera.factory;

import androidx.annotation.NonNull;

import com.dalveren.multifunctionalcamera.function.CameraFunction;
import com.dalveren.multifunctionalcamera.function.CaptureFunction;
import com.dalveren.multifunctionalcamera.function.DecodeFunction;
import com.dalveren.multifunctionalcamera.function.TakePhotoFunction;
import com.dalveren.multifunctionalcamera.function.VideoFunction;
import com.dalveren.multifunctionalcamera.usecase.FaceLivenessUseCase;
import com.dalveren.multifunctionalcamera.usecase.QrCodeUseCase;
import com.dalveren.multifunctionalcamera.usecase.TakePhotoUseCase;
import com.dalveren.multifunctionalcamera.usecase.UseCase;
import com.dalveren.multifunctionalcamera.usecase.VideoRecordingController;

public class UseCaseFactory {

    /**
     * Create a {@link UseCase} instance from {@link CameraFunction}
     *
     * @param function A {@link CameraFunction}
     * @return A {@link UseCase}
     */
    @NonNull public static UseCase createUseCase(CameraFunction function) {

        UseCase useCase = null;

        // Each of the four function classes extends CameraFunction directly, so at most one branch
        // can match and the order of the checks does not change the result.
        if (function instanceof TakePhotoFunction) {
            useCase = new TakePhotoUseCase((TakePhotoFunction) function);
        } else if (function instanceof VideoFunction) {
            useCase = new VideoRecordingController((VideoFunction) function);
        } else if (function instanceof DecodeFunction) {
            useCase = new QrCodeUseCase((DecodeFunction) function);
        } else if (function instanceof CaptureFunction) {
            useCase = new FaceLivenessUseCase((CaptureFunction) function);
        }

        // A null function fails every instanceof test and lands here, as does any new function
        // subclass that has no branch of its own.
        if (useCase == null) {
            throw new RuntimeException("Found no useCase match with function, have you forgot to implement new useCase here?");
        }
        return useCase;
    }

}
