/*
 * Posts a JSON description of the app, user and device to a config URL and reports the text reply
 * through CommonNetworkCallback. The singleton has no state; each fetchConfig call picks an
 * OkHttpClient, builds the body from CommonUtilsApi values, and enqueues an asynchronous no-cache
 * POST through the Firebase Performance OkHttp wrapper, so the callback runs later on an OkHttp
 * dispatcher thread.
 */
package com.dalveren.szconfigurationcenter.network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.sdk.Sdk;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonNetApi {

    private final static String TAG = "BlackListManger";

    private CommonNetApi() {
    }

    /**
     * Also treats the literal text "null" as empty, so a reply of null from the server counts as
     * no data.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || "".equals(value) || "null".equals(value);
    }

    /**
     * Creates the single instance on first call; the instance holds no fields.
     */
    public static CommonNetApi getInstance() {
        if (mInstance == null)
            mInstance = new CommonNetApi();
        return mInstance;
    }

    private static CommonNetApi mInstance;

    public void fetchConfig(String url,final CommonNetworkCallback dataCallBack) {

        OkHttpClient okHttpClient;
        // Prefers the SDK's shared client so its settings apply; without an SDK config a plain new
        // client is used.
        if (Sdk.getConfig() != null) {
            okHttpClient = Sdk.getConfig().getNetwork().getHttpClient();
        } else {
            okHttpClient = new OkHttpClient();
        }

        JSONObject jsonObject = new JSONObject();

        try {
            // The user id is narrowed to int, so an id above Integer.MAX_VALUE wraps around in the
            // cast.
            jsonObject.put("uid", (int)CommonUtilsApi.getUserId());
            jsonObject.put("app_version", CommonUtilsApi.getAppVersion());
            jsonObject.put("device_id", CommonUtilsApi.getDeviceId());
            jsonObject.put("os_version", CommonUtilsApi.getOsVersion());
            // Fixed values sent with every request.
            jsonObject.put("os", 0);
            jsonObject.put("platform", 1);
            jsonObject.put("support_sdk", CommonUtilsApi.getSupportSdk());
            jsonObject.put("device_model", CommonUtilsApi.getDeviceModel());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        CacheControl cacheControl = new CacheControl.Builder().noCache().build();

        // When the SDK config yields no client, nothing is sent and the callback is never called.
        if (okHttpClient != null) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.cacheControl(cacheControl);
            builder.post(requestBody);

            FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(builder.build()), new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // Any network failure reports a null result with false.
                    dataCallBack.onResponse(null, false);
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) return;
                    String result = responseBody.string();
                    if (result == null) return;
                    // onSuccess fires only for a successful status with a non-empty body other than
                    // "null"; in every other case the callback is not called.
                    if (response.isSuccessful() && !isNullOrEmpty(result)) {
                        // Pass the response data to the callback
                        dataCallBack.onResponse(result, true);
                    }
                }
            });

        }

    }


}
