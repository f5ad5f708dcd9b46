/*
 * Integer data point type codes as compile-time constants, usable in when branches.
 */
package com.dalveren.datapoint.model

object DataPointTypes {
    const val TYPE_1 = 1

    const val TYPE_2 = 2

    const val TYPE_3 = 3

    const val TYPE_10 = 10

    const val TYPE_11 = 11
}
