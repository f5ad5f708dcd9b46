/*
 * Service interface for FPS reporting, inheriting all its members from ReportSettings.
 */
package com.dalveren.apm.base.api.fps

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.reporter.ReportSettings

@SpearService
interface FpsApi : ReportSettings {
}
