/*
 * TextCodec stub in which conversions and range formatting return null and isInRange returns
 * false. isBlank alone defers to ServerHelper.checkServer, passing this codec.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.ServerHelper;
import com.dalveren.bke.lib.abstractcore.adapter.TextCodec;

public class NoOpServerConfigHandler implements TextCodec {
    @Override
    public boolean isInRange(String server, int scene, int env) {
        return false;
    }

    @Override
    public String bytesToString(byte[] publicKey) {
        // Returns null, not an empty string, so callers must null-check.
        return null;
    }

    @Override
    public String intToString(int env) {
        return null;
    }

    @Override
    public boolean isBlank(String str) {
        return ServerHelper.checkServer(this,str);
    }

    @Override
    public String formatRange(int scene, int env) {
        return null;
    }
}
