/*
 * Groups the constants of the user module into nested interfaces, one per kind of value: app types
 * and package names, scene, flow, verify and auth-method names, parameter keys, action events,
 * result, error, status and country codes, process codes, token states and OTP channels. Fields of
 * an interface are implicitly public static final. Every entry is therefore a compile-time
 * constant that is inlined into the code that uses it and may serve as a switch case label;
 * changing a value needs those callers recompiled. Nearly all values are strings, and many equal
 * their own constant name or embed the value in the name.
 */
package com.dalveren.bke.biz.user.constant;

public interface AppConstants {
    /**
     * Values are lowercase, unlike the upper-case tags in SceneTypes, and string comparison is
     * case-sensitive, so they must be matched exactly as written.
     */
    interface AppTypes {
        String SPP = "spp";
        String APP = "app";
    }

    /**
     * Package identifiers kept as plain strings; the constant names do not spell out the values,
     * so read the value rather than inferring it from the name.
     */
    interface AppPackages {
        String ID_INT = "com.dalveren.id.int";
        String ID = "com.dalveren.id";
        String ENTERPRISE = "com.dalveren.bke.digitalbank.enterprise";
        String DIGITALBANK = "id.co.bankbkemobile.digitalbank";
    }

    /**
     * Each value is identical to its constant name, e.g. LOGIN is "LOGIN". As plain strings they
     * get no compiler check, so a caller's mistyped literal simply never matches.
     */
    interface SceneTypes {
        String REGISTRATION = "REGISTRATION";
        String ONBOARDING = "ONBOARDING";
        String ONE_TIME_PASSWORD = "ONE_TIME_PASSWORD";
        String ONE_TIME_PIN = "ONE_TIME_PIN";
        String LOGIN = "LOGIN";
        String FORGOT_SECURE_PIN_PRE_LOGIN = "FORGOT_SECURE_PIN_PRE_LOGIN";
        String ACTIVATE_FACEID = "ACTIVATE_FACEID";
        String ACTIVATE_TOUCHID = "ACTIVATE_TOUCHID";
        String ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN = "ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN";
        String SHOPEEPAY_SEABANK_ACTIVE_LOGIN = "SHOPEEPAY_SEABANK_ACTIVE_LOGIN";

        String ACTIVE_LOGIN_FROM_APP_LINKAGE = "ACTIVE_LOGIN_FROM_APP_LINKAGE";
        String SHOPEEPAY_SEABANK_INACTIVE_LOGIN = "SHOPEEPAY_SEABANK_INACTIVE_LOGIN";
        String UNLINK_SHOPEE_LINKAGE = "UNLINK_SHOPEE_LINKAGE";
        String LINK_SHOPEE_LINKAGE = "LINK_SHOPEE_LINKAGE";
        String FORGOT_PASSWORD_PRE_LOGIN = "FORGOT_PASSWORD_PRE_LOGIN";
        String FORGOT_PASSWORD = "FORGOT_PASSWORD";
        String UPDATE_SECURE_PIN = "UPDATE_SECURE_PIN";
        String SHOPEEPAY_SEABANK_REGISTRATION = "SHOPEEPAY_SEABANK_REGISTRATION";
        String UPDATE_PERSONAL_DETAILS = "UPDATE_PERSONAL_DETAILS";
        String UPDATE_EMAIL = "UPDATE_EMAIL";
        String NEW_TRANSFER = "NEW_TRANSFER";
        String HELPCENTER_SUBSCENE="HELPCENTER_SUBSCENE";
        String HELPCENTER_FACIALVERIFICATION = "HELPCENTER_FACIALVERIFICATION";
        String DOWNLOAD_TRANSACTION_HISTORY = "DOWNLOAD_TRANSACTION_HISTORY";
        String UPDATE_PERTRANSACTION_LIMIT = "UPDATE_PERTRANSACTION_LIMIT";
        String UPDATE_DAILY_LIMIT = "UPDATE_DAILY_LIMIT";
        String UPDATE_MOBILE = "UPDATE_MOBILE";
        String UPDATE_AVATAR = "UPDATE_AVATAR";
        String UPDATE_LOGIN_PASSWORD = "UPDATE_LOGIN_PASSWORD";
        /**
         * Spelled FORGET, unlike FORGOT_SECURE_PIN_PRE_LOGIN above; the two are distinct strings
         * and never compare equal.
         */
        String FORGET_SECURE_PIN = "FORGET_SECURE_PIN";
        String FORGOT_PASSWORD_POST_LOGIN = "FORGOT_PASSWORD_POST_LOGIN";
        String ONE_TIME_TAGS = "ONE_TIME_TAGS";
        String ADD_NEW_PAYEE = "ADD_NEW_PAYEE";
        String SHOPEEPAY_SEABANK_REGISTRATION_SDK = "SHOPEEPAY_SEABANK_REGISTRATION_SDK";
        String SHOPEE_ACCOUNT_LINKAGE = "SHOPEE_ACCOUNT_LINKAGE";
        String CONNECT_WITH_SHOPEE = "CONNECT_WITH_SHOPEE";
        String SHOPEE_LINKAGE_REGISTRATION = "SHOPEE_LINKAGE_REGISTRATION";

    }

