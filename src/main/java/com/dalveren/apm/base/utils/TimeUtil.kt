/*
 * Date and time helpers built on the default-zone Calendar, with a fresh SimpleDateFormat for each
 * call. Server time is the local clock shifted by the session's time offset, and two lazy values
 * derive from it once. The today start and end getters, by contrast, use the device clock
 * directly.
 */
package com.dalveren.apm.base.utils

import android.annotation.SuppressLint
import android.os.SystemClock
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.extension.fastLazy
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

@SuppressLint("SimpleDateFormat")
object TimeUtil {
    private const val DATE_PATTERN = "yyyyMMdd"
    private const val TIME_PATTERN = "HH:mm"
    private const val MAX_LEAP_YEAR_DAYS = 366
    private const val DAYS_PER_YEAR = 365
    const val MIDNIGHT_HOUR = 0
    const val TODAY_END_HOUR = 23

    /**
     * Boot moment in server time, computed once on first read, so later changes to the offset are
     * not reflected.
     */
    val systemStartupTime by fastLazy { serverTime - SystemClock.elapsedRealtime() }
    /**
     * Fixed at first read as a yyyyMMdd string; it does not advance past midnight.
     */
    val currentDate by fastLazy { formatDate(serverTime) }

    val serverTime: Long
        get() = System.currentTimeMillis() + ApmContext.config.sessionState.timeOffset

    /**
     * behindAmount is added to the day of month with rollover, so a negative value moves back
     * across month and year ends.
     */
    fun formatDateOffset(currentTime: Long, behindAmount: Int): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = currentTime
        cal.add(Calendar.DAY_OF_MONTH, behindAmount)
        return SimpleDateFormat(DATE_PATTERN).format(cal.time)
    }

    fun formatDateTime(timestamp: Long): String {
        return SimpleDateFormat("yyyyMMdd'T'$TIME_PATTERN").format(Date(timestamp))
    }

    fun formatDate(timestamp: Long): String {
        return SimpleDateFormat(DATE_PATTERN).format(Date(timestamp))
    }

    fun getHourOfDay(currentTime: Long): Int {
        val cal = Calendar.getInstance()
        cal.timeInMillis = currentTime
        return cal.get(Calendar.HOUR_OF_DAY)
    }

    fun getDaysInYear(year: Int): Int {
        val gregorianCalendar = GregorianCalendar()
        return if (gregorianCalendar.isLeapYear(year)) {
            MAX_LEAP_YEAR_DAYS
        } else {
            DAYS_PER_YEAR
        }
    }

    /**
     * Counts calendar-day boundaries, not 24-hour spans: a start on day 364 of a 365-day year and
     * an end on day 2 of the next gives 365 - 364 + 2 = 3. Ends two or more years later return 0.
     */
    fun getDaysBetween(startTime: Long, endTime: Long): Int {
        if (startTime >= endTime) {
            return 0
        }
        val cal = Calendar.getInstance()
        cal.timeInMillis = startTime
        val startDayOfYear = cal[Calendar.DAY_OF_YEAR]
        val startYear = cal[Calendar.YEAR]
        cal.timeInMillis = endTime
        val endDayOfYear = cal[Calendar.DAY_OF_YEAR]
        val endYear = cal[Calendar.YEAR]
        return when {
            startYear == endYear && startDayOfYear == endDayOfYear -> 0
            startYear == endYear && startDayOfYear != endDayOfYear -> endDayOfYear - startDayOfYear
            startYear + 1 == endYear -> {
                getDaysInYear(startYear) - startDayOfYear + endDayOfYear
            }
            else -> {
                0
            }
        }
    }

    /**
     * Last millisecond of today in the default zone, from the device clock.
     */
    val todayEndTime: Long
        get() {
            val todayEnd = Calendar.getInstance()
            todayEnd[Calendar.HOUR_OF_DAY] = TODAY_END_HOUR
            todayEnd[Calendar.MINUTE] = 59
            todayEnd[Calendar.SECOND] = 59
            todayEnd[Calendar.MILLISECOND] = 999
            return todayEnd.timeInMillis
        }

    val todayStartTime: Long
        get() {
            val todayStart = Calendar.getInstance()
            todayStart[Calendar.HOUR_OF_DAY] = MIDNIGHT_HOUR
            todayStart[Calendar.MINUTE] = 0
            todayStart[Calendar.SECOND] = 0
            todayStart[Calendar.MILLISECOND] = 0
            return todayStart.timeInMillis
        }
}
