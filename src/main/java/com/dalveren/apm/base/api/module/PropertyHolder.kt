/*
 * Exposes one ModuleProperty; both TaskFactory and SuspendableModule inherit it from here.
 */
package com.dalveren.apm.base.api.module

interface PropertyHolder {
    val property: ModuleProperty
}
