/*
 * Contract for storing a module's text or an info object as a report.
 */
package com.dalveren.hamster.base.cache

import com.dalveren.hamster.base.apm.info.IInfo

interface CacheWriter {
    fun saveText(module: String, str: String)
    fun saveInfo(info: IInfo)
}
