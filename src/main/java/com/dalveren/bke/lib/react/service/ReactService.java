/*
 * RemoteService subclass that adds no behavior; its constructor only calls super.
 */
package com.dalveren.bke.lib.react.service;

import com.dalveren.bke.lib.toolkit.rpc.RemoteService;

public class ReactService extends RemoteService {

    public ReactService() {
        super();
    }
}
