/*
 * Groups the router's string and numeric constants into nested static classes by topic: navigation
 * modes, route types, error codes, link parameter names, limits, route file keys, error route
 * names, parameter keys and login modes. None of it has behavior. The values matter only where
 * other code compares against them or looks them up, so changing a string breaks any comparison
 * that still uses the old text.
 */
package com.dalveren.bke.lib.superrouter.constants;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Centralized constants for SuperRouter module.
 */
public class SuperRouterConstants {

    /**
     * Navigation modes
     */
    public static class NavigationMode {
        /**
         * These modes are matched by their exact text. The first uses "navigation_" while the
         * other two use "navigate_".
         */
        public static final String NAV_TO_NORMAL_LINK = "navigation_to_normal_link";
        public static final String NAV_BY_PROCESSOR = "navigate_by_processor";
        public static final String NAV_RN_ACTION = "navigate_rn_action";
    }

    /**
     * Route types
     */
    public static class RouteType {
        public static final String ACTION = "action";
        public static final String PAGE = "page";
        public static final String WEB = "web";
        public static final String RN = "rn";
        public static final String NATIVE = "native";
    }

    /**
     * Error codes
     */
    public static class ErrorCode {
        /**
         * The small codes run from 1 to 9 and then 11, with no constant for 10. The large codes
         * run from 1000001 to 1000005.
         */
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;
        public static final int CODE_9 = 9;
        public static final int CODE_11 = 11;
        public static final int CODE_LARGE_1 = 1000001;
        public static final int CODE_LARGE_2 = 1000002;
        public static final int CODE_LARGE_3 = 1000003;
        public static final int CODE_LARGE_4 = 1000004;
        public static final int CODE_LARGE_5 = 1000005;
    }

    /**
     * Link parameter constants
     */
    public static class LinkParams {
        /**
         * Every router-specific key below starts with this prefix; for example, BACK_PATH_KEY is
         * "__router_backPath".
         */
        public static final String PREFIX = "__router_";
        /**
         * These match the "type" and "sub_type" literals that UrlConverter reads from deep-link
         * queries. UrlConverter does not use these constants, so a change here has to be mirrored
         * there by hand.
         */
        public static final String TYPE_KEY = "type";
        public static final String SUB_TYPE_KEY = "sub_type";
        
        // Router-specific parameters
        public static final String BACK_PATH_KEY = PREFIX + "backPath";
        public static final String NP_KEY = PREFIX + "np";
        public static final String POP_COUNT_KEY = PREFIX + "popCount";
        public static final String TRANSITION_TYPE_KEY = PREFIX + "transitionType";
        public static final String ROOT_TAG_KEY = PREFIX + "rootTag";
        public static final String WEB_CONFIG_KEY = PREFIX + "webConfig";
        public static final String PROPS_STRING_KEY = PREFIX + "propsString";
        public static final String ONBOARD_KEY = PREFIX + "onboard";
        public static final String LOGIN_KEY = PREFIX + "login";
        public static final String EXTERNAL_KEY = PREFIX + "external";
        public static final String DESTINATION_PATH_KEY = PREFIX + "destinationPath";
        
        /**
         * Holds all eleven prefixed keys declared above, so a membership test tells router
         * parameters apart from ordinary ones. Any new prefixed key has to be added here as well.
         */
        public static final HashSet<String> ROUTER_PARAM_KEYS = new HashSet<String>() {{
            add(BACK_PATH_KEY);
            add(NP_KEY);
            add(POP_COUNT_KEY);
            add(TRANSITION_TYPE_KEY);
            add(ROOT_TAG_KEY);
            add(WEB_CONFIG_KEY);
            add(PROPS_STRING_KEY);
            add(ONBOARD_KEY);
            add(LOGIN_KEY);
            add(EXTERNAL_KEY);
            add(DESTINATION_PATH_KEY);
        }};
        
        
        /**
         * The two differ only by the trailing slash: "/app/x" starts with both, while "/app"
         * itself equals only APP_PATH.
         */
        public static final String APP_PATH_PREFIX = "/app/";
        public static final String APP_PATH = "/app";
        
    
        /**
         * Holds lower-case scheme names, and List.contains compares case-sensitively, so "HTTP"
         * would not match.
         */
        public static final ArrayList<String> WEB_SCHEMES = new ArrayList<String>() {{
            add("http");
            add("https");
        }};
    }

    /**
     * Limits and thresholds
     */
    public static class Limits {
        public static final int MAX_COUNT = 5;
        public static final int MAX_VALUE = 999;
    }

    /**
     * Route file constants
     */
    public static class RouteFile {
        /**
         * ZERO_FLAG and ZERO_VALUE hold the same text "0", so String.equals treats them alike.
         */
        public static final String ZERO_FLAG = "0";
        public static final String ROUTE_JSON_FILE = "route.json";
        public static final String ROUTES_KEY = "routes";
        
    
        /**
         * These flags are strings, not ints, so they are compared with equals, as in
         * "-1".equals(value).
         */
        public static final String NEG_ONE_FLAG = "-1";
        public static final String ZERO_VALUE = "0";
        public static final String ONE_VALUE = "1";
    }

    /**
     * Error route information
     */
    public static class ErrorRoute {
        /**
         * The module and method names, plus the argument keys errCode and url, that belong to an
         * error route call.
         */
        public static final String ERROR_MODULE = "ErrorRouteModule";
        public static final String ERROR_METHOD = "handleErrorRoute";
        public static final String ERR_CODE_KEY = "errCode";
        public static final String URL_KEY = "url";
    }

    /**
     * Parameter keys
     */
    public static class ParamKeys {
        /**
         * WEB_APP_PATH begins with PREFIX_N and has no leading slash, unlike LinkParams.APP_PATH.
         */
        public static final String WEB_APP_PATH = "n/app/web";
        /**
         * These double-underscore keys differ from the LinkParams ones: here the pop count key is
         * "__popcount__", while LinkParams uses "__router_popCount".
         */
        public static final String POP_COUNT_KEY = "__popcount__";
        public static final String ANIMATION_KEY = "__animation__";
        /**
         * Same value as ErrorRoute.URL_KEY, so either constant matches a "url" entry.
         */
        public static final String URL_KEY = "url";
        public static final String DATA_KEY = "data";
        public static final String PREFIX_N = "n/";
    }

    /**
     * Login modes
     */
    public static class LoginMode {
        /**
         * Three modes: login without onboarding, login with onboarding, and neither needed.
         */
        public static final String LOGIN_NO_ONBOARD = "login_no_need_onboard";
        public static final String LOGIN_NEED_ONBOARD = "login_need_onboard";
        public static final String LOGIN_AND_ONBOARD_NO_NEED = "login_and_onboard_no_need";
    }

}
