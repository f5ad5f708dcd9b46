/*
 * Both result-notification helpers have empty bodies, so calling either has no effect.
 */
package com.dalveren.bke.biz.base.cer;

public final class CerResultUtils {

    public static void notifyResult(CerManager.CerCallback result, boolean success) {
    }

    public static void notifySuccess(CerManager.CerCallback result) {
    }
}
