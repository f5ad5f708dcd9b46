// Stand-in for Huawei HMS Scan Kit (com.huawei.hms:scan, not served): com.huawei.hms.ml.scan.HmsScan.
package com.huawei.hms.ml.scan;

/**
 * One decoded barcode: its text and its format.
 */
public class HmsScan {
    /** Every format (a scan-type mask). */
    public static final int ALL_SCAN_TYPE = 0;
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int OTHER_FORM = -1;

    private final String originalValue;
    private final int scanType;

    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }

    /** The decoded text. */
    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }
}
