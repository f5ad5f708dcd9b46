/*
 * Public-field payload that UserInfoModule fills and sends over the bridge.
 */
package com.dalveren.bke.biz.user.webview.userInfo;

import com.dalveren.navigator.DataModel;

public class WebUserInfo extends DataModel {
    public String name;
    public String firstName;
    public long shopeeUid;
    public String uid;
    public boolean isLogin;
}
