/*
 * Base for APM modules; the constructor's properties satisfy the callbacks interface's property.
 */
package com.dalveren.hamster.base.apm.task

import com.dalveren.hamster.base.apm.api.module.ModuleCallbacks
import com.dalveren.hamster.base.apm.api.module.ModuleProperties

abstract class BaseApmModule(override val property: ModuleProperties) : ModuleCallbacks
