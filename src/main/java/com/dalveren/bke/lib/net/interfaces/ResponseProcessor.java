package com.dalveren.bke.lib.net.interfaces;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * <p> ResponseProcessor </p>
 */
public interface ResponseProcessor {
    /**
     * process the response
     *
     * @param chain the chain
     * @param response the Response
     * @param processType the process type
     * @param fingerprint the fingerprint
     * @return the processed Response
     */
    Response process(Interceptor.Chain chain, Response response, int processType, long fingerprint) throws IOException;
}
