/*
 * Receives detection results; BkeDetector sends empty lists when detection is off.
 */
package com.dalveren.bke.lib.jni.tee;

import com.dalveren.sdk.spspdt.SPSType;

import java.util.List;

public interface DetectCallback {
    void onDetect(List<SPSType> spsTypes, List<Integer> vmChecksumUnsupported, String rom, String ext);
}
