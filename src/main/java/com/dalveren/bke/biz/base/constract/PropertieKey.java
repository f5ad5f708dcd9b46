/*
 * Holds token heartbeat intervals in milliseconds (250000 is 250 s, 270000 is 270 s) and two
 * property key strings for session-missing handling.
 */
package com.dalveren.bke.biz.base.constract;

public class PropertieKey {
    // 重新获取token心跳间隔时间 默认250s
    public final static int RENEWAL_TOKEN_HEARTBEAT_DURATION = 250000;
    // 失效token心跳间隔时间 默认270s
    public final static int INVALIDATE_TOKEN_HEARTBEAT_DURATION = 270000;
    // session缺失弹窗提示语
    public final static String SESSION_DIALOG_TIPS = "sessionDialogTips";
    // session缺失是否跳转至登录页
    public final static String NEED_GOTO_LOGIN = "needGoTOLogin";
  
}
