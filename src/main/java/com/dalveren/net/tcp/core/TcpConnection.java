/*
 * Owns one blocking socket to a fixed host and port, optionally over TLS. connect() must succeed
 * before send() or getInputStream() are used, since it opens the socket and caches its streams.
 * send() writes a request's packet bytes to the cached output stream. disconnect() closes the
 * socket so isConnected() reports false and connect() can run again. Failures surface as
 * AirPayException with codes 10000 to 10003.
 */
package com.dalveren.net.tcp.core;

import com.dalveren.base.exception.AirPayException;
import com.dalveren.log.AppLog;
import com.dalveren.net.tcp.interfaces.Connection;
import com.dalveren.net.tcp.tls.TlsCompatSocketFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import okhttp3.internal.tls.OkHostnameVerifier;

public class TcpConnection implements Connection {

    private Socket socket;
    private InputStream inputStream;
    private OutputStream outputStream;

    private volatile String host;
    private volatile int port;
    private volatile boolean useTls;

    private byte[] remoteAddress;
    /**
     * Timeout in milliseconds passed to socket.connect.
     */
    private static final int CONNECT_TIMEOUT = 5000;

    public TcpConnection(String host, int port, boolean useTls) {
        this.host = host;
        this.port = port;
        this.useTls = useTls;
    }

    @Override
    public void disconnect() {
        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                // ignore
            }
        }
    }

    @Override
    public void connect() throws AirPayException {
        // Refuses a second connect on a live socket instead of replacing it.
        if (isConnected()) {
            throw new AirPayException(10003, "tcp is connected !");
        }
        try {
            InetAddress address = InetAddress.getByName(host);
            remoteAddress = address.getAddress();
            if (useTls) {
                socket = TlsCompatSocketFactory.createTlsSocketFactory().createSocket();
                if (socket != null) {
                    socket.setKeepAlive(true);
                    // The socket connects to the numeric address, so the hostname check below has
                    // to use the original host string explicitly.
                    socket.connect(new InetSocketAddress(address.getHostAddress(), port), CONNECT_TIMEOUT);
                    SSLSocket sslSocket = (SSLSocket) socket;
                    sslSocket.startHandshake();
                    // The certificate is checked against host after the handshake; on a mismatch
                    // the socket is closed, and the thrown SSLPeerUnverifiedException, being an
                    // IOException, maps to code 10000.
                    if (!OkHostnameVerifier.INSTANCE.verify(host, sslSocket.getSession())) {
                        socket.close();
                        throw new SSLPeerUnverifiedException("hostname mismatch: " + host);
                    }
                }
            } else {
                socket = new Socket();
                socket.setKeepAlive(true);
                socket.connect(new InetSocketAddress(address.getHostAddress(), port), CONNECT_TIMEOUT);
            }

            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
        } catch (UnknownHostException e) {
            throw new AirPayException(10002, e);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            throw new AirPayException(10000, e);
        }
    }

    @Override
    public void send(TcpRequest payload) throws AirPayException {
        try {
            byte[] data = payload.getData();
            outputStream.write(data, 0, data.length);
            outputStream.flush();
        } catch (Throwable e) {
            throw new AirPayException(10001, e);
        }
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public int getPort() {
        return port;
    }

    public boolean isConnected() {
        try {
            // After disconnect() sets socket to null this returns false.
            return socket != null && (socket.isConnected() && !socket.isClosed());
        } catch (Exception e) {
            AppLog.logException(e);
            return false;
        }
    }
}
