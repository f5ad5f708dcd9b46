/*
 * Defines a four-level logging contract, each level taking a tag and message text.
 */
package com.dalveren.hamster.netquality.log

interface Logger2 {
    fun warn(tag: String, content: String)

    fun debug(tag: String, content: String)

    fun info(tag: String, content: String)

    fun error(tag: String, content: String)
}
