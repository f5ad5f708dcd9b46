package com.dalveren.net.tcp.core;

import com.dalveren.base.exception.AirPayException;
import com.dalveren.log.AppLog;
import com.dalveren.net.tcp.packet.Packet;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one TCP connection and a reader thread that hands each incoming frame to the listeners
 * registered for its command. Connects on the first send.
 */
public class TcpClient {

    private static final String TAG = "TcpClient";

    /**
     * Receives the frames of one command.
     */
    public interface ResponseListener {

        /** Returns true when the listener is done and should be removed. */
        boolean onResponse(TcpResponse response);

        void onError(int code, String message);
    }

    private final TcpConnection connection;
    private final Map<Integer, List<ResponseListener>> listeners = new ConcurrentHashMap<>();
    private Thread reader;

    public TcpClient(String host, int port, boolean useTls) {
        this.connection = new TcpConnection(host, port, useTls);
    }

    public void addListener(int cmd, ResponseListener listener) {
        listeners.computeIfAbsent(cmd, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeListener(ResponseListener listener) {
        for (List<ResponseListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    /** Connects when needed, starts the reader and writes the frame. */
    public synchronized void send(TcpRequest request) throws AirPayException {
        if (!connection.isConnected()) {
            connection.connect();
            reader = new Thread(this::readLoop, TAG);
            reader.setDaemon(true);
            reader.start();
        }
        connection.send(request);
    }

    public synchronized void disconnect() {
        connection.disconnect();
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    private void readLoop() {
        try {
            while (connection.isConnected()) {
                Packet packet = Packet.read(connection.getInputStream());
                List<ResponseListener> list = listeners.get(packet.getCmd());
                if (list == null) {
                    AppLog.i(TAG, "no listener for cmd 0x" + Integer.toHexString(packet.getCmd()));
                    continue;
                }
                TcpResponse response = new TcpResponse(packet.getCmd(), 0, packet);
                for (ResponseListener listener : list) {
                    if (listener.onResponse(response)) {
                        removeListener(listener);
                    }
                }
            }
        } catch (IOException e) {
            AppLog.i(TAG, "connection closed: " + e);
            synchronized (this) {
                if (reader != Thread.currentThread()) {
                    return;
                }
                for (List<ResponseListener> list : listeners.values()) {
                    for (ResponseListener listener : list) {
                        listener.onError(10004, String.valueOf(e.getMessage()));
                    }
                }
                listeners.clear();
                connection.disconnect();
            }
        }
    }
}
