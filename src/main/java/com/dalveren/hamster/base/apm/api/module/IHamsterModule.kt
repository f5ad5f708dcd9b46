package com.dalveren.hamster.base.apm.api.module

import com.dalveren.android.spear.SpearService

/**
 * Both factory hooks default to null, so an implementation may override either, both or neither.
 */
@SpearService
interface IHamsterModule {

    val moduleName: String

    /**
     * Task factories of the module; none by default.
     */
    fun taskFactories(): List<ModuleHolder>? = null

    /**
     * Single task factory of the module; none by default.
     */
    fun taskFactory(): ModuleHolder? = null

    /**
     * Installs the module; does nothing by default.
     */
    fun install() {}
}
