/*
 * canHandle tells whether a SuperRouterModel suits this handler, and handle acts on it.
 */
package com.dalveren.bke.lib.superrouter.api;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

public interface RouterHandler {

    boolean canHandle(SuperRouterModel model);

    void handle(SuperRouterModel model);
}
