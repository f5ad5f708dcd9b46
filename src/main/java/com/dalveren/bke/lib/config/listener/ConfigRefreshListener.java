/*
 * Single-method callback that receives an integer config type from whoever invokes it.
 */
package com.dalveren.bke.lib.config.listener;

public interface ConfigRefreshListener {
    void newConfigRefresh(int configType);
}
