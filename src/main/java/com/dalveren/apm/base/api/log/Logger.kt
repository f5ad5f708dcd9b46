/*
 * Adds no members; it gives ApmLogPrinter a name in this package.
 */
package com.dalveren.apm.base.api.log

import com.dalveren.apm.base.log.ApmLogPrinter

interface Logger : ApmLogPrinter
