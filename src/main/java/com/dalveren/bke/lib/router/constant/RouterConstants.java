/*
 * String keys plus request and result codes shared by the router. The two negative codes are named
 * for the intercepted and failed outcomes, and ResultType names the integers 0 to 3.
 */
package com.dalveren.bke.lib.router.constant;

public class RouterConstants {

    public final static String NAVIGATOR_DATA = "navigator_data";

    public final static String NAVIGATOR_OPTION = "navigator_option";

    public final static String RESULT_JSON_DATA = "result_json_data";

    public final static int DEFAULT_REQUEST_CODE = 1021;

    public final static int CODE_INTERCEPTED = -99;
    public final static int CODE_FAILED = -98;

    public static class ResultType {
        public final static int TYPE_ZERO = 0;
        public final static int TYPE_ONE = 1;
        public final static int TYPE_TWO = 2;
        public final static int TYPE_THREE = 3;
    }
}
