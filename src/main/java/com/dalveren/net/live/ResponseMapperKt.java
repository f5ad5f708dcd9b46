/*
 * Static helpers that apply a ResponseTransformer: failed or empty holders pass through unchanged,
 * and only a holder with code 0 and data has its data transformed and rewrapped.
 */
package com.dalveren.net.live;

import androidx.annotation.NonNull;

public final class ResponseMapperKt {

    @NonNull
    public static ResponseHolder transformResponse(ResponseTransformer transformer,ResponseHolder response) throws Exception {
        ResponseHolder result = response.validate();
        if (result != null) {
            return result;
        }
        return ResponseHolder.success(transformer.transformData(response.getData()));
    }

    @NonNull
    public static Object applyTransform(ResponseTransformer transformer, Object response) throws Exception {
        return transformer.transformHolder((ResponseHolder) response);
    }
}
