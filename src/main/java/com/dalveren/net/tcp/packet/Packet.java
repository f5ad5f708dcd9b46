package com.dalveren.net.tcp.packet;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * One TCP frame: a 4-byte big-endian length of what follows, a 4-byte command, then the body.
 */
public class Packet {

    private static final int HEADER_SIZE = 8;

    private final int cmd;
    private final byte[] body;

    public Packet(int cmd, byte[] body) {
        this.cmd = cmd;
        this.body = body == null ? new byte[0] : body;
    }

    public int getCmd() {
        return cmd;
    }

    public byte[] getBody() {
        return body;
    }

    /** Size of the whole frame in bytes. */
    public int getLength() {
        return HEADER_SIZE + body.length;
    }

    public byte[] getBytes() {
        return ByteBuffer.allocate(getLength()).putInt(4 + body.length).putInt(cmd).put(body).array();
    }

    /** Blocks for the next frame; throws EOFException when the stream ends. */
    public static Packet read(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        int length = data.readInt();
        if (length < 4) {
            throw new IOException("bad frame length " + length);
        }
        int cmd = data.readInt();
        byte[] body = new byte[length - 4];
        data.readFully(body);
        return new Packet(cmd, body);
    }
}
