/*
 * Holds the return codes 1 through 17 as compile-time constants that parsed codes can be compared
 * against.
 */
package com.dalveren.apm.net.code

object ReturnCodes {

    const val CODE_1 = 1

    const val CODE_2 = 2

    const val CODE_3 = 3

    const val CODE_4 = 4

    const val CODE_5 = 5

    const val CODE_6 = 6

    const val CODE_7 = 7

    const val CODE_8 = 8

    const val CODE_9 = 9

    const val CODE_10 = 10
    const val CODE_11 = 11
    const val CODE_12 = 12
    const val CODE_13 = 13
    const val CODE_14 = 14
    const val CODE_15 = 15
    const val CODE_16 = 16
    const val CODE_17 = 17
}
