/*
 * Holds one task's log text with a colour Int for that text, defaulting to a fixed value.
 */
package com.dalveren.hamster.base.debug

class ColoredLogEntry(val taskName: String, val content: String, val contentColor: Int = 0xFF29A600.toInt())
