package com.dalveren.iv.inhousefacedetection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detector settings read from the JSON config the caller passes. A null or empty config, or a
 * missing key, keeps the default threshold.
 */
public class Config {
    private float postNmsFaceConfThreshold = 0.5f;

    public Config(String json) throws JSONException {
        if (json == null || json.isEmpty()) {
            return;
        }
        JSONObject object = new JSONObject(json);
        postNmsFaceConfThreshold = (float) object.optDouble("postNmsFaceConfThreshold", postNmsFaceConfThreshold);
    }

    /**
     * Faces whose confidence is below this value are dropped by IVInhouseFaceDetection.detect.
     */
    public float getPostNmsFaceConfThreshold() {
        return postNmsFaceConfThreshold;
    }
}
