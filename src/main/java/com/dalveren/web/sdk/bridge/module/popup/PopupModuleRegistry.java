/*
 * Registry for the popup package that contributes no modules: getModules returns an immutable
 * empty list.
 */
package com.dalveren.web.sdk.bridge.module.popup;

import com.dalveren.web.sdk.bridge.internal.ModuleRegistry;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

import java.util.Collections;
import java.util.List;

public class PopupModuleRegistry extends ModuleRegistry {
  @Override
  public List<BridgeModule> getModules() {
    return Collections.emptyList();
  }
}
