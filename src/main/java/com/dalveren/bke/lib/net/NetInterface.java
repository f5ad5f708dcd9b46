package com.dalveren.bke.lib.net;

public interface NetInterface {

    /**
     * NetManager only stores and returns this. It never calls execute itself.
     */
    void execute();
}