    /**
     * Each value equals its constant name.
     */
    interface FlowTypes {
        String REGISTER = "REGISTER";
        /**
         * Same string as SceneTypes.LOGIN, so a value on its own cannot show which group it came
         * from.
         */
        String LOGIN = "LOGIN";
        String FORGET_PWD = "FORGET_PWD";
        String EKYC = "EKYC";
    }

    /**
     * Parameter keys whose values mostly equal their lower-case constant names; keys are compared
     * as exact strings, so case matters.
     */
    interface ParamKeys {
        String needGoBackToEntryPage = "needGoBackToEntryPage";

        String entryPointId = "entryPointId";

        String birthday = "birthday";

        /**
         * All lowercase, so "clientStatus" would be a different key; the same holds for errormsg,
         * niknumber and fullname.
         */
        String clientstatus = "clientstatus";

        String errormsg = "errormsg";

        String extraData = "extraData";

        String pincode = "pincode";

        String scene = "scene";

        String from = "from";

        String step = "step";

        String pushScene = "pushScene";

        String contractStatus = "contractStatus";

        String title = "title";
        String pdfPreviewNoTitle = "pdfPreviewNoTitle";

        String tranId = "tranId";

        String phone = "phone";

        String previewWebviewPDF = "previewWebviewPDF";

        String pdfPath = "pdfPath";

        String password = "password";

        String url = "url";

        String applicationId = "applicationId";

        String fullname = "fullname";

        String niknumber = "niknumber";

        String remainTimes = "remainTimes";

        String shopeeName = "shopeeName";

        String isLocal = "isLocal";


        String onboarded = "onboarded";

        String mode = "mode";

        String uid = "uid";

        String requestKey = "requestKey";

        String code = "code";

        String softTokenSeed = "softTokenSeed";

        String email = "email";

        String shopeePhone = "shopeePhone";

        String shopeeUid = "shopeeUid";

        String tmpPhone = "tmpPhone";

        String type = "type";

        String flow = "flow";

        /**
         * The only key whose value differs from its constant name: loginFlow maps to "login-flow"
         * with a hyphen.
         */
        String loginFlow = "login-flow";
    }

    /**
     * Event names whose values equal their constant names. The list is not grouped, and two
     * constants with the same string would still compile, so check the whole list before adding
     * one.
     */
    interface ActionEvents {
        String REGISTER_SUCCESS = "REGISTER_SUCCESS";
        String REGISTER_FAIL = "REGISTER_FAIL";
        String UPLOAD_KTP_FAIL = "UPLOAD_KTP_FAIL";
        String LOGIN_PIN = "LOGIN_PIN";
        String SWITCH_ACCOUNT = "SWITCH_ACCOUNT";
        String LOGIN_PIN_FAIL = "LOGIN_PIN_FAIL";
        String VERIFY_FACIAL = "VERIFY_FACIAL";
        String VERIFY_FACIAL_SUCCESS = "VERIFY_FACIAL_SUCCESS";
        String LOGIN_PIN_SUCCESS = "LOGIN_PIN_SUCCESS";
        String LOGIN_PWD_FAIL = "LOGIN_PWD_FAIL";
        String INPUT_PHONE = "INPUT_PHONE";
        String INPUT_OTP = "INPUT_OTP";
        String LOGIN_PWD_SUCCESS = "LOGIN_PWD_SUCCESS";
        String UPDATE_PWD = "UPDATE_PWD";
        String CLICK_CANNOT_RECEIVE = "CLICK_CANNOT_RECEIVE";
        String CLICK_RESEND = "CLICK_RESEND";
        String INPUT_PIN = "INPUT_PIN";
        String VERIFY_FACIAL_FAIL = "VERIFY_FACIAL_FAIL";
        String GOTO_TAKE_AVATAR_PHOTO = "GOTO_TAKE_AVATAR_PHOTO";
        String LOGIN_PWD = "LOGIN_PWD";
        String LOGIN_BIO = "LOGIN_BIO";
        String IDENTIFY_KTP_SUCCESS = "IDENTIFY_KTP_SUCCESS";
        String IDENTIFY_KTP_FAIL = "IDENTIFY_KTP_FAIL";

