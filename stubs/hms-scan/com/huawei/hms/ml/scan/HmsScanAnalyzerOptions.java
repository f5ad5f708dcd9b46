// Stand-in for Huawei HMS Scan Kit (com.huawei.hms:scan, not served): com.huawei.hms.ml.scan.HmsScanAnalyzerOptions.
package com.huawei.hms.ml.scan;

/**
 * Decode options: photo mode decodes a still image with more effort than a camera frame.
 */
public class HmsScanAnalyzerOptions {
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(boolean photoMode) {
        this.photoMode = photoMode;
    }

    /** Builds the options. */
    public static class Creator {
        private boolean photoMode;

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(photoMode);
        }
    }
}
