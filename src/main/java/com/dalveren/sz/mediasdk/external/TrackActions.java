/*
 * Holds string constants naming tracking operations: deletion, upload clicks, back and clear
 * pop-up choices, and compression results.
 */
package com.dalveren.sz.mediasdk.external;

public interface TrackActions {
    String DELETE = "delete";
    String UPLOAD_CLICK = "upload_click";
    String BACK_POPUP_IMPRESSION = "back_popup_impression";
    String BACK_CONFIRM = "back_confirm";
    String BACK_CANCEL = "back_cancel";
    String CLEAR_POPUP_IMPRESSION = "clear_popup_impression";
    String CLEAR_CANCEL = "clear_cancel";
    String CLEAR_CONFIRM = "clear_confirm";
    String COMPRESS_SUCCESS = "compress_success";
    String COMPRESS_FAIL = "compress_fail";
}