        String UPDATE_PWD_SUCCESS = "UPDATE_PWD_SUCCESS";
        String IDENTIFY_KTP_ANTIFRAUD = "IDENTIFY_KTP_ANTIFRAUD";
        String GOTO_PICK_IMG = "GOTO_PICK_IMG";
        String SET_PWD = "SET_PWD";
        String UPDATE_PWD_FAIL = "UPDATE_PWD_FAIL";
        String RETAKE_KTP = "RETAKE_KTP";
        String QUERY_APPOINT = "QUERY_APPOINT";
        String QUERY_QUEUE_STATUS = "QUERY_QUEUE_STATUS";
        String TEST_NETWORK = "TEST_NETWORK";
        String ENQUEUE = "ENQUEUE";
        String ENQUEUE_FAIL = "ENQUEUE_FAIL";
        String UPLOAD_KTP_SUCCESS = "UPLOAD_KTP_SUCCESS";
        String QUEUEING = "QUEUEING";
        String WAIT_REMOTE = "WAIT_REMOTE";
        String HANG_UP = "HANG_UP";
        String END_VIDEOCALL = "END_VIDEOCALL";
        String ACCEPT = "ACCEPT";
        String UPLOAD_KTP_ANTIFRAUD = "UPLOAD_KTP_ANTIFRAUD";
    }

    /**
     * Short codes stored verbatim, each value the same as its constant name.
     */
    interface AuthMethods {
        String LT = "LT";
        String TI = "TI";
        String FI = "FI";
        String PIN = "PIN";
        String PW = "PW";
        String QT = "QT";
    }

    /**
     * Names pair trigger and verify steps for several channels, e.g. OTP_SMS_TRIGGER and
     * OTP_SMS_VERIFY, and each value equals its name.
     */
    interface VerifyTypes {
        String ONE_TIME_PIN_TRIGGER = "ONE_TIME_PIN_TRIGGER";
        String SOFT_TOKEN_VERIFY = "SOFT_TOKEN_VERIFY";
        String LOGIN_PASSWORD_VERIFY = "LOGIN_PASSWORD_VERIFY";
        String LOGIN_FINGERID_VERIFY = "LOGIN_FINGERID_VERIFY";
        String LOGIN_FACEID_VERIFY = "LOGIN_FACEID_VERIFY";
        String OTP_SMS_TRIGGER = "OTP_SMS_TRIGGER";
        String PIN_VERIFY = "PIN_VERIFY";
        String ONE_TIME_PASSWORD_VERIFY = "ONE_TIME_PASSWORD_VERIFY";
        String FACIAL_VERIFICATION = "FACIAL_VERIFICATION";
        String ONE_TIME_PASSWORD_TRIGGER = "ONE_TIME_PASSWORD_TRIGGER";
        String NIK_DOB_VERIFY = "NIK_DOB_VERIFY";
        String DOB_VERIFY = "DOB_VERIFY";
        String ONE_TIME_PIN_VERIFY = "ONE_TIME_PIN_VERIFY";
        String OTP_SMS_VERIFY = "OTP_SMS_VERIFY";
        String OTP_EMAIL_TRIGGER = "OTP_EMAIL_TRIGGER";
        String OTP_EMAIL_VERIFY = "OTP_EMAIL_VERIFY";
    }

    /**
     * Kept as strings, so they match only string values compared with equals, never int values;
     * each name embeds its value.
     */
    interface ResultCodes {
        String RESULT_3 = "3";
        String RESULT_4 = "4";
    }

