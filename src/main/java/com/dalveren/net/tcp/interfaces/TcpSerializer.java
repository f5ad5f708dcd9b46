package com.dalveren.net.tcp.interfaces;

import com.dalveren.net.base.interfaces.Payload;
import com.dalveren.net.tcp.core.TcpRequest;

import java.io.IOException;

/**
 * Turns a caller's payload into a framed request and a response body into the result class.
 */
public interface TcpSerializer {

    TcpRequest serialize(Payload payload);

    <T> T deserialize(byte[] body, Class<T> clazz) throws IOException;
}
