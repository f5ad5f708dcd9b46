/*
 * Base for parsers that share a BinaryFileReader: the secondary constructor resets the reader when
 * it is created, and isReaderReady resets it again before each parse.
 */
package com.dalveren.apm.base.symtabtool.elf

import com.dalveren.apm.base.symtabtool.reader.BinaryFileReader

abstract class ElfParser() {

    open lateinit var reader: BinaryFileReader

    constructor(fileReader: BinaryFileReader) : this() {
        reader = fileReader
        reader.reset()
    }

    abstract fun parse(): Boolean

    fun isReaderReady(): Boolean {
        return reader.reset()
    }
}
