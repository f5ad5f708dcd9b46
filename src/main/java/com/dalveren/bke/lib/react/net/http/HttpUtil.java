/*
 * Fetches text from a URL with OkHttp and reports the result to a ContentLisener. It sends a JSON
 * POST when parameters are given and a plain GET otherwise. The request is enqueued through the
 * Firebase Performance OkHttp wrapper. Every result callback is posted to the main thread, while
 * onStart runs on the calling thread.
 */
package com.dalveren.bke.lib.react.net.http;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpUtil {
    private static final String TAG = "HttpUtil";
    /**
     * Shared by all requests; adaptOkHttpClient replaces it for later calls.
     */
    private static OkHttpClient okHttpClient=new OkHttpClient();

    public static void adaptOkHttpClient(OkHttpClient client){
        okHttpClient = client;
    }

    public static void getContentByUrl(String url, ContentLisener contentLisener){
        getContentByUrl(url,null,contentLisener);
    }

    public static void getContentByUrl(String url, HashMap<String,Object> paramMaps, ContentLisener contentLisener){
        // With an empty URL or no listener, the call returns without any callback.
        if(TextUtils.isEmpty(url)||contentLisener==null) return;
        contentLisener.onStart();
        Request request;
        // An empty map counts as no parameters and falls through to GET.
        if (null != paramMaps && paramMaps.size() > 0) {
            Iterator<Map.Entry<String, Object>> entries = paramMaps.entrySet().iterator();
            Map.Entry<String, Object> entry;
            JSONObject jsonObject = new JSONObject();
            while (entries.hasNext()) {
                entry = entries.next();
                try{
                    // An entry that JSONObject rejects, such as a non-finite double, is logged and
                    // left out of the body.
                    jsonObject.put(entry.getKey(), entry.getValue());
                }catch (Throwable th){
                    AdapterCore.getLogHandler().warn(TAG,"getContentByUrl is throw: ",th);
                }
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
        } else {
            request = new Request.Builder()
                    .get()
                    .url(url)
                    .build();
        }

        Call call = okHttpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppThreads.runOnMainThread(()->{
                    contentLisener.onFail(e.getMessage());
                    contentLisener.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response){
                try{
                    // The status code is not checked, so the body of any response, including error
                    // statuses, reaches onSuccess. A missing body or a read failure lands in the
                    // catch.
                    final String content=response.body().string();
                    AppThreads.runOnMainThread(()->{
                        contentLisener.onSuccess(content);
                        contentLisener.onFinish();
                    });
                }catch (Throwable th){
                    // Logged, then reported to the listener as a failure followed by onFinish.
                    AdapterCore.getLogHandler().warn(TAG,"getContentByUrl is throw: ",th);
                    AppThreads.runOnMainThread(()->{
                        contentLisener.onFail(th.getMessage());
                        contentLisener.onFinish();
                    });
                }
            }
        });
    }
}
