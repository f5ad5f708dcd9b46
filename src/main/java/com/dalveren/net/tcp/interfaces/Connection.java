package com.dalveren.net.tcp.interfaces;

import com.dalveren.base.exception.AirPayException;
import com.dalveren.net.tcp.core.TcpRequest;

/**
 * A socket connection that sends framed TCP requests.
 */
public interface Connection {

    void connect() throws AirPayException;

    void disconnect();

    void send(TcpRequest payload) throws AirPayException;
}
