/*
 * Maps encoder-setting calls to event codes. Each method checks its int arguments against a few
 * fixed values and, on a match, calls the inherited dispatchEvent with one code and a null bundle,
 * which posts it to the listener through the handler. Values outside the checked ones send
 * nothing. Several methods pair up, sending the same codes with opposite signs.
 */
package com.dalveren.sz.mediacamera.apis.internal;

import android.os.Handler;
import android.util.Log;

import com.dalveren.sz.mediacamera.contracts.encoder.EncoderControl;

// Forwards encoder callbacks to the listener as numeric event codes; failures use the negated code.
public class EncoderEventSender extends EventDispatcher implements EncoderControl {
    public EncoderEventSender(Handler handler) {
        super(handler);
    }

    @Override
    public void setQuality(int quality) {
        // The quality value is not read; every call sends 8008.
        dispatchEvent(8008,null);
    }

    @Override
    public void setBitrate(int bitrate) {
        // Only 0 and 1 are matched, and setProfile sends the same two codes with the positive
        // sign: setBitrate(0) gives -8015 where setProfile(0) gives 8015.
        if(bitrate == 0){
            dispatchEvent(-8015,null);
        }
        else if(bitrate == 1){
            dispatchEvent(-8014,null);
        }
    }

    @Override
    public void setFrameRate(int frameRate) {
        // Only a frame rate of 1 sends an event; any other value is ignored.
        if(frameRate==1) {
            dispatchEvent(-8008, null);
        }
    }

    @Override
    public void setIFrameInterval(int i) {
        if(i==0){
            dispatchEvent(8010, null);
        }else if(i==1){
            dispatchEvent(8011, null);
        }
    }

    @Override
    public void setResolution(int sourceType,int resolution) {
        // Source type 0 matches resolutions 8 and 4, and source type 1 matches 1 and groups 0 with
        // 2 under one code. setCropRegion checks the same pairs and sends the negated codes.
        if(sourceType == 0) {
            if (resolution == 8) {
                dispatchEvent(8006, null);
            } else if (resolution == 4) {
                dispatchEvent(8007, null);
            }
        }

        else if(sourceType == 1){
            if(resolution == 1){
                Log.d("ROWAN","setup Video HardWare Encode");
                dispatchEvent(8004,null);
            }

            else if(resolution == 0 || resolution == 2){
                Log.d("ROWAN","setup Video Soft Encode");
                dispatchEvent(8005,null);
            }
        }
    }

    @Override
    public void setCropRegion(int sourceType,int resolution) {
        if(sourceType == 0) {
            if (resolution == 8) {
                dispatchEvent(-8006, null);
            } else if (resolution == 4) {
                dispatchEvent(-8007, null);
            }
        }

        else if(sourceType == 1) {
            if (resolution == 1) {
                dispatchEvent(-8004,null);
            } else if (resolution == 0 || resolution == 2) {
                dispatchEvent(-8005,null);
            }
        }

    }
    @Override
    public void setProfile(int profile) {

        if(profile == 0){
            dispatchEvent(8015,null);
        }
        else if(profile == 1){
            dispatchEvent(8014,null);
        }

    }

    @Override
    public void setRotation(int rotation) {
        // Mirrors setIFrameInterval with negated codes: 0 gives -8010 where the interval method
        // gives 8010.
        if(rotation==0){
            dispatchEvent(-8010, null);
        }
        else if(rotation==1){
            dispatchEvent(-8011,null);
        }
    }

    @Override
    public void resetEncoder() {
        dispatchEvent(8009, null);
    }

    @Override
    public void requestSyncFrame() {
        dispatchEvent(8013, null);
    }

    @Override
    public void flush() {
        dispatchEvent(8012, null);
    }
}
