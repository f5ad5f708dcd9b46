/*
 * Collects baseband, display language, kernel data, MCC and MNC, voicemail, DHCP netmask, SDK
 * level, the app files path, a font-list hash, five emulator-file checks, the security patch level
 * and any Xposed modules found, all during construction. Property initializers run top to bottom,
 * so the reader is ready before the fields that use it, and the init block runs before
 * securityPatchDate and xposedPackages are set. toJSON then writes the stored values under fixed
 * keys.
 */
package com.dalveren.libdeviceinfo.common.v2

import android.content.Context
import com.dalveren.libdeviceinfo.common.JsonSerializable
import com.dalveren.libdeviceinfo.device.SecurityPatch
import com.dalveren.libdeviceinfo.device.XposedModuleFinder
import com.dalveren.libdeviceinfo.emulator.EmulatorFileDetector
import com.dalveren.libdeviceinfo.kernel.KernelInfo
import com.dalveren.libdeviceinfo.utils.SecurityHelper
import org.json.JSONObject

/**
 * SystemInfoCollector：系统信息收集器
 */
class SystemInfoCollector(context: Context) : JsonSerializable {

    private val reader = PhoneInfoReader(context)

    val basebandVersion = reader.getRadioVersion()

    val currentLanguage = reader.getDisplayLanguage()

    val kernelInfo: KernelInfo = reader.kernelInfo

    val mcc = reader.getMobileCountryCode()

    val mnc = reader.getMobileNetworkCode()

    val voicemail = reader.getVoiceMailNumber()

    val cellNetmask = reader.statusText

    /**
     * Holds the DHCP netmask, which is what getDeviceManufacturer returns.
     */
    val wifiNetmask = reader.getDeviceManufacturer()

    val sdkVersion = reader.sdkVersion

    val filesPath = reader.getFilesDirPath()

    /**
     * MD5 of the list's toString, for example "[/system/fonts/A.ttf, /system/fonts/B.ttf]". Both
     * the set of files and the listing order change the hash, and an empty or missing directory
     * hashes "[]".
     */
    val fontListHash: String = SecurityHelper.md5(reader.listFontFiles().toString())

    val vboxExisting: Boolean
    val goldfishExisting: Boolean
    val bluestacksExisting: Boolean
    val microvirtExisting: Boolean
    val mumuExisting: Boolean

    /**
     * The five flags are vals declared without initializers, so each must be assigned exactly once
     * here, on every path, before the object is used.
     */
    init {
        val emulatorFileGroup = EmulatorFileDetector()
        vboxExisting = emulatorFileGroup.hasEmulatorFileGroup5()
        goldfishExisting = emulatorFileGroup.hasEmulatorFileGroup2()
        bluestacksExisting = emulatorFileGroup.hasEmulatorFileGroup1()
        microvirtExisting = emulatorFileGroup.hasEmulatorFileGroup3()
        mumuExisting = emulatorFileGroup.hasEmulatorFileGroup4()
    }

    val securityPatchDate = SecurityPatch().getSecurityPatch()

    val xposedPackages = XposedModuleFinder.findXposedModules(context)

    /**
     * These key strings form the output format, so renaming one changes what consumers receive. A
     * put that throws stops the filling early, and the keys added up to that point are still
     * returned.
     */
    override fun toJSON(): JSONObject {
        val jsonData = JSONObject()
        try {
            jsonData.put("baseband_version", basebandVersion)
            jsonData.put("current_language", currentLanguage)
            jsonData.put("kernel", kernelInfo.toJson())
            jsonData.put("MCC", mcc)
            jsonData.put("MNC", mnc)
            jsonData.put("cell_netmask", cellNetmask)
            jsonData.put("wifi_netmask", wifiNetmask)
            jsonData.put("sdk_version", sdkVersion)
            jsonData.put("file_absolute_path", filesPath)
            jsonData.put("font_list_hash", fontListHash)
            jsonData.put("voicemail", voicemail)

            jsonData.put("vbox_existing", vboxExisting)
            jsonData.put("goldfish_existing", goldfishExisting)
            jsonData.put("bluestacks_existing", bluestacksExisting)
            jsonData.put("microvirt_existing", microvirtExisting)
            jsonData.put("mumut_existing", mumuExisting)
            jsonData.put("security_patch_date", securityPatchDate)
            jsonData.put("xposed_package", xposedPackages)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonData
    }
}
