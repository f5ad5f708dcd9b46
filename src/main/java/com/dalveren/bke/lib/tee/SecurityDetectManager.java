/*
 * Forwards a detection request for a uid to the ISecurityDetector last registered on a lazily
 * created singleton. The static detect goes through getInstance, and a call made before
 * setDetector does nothing.
 */
package com.dalveren.bke.lib.tee;

import com.dalveren.bke.lib.processor.tee.api.interfaces.ISecurityDetector;

public class SecurityDetectManager {

    public static void detect(String uid) {
        getInstance().dispatchDetect(uid);
    }

    private void dispatchDetect(String uid) {
        // A null detector makes the call a silent no-op. This covers both the time before
        // setDetector and a detector set back to null.
        if (detector != null) {
            detector.detect(uid);
        }
    }

    private ISecurityDetector detector;

    private static volatile SecurityDetectManager instance;

    public static SecurityDetectManager getInstance() {
        if (instance == null) {
            synchronized (SecurityDetectManager.class) {
                if (instance == null) {
                    instance = new SecurityDetectManager();
                }
            }
        }
        return instance;
    }

    public void setDetector(ISecurityDetector detector) {
        this.detector = detector;
    }
}
