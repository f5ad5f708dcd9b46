// Stand-in for the oktcp/tcpcore TCP client, which no registry serves: only the types the apm oktcp API names.
package com.ixtefen.tcpcore;

/**
 * One framed packet: its command id and body.
 */
public class TCPPacket {
    private final int command;
    private final byte[] body;

    public TCPPacket(int command, byte[] body) {
        this.command = command;
        this.body = body;
    }

    public int getCommand() { return command; }
    public byte[] getBody() { return body; }
}
