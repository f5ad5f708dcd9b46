/*
 * Assigns each monitoring task one bit of a Long, so a set of tasks fits in one bitmask. Names map
 * to those bits, and some share one: react and react_block map to REACT, and okhttp and
 * url_connection map to OKHTTP. Looking up an unknown name returns null.
 */
package com.dalveren.apm.base.api.config

object TaskFlags {
    const val BLOCK: Long = 1

    const val FPS: Long = 1 shl 1

    const val STARTUP: Long = 1 shl 2

    const val ACTIVITY: Long = 1 shl 3

    const val REACT: Long = 1 shl 4

    const val MEMORY_LEAK: Long = 1 shl 5

    const val MEMORY_CEILING: Long = 1 shl 6

    const val IO: Long = 1 shl 7

    const val STORAGE: Long = 1 shl 10

    const val OKHTTP: Long = 1 shl 11

    const val OKTCP: Long = 1 shl 12

    const val THREAD: Long = 1 shl 13

    const val CRASH: Long = 1 shl 14

    const val VM: Long = 1 shl 15

    const val USER_BEHAVIOR: Long = 1 shl 16

    /**
     * SQLITE and FILE_INFO take bits 8 and 9, between IO at 7 and STORAGE at 10, so bits 0 through
     * 17 are each used exactly once.
     */
    const val SQLITE: Long = 1 shl 8

    const val FILE_INFO: Long = 1 shl 9

    const val REACT_PAGE: Long = 1 shl 17

    /**
     * Long.MAX_VALUE sets bits 0 through 62, covering every flag above while leaving the sign bit
     * clear.
     */
    const val ALL: Long = Long.MAX_VALUE

    // Task name to its flag bit
    val flagsByName: HashMap<String?, Long?> = hashMapOf(
        "storage" to STORAGE,
        "memory_leak" to MEMORY_LEAK,
        "memory_ceiling" to MEMORY_CEILING,
        "io" to IO,
        "sqlite" to SQLITE,
        "file_info" to FILE_INFO,
        "fps" to FPS,
        "react" to REACT,
        "react_block" to REACT,
        "react-page" to REACT_PAGE,
        "block" to BLOCK,
        "thread" to THREAD,
        "activity" to ACTIVITY,
        "startup" to STARTUP,
        "okhttp" to OKHTTP,
        "oktcp" to OKTCP,
        "url_connection" to OKHTTP,
        "vm" to VM,
        "crash" to CRASH,
        "user_behavior" to USER_BEHAVIOR
    )
}
