/*
 * Declares the bridge method names as string constants, so code that matches a method by name can
 * share one spelling. Each value is the constant's name written in camel case, for example
 * SEND_DATA_TO_FLOATING_CHAT_BUBBLE holds "sendDataToFloatingChatBubble". Several names come in
 * pairs that turn one feature on and off: register and unregister screenshot detection, start and
 * stop shake detection, add and delete reminder, and show and hide loading.
 */
package com.dalveren.web.sdk.bridge;

/**
 * Interface fields are implicitly public static final, so each entry is a compile-time constant
 * that can serve as a switch case label.
 */
public interface JsBridgeMethods {

    String IS_LOGGED_IN = "isLoggedIn";
    String UPLOAD_DEVICE_INFO = "uploadDeviceInfo";
    String WEB_NOTIFY = "webNotify";
    String SEND_DATA_TO_FLOATING_CHAT_BUBBLE = "sendDataToFloatingChatBubble";
    String CHECK_APP_PERMISSION = "checkAppPermission";
    String REQUEST_APP_PERMISSION = "requestAppPermission";
    String START_DATA_COLLECTION = "startDataCollection";
    String TRACK_BI_EVENT = "trackBIEvent";
    String JUMP = "jump";
    String LOGOUT = "logout";
    String NAVIGATE = "navigate";
    String POP_WEB_VIEW = "popWebView";
    String SHOW_TOAST = "showToast";
    String SHOW_POP_UP = "showPopUp";
    String START_LISTEN_FOR_OTP = "startListenForOtp";
    String SHOW_LOADING = "showLoading";
    String CHECK_VERSION = "checkVersion";
    String OPEN_EXTERNAL_LINK = "openExternalLink";
    String HIDE_LOADING = "hideLoading";
    String SHARE_DATA = "shareData";
    String SHOW_SHARING_PANEL = "showSharingPanel";
    String TRANSFORM_TEXT = "transformText";
    String REGISTER_SCREENSHOT_DETECTION = "registerScreenshotDetection";
    String SHOW_ACTION_SHEET = "showActionSheet";
    String UNREGISTER_SCREENSHOT_DETECTION = "unregisterScreenshotDetection";
    String DEVICE_SCREEN_AUTO_LOCK = "deviceScreenAutoLock";
    String GET_DEVICE_INFO = "getDeviceInfo";
    String NAVIGATE_APP_PATH = "navigateAppPath";
    String ADD_REMINDER = "addReminder";
    String DELETE_REMINDER = "deleteReminder";
    String START_SHAKE_DETECTION = "startShakeDetection";
    String STOP_SHAKE_DETECTION = "stopShakeDetection";
    String GET_RECENT_IMAGE = "getRecentImage";
    String BRIZZI_CARD = "brizziCard";
    String GOOGLE_PAY_AVAILABILITY = "googlePayAvailability";
    String GOOGLE_PAY_REQUEST_PAYMENT = "googlePayRequestPayment";
    String CONFIGURE_PAGE = "configurePage";
}
