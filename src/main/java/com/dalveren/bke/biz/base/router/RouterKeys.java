/*
 * Names the keywords that route link templates use as query parameters, such as the login flag and
 * the redirect targets.
 */
package com.dalveren.bke.biz.base.router;

/**
 * @Desc 跳转链接模板里的关键字
 */
public interface RouterKeys {


    String LOGIN = "login";
    String ACTION = "action";

    String REDIRECT_PAGE = "redirect_page";
    String REDIRECT_URL = "redirect_url";

    String TYPE = "type";
    String SUB_TYPE = "sub_type";
}
