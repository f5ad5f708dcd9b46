/*
 * Gathers app and device facts for the event center from package info, Build fields, the file
 * system and the ROM checks in OsSystem. Values that cannot change while the process runs are
 * computed once through lazy properties. Version code and name are instead kept in mutable fields
 * that are read from package info again whenever they still hold their empty value. The members do
 * not depend on each other except deviceName, which builds on the lazy manufacturer and model.
 */
package com.dalveren.apm.eventcenter.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.string.StringBuilderPool
import com.dalveren.apm.base.utils.OsSystem
import com.dalveren.apm.base.utils.PackageInfoHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

object SystemUtil {

    private const val TAG = "SystemUtil"

    /**
     * Zero means not yet loaded, so an app whose version code really is 0 queries package info on
     * every call.
     */
    var cachedVersionCode: Int = 0

    var cachedVersionName: String = ""

    /**
     * Calling this only forces the object to initialize.
     */
    @JvmStatic
    fun init() {
        // Empty on purpose: calling it only makes sure this object is initialized.
    }

    @JvmStatic
    fun getPackageName(context: Context): String {
        return context.packageName
    }

    /**
     * True only when the package info reports equal first-install and last-update times, meaning
     * no update has happened yet; false when no package info comes back.
     */
    val isFirstInstall: Boolean by lazy {
        val pair = PackageInfoHelper().getPackageInfo()
        pair?.let {
            it.firstInstallTime == it.lastUpdateTime
        } ?: false
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        // The field is filled only when package info is returned, so a failed lookup leaves it at
        // 0 and the next call tries again.
        if (cachedVersionCode == 0) {
            val pair = PackageInfoHelper(context).getPackageInfo()
            pair?.let { cachedVersionCode = it.versionCode }
        }
        return cachedVersionCode
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        // An empty name, including one stored from a null versionName, causes a fresh lookup on
        // each call.
        if (TextUtils.isEmpty(cachedVersionName)) {
            val pair = PackageInfoHelper(context).getPackageInfo()
            pair?.let { cachedVersionName = it.versionName ?: "" }
        }
        return cachedVersionName
    }

    val isRoot: Boolean by lazy {
        checkSuBinary()
    }

    /**
     * Returns true at the first listed su path that exists; a path whose existence check throws
     * counts as absent.
     */
    private fun checkSuBinary(): Boolean {
        val files: Array<String> = arrayOf(
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/bin/.ext/su",
            "/system/bin/failsafe/su",
            "/system/sd/xbin/su",
            "/system/usr/we-need-root/su",
            "/sbin/su",
            "/su/bin/su"
        )
        var result = false
        for (i in files.indices) {
            val file: String = files[i]
            val tempSU = try {
                File(file).exists()
            } catch (e: Exception) {
                false
            }
            if (tempSU) {
                result = true
                break
            }
        }
        return result
    }

    val cpuAbi: String by lazy {
        readCpuAbi()
    }

    val rom: String? by lazy {
        readRom()
    }

    @JvmStatic
    fun readKernelVersion(): String {
        var fp: BufferedReader? = null
        var buffer: String? = ""
        val buf: StringBuilder = StringBuilderPool(8192).obtainBuilder()
        var kernVersion: String = ""
        fp = try {
            BufferedReader(
                InputStreamReader(
                    FileInputStream("/proc/version")
                ),
                8192
            )
        } catch (e: Throwable) {
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug("safelyCreate", e.message.toString())
            }
            null
        }
        if (fp != null) {
            try {
                buffer = fp.readLine()
                while (buffer != null) {
                    buf.append(buffer)
                    buffer = fp.readLine()
                }
                if (buf.isNotEmpty()) {
                    // For a line such as "Linux version 4.14.186-perf (build@host) ..." the start
                    // lands just past "version " and the end is the next space, giving
                    // "4.14.186-perf"; any exception here is logged and an empty string is
                    // returned.
                    val index = buf.indexOf("version ") + 8
                    val end = buf.indexOf(" ", index)
                    kernVersion = buf.substring(index, end)
                }
            } catch (e: Throwable) {
                if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                    ApmLog.debug("safelyUse", e.message.toString())
                }
            } finally {
                try {
                    fp.close()
                } catch (e: Throwable) {
                    if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                        ApmLog.debug("safelyUse", e.message.toString())
                    }
                }
            }
        }
        return kernVersion
    }

    private fun readCpuAbi(): String {
        return try {
            // On API 21 or later with a non-empty list, all supported ABIs are joined with ", ",
            // for example "arm64-v8a, armeabi-v7a"; otherwise the single legacy ABI is used, and a
            // blank or null value or any exception gives "unknown".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.isNotEmpty()) {
                Build.SUPPORTED_ABIS.joinToString()
            } else {
                @Suppress("DEPRECATION")
                Build.CPU_ABI?.takeIf { it.isNotBlank() } ?: "unknown"
            }
        } catch (e: Exception) {
            "unknown"
        }
    }

    val manufacturer: String by lazy {
        Build.MANUFACTURER ?: ""
    }

    val deviceBrand: String by lazy {
        Build.BRAND ?: ""
    }

    val model: String by lazy {
        Build.MODEL ?: ""
    }

    val deviceName: String by lazy {
        val _manufacturer = manufacturer
        val _model = model
        // The check is case-sensitive: manufacturer "Acme" with model "Acme X1" gives "Acme X1",
        // while model "X1" gives "Acme X1" through the joined form, and an empty part is trimmed
        // away.
        if (_manufacturer != "" && _model != "" && _model.startsWith(_manufacturer)) {
            _model
        } else {
            "$_manufacturer $_model".trim()
        }
    }

    /**
     * Runs the OsSystem checks in a fixed order and returns the version from the first one that
     * matches, so the earlier checks win when more than one would match.
     */
    private fun readRom(): String? {
        with(OsSystem) {
            if (isFirstCandidateRom()) {
                return firstCandidateRomVersion()
            }
            if (isSecondCandidateRom()) {
                return secondCandidateRomVersion()
            }
            if (isThirdCandidateRom()) {
                return thirdCandidateRomVersion()
            }
            if (isFourthCandidateRom()) {
                return fourthCandidateRomVersion()
            }
            if (isFifthCandidateRom()) {
                return fifthCandidateRomVersion()
            }
            if (isSixthCandidateRom()) {
                return sixthCandidateRomVersion()
            }
            if (isSeventhCandidateRom()) {
                return seventhCandidateRomVersion()
            }
            if (isEighthCandidateRom()) {
                return eighthCandidateRomVersion()
            }
        }
        // When no ROM check matches, the build display string is returned.
        return Build.DISPLAY
    }
}
