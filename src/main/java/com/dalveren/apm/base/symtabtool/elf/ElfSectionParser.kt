/*
 * Reads the section header table of an ELF file and keeps the headers of .ARM.attributes,
 * .note.gnu.build-id and .text, keyed by name. parse() moves the shared reader to the table
 * offset, and parseSectionHeaders reads sectionNumber entries one after another through
 * parseSectionHeader. It then resolves each entry's name through an ElfStringParser built from the
 * entry at sectionHeaderStringTableIndex. Names are resolved only after every entry is read,
 * because the location of the name table is itself one of those entries.
 */
package com.dalveren.apm.base.symtabtool.elf

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.symtabtool.elf.meta.ElfSectionHeader
import com.dalveren.apm.base.symtabtool.reader.BinaryFileReader
import java.io.IOException
import java.util.Vector

class ElfSectionParser(
    override var reader: BinaryFileReader,
    private val fileFormat: Long,
    private val offset: Long,
    private val sectionNumber: Long,
    private val sectionHeaderStringTableIndex: Long
) :
    ElfParser(reader) {
    /**
     * Null until parse() reads the table, and an empty map when the name table cannot be parsed;
     * if two entries share a kept name, the later one wins.
     */
    var sectionMap: HashMap<String, ElfSectionHeader>? = null

    private fun parseSectionHeaders(): HashMap<String, ElfSectionHeader> {
        val sectionHeaders = Vector<ElfSectionHeader?>()
        var i: Long = 0
        while (i < sectionNumber) {
            // One unreadable entry aborts the whole table with an IOException, which parse() turns
            // into false.
            val sectionHeader = parseSectionHeader() ?: throw IOException("Section header read failed")
            sectionHeaders.add(sectionHeader)
            i++
        }
        val sectionMap: HashMap<String, ElfSectionHeader> = HashMap<String, ElfSectionHeader>()
        // The name table is mapped by absolute file offset, so reading it does not depend on where
        // the sequential reader stopped.
        val string: ElfStringParser =
            ElfStringParser(reader, sectionHeaders[sectionHeaderStringTableIndex.toInt()]!!.offset, sectionHeaders[sectionHeaderStringTableIndex.toInt()]!!.size)
        if (!string.parse()) {
            return sectionMap
        }
        for (sectionHeader in sectionHeaders) {
            val sectionName = string.getString(sectionHeader!!.nameIndex)
            // getString returns "" for out-of-range name offsets, so those entries are skipped
            // along with unnamed ones.
            if (sectionName.isEmpty()) {
                continue
            }
            if (
                sectionName == ".ARM.attributes" ||
                sectionName == ".note.gnu.build-id" ||
                sectionName == ".text"
            ) {
                sectionHeader.name = sectionName
                sectionMap[sectionName] = sectionHeader
            }
        }
        return sectionMap
    }

    /**
     * A 32-bit entry is ten 4-byte fields (40 bytes); a 64-bit entry widens flag, address, offset,
     * size, alignment and entry size to 8 bytes (64 bytes). Any other fileFormat returns null
     * after reading only the first two fields.
     */
    private fun parseSectionHeader(): ElfSectionHeader? {
        val sectionHeader = ElfSectionHeader()
        try {
            sectionHeader.nameIndex = reader.readUnsignedInt()
            sectionHeader.type = reader.readUnsignedInt()
            if (fileFormat == 32L) {
                sectionHeader.flag = reader.readUnsignedInt()
                sectionHeader.address = reader.readUnsignedInt()
                sectionHeader.offset = reader.readUnsignedInt()
                sectionHeader.size = reader.readUnsignedInt()
            } else if (fileFormat == 64L) {
                sectionHeader.flag = reader.readLong()
                sectionHeader.address = reader.readLong()
                sectionHeader.offset = reader.readLong()
                sectionHeader.size = reader.readLong()
            } else {
                ApmLog.error(TAG, "File format error")
                return null
            }
            sectionHeader.link = reader.readUnsignedInt()
            sectionHeader.info = reader.readUnsignedInt()
            if (fileFormat == 32L) {
                sectionHeader.addressAlign = reader.readUnsignedInt()
                sectionHeader.entrySize = reader.readUnsignedInt()
            } else if (fileFormat == 64L) {
                sectionHeader.addressAlign = reader.readLong()
                sectionHeader.entrySize = reader.readLong()
            } else {
                ApmLog.error(TAG, "File format error")
                return null
            }
            return sectionHeader
        } catch (e: IOException) {
            ApmLog.errorWithThrowable(TAG, e)
            return null
        }
    }

    override fun parse(): Boolean {
        // If the reader is not ready or the skip fails, nothing is read and the method still
        // returns true with sectionMap left null, which ElfFileParser then meets as no sections
        // found.
        if (isReaderReady() && reader.skip(offset)) {
            try {
                sectionMap = parseSectionHeaders()
            } catch (e: IOException) {
                return false
            }
        }
        return true
    }

    companion object {
        const val TAG: String = "ElfSectionParser"
    }
}
