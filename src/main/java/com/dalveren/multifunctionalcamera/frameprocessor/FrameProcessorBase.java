/*
 * Adapts camera preview frames into NV21 FrameData and hands them to the subclass's
 * onFrameAvailable. NV21 byte-array frames pass through with their own array. YUV_420_888 Image
 * frames are converted into a buffer kept across calls. Frames in any other form are dropped
 * without a callback.
 */
package com.dalveren.multifunctionalcamera.frameprocessor;

import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.dalveren.multifunctionalcamera.utils.ImageConverter;

public abstract class FrameProcessorBase implements FrameProcessor {
    /**
     * Allocated on the first YUV_420_888 frame, reallocated when the frame size changes, and
     * reused for every later frame of the same size.
     */
    private byte[] nv21Buffer;

    @Override
    public final void process(@NonNull Frame frame) {
        if (frame.getFormat() == ImageFormat.NV21 && frame.getDataClass() == byte[].class) {
            onFrameAvailable(new FrameData(((byte[]) frame.getData()), frame.getSize(), frame.getRotationToUser(), frame.getTime()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            && frame.getFormat() == ImageFormat.YUV_420_888 && frame.getDataClass() == Image.class) {
            int bitsPerPixel = ImageFormat.getBitsPerPixel(frame.getFormat());
            // YUV_420_888 reports 12 bits per pixel, so a 640x480 frame needs 640*480*12/8 =
            // 460800 bytes.
            int nv21Size = (int) Math.ceil(((long) (frame.getSize().getHeight() * frame.getSize().getWidth() * bitsPerPixel) / 8.0));
            if (nv21Buffer == null || nv21Buffer.length != nv21Size) {
                nv21Buffer = new byte[nv21Size];
            }
            // Every converted frame reuses this one array, so its contents are overwritten when
            // the next YUV frame arrives.
            ImageConverter.toNv21((Image) frame.getData(), nv21Buffer);
            onFrameAvailable(new FrameData(nv21Buffer, frame.getSize(), frame.getRotationToUser(), frame.getTime()));
        }
    }

    @WorkerThread public abstract void onFrameAvailable(@NonNull FrameData data);
}
