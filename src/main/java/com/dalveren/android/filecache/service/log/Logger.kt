/*
 * Defines the four-level, tag-and-message logging contract that DelegatingLogger implements and
 * forwards.
 */
package com.dalveren.android.filecache.service.log

interface Logger {
    fun warn(tag: String, content: String)
    fun debug(tag: String, content: String)
    fun info(tag: String, content: String)
    fun error(tag: String, content: String)
}
