/*
 * Holds the separator characters and thread-local date and time patterns that the cache path
 * builders combine into folder and file names. It also holds a start timestamp that is fixed when
 * the object is first initialized.
 */
package com.dalveren.android.filecache.service.extension

import com.dalveren.android.filecache.service.common.ThreadLocalDateFormat

object FileNameFormats {
    /**
     * 下划线字符,用于文件名分隔符
     */
    const val UNDERSCORE = '_'

    /**
     * 小数点字符,用于文件后缀名
     */
    const val DOT = '.'

    /**
     * 记录首次获取时间
     */
    val startTime: Long = System.currentTimeMillis()

    /**
     * 时间格式化
     */
    val dateFormat = ThreadLocalDateFormat("yyyy-MM-dd")
    val timeFormat = ThreadLocalDateFormat("HH-mm-ss-SSS")
    val dateTimeFormat = ThreadLocalDateFormat("yyyy-MM-dd_HH-mm-ss-SSS")
}
