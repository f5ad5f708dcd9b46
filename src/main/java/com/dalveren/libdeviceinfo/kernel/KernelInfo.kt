/*
 * Collects the OS version, CPU architecture, build incremental and a kernel version string, and
 * packs them into a JSON object. The kernel string is read once during construction. On API 26 and
 * later it comes from uname -a, and before that from cat /proc/version. Building an instance
 * therefore starts a process and blocks until it exits. Both readers return "-1" when the command
 * cannot be run or read.
 */
package com.dalveren.libdeviceinfo.kernel

import android.os.Build
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONObject

class KernelInfo {
    /**
     * @return The version of the operating system rendered as a string
     */
    val osVersion: String = System.getProperty("os.version") ?: ""

    /**
     * @return System architecture, like x_86 / arm
     */
    val architecture: String = System.getProperty("os.arch") ?: ""
    val buildIncremental: String = Build.VERSION.INCREMENTAL
    /**
     * Set by a shell process during construction; the cached result can later be reassigned.
     */
    var kernelVersion: String = readKernelVersion()

    private fun readUname(): String {
        var br: BufferedReader? = null

        try {
            val process: Process = Runtime.getRuntime().exec("uname -a")

            br = BufferedReader(
                InputStreamReader(
                    if (process.waitFor() == 0) process.inputStream else process.errorStream
                )
            )
            // Only the first output line is kept; empty output gives "NULL".
            return br.readLine() ?: "NULL"
        } catch (e: Exception) {
            // fall through to the error value
        } finally {
            br?.close()
        }
        return "-1"
    }

    private fun readKernelVersion(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            readUname()
        } else {
            readProcVersion()
        }
    }

    private fun readProcVersion(): String {
        val process = try {
            Runtime.getRuntime().exec("cat /proc/version")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return "-1"
        var result = ""
        val processInputStream = if (process.waitFor() == 0) process.inputStream else process.errorStream
        var reader: BufferedReader? = null

        try {
            reader = BufferedReader(InputStreamReader(processInputStream), 8192)

            var line: String? = reader.readLine()
            while (line != null) {
                // Lines are joined without separators, so multi-line output becomes one string.
                result += line
                line = reader.readLine()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return "-1"
        } finally {
            reader?.close()
        }
        return result
    }

    fun toJson() = JSONObject().apply {
        try {
            this.put("architecture", architecture)
            // The keys differ from the field names: name holds the build incremental and version2
            // holds the kernel string.
            this.put("name", buildIncremental)
            this.put("version", osVersion)
            this.put("version2", kernelVersion)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
