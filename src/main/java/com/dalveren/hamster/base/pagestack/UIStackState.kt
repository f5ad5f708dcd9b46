/*
 * The three states UIStackMonitor reports, each paired with a lowercase text value.
 */
package com.dalveren.hamster.base.pagestack

enum class UIStackState(val value: String) {
    SETTLED("settled"),
    TRANSITING("transiting"),
    BACKGROUND("background")
}
