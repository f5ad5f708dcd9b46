package com.dalveren.apm.base.utils

import android.annotation.SuppressLint

/**
 * Vendor ROM detection: each candidate ROM is known by a system property that only it sets, and
 * that property's value is its version.
 */
object OsSystem {
    private val romKeys = arrayOf(
        "ro.miui.ui.version.name",
        "ro.build.version.emui",
        "ro.build.version.opporom",
        "ro.vivo.os.version",
        "ro.build.version.magic",
        "ro.smartisan.version",
        "ro.rom.version",
        "ro.build.version.oneui"
    )

    @SuppressLint("PrivateApi")
    private fun prop(index: Int): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, romKeys[index]) as? String ?: ""
    } catch (e: Throwable) {
        ""
    }

    fun isFirstCandidateRom() = prop(0).isNotEmpty()
    fun firstCandidateRomVersion() = prop(0)
    fun isSecondCandidateRom() = prop(1).isNotEmpty()
    fun secondCandidateRomVersion() = prop(1)
    fun isThirdCandidateRom() = prop(2).isNotEmpty()
    fun thirdCandidateRomVersion() = prop(2)
    fun isFourthCandidateRom() = prop(3).isNotEmpty()
    fun fourthCandidateRomVersion() = prop(3)
    fun isFifthCandidateRom() = prop(4).isNotEmpty()
    fun fifthCandidateRomVersion() = prop(4)
    fun isSixthCandidateRom() = prop(5).isNotEmpty()
    fun sixthCandidateRomVersion() = prop(5)
    fun isSeventhCandidateRom() = prop(6).isNotEmpty()
    fun seventhCandidateRomVersion() = prop(6)
    fun isEighthCandidateRom() = prop(7).isNotEmpty()
    fun eighthCandidateRomVersion() = prop(7)
}
