/*
 * Reads an ARM attributes section to find the CPU architecture tag and map it to a name. getArch
 * calls parse, which resets the reader, skips to the section offset, checks the 'A' format byte
 * and the "aeabi" vendor, then walks subsections until the file-scope one. Its tags are read as
 * ULEB128 numbers or NUL-terminated strings until TAG_CPU_ARCH sets armArch. When parse fails
 * getArch returns null, and armArch stays null if no arch tag is reached.
 */
package com.dalveren.apm.base.symtabtool.elf

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.symtabtool.reader.BinaryFileReader
import java.io.IOException

class ArmAttrParser(
    override var reader: BinaryFileReader,
    private val sectionOffset: Long
) : ElfParser(reader) {
    companion object {
        private const val TAG = "ElfArmAttrParser"
    }

    private var armArch: String? = null

    /**
     * Parse arm ABI attribute and will return the name of ARM.
     *
     * @return the CPU architecture name of the ARM attribute section
     */
    fun getArch(): String? {
        if (!parse()) {
            ApmLog.error(TAG, "Failed to parse the arch.")
            return null
        }
        return armArch
    }

    override fun parse(): Boolean {
        // The reset must come first because skip is counted from wherever reset leaves the reader.
        return isReaderReady() && reader.skip(sectionOffset) && parseAttributes()
    }

    @Suppress("ReturnCount")
    private fun parseAttributes(): Boolean {
        try {
            // Attribute format version, 'A'
            val identification = reader.readUnsignedByte()
            if (65L != identification) {
                return false
            }

            // Read the section size in bytes (4 bytes)
            var bytesLeft = reader.readUnsignedInt()

            // ARM vendor name
            val vendorName = readString()
            if (vendorName == null || vendorName != ElfConstants.VENDOR_AEABI) {
                return false
            }

            // The section size counts its own 4 bytes and the vendor name's NUL.
            bytesLeft -= 4 + vendorName.length + 1

            while (bytesLeft > 0) {
                val tag = reader.readUnsignedByte()
                // Each subsection starts with a one-byte tag and a four-byte size that counts
                // those five bytes, so subtracting 5 leaves the payload length.
                val size = reader.readUnsignedInt() - 5
                // The subject is the constant and the branch is the read tag, so this matches when
                // tag equals TAG_FILE.
                when (ElfConstants.TAG_FILE) {
                    tag -> {
                        // Only the first file-scope subsection is read, and its result ends the
                        // whole walk.
                        return parseTags(size)
                    }
                    else -> {
                        reader.skip(size)
                        // Other subsections are skipped whole, with the five header bytes added
                        // back to the count.
                        bytesLeft -= size + 5
                    }
                }
            }
        } catch (e: IOException) {
            ApmLog.logThrowable(TAG, e)
            return false
        }
        return true
    }

    @Suppress("ReturnCount", "LongMethod")
    private fun parseTags(bytes: Long): Boolean {
        try {
            var bytesLeft = bytes
            while (bytesLeft > 0) {
                val tag = reader.readUleb128()
                // readUleb128 returns the value, not its length, so the length is recomputed; this
                // assumes each value was written in its shortest encoding.
                bytesLeft -= uleb128Size(tag)
                when (tag) {
                    ElfConstants.TAG_CPU_RAW_NAME,
                    ElfConstants.TAG_CPU_NAME_STRING,
                    ElfConstants.TAG_COMPATIBILITY,
                    ElfConstants.TAG_ALSO_COMPATIBLE,
                    ElfConstants.TAG_ABI_VFP_ARGS -> {
                        val string = readString()
                        // readString yields one char per byte read, so the length plus the NUL
                        // equals the bytes consumed.
                        bytesLeft -= string!!.length + 1
                    }
                    ElfConstants.TAG_CPU_ARCH -> {
                        val arch = reader.readUleb128()
                        // An arch value missing from the table still returns true but leaves
                        // armArch null.
                        armArch = ElfConstants.armArchNames[arch]
                        return true
                    }
                    in ElfConstants.TAG_CPU_RAW_NAME..ElfConstants.MAX_LOW_TAG,
                    ElfConstants.TAG_CPU_UNALIGNED,
                    ElfConstants.TAG_FP_ARCH,
                    ElfConstants.TAG_ABI_PCS_R9,
                    ElfConstants.TAG_ABI_ENUM_SIZE,
                    ElfConstants.TAG_ABI_MISC,
                    ElfConstants.TAG_ABI_WMMX,
                    ElfConstants.TAG_ABI_FP_NUMBER_MODEL,
                    ElfConstants.TAG_ABI_ALIGN_PRESERVED,
                    ElfConstants.TAG_MPEXT -> {
                        bytesLeft -= uleb128Size(reader.readUleb128())
                    }
                    else -> {
                        ApmLog.error(TAG, "Unimplemented tag.")
                        return false
                    }
                }
            }
        } catch (e: IOException) {
            ApmLog.logThrowable(TAG, e)
        }
        // Running out of bytes before the arch tag, or an IOException, gives false.
        return false
    }

    /**
     * Returns the number of bytes in the shortest ULEB128 encoding of value.
     */
    private fun uleb128Size(value: Number): Int {
        // Counts 7-bit groups: 300 shifted right by 7 is 2, one more shift gives 0, so the size is
        // 2; 0 takes 1 byte.
        var v = value.toLong() ushr 7
        var n = 1
        while (v != 0L) {
            v = v ushr 7
            n++
        }
        return n
    }

    private fun readString(): String? {
        val stringBuilder = StringBuilder()
        try {
            var b: Byte
            // Stops at the first NUL byte, which is consumed but not appended.
            while (0.toByte() != reader.readByte().also { b = it }) {
                stringBuilder.append(b.toInt().toChar())
            }
        } catch (e: IOException) {
            ApmLog.logThrowable(TAG, e)
            return null
        }
        return stringBuilder.toString()
    }
}
