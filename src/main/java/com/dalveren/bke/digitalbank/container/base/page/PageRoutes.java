/*
 * Gathers the router path strings that pages are opened by, grouped by app area in nested
 * interfaces whose fields are implicitly public static final constants. Callers pass these paths
 * to the router's navigate call, as the login-expiry redirects do with the main route.
 */
package com.dalveren.bke.digitalbank.container.base.page;

public interface PageRoutes {


    /**
     * 页面router
     * app首页路由
     */
    interface AppRoutes {
        String appLauncher = "/app/launcher";
        /**
         * Target of both login-expiry redirects, which add a tab argument and key_goto_login set
         * to true.
         */
        String appMain = "/app/main";
    }


    /**
     * 用户相关页面
     */
    interface UserRoutes {

        String setPinCode = "/user/setpincode";

        String setPwd = "/user/set_pwd";

        String forgetPwd = "/user/forget_pwd";

        String enterPwd = "/user/enter_pwd";

        String nextLogin = "/user/next_login";

        String facialPage = "/user/facialpage";
        String facialCall = "/user/facial_call";
        String login = "/user/login";

        String register = "/user/register";

        String facialUserInfo = "/user/facial_user_info";

        String facialVerification = "/user/facial_verification";

        String verifyCode = "/user/verifycode";

        String enterMobileNumber = "/user/entermobilenumber";

        String pdfPreview = "/user/pdfpreview";

        String resetPwd = "/user/reset_pwd";

        String updatePwd = "/user/update_pwd";

        String oneTimePassword = "/user/onetimepassword";

        String verifyPinCode = "/user/verifypincode";

        String oneTimePin = "/user/onetimepin";
    }


    /**
     * rn跳转
     */
    interface ReactRoutes {

        /**
         * ProxyActivity hands this path to its ProxyInterceptor when it starts a route built from
         * a deep link.
         */
        String reactBase = "/react/base";

        String reactDebug = "/react/debug";

    }

    /**
     * MT 相关页面
     */
    interface WorkspaceRoutes {

        String workspaceMtPermissions = "/workspace/mtpermissions";

        String workspaceLangSetting = "/workspace/langsetting";

    }
    /**
     * Me 模块
     */
    interface MeRoutes {
        String takeCertificatePhoto = "/me/takecertificatephoto";
        String addressProof = "/me/address_proof";
    }

    /**
     * 语言设置
     */
    interface LanguageRoutes {
        /**
         * Differs from the workspace language path, so the two names open separate routes.
         */
        String langSetting = "/me/langsetting";
    }

    /**
     * web页面
     */
    interface WebRoutes {
        String webActivity = "/web/webactivity";
    }
}
