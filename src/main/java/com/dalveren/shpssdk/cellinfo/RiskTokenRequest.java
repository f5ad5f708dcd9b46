/*
 * Posts a payload produced by CheckRunner to the URL given by a PayloadInfo and turns the reply
 * into a risk token. requestToken checks that the payload is non-empty and that the PayloadInfo
 * has pageSize 1 and a URL, failing with -424 otherwise. It then sends the report through
 * ApiClient, passing the constructor's type. On a reply, the elapsed time and update time are
 * recorded and handleResponse parses the JSON. A token updates the user id, the device id,
 * SdkController and the callback, while every other outcome ends in onFailure. startTime is
 * written by requestToken and read by the response callback.
 */
package com.dalveren.shpssdk.cellinfo;

import android.text.TextUtils;

import com.dalveren.shpssdk.PayloadInfo;
import com.dalveren.shpssdk.CheckRunner;
import com.dalveren.shpssdk.callback.RequestCallback;
import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.EncryptedPrefs;
import com.dalveren.shpssdk.core.SdkController;
import com.dalveren.shpssdk.core.SdkLog;
import com.dalveren.shpssdk.core.callback.Task;
import com.dalveren.shpssdk.core.ntp.Clock;
import com.dalveren.shpssdk.core.settings.SdkSettings;
import com.dalveren.shpssdk.network.ApiClient;
import com.dalveren.shpssdk.network.ResponseCallback;
import com.dalveren.shpssdk.network.core.HttpResponse;
import com.dalveren.shpssdk.network.core.body.TextRequestBody;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request riskToken from server.
 */
public class RiskTokenRequest implements Task{

    /**
     * Optional listener; every use checks it for null.
     */
    private final RequestCallback callback;
    private int type = 0;
    /**
     * Set just before sending, so both response branches can store elapsed milliseconds.
     */
    private long startTime;

    public RiskTokenRequest(int type, RequestCallback callback) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public Object execute() {
       return requestToken();
    }

    @Override
    public String getType() {
        return StringDecoder.decode("2532", "wvuuvuuvv");
    }

    @Override
    public void setParams(HashMap params) {

    }

    @Override
    public void cancel() {

    }

    public Void requestToken() {
        try {
            // The caller's onCancel is invoked at the start of every request, before any
            // validation or sending.
            if (callback != null) {
                callback.onCancel();
            }
            String body = CheckRunner.wwwuuwwuu();
            // An empty payload fails with -424 without any network call.
            if (TextUtils.isEmpty(body)) {
                onFailure(-424, StringDecoder.decode(
                        "195A120707", "wwwuuuwuu"));
                return null;
            }
            PayloadInfo payloadInfo = CheckRunner.wuvwwuvvw(65531);
            // For example, pageSize 2 fails with -424 and the page size appended to the message.
            if (payloadInfo.pageSize != 1 || TextUtils.isEmpty(payloadInfo.url))
            {
                onFailure(-424, StringDecoder.decode(
                        "40404345464A", "vuvvwwuuw") + payloadInfo.pageSize);
                return null;
            }
            startTime = System.currentTimeMillis();
            ApiClient.getInstance().sendReport(type, payloadInfo.url, new TextRequestBody(body),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(HttpResponse response) {
                            // Success and failure store the elapsed time under different keys, and
                            // both then stamp the last update time with Clock.now.
                            EncryptedPrefs.putLong(StringDecoder.decode("0144", "uwwwuwvuw"),
                                    System.currentTimeMillis() - startTime);
                            SdkSettings.getInstance().setLastUpdateMillis(Clock.now());
                            handleResponse(response);
                        }

                        @Override
                        public void onFailure(int code, String errMsg) {
                            EncryptedPrefs.putLong(StringDecoder.decode("0346", "wuwvwuwww"),
                                    System.currentTimeMillis() - startTime);
                            SdkSettings.getInstance().setLastUpdateMillis(Clock.now());
                            reportFailure(RiskTokenRequest.this, code, errMsg);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } catch (Throwable e) {
            SdkLog.logErrorTrace(e);
            e.printStackTrace();
            // Any exception thrown while preparing or sending is reported as code -425 with the
            // exception text.
            onFailure(-425, e.toString());
        }
        return null;
    }

    private void onFailure(int code, String errMsg) {

        // SdkController is notified before the optional callback, whatever the error.
        SdkController.getInstance().onGetRiskTokenFail(code, errMsg);

        // When the message contains a fixed marker, it is also passed to
        // onVerifyCertificationFail.
        if(!TextUtils.isEmpty(errMsg) && errMsg.contains(StringDecoder.decode("263F38273030293E222127242827303C333521", "uwwwuuvvv")))
        {
            SdkController.getInstance().onVerifyCertificationFail(errMsg);
        }

        // Logs the code and the message joined by a fixed separator.
        SdkLog.logError(StringDecoder.decode("0412064C", "vwwvvuvvw") + code + StringDecoder.decode(
                "5B55", "wuuvwuvwv") + errMsg);
        if (callback != null) {
            callback.onFailure(code, errMsg);
        }
    }

    private void handleResponse(HttpResponse response) {
        String body = response.getBody();
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject json = new JSONObject(body);
                // optString yields an empty string for a missing key, so a reply without a token
                // falls through to the failure path below.
                JSONObject data = json.optJSONObject(StringDecoder.decode("13140116", "wuuwvwwvu"));
                String riskToken = null;
                if (data != null) {
                    SdkSettings.getInstance()
                            .setUserId(data.optString(StringDecoder.decode("1410113C19131A", "wvvuwuuwu")));
                    riskToken = data.optString(StringDecoder.decode("041C041E211A1C131B", "vuwuuuwvu"));
                }
                if (!TextUtils.isEmpty(riskToken)) {
                    // Only a non-empty token reaches this point, updating the device id before
                    // SdkController and the callback are notified.
                    SdkSettings.getInstance().updateDeviceId(false, riskToken);
                    SdkController.getInstance().onGetRiskTokenSuccess(riskToken);
                    if (callback != null) {
                        callback.onSuccess(riskToken);
                    }
                    return;
                }
            } catch (JSONException e) {
                SdkLog.logErrorTrace(e);
                e.printStackTrace();
            }
        }
        // Reached for an empty body, invalid JSON, a missing data object or an empty token. A
        // non-empty body becomes the error message and the HTTP status code becomes the failure
        // code.
        String errMsg;
        if(TextUtils.isEmpty(body)){
            errMsg = StringDecoder.decode("11161E19", "wwwuvvvwu");
        }
        else{
            errMsg = body;
        }
        onFailure(response.getStatusCode(), errMsg);
    }

    /**
     * Static bridges that give the anonymous response callback access to private members.
     */
    public static void reportFailure(RiskTokenRequest instance, int code, String errMsg) {
        instance.onFailure(code, errMsg);
    }

    public static long getStartTime(RiskTokenRequest instance) {
        return instance.startTime;
    }

    public static void dispatchResponse(RiskTokenRequest instance, HttpResponse response) {
        instance.handleResponse(response);
    }


}