    /**
     * Seven-digit codes held as strings and named ERROR_CODE_ followed by the value, so a name
     * carries nothing beyond the number. Comparing one with an int would first need parsing.
     */
    interface ErrorCodes {
        String ERROR_CODE_4020071 = "4020071";

        String ERROR_CODE_4100002 = "4100002";

        String ERROR_CODE_4065103 = "4065103";

        String ERROR_CODE_4100003 = "4100003";

        String ERROR_CODE_4020055 = "4020055";

        String ERROR_CODE_4020062 = "4020062";

        String ERROR_CODE_4066026 = "4066026";

        String ERROR_CODE_4065002 = "4065002";

        String ERROR_CODE_4020042 = "4020042";

        String ERROR_CODE_4100009 = "4100009";

        String ERROR_CODE_4100013 = "4100013";

        String ERROR_CODE_4010042 = "4010042";

        String ERROR_CODE_4020004 = "4020004";

        String ERROR_CODE_4065000 = "4065000";

        String ERROR_CODE_4065173 = "4065173";

        String ERROR_CODE_4065176 = "4065176";

        String ERROR_CODE_4020063 = "4020063";

        String ERROR_CODE_4020064 = "4020064";

        String ERROR_CODE_4020006 = "4020006";

        String ERROR_CODE_4020040 = "4020040";

        String ERROR_CODE_4010003 = "4010003";

        String ERROR_CODE_4100005 = "4100005";

        String ERROR_CODE_4020043 = "4020043";

        String ERROR_CODE_4020044 = "4020044";

        String ERROR_CODE_4100006 = "4100006";

        String ERROR_CODE_4100023 = "4100023";

        String ERROR_CODE_4100004 = "4100004";

        String ERROR_CODE_4020045 = "4020045";

        String ERROR_CODE_4020065 = "4020065";

        String ERROR_CODE_4065181 = "4065181";

        String ERROR_CODE_4100020 = "4100020";

        String ERROR_CODE_4065179 = "4065179";

        String ERROR_CODE_4020066 = "4020066";

        String ERROR_CODE_4010053 = "4010053";

        String ERROR_CODE_4020003 = "4020003";

        String ERROR_CODE_4100014 = "4100014";

        String ERROR_CODE_4100021 = "4100021";

        String ERROR_CODE_4100015 = "4100015";

        String ERROR_CODE_4021015 = "4021015";

        String ERROR_CODE_4021016 = "4021016";

        String ERROR_CODE_4020046 = "4020046";

        String ERROR_CODE_4100026 = "4100026";

        String ERROR_CODE_4020067 = "4020067";

        String ERROR_CODE_4100022 = "4100022";

        String ERROR_CODE_4065180 = "4065180";

        String ERROR_CODE_4065001 = "4065001";

        String ERROR_CODE_4010002 = "4010002";

        String ERROR_CODE_4100007 = "4100007";

        String ERROR_CODE_4021017 = "4021017";

        String ERROR_CODE_4020090 = "4020090";

        String ERROR_CODE_4021018 = "4021018";

        String ERROR_CODE_4065111 = "4065111";

        String ERROR_CODE_4020091 = "4020091";

        String ERROR_CODE_4010052 = "4010052";

        String ERROR_CODE_4020047 = "4020047";

        String ERROR_CODE_4020048 = "4020048";

        String ERROR_CODE_4021004 = "4021004";

        String ERROR_CODE_4021010 = "4021010";

        String ERROR_CODE_4021006 = "4021006";

        String ERROR_CODE_4065018 = "4065018";

        String ERROR_CODE_4010005 = "4010005";

        String ERROR_CODE_4065102 = "4065102";

        String ERROR_CODE_4021019 = "4021019";

        String ERROR_CODE_4100027 = "4100027";

        String ERROR_CODE_4021020 = "4021020";

        String ERROR_CODE_4021021 = "4021021";

        String ERROR_CODE_3000008 = "3000008";

        String ERROR_CODE_3000009 = "3000009";

        String ERROR_CODE_4022009 = "4022009";

        String ERROR_CODE_4021012 = "4021012";

        String ERROR_CODE_4022010 = "4022010";

        String ERROR_CODE_4022011 = "4022011";

        String ERROR_CODE_4022016 = "4022016";

        String ERROR_CODE_1010015 = "1010015";

        String ERROR_CODE_4021022 = "4021022";

