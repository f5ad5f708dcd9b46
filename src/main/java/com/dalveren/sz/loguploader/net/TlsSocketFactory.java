/*
 * SSLSocketFactory that delegates to a default TLS context and adds TLSv1.1 and TLSv1.2 to the
 * enabled protocols of each socket it creates. HttpManager pairs it with the platform trust
 * manager for its fallback client.
 */
package com.dalveren.sz.loguploader.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory{
    /**
     * Does the actual socket creation; this class only adjusts protocols on the result.
     */
    private SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context  = SSLContext.getInstance("TLS");
        // Null arguments select the provider's default key managers, trust managers and
        // SecureRandom.
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }

    /**
     * Returns the same socket, and null or non-SSL sockets pass through untouched. The new list is
     * the current protocols followed by the two names, e.g. [TLSv1] becomes [TLSv1, TLSv1.1,
     * TLSv1.2], and names already enabled appear twice. setEnabledProtocols rejects names the
     * platform lacks with IllegalArgumentException, which propagates out of createSocket.
     */
    private Socket enableTlsProtocols(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            String[] protocols = ((SSLSocket) socket).getEnabledProtocols();

            List<String> target = new ArrayList<>();
            if (protocols != null && protocols.length > 0) {
                target.addAll(Arrays.asList(protocols));
            }
            String[] result = new String[]{
                    "TLSv1.1", "TLSv1.2"
            };

            Collections.addAll(target, result);
            ((SSLSocket) socket).setEnabledProtocols(target.toArray(new String[target.size()]));
        }

        return socket;
    }

    /**
     * Wraps the already connected socket s; autoClose is passed to the delegate unchanged.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTlsProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    /**
     * Cipher suites come unchanged from the delegate; only protocols differ.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }
}
