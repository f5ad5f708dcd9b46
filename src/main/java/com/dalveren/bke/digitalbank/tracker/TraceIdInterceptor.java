/*
 * An OkHttp interceptor that, after each response, reads the request's trace header and the
 * top-level "code" field of a JSON body, hands both to the APM handler, and returns the response
 * untouched.
 */
package com.dalveren.bke.digitalbank.tracker;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class TraceIdInterceptor implements Interceptor {

    private static final String TAG = "c";


    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // Read from the request before proceeding; this is null when the header is absent.
        String traceId = request.header("shopee-banking-traceId");

        Response response = chain.proceed(request);
        // peekBody copies the body without consuming it, so the caller can still read the
        // response, and Long.MAX_VALUE peeks the whole body.
        String content =  response.peekBody(Long.MAX_VALUE).string();
        final String CODE_KEY = "code";
        String code = "";
        try {
            JSONObject jsonObject = new JSONObject(content);
            code = jsonObject.optString(CODE_KEY);
        } catch (Exception e) {
            // A non-JSON body is only logged here; code stays empty and the handler is still
            // called.
            AdapterCore.getLogHandler().error(TAG,"response not json string "+ e);
        }

        AdapterCore.getApmHandler().onInterceptorRequestBegin(traceId, code);
        return response;
    }

}
