package com.dalveren.net.tcp;

import com.dalveren.base.exception.AirPayException;
import com.dalveren.net.base.interfaces.Payload;
import com.dalveren.net.base.interfaces.RequestExecutor;
import com.dalveren.net.base.interfaces.ResultCallback;
import com.dalveren.net.tcp.core.RequestId;
import com.dalveren.net.tcp.core.TcpClient;
import com.dalveren.net.tcp.core.TcpResponse;
import com.dalveren.net.tcp.interfaces.TcpSerializer;
import com.dalveren.net.tcp.packet.Packet;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

/**
 * One TCP exchange on a TcpClient: sends the payload and reports the first frame whose command is
 * one of the response codes (the request's own command by default), or, for a subscription,
 * every frame of the subscribed command until cancel.
 */
public class TcpRequest implements RequestExecutor {

    private final TcpClient tcpClient;
    private final TcpSerializer serializer;
    private final int modeA;
    private final int modeB;
    private final int subscribeMode;
    private final int[] resCodes;
    private final Payload payload;
    private volatile TcpClient.ResponseListener listener;

    private TcpRequest(TcpRequestBuilder builder) {
        this.tcpClient = builder.tcpClient;
        this.serializer = builder.serializer;
        this.modeA = builder.modeA;
        this.modeB = builder.modeB;
        this.subscribeMode = builder.subscribeMode;
        this.resCodes = builder.resCodes;
        this.payload = builder.payload;
    }

    public int getModeA() {
        return modeA;
    }

    public int getModeB() {
        return modeB;
    }

    @SuppressWarnings("unchecked")
    private <T> T decode(byte[] body, Class<T> clazz) throws IOException {
        if (serializer != null) {
            return serializer.deserialize(body, clazz);
        }
        if (Message.class.isAssignableFrom(clazz)) {
            return (T) ProtoAdapter.get((Class) clazz).decode(body);
        }
        if (clazz == byte[].class) {
            return (T) body;
        }
        throw new IOException("no serializer for " + clazz.getName());
    }

    private <T> TcpClient.ResponseListener listen(Class<T> clazz, ResultCallback<T> callback, boolean once) {
        return new TcpClient.ResponseListener() {
            @Override
            public boolean onResponse(TcpResponse response) {
                try {
                    callback.onSuccess(decode(response.getBody(), clazz));
                } catch (IOException | RuntimeException e) {
                    callback.onError(-1, "parse error " + e);
                }
                return once;
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        };
    }

    /** Reports every frame of the command until cancel; subscribeMode 0 stops after the first. */
    public <T> void subscribe(int command, Class<T> clazz, ResultCallback<T> callback) {
        listener = listen(clazz, callback, subscribeMode == 0);
        tcpClient.addListener(command, listener);
    }

    @Override
    public <T> void execute(Class<T> clazz, ResultCallback<T> callback) {
        com.dalveren.net.tcp.core.TcpRequest request;
        if (payload instanceof com.dalveren.net.tcp.core.TcpRequest) {
            request = (com.dalveren.net.tcp.core.TcpRequest) payload;
        } else if (serializer != null) {
            request = serializer.serialize(payload);
        } else if (payload instanceof Packet) {
            Packet packet = (Packet) payload;
            request = new com.dalveren.net.tcp.core.TcpRequest(RequestId.newRequestId(), packet.getCmd(), packet);
        } else {
            callback.onError(-1, "no serializer for the payload");
            return;
        }
        request.setResponseClass(clazz);
        request.setCallback(callback);
        listener = listen(clazz, callback, true);
        int[] codes = resCodes != null && resCodes.length > 0
                ? resCodes : new int[]{request.getPacket().getCmd()};
        for (int code : codes) {
            tcpClient.addListener(code, listener);
        }
        try {
            tcpClient.send(request);
        } catch (AirPayException e) {
            tcpClient.removeListener(listener);
            callback.onError(e.getCode(), String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void cancel() {
        if (listener != null) {
            tcpClient.removeListener(listener);
        }
    }

    /**
     * Collects the client, serializer, modes, response codes and payload of one request.
     */
    public static class TcpRequestBuilder {

        private TcpClient tcpClient;
        private TcpSerializer serializer;
        private int modeA;
        private int modeB;
        private int subscribeMode;
        private int[] resCodes;
        private Payload payload;

        public TcpRequestBuilder setTcpClient(TcpClient tcpClient) {
            this.tcpClient = tcpClient;
            return this;
        }

        public TcpRequestBuilder setSerializer(TcpSerializer serializer) {
            this.serializer = serializer;
            return this;
        }

        public TcpRequestBuilder setModeA(int modeA) {
            this.modeA = modeA;
            return this;
        }

        public TcpRequestBuilder setModeB(int modeB) {
            this.modeB = modeB;
            return this;
        }

        public TcpRequestBuilder setSubscribeMode(int subscribeMode) {
            this.subscribeMode = subscribeMode;
            return this;
        }

        public TcpRequestBuilder setResCodes(int[] resCodes) {
            this.resCodes = resCodes;
            return this;
        }

        public TcpRequestBuilder setPayload(Payload payload) {
            this.payload = payload;
            return this;
        }

        public TcpRequest build() {
            return new TcpRequest(this);
        }
    }
}
