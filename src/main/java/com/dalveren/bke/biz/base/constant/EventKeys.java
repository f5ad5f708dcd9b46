/*
 * String event keys shared as constants, such as view, impression, click, input, page state and
 * leave-page actions.
 */
package com.dalveren.bke.biz.base.constant;

public interface EventKeys {

    // event key
    String VIEW = "view";
    String CREATE_PASSWORD_SUCCESS = "create_password_success";
    String IMPRESSION = "impression";
    String CLICK = "click";
    String INPUT = "input";
    String PAGE_STATE = "pageState";
    String ACTION = "action";
    String ACTION_LEAVE_PAGE = "action_leave_page";
}
