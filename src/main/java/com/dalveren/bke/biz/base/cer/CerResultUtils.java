package com.dalveren.bke.biz.base.cer;

public final class CerResultUtils {

    public static void notifyResult(CdnCerManager.CerResult result, boolean success) {
    }

    public static void notifySuccess(CdnCerManager.CerResult result) {
    }
}