        String ERROR_CODE_4022015 = "4022015";

        String ERROR_CODE_4020013 = "4020013";

        String ERROR_CODE_4021023 = "4021023";

        String ERROR_CODE_4021024 = "4021024";

        String ERROR_CODE_4021025 = "4021025";

        String ERROR_CODE_4021026 = "4021026";

        String ERROR_CODE_1210001 = "1210001";

        String ERROR_CODE_4020030 = "4020030";

        String ERROR_CODE_1210002 = "1210002";

        String ERROR_CODE_4065011 = "4065011";

        String ERROR_CODE_4021013 = "4021013";

        String ERROR_CODE_4021027 = "4021027";

        String ERROR_CODE_2210014 = "2210014";

        String ERROR_CODE_4210122 = "4210122";

        String ERROR_CODE_4020050 = "4020050";

        String ERROR_CODE_4021014 = "4021014";

        String ERROR_CODE_4100028 = "4100028";

        String ERROR_CODE_4020051 = "4020051";

        String ERROR_CODE_4210101 = "4210101";

        String ERROR_CODE_4020070 = "4020070";

        String ERROR_CODE_4210121 = "4210121";

        String ERROR_CODE_4020052 = "4020052";

        String ERROR_CODE_4210123 = "4210123";

        String ERROR_CODE_4020053 = "4020053";

        String ERROR_CODE_4066102 = "4066102";

        String ERROR_CODE_4020054 = "4020054";

        String ERROR_CODE_4020041 = "4020041";
        String ERROR_CODE_4021028 = "4021028";

    }

    /**
     * String status values, named STATUS_ plus the value itself.
     */
    interface StatusCodes {
        String STATUS_5 = "5";
        String STATUS_6 = "6";
        String STATUS_9 = "9";
    }

    /**
     * Values are lower-case and hyphenated, unlike the upper-case values in most other groups, so
     * they must be matched in that form.
     */
    interface NetEvents {
        String RN_NET_NEED_SHOW_LOGIN = "rn-net-need-show-login";
        String SDK_LOGOUT = "sdk-logout";

    }

    /**
     * Strings so that leading zeros survive: CODE_062 is "062" and CODE_0062 is "0062", both of
     * which would become 62 as ints. Likewise CODE_08 and CODE_8 are different strings.
     */
    interface CountryCodes {
        String CODE_00100 = "00100";

        String CODE_62 = "62";

        String CODE_08 = "08";

        String CODE_8 = "8";

        String CODE_062 = "062";

        String CODE_0062 = "0062";
    }

    /**
     * Each value is its constant name verbatim, e.g. UPW_BD is "UPW_BD", with the underscore as
     * part of the string.
     */
    interface ProcessCodes {
        String BD = "BD";

        String BFV = "BFV";

        String BOPW = "BOPW";

        String BSON = "BSON";

        String BDOB = "BDOB";

        String BOP = "BOP";

        String BPND = "BPND";

        String UPW_BD = "UPW_BD";

        String TFI_BD = "TFI_BD";

        String BPW = "BPW";

        String BPWFV = "BPWFV";

        String BSO = "BSO";

        String BSV = "BSV";

        String BP = "BP";

        String BPST = "BPST";

        String BST = "BST";

        String BPFV = "BPFV";

        String BE = "BE";

        String BSOFV = "BSOFV";

        String BSOST = "BSOST";

        String BPWST = "BPWST";

        String BFI = "BFI";

        String BTI = "BTI";

        String BO = "BO";

        String BEO = "BEO";

        String UP_BD = "UP_BD";
    }

    /**
     * The only int constant here, so it can serve directly in arithmetic or loop bounds; like the
     * rest, it is inlined at compile time.
     */
    interface RetryConfig {
        int RETRY_LIMIT = 4;
    }

    /**
     * Mixes word values with a numeric-looking one: STATUS_401 is the string "401", so it is
     * compared as text.
     */
    interface TokenStates {
        String QUERY_TOKEN = "QUERY_TOKEN";
        String STATUS_401 = "401";
        String BEGIN = "BEGIN";
    }

    /**
     * Channel identifiers as the one-digit strings "1" to "3", not ints.
     */
    interface OtpChannels {
        String CHANNEL_1 = "1";
        String CHANNEL_2 = "2";
        String CHANNEL_3 = "3";
    }
}
