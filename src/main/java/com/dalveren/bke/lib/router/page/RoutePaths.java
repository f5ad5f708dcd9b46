package com.dalveren.bke.lib.router.page;

/**
 * Contains the route paths of the application's features, grouped by module.
 */

public interface RoutePaths {

    /**
     * Only the strings matter when routing. Constant names can change freely, but a changed value
     * no longer matches anything registered under the old one.
     */
    interface AppPaths {

        String APP_MAIN = "/app/main"; //Applications entry

        String APP_CRASH = "/app/crash";
    }

    interface ReactPaths {

        String REACT_DEBUG = "/react/debug"; //Debug module entry

        String REACT_BASE = "/react/base";
    }

    interface MePaths {

        String LANG_SETTING = "/me/langsetting";

    }

    /**
     * Language settings exist under both /me and /workspace. They are separate paths and are not
     * aliases of each other.
     */
    interface WorkspacePaths {

        //LangSetting
        String WORKSPACE_LANG_SETTING = "/workspace/langsetting";

        /**
         * MTPermissions
         */
        String WORKSPACE_MT_PERMISSIONS = "/workspace/mtpermissions";
    }


    interface UserPaths {

        //login module
        String LOGIN = "/user/login";
        //login module
        String REGISTER = "/user/register";

        //login module
        String ENTER_PHONE_NUM = "/user/enter_phone_num";
        //login module
        String ENTER_PWD = "/user/enter_pwd";


        //login module
        String FORGET_PWD = "/user/forget_pwd";
        //login module
        String SET_PWD = "/user/set_pwd";

        //login module
        String NEXT_LOGIN = "/user/next_login";
        /**
         * verify code page
         */
        String VERIFY_PINCODE = "/user/verifypincode";

        /**
         * set verify code page
         */
        String SET_PINCODE = "/user/setpincode";

        /**
         * verify code page
         */
        String VERIFY_CODE = "/user/verifycode";

        /**
         * pdf preview
         */
        String PDF_PREVIEW = "/user/pdfpreview";

        /**
         * facial page
         */
        String FACIAL_PAGE = "/user/facialpage";
        String FACIAL_USER_INFO = "/user/facial_user_info";
        String FACIAL_VERIFICATION = "/user/facial_verification";
        String FACIAL_CALL = "/user/facial_call";

        /**
         * reset pwd page
         */
        String RESET_PWD = "/user/reset_pwd";

        /**
         * update pwd page
         */
        String UPDATE_PWD = "/user/update_pwd";
    }

    interface AuthPaths {

        /**
         * video verification page
         */
        String VIDEO_VERIFICATION_QUEUE = "/auth/videoverificationqueue";

        String VIDEO_VERIFICATION_LIVE = "/auth/videoverificationlive";

        /**
         * video income
         */
        String VIDEO_INCOME = "/auth/videoincome";
    }

}
