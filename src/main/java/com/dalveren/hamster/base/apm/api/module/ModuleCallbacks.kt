package com.dalveren.hamster.base.apm.api.module

import com.dalveren.hamster.base.apm.api.module.ext.Flusher

/**
 * Defines interfaces of callbacks for the [IHamsterModule]
 */
interface ModuleCallbacks : ModuleProperties, SuspendLifecycle, Flusher
