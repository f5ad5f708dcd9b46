package com.dalveren.libdeviceinfo.emulator

/**
 * Paths of files that known emulators leave on the device, grouped by emulator.
 */
object NetworkConfig {

    val emulatorFiles = EmulatorFiles()

    /**
     * Group 1 BlueStacks, 2 goldfish (the SDK emulator), 3 MEmu (Microvirt), 4 MuMu, 5 VirtualBox.
     */
    class EmulatorFiles {
        fun group1() = listOf("/data/app/com.bluestacks.appmart-1.apk", "/data/data/com.bluestacks.home", "/sdcard/windows/BstSharedFolder")
        fun group2() = listOf("/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props")
        fun group3() = listOf("/system/bin/microvirtd", "/system/lib/libmicrovirt.so", "/data/data/com.microvirt.launcher")
        fun group4() = listOf("/system/bin/nemuVM-prop", "/system/lib/libnemuVMprop.so", "/data/data/com.mumu.launcher")
        fun group5() = listOf("/dev/vboxguest", "/dev/vboxuser", "/system/lib/vboxsf.ko", "/system/lib/vboxguest.ko")
    }
}
