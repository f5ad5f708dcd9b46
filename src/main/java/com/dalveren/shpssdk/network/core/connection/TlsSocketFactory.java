/*
 * Wraps another SSLSocketFactory so that every socket it creates passes through enableTls before
 * being returned. enableTls changes the enabled protocol list of SSL sockets only when tlsProtocol
 * is missing from that list and the socket supports it. Cipher suite queries go straight to the
 * delegate.
 */
package com.dalveren.shpssdk.network.core.connection;

import com.dalveren.shpssdk.codec.StringDecoder;
import java.util.Arrays;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends javax.net.ssl.SSLSocketFactory {

    private final static String tlsProtocol = StringDecoder.decode("21392501445B47", "uuvwuuuuw");
    /**
     * This is the array set on sockets. It is separate from tlsProtocol, which is used only for
     * the checks.
     */
    private final static String[] enabledProtocols = new String[]{StringDecoder.decode("233A2500465B47", "wvvvwuuvu")};


    public final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Non-SSL sockets and sockets that already enable tlsProtocol are returned unchanged. The
     * method always returns the same socket object it was given, never a new one.
     */
    private Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;

            // This local shadows the static field, which is why the assignment below names
            // TlsSocketFactory.enabledProtocols explicitly.
            String[] enabledProtocols = sslSocket.getEnabledProtocols();
            if (enabledProtocols == null || enabledProtocols.length <= 0
                    || !Arrays.asList(enabledProtocols).contains(tlsProtocol)) {
                // If the socket does not support tlsProtocol, its enabled list is left as it is.
                String[] supportedProtocols = sslSocket.getSupportedProtocols();
                if (supportedProtocols != null && supportedProtocols.length > 0
                        && Arrays.asList(supportedProtocols).contains(tlsProtocol)) {
                    // Replaces the whole enabled list with the single entry of the static array.
                    sslSocket.setEnabledProtocols(TlsSocketFactory.enabledProtocols);
                }
            }
        }

        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Each overload creates the socket through the delegate with the given arguments, then
        // applies enableTls to it.
        return enableTls(this.delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return enableTls(this.delegate.createSocket(address, port, localAddress, localPort));
    }
}
