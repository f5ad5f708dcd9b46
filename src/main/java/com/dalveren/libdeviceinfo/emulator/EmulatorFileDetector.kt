/*
 * Checks for known emulator files in five path groups taken from NetworkConfig.emulatorFiles. Each
 * method walks one group and returns true as soon as any path exists, or false if none does or the
 * group is empty. The checks keep no state, so callers may run any subset in any order.
 */
package com.dalveren.libdeviceinfo.emulator

import java.io.File

/**
 * This class is used to detect whether a known emulator file exists.
 */
class EmulatorFileDetector {

    fun hasEmulatorFileGroup1(): Boolean {
        NetworkConfig.emulatorFiles.group1().forEach {
            val file = File(it)
            // exists() matches directories as well as regular files.
            if (file.exists()) {
                return true
            }
        }
        return false
    }

    fun hasEmulatorFileGroup2(): Boolean {
        NetworkConfig.emulatorFiles.group2().forEach {
            val file = File(it)
            if (file.exists()) {
                return true
            }
        }
        return false
    }

    fun hasEmulatorFileGroup3(): Boolean {
        NetworkConfig.emulatorFiles.group3().forEach {
            val file = File(it)
            if (file.exists()) {
                return true
            }
        }
        return false
    }

    fun hasEmulatorFileGroup4(): Boolean {
        NetworkConfig.emulatorFiles.group4().forEach {
            val file = File(it)
            if (file.exists()) {
                return true
            }
        }
        return false
    }

    fun hasEmulatorFileGroup5(): Boolean {
        NetworkConfig.emulatorFiles.group5().forEach {
            val file = File(it)
            if (file.exists()) {
                return true
            }
        }
        return false
    }
}
