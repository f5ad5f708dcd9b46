/*
 * Holds one decoded reply: its command, sequence number and packet, plus an error code and message
 * that are set after construction.
 */
package com.dalveren.net.tcp.core;

import com.dalveren.net.tcp.packet.Packet;

public class TcpResponse {

    private int cmd;

    private String errorMessage;

    private Packet packet;

    private int errorCode;
    private int sequence;

    public TcpResponse(int cmd, int sequence, Packet packet) {
        this.cmd = cmd;
        this.packet = packet;
        this.sequence = sequence;
    }

    /**
     * After clear() the packet is null, so getBody() would throw a NullPointerException; cmd,
     * sequence and errorCode are kept.
     */
    public void clear() {
        this.packet = null;
        this.errorMessage = null;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public byte[] getBody() {
        return packet.getBody();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Leaves cmd at 0, just as errorCode stays 0 until setErrorCode is called.
     */
    public TcpResponse(int sequence, Packet packet) {
        this.packet = packet;
        this.sequence = sequence;
    }
}
