/*
 * Checks that a path names an ELF shared object and builds an "[arch::buildId]" summary for it.
 * tryLoad must succeed before describe is read, since describe uses elfParser, which only tryLoad
 * assigns. The summary cache is a companion field shared by all instances and keyed by the path
 * string.
 */
package com.dalveren.apm.base.symtabtool

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.symtabtool.elf.ElfFileParser
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class SoParser(private val soPath: String) {
    companion object {
        private const val TAG = "SoParser"
        private val summaryCache: ConcurrentHashMap<String, String> =
            ConcurrentHashMap()
    }

    var baseOffset = 0L

    var soFile: File? = null
    lateinit var elfParser: ElfFileParser

    val describe: String
        get() {
            // The first read for a path stores the string; later instances with the same path
            // reuse it without consulting their own parser.
            return summaryCache[soPath] ?: run {
                val string = "[${elfParser.arch}::${elfParser.buildId}]"
                summaryCache[soPath] = string
                string
            }
        }

    fun tryLoad(): Boolean {
        // A blank path can't be loaded
        if (soPath.isBlank()) return false
        File(soPath).run {
            if (!exists()) return false
            try {
                val canonicalPath = canonicalPath
                elfParser = ElfFileParser(canonicalPath)

                val elfHeadAndSections = elfParser.parse()
                // Success needs both a successful parse and the ELF magic; only then is soFile
                // set.
                if (elfHeadAndSections && elfParser.elfHeader?.isValidElf() == true) {
                    soFile = this
                    elfParser.close()
                    return true
                }
            } catch (e: IOException) {
                ApmLog.logDetails(TAG, "find so file may be error ", e)
            }
        }
        // Closes the parser on every failure after it was created, including a false parse or an
        // IOException; when the file is missing it was never assigned, so the check avoids
        // touching an uninitialized lateinit.
        if (::elfParser.isInitialized) elfParser.close()
        return false
    }
}
