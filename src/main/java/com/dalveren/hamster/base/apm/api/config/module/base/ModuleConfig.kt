package com.dalveren.hamster.base.apm.api.config.module.base

/**
 * Defines interfaces for a module config info
 */
interface ModuleConfig : VersionRange, Switchable
