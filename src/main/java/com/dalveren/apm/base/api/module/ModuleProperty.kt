/*
 * Pairs a module name, which ApmModuleUtils uses as its task config key, with a dispatch type.
 */
package com.dalveren.apm.base.api.module

class ModuleProperty(val name: String, val dispatchType: DispatchType)
