/*
 * Shared Application holder; appContext is derived on first read, so application must be assigned
 * first.
 */
package com.dalveren.apm.base

import android.app.Application
import android.content.Context
import com.dalveren.apm.base.extension.fastLazy

object ApmGlobal {
  var foreground = false
  lateinit var application: Application
  val appContext: Context by fastLazy { application.applicationContext }
}
