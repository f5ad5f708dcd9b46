/*
 * Defines two activity kinds, each carrying its own name as a string value.
 */
package com.dalveren.apm.base.api.startup

enum class ActivityType(val value: String) {
    SPLASH("SPLASH"),
    MAIN("MAIN")
}
