/*
 * Lists the route path strings for the user pages, grouped under the nested interface Paths2.
 * Every value starts with /user/, and all 22 values are distinct.
 */
package com.dalveren.bke.biz.user.page;

public interface PageRoutes {
    /**
     * Interface fields are implicitly public static final, so each path is a compile-time constant
     * referred to as PageRoutes.Paths2.NAME.
     */
    interface Paths2 {
        String ENTER_MOBILE_NUMBER  = "/user/entermobilenumber";
        String FACIAL_VERIFICATION  = "/user/facial_verification";
        String FACIAL_CALL          = "/user/facial_call";
        String FACIAL_PAGE          = "/user/facialpage";
        String FACIAL_USER_INFO     = "/user/facial_user_info";
        String VERIFY_CODE          = "/user/verifycode";
        String PRE_LOGIN            = "/user/prelogin";
        String LOGIN                = "/user/login";
        String LOGIN_NEXT           = "/user/next_login";
        String REGISTER             = "/user/register";
        String PDF_PREVIEW          = "/user/pdfpreview";
        String PIN_CODE_SET         = "/user/setpincode";
        String PIN_CODE_VERIFY      = "/user/verifypincode";
        /**
         * The password routes use underscores, while some older-style routes such as verifycode
         * run the words together. Copy each string exactly.
         */
        String PWD_ENTER            = "/user/enter_pwd";
        String PWD_SET              = "/user/set_pwd";
        String PWD_UPDATE           = "/user/update_pwd";
        String PWD_RESET            = "/user/reset_pwd";
        String PWD_FORGET            = "/user/forget_pwd";
        String NIK_DOB                = "/user/nikdob";
        String ONE_TIME_PASSWORD        = "/user/onetimepassword";
        String ONE_TIME_PIN        = "/user/onetimepin";
        String DOB_VERIFY        = "/user/verify_dob";
    }
}
