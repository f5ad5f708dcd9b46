// Stand-in for the oktcp/tcpcore TCP client, which no registry serves: only the types the apm oktcp API names.
package com.ixtefen.oktcp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A TCP client configured through its builder's interceptors.
 */
public class OkTcpClient {
    private final List<Interceptor> interceptors;
    private final List<PushInterceptor> pushInterceptors;

    OkTcpClient(Builder builder) {
        interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        pushInterceptors = Collections.unmodifiableList(new ArrayList<>(builder.pushInterceptors));
    }

    public List<Interceptor> interceptors() { return interceptors; }
    public List<PushInterceptor> pushInterceptors() { return pushInterceptors; }

    /**
     * Collects the interceptors of the client to build.
     */
    public static class Builder {
        final List<Interceptor> interceptors = new ArrayList<>();
        final List<PushInterceptor> pushInterceptors = new ArrayList<>();

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addPushInterceptor(PushInterceptor interceptor) {
            pushInterceptors.add(interceptor);
            return this;
        }

        public OkTcpClient build() { return new OkTcpClient(this); }
    }
}
