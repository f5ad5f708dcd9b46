package com.dalveren.apm.base.api.startup

/**
 * How the app was launched; [value] is what the startup report carries.
 */
enum class LaunchMode(val value: Int) {
    INIT(0),
    COLD_LAUNCH(1),
    WARM_LAUNCH(2),
    HOT_LAUNCH(3),
    NON_FIRST_LAUNCH(4),
    FIRST_LAUNCH_AFTER_INSTALLATION(5),
    FIRST_LAUNCH_AFTER_UPDATE(6),
    FIRST_COLD_LAUNCH_AFTER_INSTALLATION(7),
    FIRST_COLD_LAUNCH_AFTER_UPDATE(8)
}
