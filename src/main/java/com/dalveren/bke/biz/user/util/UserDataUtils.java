/*
 * Builds a JSON session string from the registered IUserManager, made of the user info plus the
 * token as userid and newD. Also stores a card number taken from a verify response.
 */
package com.dalveren.bke.biz.user.util;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.navigator.JsonParsers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息相关工具类
 */
public class UserDataUtils {

    private static final String LOG_TAG = "UserDataUtils";

    /**
     * 获取用户session，附带userid和newD
     *
     * @return 用户会话信息的JSON字符串
     */
    public static String getUserSession() {
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        String userJson = "";
        if (userManager == null) {
            AdapterCore.getLogHandler().error(LOG_TAG, "userManager is null ~");
            // Returns an empty string, not JSON, when no IUserManager is registered.
            return "";
        }

        IUserInfo userInfo = userManager.getUserInfo();
        JSONObject userObj;
        try {
            // Gson serializes the user info, and JSONObject then adds userid and newD to it. The
            // two AML review fields are added only by the string-building path below.
            userJson = JsonParsers.GSON.toJson(userInfo);
            userObj = new JSONObject(userJson);
            userObj.put("userid", userManager.getToken());
            userObj.put("newD", userManager.getNewD());
        } catch (JSONException e) {
            AdapterCore.getLogHandler().error(LOG_TAG, "getUserSession to RN:" + Log.getStackTraceString(e));
            userObj = null;
        }
        // JSONObject.put with a null value removes the key, so a null token leaves no userid and
        // sends the code down the string-building path.
        if (userObj != null && userObj.has("userid")) {
            AdapterCore.getLogHandler().info(LOG_TAG, "getUserSession to RN");
            return userObj.toString();
        }

        // JSON处理失败或缺少userid时，手动拼接字段
        String withUserId = userJson.substring(0, userJson.length() - 1)
                + ",\"userid\":\"" + userManager.getToken() + "\"}";
        String withNewD = withUserId.substring(0, withUserId.length() - 1)
                + ",\"newD\":\"" + userManager.getNewD() + "\"}";
        String withReviewStatus = withNewD.substring(0, withNewD.length() - 1)
                + ",\"amlPeriodicReviewStatus\":\"" + userInfo.getAmlPeriodicReviewStatus() + "\"}";
        String result = withReviewStatus.substring(0, withReviewStatus.length() - 1)
                + ",\"amlNextReviewDate\":\"" + userInfo.getAmlNextReviewDate() + "\"}";
        AdapterCore.getLogHandler().info(LOG_TAG, "getUserSession to RN");
        return result;
    }

    /**
     * 保存卡号
     */
    public static void saveCardNumber(VerifyResp baseInfoResp) {
        // Does nothing when the response or its extra info is missing.
        if (null == baseInfoResp || null == baseInfoResp.rdExtraInfo) {
            return;
        }
        String cardNum = baseInfoResp.rdExtraInfo.pan;
        // 优先使用pan，如果为空再使用baseAcctNo
        if (!TextUtils.isEmpty(cardNum)) {
            CardNumber.setCardNum(cardNum);
        } else {
            String baseAcctNo = baseInfoResp.rdExtraInfo.baseAcctNo;
            // When both pan and baseAcctNo are empty, the stored card number is left unchanged.
            if (!TextUtils.isEmpty(baseAcctNo)) {
                CardNumber.setCardNum(baseAcctNo);
            }
        }
    }

}
