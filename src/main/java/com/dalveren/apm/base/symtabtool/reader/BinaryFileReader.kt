package com.dalveren.apm.base.symtabtool.reader

import java.io.IOException
import java.io.RandomAccessFile

/**
 * Reads unsigned integers of an ELF file in the file's byte order (1 little endian, 0 big
 * endian; little by default). Offsets passed to [skip] count from the current position, so
 * callers [reset] to the file start first. Read failures throw IOException.
 */
class BinaryFileReader(private val fileName: String) {

    var file: RandomAccessFile? = null
        private set

    private var littleEndian = true

    /**
     * Opens the file for reading; false when it can't be opened.
     */
    fun open(): Boolean = try {
        file = RandomAccessFile(fileName, "r")
        true
    } catch (e: IOException) {
        false
    }

    fun setByteOrder(endian: Long) {
        littleEndian = endian == 1L
    }

    /**
     * Moves back to the file start; false when the file is not open.
     */
    fun reset(): Boolean = try {
        file?.seek(0)
        file != null
    } catch (e: IOException) {
        false
    }

    fun skip(count: Long): Boolean = try {
        val f = file
        if (f == null || count < 0 || f.filePointer + count > f.length()) {
            false
        } else {
            f.seek(f.filePointer + count)
            true
        }
    } catch (e: IOException) {
        false
    }

    private fun requireFile(): RandomAccessFile = file ?: throw IOException("$fileName not open")

    fun readByte(): Byte = requireFile().readByte()

    fun readBytes(buffer: ByteArray): Boolean = try {
        requireFile().readFully(buffer)
        true
    } catch (e: IOException) {
        false
    }

    private fun readNumber(size: Int): Long {
        val bytes = ByteArray(size)
        requireFile().readFully(bytes)
        var value = 0L
        for (i in 0 until size) {
            val b = bytes[if (littleEndian) size - 1 - i else i].toLong() and 0xFF
            value = (value shl 8) or b
        }
        return value
    }

    fun readUnsignedByte(): Long = readNumber(1)

    fun readUnsignedShort(): Long = readNumber(2)

    fun readUnsignedInt(): Long = readNumber(4)

    fun readLong(): Long = readNumber(8)

    /**
     * An unsigned LEB128 value: seven bits per byte, low group first.
     */
    fun readUleb128(): Long {
        var result = 0L
        var shift = 0
        while (true) {
            val b = readByte().toLong() and 0xFF
            result = result or ((b and 0x7F) shl shift)
            if (b and 0x80 == 0L) return result
            shift += 7
        }
    }

    fun close() {
        try {
            file?.close()
        } catch (ignore: IOException) {
        }
        file = null
    }
}
