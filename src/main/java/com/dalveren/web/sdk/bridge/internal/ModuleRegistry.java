/*
 * Abstract source of the bridge modules, which a subclass supplies.
 */
package com.dalveren.web.sdk.bridge.internal;

import java.util.List;

public abstract class ModuleRegistry {

    public abstract List<BridgeModule> getModules();

}
