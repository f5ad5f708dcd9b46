package com.dalveren.apm.base.utils

/**
 * Joins log arguments with single spaces; null prints as "null".
 */
object ArgumentFormatter {
    fun format(args: Array<out Any?>): String = args.joinToString(" ")
}
