/*
 * Public string constants used as router keys and values: one interceptor key, three interceptor
 * identifiers and two extra-data keys, all matched by exact text.
 */
package com.dalveren.bke.biz.base.router.cosntant;

public class RouterKeys {

    public static final String KEY_INTERCEPTOR = "key_interceptor";
    public static final String INTERCEPTOR_LOGIN = "interceptor_login";
    public static final String INTERCEPTOR_RN= "interceptor_rn";
    public static final String INTERCEPTOR_H5= "interceptor_h5";

    public static final String RAW_FROM = "ok_router_raw_from";
    public static final String WEB_PARAM_EXTRA = "EXTRA_WEB_PARMA";

}
