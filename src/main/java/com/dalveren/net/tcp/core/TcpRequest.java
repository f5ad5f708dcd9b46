/*
 * Pairs a request id and command number with the encoded packet to send, plus the callback and
 * expected response class that a reply handler reads later; TcpConnection.send writes getData() to
 * the socket.
 */
package com.dalveren.net.tcp.core;

import com.dalveren.log.AppLog;
import com.dalveren.net.base.interfaces.Payload;
import com.dalveren.net.base.interfaces.ResultCallback;
import com.dalveren.net.tcp.packet.Packet;
import com.squareup.wire.Message;

public class TcpRequest implements Payload {

    /**
     * volatile so a callback set on one thread is visible to another thread that reads it.
     */
    private volatile ResultCallback callback;
    private volatile Class responseClass;
    private RequestId requestId;
    private int cmd;
    private Packet packet;

    public TcpRequest(RequestId requestId, int cmd, Message dataPack) {
        // getCmd() returns only the low 8 bits, e.g. 0x1A3 gives 0xA3, while the Packet is built
        // from the full cmd.
        this.cmd = cmd & 0xFF;
        packet = new Packet(cmd, dataPack.encode());
        this.requestId = requestId;
        AppLog.logMessage("Airpay cmd-0x" + Integer.toHexString(cmd) + "--request data-- " + dataPack.toString());
    }

    public TcpRequest(RequestId requestId, int cmdId, Packet packet) {
        // The prebuilt packet is stored as is, and cmdId is kept without masking.
        this.cmd = cmdId;
        this.packet = packet;
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "mRequestId=" + requestId + ", mCmd=" + cmd;
    }

    public RequestId getRequestId() {
        return requestId;
    }

    public Class getResponseClass() {
        return responseClass;
    }

    public <T> void setCallback(ResultCallback<T> callback) {
        this.callback = callback;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public int getCmd() {
        return cmd;
    }

    public byte[] getData() {
        return packet.getBytes();
    }

    public int getPacketSize() {
        return packet.getLength();
    }

    public <T> void setResponseClass(Class<T> cls) {
        this.responseClass = cls;
    }

    public Packet getPacket() {
        return packet;
    }
}
