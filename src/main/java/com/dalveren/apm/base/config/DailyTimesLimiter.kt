/*
 * Caps how many times a day each module may report, using the module's maxTimesValue from
 * ApmContext.config. Counts live in memory per module and date, are seeded from shared prefs
 * stored as "yyyyMMdd_count", and the method is synchronized so concurrent callers increment in
 * turn.
 */
package com.dalveren.apm.base.config

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.sp.SharedPrefs
import com.dalveren.apm.filecache.service.common.ThreadLocalDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

object DailyTimesLimiter {

  private val todayCounts = ConcurrentHashMap<String, Int>()
  private val countDates = ConcurrentHashMap<String, String>()
  private val dateFormat = ThreadLocalDateFormat("yyyyMMdd")


  @Synchronized
  fun shouldReport(
      moduleName: String,
      sp: SharedPrefs
  ): Boolean {
    val key = "${moduleName}_today_times"
    val moduleConfig = ApmContext.config.taskConfig[moduleName]
    // Modules without a task config are not limited at all.
    if (moduleConfig != null) {
      val currentDate = dateFormat.formatDate(Date())
      // After the first call the in-memory count wins; prefs are read only when the module has no
      // count for today yet.
      var counts = if (countDates[moduleName] == currentDate) todayCounts[moduleName] ?: -1 else -1
      if (counts < 0) {
        val data = sp.getString(key, "${currentDate}_0")
        val isSameDay = data != null && data.split("_").first() == currentDate
        counts = if (isSameDay) {
          data?.split("_")?.last()?.toInt() ?: 0
        } else {
          0
        }
      }
      val currentCount = ++counts
      todayCounts[moduleName] = currentCount
      countDates[moduleName] = currentDate
      // Prefs are written only when the count is a multiple of 3, so a new process resumes from
      // the last saved multiple.
      if (currentCount % 3 == 0) {
        sp.putString(key, "${currentDate}_${currentCount}").apply()
      }
      // -1 or lower means unlimited; with a maximum of 5, the fifth call passes and the sixth
      // returns false.
      return moduleConfig.maxTimesValue.let {
        it <= -1 || it >= currentCount
      }
    }
    return true
  }


}
