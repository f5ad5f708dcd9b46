/*
 * Service contract, annotated @SpearService, extending ReportSettings with registrar hookup, a
 * string whitelist and customized begin and end markers.
 */
package com.dalveren.apm.base.api.activity

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.reporter.ReportSettings

@SpearService
interface ActivityApi : ReportSettings {
    fun beginRegister(manager: ActivityLifecycleRegistrar)

    fun setWhitelist(white: List<String>)

    fun customizedBegin(msg: String)

    fun customizedEnd(msg: String)

    fun customizedActivityEnd()
}
