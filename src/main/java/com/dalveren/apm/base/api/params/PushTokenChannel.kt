package com.dalveren.apm.base.api.params

/**
 * The push service that issued the app's push token; [value] is what reports carry.
 */
enum class PushTokenChannel(val value: Int) {
    Unknown(0),
    FCM(1),
    HMS(2)
}
