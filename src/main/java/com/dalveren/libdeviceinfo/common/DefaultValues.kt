/*
 * Shared fallback constants: negative one and two as int, long, float, double and string, plus
 * zero, empty and "NULL" strings.
 */
package com.dalveren.libdeviceinfo.common

object DefaultValues {

    const val ZERO_LONG = 0L

    const val NEGATIVE_TWO_INT = -2

    const val NEGATIVE_ONE_INT = -1

    const val NEGATIVE_TWO_STRING = "-2"

    const val NEGATIVE_ONE_STRING = "-1"

    const val NEGATIVE_ONE_LONG = -1L

    const val EMPTY_STRING = ""

    const val NULL_STRING = "NULL"

    const val NEGATIVE_ONE_DOUBLE = -1.0

    const val NEGATIVE_ONE_FLOAT = -1f

}
