/*
 * Merges the property, the lifecycle hooks and awaitReady into one module contract.
 */
package com.dalveren.apm.base.api.module

import com.dalveren.apm.base.api.module.ext.SuspendableExtension

interface SuspendableModule : PropertyHolder, SuspendableLifecycle, SuspendableExtension
