/*
 * Holds the constants the ELF parsers share: section type and names, ARM attribute tag numbers,
 * and two lookup tables filled in the init block. armArchNames maps the CPU arch attribute value
 * to an ABI name, and machineAbiNames maps the header's machine field to one. Several tags share a
 * number (5, 32, 64, 65), so in a when over tags the first matching branch wins.
 */
package com.dalveren.apm.base.symtabtool.elf

// elf native define
object ElfConstants {
    const val SECTION_TYPE_STRTAB:Long = 3
    const val IDENT_SIZE = 16

    const val SECTION_ARM_ATTRIBUTES = ".ARM.attributes"
    const val SECTION_BUILD_ID = ".note.gnu.build-id"
    const val ARCH_ARMEABI = "armeabi"
    const val ARCH_MIPS = "mips"
    const val ARCH_MIPS64 = "mips64"
    const val ARCH_TEXT_SECTION = ".text"

    /**
     * Filled once in init; a lookup miss gives null, which ElfHeaderParser turns into "Unknown".
     */
    val machineAbiNames: HashMap<Long, String> = HashMap()

    const val TAG_NONE: Long = 0
    const val TAG_FILE: Long = 1
    const val TAG_SECTION: Long = 2
    const val TAG_SYMBOL: Long = 3
    const val TAG_CPU_RAW_NAME: Long = 4
    const val TAG_CPU_NAME: Long = 5
    const val TAG_CPU_NAME_STRING: Long = 5
    const val TAG_CPU_ARCH: Long = 6
    const val TAG_CPU_ARCH_PROFILE: Long = 7
    const val TAG_COMPATIBILITY: Long = 32
    const val TAG_CPU_UNALIGNED: Long = 34
    const val TAG_FP_ARCH: Long = 36
    const val TAG_ABI_PCS_R9: Long = 42
    const val TAG_ABI_ENUM_SIZE: Long = 44
    const val TAG_ABI_MISC: Long = 64
    const val TAG_ABI_ALIGN_PRESERVED: Long = 38
    const val TAG_ALSO_COMPATIBLE: Long = 65
    const val TAG_NO_DEFAULTS: Long = 64
    const val TAG_ABI_SAFE: Long = 32
    const val TAG_ABI_HARDFP: Long = 65
    const val TAG_ABI_WMMX: Long = 66
    const val TAG_ABI_VFP_ARGS: Long = 67
    const val TAG_ABI_FP_NUMBER_MODEL: Long = 68
    const val TAG_MPEXT: Long = 70
    const val VENDOR_AEABI = "aeabi"
    /**
     * ArmAttrParser treats tags from TAG_CPU_RAW_NAME up to this value as carrying a numeric
     * argument, unless an earlier branch catches them.
     */
    const val MAX_LOW_TAG: Long = 31

    val armArchNames: HashMap<Long, String> = HashMap()

    init {
        // ARM architecture tag ID to architecture mapping
        // 1: ARMv4
        // 2: ARMv4T
        // 3: ARMv5T
        // 4: ARMv5TE
        // 5: ARMv5TEJ
        // 6: v6
        // 7: v6KZ
        // 8: v6T2
        // 9: v6K
        // 10: v7
        // 11: v6-M
        // 12: v6S-M
        // 13: v7E-M
        // 14: v8
        armArchNames[1L] = "armeabi-v4"
        armArchNames[2L] = "armeabi-v4t"
        armArchNames[3L] = "armeabi-v5t"
        armArchNames[4L] = "armeabi-v5te"
        armArchNames[5L] = "armeabi-v5tej"
        armArchNames[6L] = "armeabi-v6"
        armArchNames[7L] = "armeabi-v6kz"
        armArchNames[8L] = "armeabi-v6t2"
        armArchNames[9L] = "armeabi-v6k"
        armArchNames[10L] = "armeabi-v7a"
        armArchNames[11L] = "armeabi-v6-m"
        armArchNames[12L] = "armeabi-v6s-m"
        armArchNames[13L] = "armeabi-v7e-m"
        armArchNames[14L] = "armeabi-v8a"
        // Several machine values map to the same name; ElfHeaderParser changes "mips" to "mips64"
        // for 64-bit files.
        machineAbiNames[3L] = "x86"
        machineAbiNames[7L] = "x86"
        machineAbiNames[8L] = "mips"
        machineAbiNames[10L] = "mips"
        machineAbiNames[40L] = "armeabi"
        machineAbiNames[62L] = "x86_64"
        machineAbiNames[183L] = "arm64-v8a"
    }
}
