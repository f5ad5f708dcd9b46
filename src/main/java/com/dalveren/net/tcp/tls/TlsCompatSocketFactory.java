/*
 * Gives an SSL socket factory that, on API levels 16 through 21, limits every socket it creates to
 * TLSv1.2. createTlsSocketFactory chooses by SDK_INT: inside that range it builds a TLSv1.2
 * context and wraps that context's factory in this class, and otherwise it returns the platform
 * context's factory as is. Each createSocket overload asks the delegate for a socket, then
 * enableTlsProtocols narrows that socket before any handshake.
 */
package com.dalveren.net.tcp.tls;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Forces TLSv1.2 on every created socket for Android API 16 up to (not including) API 22.<br/>
 * Other versions get the plain context socket factory.<br/>
 */
public class TlsCompatSocketFactory extends SSLSocketFactory {

    /**
     * Wrapped factory that does all real socket creation and cipher-suite reporting; this class
     * only changes the enabled protocols.
     */
    public final SSLSocketFactory delegate;
    /**
     * Single entry, because setEnabledProtocols replaces the socket's whole enabled set, so
     * wrapped sockets offer no protocol but TLSv1.2.
     */
    private static final String[] enabledProtocols = new String[]{"TLSv1.2"};

    public TlsCompatSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.delegate = sslSocketFactory;
    }

    // uses the platform's default trust managers
    private static void initSslContext(SSLContext sslContext) throws KeyManagementException {
        // Must run before getSocketFactory, because an SSLContext that has not been initialized
        // throws IllegalStateException there.
        sslContext.init(null, null, new SecureRandom());
    }

    public static SocketFactory createTlsSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SocketFactory factory;
        // Example: SDK_INT 19 passes both tests (19 >= 16 and 19 < 22) and gets the wrapper, while
        // 22 fails the second test and gets a plain "TLS" factory. Both results are
        // SSLSocketFactory instances behind the SocketFactory return type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            initSslContext(sslContext);
            factory = new TlsCompatSocketFactory(sslContext.getSocketFactory());
        } else {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            initSslContext(sslContext);
            factory = sslContext.getSocketFactory();
        }

        return factory;
    }

    private Socket enableTlsProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }

        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        return enableTlsProtocols(socket);
    }

    @Override
    public Socket createSocket() throws IOException {
        // The unconnected socket gets its protocols now, so a later connect and handshake already
        // use TLSv1.2.
        final Socket socket = delegate.createSocket();
        return enableTlsProtocols(socket);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port);
        return enableTlsProtocols(socket);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        return enableTlsProtocols(socket);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        return enableTlsProtocols(socket);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        return enableTlsProtocols(socket);
    }
}
