/*
 * Declares two ways to add hooks to an oktcp client. inject edits a client builder, while custom
 * returns an OkTcpHooks holder that can be installed separately.
 */
package com.dalveren.hamster.base.apm.api.oktcp

import com.ixtefen.oktcp.OkTcpClient
import com.dalveren.hamster.base.apm.api.net.PacketParser
import com.dalveren.hamster.base.apm.api.net.RetCodeParser
import com.dalveren.hamster.base.apm.api.net.UrlSplitter

interface OkTcpInjector {
  /**
   * All three parsers default to null, so a call that passes only the builder is valid.
   */
  fun inject(
    builder: OkTcpClient.Builder,
    packetParser: PacketParser? = null,
    retCodeParser: RetCodeParser? = null,
    customUrlSplitter: UrlSplitter? = null
  ): OkTcpClient.Builder

  fun custom(
    packetParser: PacketParser? = null,
    retCodeParser: RetCodeParser? = null,
    customUrlSplitter: UrlSplitter? = null
  ): OkTcpHooks
}
