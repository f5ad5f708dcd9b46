/*
 * Subclass of RpcService that adds no members, so it behaves as RpcService.
 */
package com.dalveren.bke.digitalbank.container.base.service;

import com.dalveren.easyrpc.RpcService;

public class DigitalBankRpcService extends RpcService {

}
