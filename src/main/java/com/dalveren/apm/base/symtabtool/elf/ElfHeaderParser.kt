/*
 * Reads the fixed ELF header into an ElfHeader. First come the identification bytes, whose magic,
 * class and encoding bytes decide the field widths and the reader's byte order, then the remaining
 * fields in file order. parse resets the reader first, and parseIdent must set elfClass before the
 * class-dependent fields are read. isValidElf only rechecks the magic in ident, so it reflects a
 * file only after parse.
 */
package com.dalveren.apm.base.symtabtool.elf

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.symtabtool.elf.meta.ElfHeader
import com.dalveren.apm.base.symtabtool.reader.BinaryFileReader
import java.io.IOException

class ElfHeaderParser(override var reader: BinaryFileReader) : ElfParser(reader) {

    companion object {
        const val TAG = "ElfHeaderParser"
    }

    /**
     * 32 or 64 after a successful parseIdent; 0 marks an unknown class.
     */
    var elfClass: Long = 0
    val header: ElfHeader = ElfHeader()

    override fun parse(): Boolean {
        return isReaderReady() && parseElfHeader()
    }

    fun isValidElf(): Boolean {
        return hasElfMagic(header.ident)
    }

    private fun resolveMachineName(v: Long, elfClass: Long): String {
        val name: String = ElfConstants.machineAbiNames[v] ?: "Unknown"
        // For example, machine 8 in a 64-bit file becomes "mips64"; other names pass through
        // unchanged.
        return if (64L == elfClass && ElfConstants.ARCH_MIPS == name) {
            ElfConstants.ARCH_MIPS64
        } else {
            name
        }
    }

    @Suppress("ReturnCount")
    private fun parseElfHeader(): Boolean {
        if (!parseIdent()) {
            ApmLog.error(TAG, "Faile to parse header indent of elf")
            return false
        }

        // Each read moves the reader forward, so the statements must follow the on-disk field
        // order.
        try {
            header.type = reader.readUnsignedShort()
            val v = reader.readUnsignedShort()
            header.machine = resolveMachineName(v, elfClass)
            header.version = reader.readUnsignedInt()
            when (elfClass) {
                32L -> {
                    // 32-bit files store entry and the two offsets in 4 bytes, 64-bit files in 8.
                    header.entry = reader.readUnsignedInt()
                    header.programHeaderOffset = reader.readUnsignedInt()
                    header.sectionHeaderOffset = reader.readUnsignedInt()
                }
                64L -> {
                    header.entry = reader.readLong()
                    header.programHeaderOffset = reader.readLong()
                    header.sectionHeaderOffset = reader.readLong()
                }
                else -> {
                    ApmLog.error(TAG, "File format error")
                    return false
                }
            }

            // After the class-specific part, both layouts use the same sequence of field widths.
            header.flags = reader.readUnsignedInt()
            header.elfHeaderSize = reader.readUnsignedShort()
            header.programHeaderEntrySize = reader.readUnsignedShort()
            header.programHeaderNum = reader.readUnsignedShort()
            header.sectionHeaderEntrySize = reader.readUnsignedShort()
            header.sectionHeaderNum = reader.readUnsignedShort()
            header.stringSectionIndex = reader.readUnsignedShort()
            return true
        } catch (e: IOException) {
            ApmLog.logThrowable(TAG, e)
            return false
        }
    }

    @Suppress("ReturnCount")
    private fun parseIdent(): Boolean {
        // Fills header.ident from the current position and fails if the bytes cannot be read.
        if (!reader.readBytes(header.ident)) {
            ApmLog.error(TAG, "Fail to parse elf identification")
            return false
        }
        if (!hasElfMagic(header.ident)) {
            ApmLog.error(TAG, "Not a elf file")
            return false
        }
        // ident[4] is the class byte: 1 gives 32 and 2 gives 64.
        elfClass = toElfClass(header.ident[4])
        if (0L == elfClass) {
            ApmLog.error(TAG, "File format error: 0x" + header.ident[4])
            return false
        }
        // ident[5] selects the encoding: 1 becomes 1 (little) and 2 becomes 0 (big); this must be
        // applied before any multi-byte field is read.
        val endian = toEndian(header.ident[5])
        if (-1L == endian) {
            ApmLog.error(TAG, "Endian error: 0x" + header.ident[5])
            return false
        }
        reader.setByteOrder(endian)
        return true
    }

    private fun hasElfMagic(ident: ByteArray): Boolean {
        if (ident.size < 3) return false
        return if (0x7f.toByte() == ident[0] && 'E' == ident[1].toInt()
                        .toChar() && 'L' == ident[2].toInt()
                        .toChar() && 'F' == ident[3].toInt().toChar()
        ) {
            true
        } else {
            false
        }
    }

    private fun toElfClass(elfClass: Byte): Long {
        return if (elfClass.toInt() == 1) {
            32
        } else if (elfClass.toInt() == 2) {
            64
        } else {
            0
        }
    }

    private fun toEndian(endian: Byte): Long {
        return if (endian.toInt() == 1) {
            // little endian
            1
        } else if (endian.toInt() == 2) {
            // big endian
            0
        } else {
            -1
        }
    }
}
