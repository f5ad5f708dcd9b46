package com.dalveren.net.tcp.interfaces;

/**
 * Per-request TCP options passed through NetEngine.openTcp.
 */
public interface TcpOptions {
}
