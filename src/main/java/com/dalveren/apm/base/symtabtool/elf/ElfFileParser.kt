/*
 * Opens an ELF file and extracts a hex build id and an architecture name from it. Construction
 * opens the shared reader and creates the header parser only if opening succeeds. parse() then
 * runs the header, section-table, build-id and architecture steps in that order, because each
 * later step reads values that earlier steps stored in elfHeader and sectionParser. The first
 * three steps are required, while a failed architecture step only logs a warning. All steps share
 * one BinaryFileReader, which close() releases.
 */
package com.dalveren.apm.base.symtabtool.elf

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.symtabtool.elf.meta.ElfSectionHeader
import com.dalveren.apm.base.symtabtool.reader.BinaryFileReader
import kotlin.experimental.xor

class ElfFileParser(val fileName: String) {

    private val reader = BinaryFileReader(fileName)
    /**
     * Stays null when the file could not be opened, which makes parse() fail at its first step.
     */
    var elfHeader: ElfHeaderParser? = null
    var sectionParser: ElfSectionParser? = null
    var arch : String = "Unknown"
    /**
     * Empty until parseBuildId succeeds, then 32 lowercase hex digits built from the 16-byte id.
     */
    var buildId : String = ""

    /**
     * Returns false at the first failing required step, so arch keeps "Unknown" and buildId stays
     * empty in that case.
     */
    fun parse() : Boolean {
        if (!hasElfHeader()) {
            ApmLog.error(TAG, "Failed to parse elf header")
            return false
        }
        if (!parseSectionTable()) {
            ApmLog.error(TAG, "Failed to parse section table")
            return false
        }
        if (!parseBuildId()) {
            ApmLog.error(TAG, "Failed to parse SHA-1")
            return false
        }
        if (!parseArch()) {
            ApmLog.warn(TAG, "Failed to parse arch")
        }
        return true
    }

    /**
     * Runs after reader is initialized because reader is declared above this block; elfHeader is
     * created only when open() reports success.
     */
    init {
        val fileFd = reader.open()
        if (fileFd) {
            elfHeader = ElfHeaderParser(reader)
        }
    }

    private fun hasElfHeader(): Boolean {
        return elfHeader?.parse() ?: false
    }

    private fun parseSectionTable(): Boolean {
        if (elfHeader == null) {
            return false
        }

        // Passes the class (32 or 64), the section-header table offset, the entry count and the
        // name-table index read from the ELF header.
        sectionParser = ElfSectionParser(
            reader,
            elfHeader!!.elfClass,
            elfHeader!!.header.sectionHeaderOffset,
            elfHeader!!.header.sectionHeaderNum,
            elfHeader!!.header.stringSectionIndex
        )

        return sectionParser?.parse() ?: return false
    }

    private fun parseBuildId() : Boolean {
        var result = false
        // Rewinds the reader so that the section offset skipped to in either branch is counted
        // from the same starting point, not from where the section-table read stopped.
        reader.reset()

        val uuid = ByteArray(16)
        val buildIdSection: ElfSectionHeader? = sectionParser?.sectionMap?.get(".note.gnu.build-id")
        val textSection = sectionParser?.sectionMap?.get(".text")

        // Without a build-id note, the id is derived from the start of .text
        if (buildIdSection != null) {
            if (!readBuildIdNote(buildIdSection, uuid)) {
                return false
            }
        } else if (textSection != null) {
            xorSectionIntoUuid(textSection, uuid)
        } else {
            return false
        }

        buildId = bytesToHex(uuid)
        result = true

        return result
    }

    private fun readBuildIdNote(buildIdSection: ElfSectionHeader, uuid: ByteArray): Boolean {
        reader.skip(buildIdSection.offset)

        var result = false
        // The note header is three 4-byte words: name size, descriptor size and type; a name size
        // of 4 is skipped as 4 bytes, and a name size of 5 as 8.
        val namesz = reader.readUnsignedInt()
        val descsz = reader.readUnsignedInt()
        val type = reader.readUnsignedInt()
        if (type == 3L) {
            // The note name is padded to a 4-byte boundary
            reader.skip(namesz + 3 and 3L.inv())
            // Only the last 16 bytes of a longer descriptor are kept, so a 20-byte id skips 4
            // bytes and reads the remaining 16.
            if (descsz > 16) {
                reader.skip(descsz - 16)
            }
            result = reader.readBytes(uuid)
        } else {
            ApmLog.warn(TAG, "GNU note type is not GNU_NOTE_TYPE_BUILD_ID(3).")
        }
        return result
    }

    private fun xorSectionIntoUuid(textSection: ElfSectionHeader, uuid: ByteArray): Boolean {
        // At most the first 4096 bytes of .text feed the id.
        val size = if (textSection.size <= 4096) textSection.size else 4096.toLong()
        reader.skip(textSection.offset)

        var ith = 0.toLong()
        // Each round XORs 16 bytes into uuid, so a size that is not a multiple of 16 reads up to
        // the next multiple: size 4096 gives 256 rounds, while size 20 gives 2 rounds that read 32
        // bytes.
        while (ith < size) {
            for (i in 0..15) {
                uuid[i] = uuid[i] xor reader.readByte()
            }
            ith = ith + 16.toLong()
        }

        return true
    }

    private fun bytesToHex(buffer: ByteArray): String {
        val result: StringBuilder = StringBuilder()
        for (i in buffer.indices) {
            // Masking to 0..255 stops negative bytes from sign-extending, and values below 0x10
            // get a leading zero, so 0x0A becomes "0a".
            val b: Int = (buffer[i].toInt() and 0xFF)
            if (b < 0x10) {
                result.append('0')
            }
            result.append(Integer.toHexString(b))
        }
        return result.toString()
    }

    /**
     * Returns false only when the header is missing, or when arch is armeabi and no section parser
     * exists; a missing .ARM.attributes section or a null result from ArmAttrParser keeps the
     * header's machine name.
     */
    private fun parseArch(): Boolean {
        val header = elfHeader?.header
        if (header != null) {
            arch = header.machine
            if (arch == "armeabi") {
                val parser = sectionParser ?: return false
                val armAttributesSection = parser.sectionMap?.get(".ARM.attributes")
                if (armAttributesSection != null) {
                    val architecture = ArmAttrParser(
                        reader, armAttributesSection.offset
                    ).getArch()
                    if (architecture != null) {
                        arch = architecture
                    }
                }
            }
            return true
        }
        return false
    }

    fun close() {
        reader.close()
    }

    companion object {
        const val TAG: String = "ElfParser"
    }
}
