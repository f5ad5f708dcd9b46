/*
 * Gives read access to an ELF string table by mapping its bytes read-only from the file and
 * returning NUL-terminated strings at given offsets. parse() must succeed before getString returns
 * anything other than an empty string.
 */
package com.dalveren.apm.base.symtabtool.elf

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.symtabtool.reader.BinaryFileReader
import java.io.IOException
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

class ElfStringParser(
    override var reader: BinaryFileReader,
    private val sectionOffset: Long,
    private val sectionSize: Long
) : ElfParser(reader) {
    /**
     * Set once by parse(); a later parse() call reuses it instead of mapping again.
     */
    private var mappedBuffer: MappedByteBuffer? = null

    private fun mapSection(start: Long, size: Long): MappedByteBuffer? {
        return try {
            reader.file?.channel?.map(
                FileChannel.MapMode.READ_ONLY,
                start,
                size
            )
        } catch (e: IOException) {
            ApmLog.logDetails(TAG, "Map symtab index file error.", e)
            null
        }
    }

    /**
     * Collects bytes from pos up to the first zero byte, so a table holding "\0.text\0" gives
     * ".text" for pos 1 and "" for pos 0.
     */
    private fun readString(pos: Long): String {
        val result = StringBuilder()
        mappedBuffer?.let {
            var i: Long = 0
            while (true) {
                val b = it[(pos + i).toInt()]
                if (b.toInt() != 0) {
                    result.append(b.toChar())
                    i++
                } else {
                    break
                }
            }
        }
        return result.toString()
    }

    private fun hasSection(): Boolean {
        // A zero offset or a zero size counts as no table, so parse() fails without mapping
        // anything.
        return 0L != sectionOffset && 0L != sectionSize
    }

    fun getString(pos: Long): String {
        // Offsets outside 0 until sectionSize give "" without touching the buffer.
        return if (pos < 0 || pos >= sectionSize) {
            ""
        } else readString(pos)
    }

    override fun parse(): Boolean {
        if (!hasSection()) {
            return false
        }
        isReaderReady()
        if (mappedBuffer != null) {
            return true
        }
        // Stays null, and parse() returns false, when mapping throws an IOException or the reader
        // has no file.
        mappedBuffer = mapSection(sectionOffset, sectionSize)
        return mappedBuffer != null
    }

    companion object {
        private const val TAG = "ElfStringParser"
    }
}
